package com.gardatra.woodfish;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.woodfish.wxapi.WXEntryActivity;
import com.zenterix.common.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the stand-in server for every test and waits on the main looper for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Started before every test. Tests read and change its users, orders and config directly.
        server = StandInServer.start();
    }

    protected static void waitFor(BooleanSupplier condition) {
        // Each wait may last ten seconds at most.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs queued main-looper work, where HTTP callbacks arrive. Without it the condition
            // could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short real sleep lets the background threads of HTTP calls make progress.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more pass after success, so work posted by the callback that met the condition also
        // runs before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's list shows every item of its adapter. */
    protected static RecyclerView list(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Done only when every adapter item has a child view, that is, the whole list is laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /** Hands a new WXEntryActivity what WeChat answers to a sign-in request. */
    protected static WXEntryActivity wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        return entry;
    }

    /** Signs in through WeChat's answer and returns the saved token. */
    protected static String signIn(String code) {
        // Cleared first so the wait below sees the sign-in this call causes, not an earlier one.
        MyApplication.getInstance().setIsLogin(false);
        wechatAnswers(0, code);
        waitFor(() -> MyApplication.getInstance().getIsLogin());
        // The token is read back from SPUtils, where the sign-in saved it.
        return SPUtils.get("token", "").toString();
    }
}
