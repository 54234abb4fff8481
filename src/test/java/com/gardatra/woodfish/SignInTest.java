/*
 * Tests sign-in and sign-out against the running server. Login must ask for agreement to both
 * documents until the agree box is ticked. A WeChat answer that carries a code signs in, uploads
 * the taps counted on the device and loads the user, while a cancelled, denied or failed answer
 * only shows a failure toast. Logging out and unregistering each clear the stored token and user
 * and end the token on the server.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.gardatra.woodfish.activity.AccountActivity;
import com.gardatra.woodfish.activity.LoginActivity;
import com.gardatra.woodfish.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {
    @Test
    public void loginAsksForAgreementBeforeSendingTheRequest() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        login.findViewById(R.id.btn_login).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否同意《用户协议》和《隐私政策》", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        ask.findViewById(R.id.tv_dialog_cancle).performClick();
        // Resetting here makes the later assertNull prove that the second click showed no dialog,
        // not that no dialog was ever shown.
        ShadowDialog.reset();
        login.findViewById(R.id.img_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // The sign-in is done directly, and resuming the login screen afterwards must make it
        // finish.
        signIn("erin");
        controller.pause().resume();
        assertTrue(login.isFinishing());
    }

    @Test
    public void wechatCodeSignsInUploadsTodayAndLoadsUser() {
        // Seven taps are counted before sign-in; after sign-in the server holds them as today's
        // count and the stored sum becomes 7.
        SPUtils.put("today", 7);
        WXEntryActivity entry = wechatAnswers(0, "alice");
        waitFor(() -> MyApplication.getInstance().getIsLogin());
        assertFalse(SPUtils.get("token", "").toString().isEmpty());
        assertEquals("微信用户alice", MyApplication.getInstance().getUserInfo().getNickname());
        assertEquals(7, server.user("alice").today);
        assertEquals(7, SPUtils.get("sum", 0));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledDeniedOrFailedAnswerFails() {
        for (int errCode : new int[]{BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            // Cleared on each pass so that the toast checked is the one this answer produced.
            ShadowToast.reset();
            WXEntryActivity entry = wechatAnswers(errCode, null);
            assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
            assertEquals("", SPUtils.get("token", ""));
        }
    }

    @Test
    public void logoutAndUnregisterEndTheToken() {
        for (int item : new int[]{R.id.ll_logout, R.id.ll_unregister}) {
            // Each pass signs in afresh, because the previous pass ended its token.
            String token = signIn("frank");
            AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
            account.findViewById(item).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_enter).performClick();
            waitFor(() -> !MyApplication.getInstance().getIsLogin());
            assertEquals("已退出", ShadowToast.getTextOfLatestToast());
            assertEquals("", SPUtils.get("token", ""));
            assertNull(MyApplication.getInstance().getUserInfo());
            // The server has dropped the token itself, not only the app's copy of it.
            assertNull(server.userByToken(token));
        }
    }
}
