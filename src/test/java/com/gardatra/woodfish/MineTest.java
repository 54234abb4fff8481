/*
 * Covers MineActivity's rows, which open the agreement, privacy and feedback screens, the store
 * page and the dialer. It also covers FeedBackActivity's input checks before a successful
 * submission.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.gardatra.woodfish.activity.FeedBackActivity;
import com.gardatra.woodfish.activity.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MineTest extends AppTest {
    @Test
    public void aboutLinksOpenTheirScreensAndIntents() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        // screens and items are paired by index. The short class names are relative to the app
        // package.
        String[] screens = {".activity.AgreementActivity", ".activity.PrivacyActivity", ".activity.FeedBackActivity"};
        int[] items = {R.id.ll_user, R.id.ll_privacy, R.id.ll_feedback};
        for (int i = 0; i < items.length; i++) {
            mine.findViewById(items[i]).performClick();
            assertEquals(screens[i], shadowOf(mine).getNextStartedActivity().getComponent().getShortClassName());
        }
        // The rate row opens the market details page for the app's own package id.
        mine.findViewById(R.id.ll_good).performClick();
        Intent market = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.gardatra.woodfish", market.getDataString());
        // The contact row opens the dialer with a tel: URI instead of calling directly.
        mine.findViewById(R.id.ll_contact).performClick();
        Intent dial = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:00000000000", dial.getDataString());
    }

    @Test
    public void feedbackNeedsTextAndPhone() {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Checks run in order: feedback text first, then contact phone. The screen stays open
        // until both are filled.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先输入反馈内容~", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("很好用");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入联系方式~", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_phone)).setText("13800000000");
        feedback.findViewById(R.id.btn_submit).performClick();
        // With both fields filled, submitting shows 反馈成功 and finishes the screen.
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
