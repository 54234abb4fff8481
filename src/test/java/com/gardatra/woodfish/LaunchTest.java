package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.gardatra.woodfish.activity.MainActivity;
import com.gardatra.woodfish.activity.WelcomeActivity;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTest {
    @Test
    public void firstStartAgreeOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_submit).performClick();
        assertEquals(true, SPUtils.get("isAgress", false));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
