/*
 * Tests giving through GiveActivity. A signed-in pick creates an unpaid order on the server, and a
 * successful WeChat pay answer refreshes membership. Signed out, no order is created, and an order
 * in the history can be turned into a refund request. payFor is the shared route from picking an
 * item to the new server order.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.woodfish.activity.GiveActivity;
import com.gardatra.woodfish.activity.HistoryActivity;
import com.gardatra.woodfish.activity.RefundActivity;
import com.gardatra.woodfish.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class PaidTest extends AppTest {
    /**
     * Notes the server's order count, picks the item at position, presses pay and waits for the
     * count to grow. The order at index before is therefore the first new one.
     */
    private StandInServer.Order payFor(int position) {
        int before = server.orders().size();
        GiveActivity give = Robolectric.buildActivity(GiveActivity.class).setup().get();
        RecyclerView goods = list(give, R.id.rv_pay);
        // The goods list is expected to hold six items.
        assertEquals(6, goods.getAdapter().getItemCount());
        goods.getChildAt(position).performClick();
        give.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> server.orders().size() > before);
        return server.orders().get(before);
    }

    @Test
    public void pickAndPayCreatesAnUnpaidOrder() {
        signIn("grace");
        // The item at position 3 costs 66.6. The new order is unpaid (status 0), and the user is
        // not yet a member.
        StandInServer.Order order = payFor(3);
        assertEquals("66.6", order.amount);
        assertEquals(0, order.status);
        assertEquals(0, server.user("grace").isMember);
    }

    @Test
    public void payResultRefreshesAMemberPaidByTheTest() {
        signIn("heidi");
        // The test marks the order paid on the server itself, then hands WXPayEntryActivity a
        // success answer (errCode 0).
        server.markPaid(payFor(1).order_sn);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        result.onResp(resp);
        // The pay result screen finishes at once and refreshes the user until is_member becomes 1.
        assertTrue(result.isFinishing());
        waitFor(() -> MyApplication.getInstance().getUserInfo().getIs_member() == 1);
    }

    @Test
    public void payingSignedOutCreatesNoOrder() {
        int before = server.orders().size();
        GiveActivity give = Robolectric.buildActivity(GiveActivity.class).setup().get();
        list(give, R.id.rv_pay);
        // Before any pick, the amount shown is ¥9.9.
        assertEquals("¥9.9", ((TextView) give.findViewById(R.id.tv_pay_num)).getText().toString());
        give.findViewById(R.id.btn_pay).performClick();
        // One idle pass of the main looper lets the pay click's work run before the order count is
        // compared.
        waitFor(() -> true);
        assertEquals(before, server.orders().size());
    }

    @Test
    public void orderListLeadsToARefund() {
        signIn("ivan");
        // The item at position 0 costs 6.6, which the refund screen shows as 退款金额：6.6.
        StandInServer.Order order = payFor(0);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView orders = list(history, R.id.rv_history);
        // The freshly signed-in user has exactly the one order just created.
        assertEquals(1, orders.getAdapter().getItemCount());
        orders.getChildAt(0).findViewById(R.id.tv_apply).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        // The refund button passes the order's order_sn as an intent extra, and RefundActivity is
        // built from that intent.
        assertEquals(order.order_sn, next.getStringExtra("order_sn"));
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, next).setup().get();
        assertEquals("退款金额：6.6", ((TextView) refund.findViewById(R.id.tv_amount)).getText().toString());
        // Checks run in order: refund reason first, then contact phone.
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("请描述下退款的原因哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_reason)).setText("误操作");
        refund.findViewById(R.id.btn_submit).performClick();
        assertEquals("联系方式不能为空哦~", ShadowToast.getTextOfLatestToast());
        ((EditText) refund.findViewById(R.id.et_phone)).setText("13800000000");
        // With both filled, the request is submitted, and the test waits for the screen to finish.
        // The toast then reports a refund number beginning with RF.
        refund.findViewById(R.id.btn_submit).performClick();
        waitFor(refund::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("退款申请提交成功，订单号为RF"));
    }
}
