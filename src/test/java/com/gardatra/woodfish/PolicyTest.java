/*
 * Checks that the welcome dialog's privacy link and the login screen's agreement link each open
 * their page, and that the page fills in with text the running server sends. The first test holds
 * the server's lock so that it can see the page empty before the answer arrives. The second checks
 * the agreement page's title and back button once the text has come.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.gardatra.woodfish.activity.AgreementActivity;
import com.gardatra.woodfish.activity.LoginActivity;
import com.gardatra.woodfish.activity.PrivacyActivity;
import com.gardatra.woodfish.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PolicyTest extends AppTest {
    @Test
    public void dialogLinkOpensPrivacyWithServerText() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Spanned message = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText();
        ClickableSpan[] links = message.getSpans(0, message.length(), ClickableSpan.class);
        // The test expects the second ClickableSpan in the dialog message to open PrivacyActivity,
        // so reordering the links in that text would make it open another page.
        links[1].onClick(null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        TextView text;
        synchronized (server) { // holds the server's answer: until it comes the page shows nothing
            text = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get().findViewById(R.id.tv_privacy);
            assertEquals("", text.getText().toString());
        }
        // The wait sits outside the synchronized block because the server builds its answer under
        // the same lock; inside the block the text could never arrive.
        waitFor(() -> text.getText().toString().contains("我们只收集提供服务所需的最少信息"));
    }

    @Test
    public void loginLinkOpensAgreementWithServerText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next).setup().get();
        TextView text = agreement.findViewById(R.id.tv_agreement);
        waitFor(() -> text.getText().toString().contains("欢迎使用电子木鱼"));
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(agreement.findViewById(R.id.img_back).isShown());
    }
}
