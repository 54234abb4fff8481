/*
 * Drives WelcomeActivity's start-up paths: the consent dialog whose answer is stored under
 * "isAgress", the delayed move to MainActivity once consent is saved, and the token check that
 * either loads today's count and the user or sends the user to LoginActivity. Sign-in and waiting
 * come from AppTest, and the server answers the token and user requests.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.gardatra.woodfish.activity.LoginActivity;
import com.gardatra.woodfish.activity.MainActivity;
import com.gardatra.woodfish.activity.WelcomeActivity;
import com.gardatra.woodfish.utils.DateUtils;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LaunchTest extends AppTest {
    @Test
    public void firstStartAgreeOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With no saved "isAgress" flag, the first start shows the consent dialog at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Agreeing stores true under "isAgress", starts MainActivity and finishes the welcome
        // screen.
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(true, SPUtils.get("isAgress", false));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // Starting MainActivity from the captured intent checks that the hand-off intent itself
        // launches.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    @Test
    public void firstStartDisagreeClosesApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Disagreeing finishes the welcome screen, leaves the flag false and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(false, SPUtils.get("isAgress", false));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void laterStartOpensMainAfterASecond() {
        // With consent already saved, no dialog appears and nothing starts until Robolectric's
        // clock is moved forward one second.
        SPUtils.put("isAgress", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedTokenFetchesTodayAndUser() {
        // signIn stores a token. The server user is then given 12 taps dated today, which the
        // welcome screen should fetch.
        String token = signIn("carol");
        server.user("carol").today = 12;
        server.user("carol").todayDate = DateUtils.getCurDate("yyyyMMdd");
        // Clearing the user info makes the non-null check below depend on a fresh fetch.
        MyApplication.getInstance().setUserInfo(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits for both the next screen and the user info, because they arrive independently.
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null && MyApplication.getInstance().getUserInfo() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(12, MyApplication.getInstance().getDayClick());
        assertEquals("微信用户carol", MyApplication.getInstance().getUserInfo().getNickname());
        assertEquals(token, SPUtils.get("token", ""));
    }

    @Test
    public void refusedTokenOpensLogin() {
        // The server rejects a token it never issued. The welcome screen then opens LoginActivity
        // and shows the re-login toast.
        SPUtils.put("token", "ended-token");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录状态异常，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
