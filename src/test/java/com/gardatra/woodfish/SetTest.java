/*
 * Exercises the settings screen's audio, skin and background lists and its tap options. Each
 * choice goes through pick, which clicks a row and reports which screen, if any, it opened. A
 * signed-out user is sent to login, and a non-member keeps a free item but is sent to the giving
 * screen for the others. A member's choices are saved and picked up by the main screen, and the
 * last test checks that the merit text and the tap mode are saved as they change.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.gardatra.woodfish.activity.MainActivity;
import com.gardatra.woodfish.activity.SetActivity;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SetTest extends AppTest {
    /**
     * Each test assigns this before it calls pick, which reads it.
     */
    private SetActivity set;

    /**
     * Returns the short class name of the activity the click started, or null when it started
     * none; null is how an accepted choice shows up.
     */
    private String pick(int list, int position) {
        list(set, list).getChildAt(position).performClick();
        android.content.Intent next = shadowOf(set).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void signedOutChoiceOpensLogin() {
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(".activity.LoginActivity", pick(R.id.recycler_audio, 1));
        assertEquals(".activity.LoginActivity", pick(R.id.recycler_skin, 0));
        // A signed-out choice saves nothing, so audioClick stays at its default of 0.
        assertEquals(0, SPUtils.get("audioClick", 0));
    }

    @Test
    public void nonMemberGetsFreeItemsAndIsSentToGive() {
        signIn("judy");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Skin row 0 is free: it is saved at once and no screen opens.
        assertEquals(null, pick(R.id.recycler_skin, 0));
        assertEquals(server.base + "/static/skin1.png", SPUtils.get("skinres", ""));
        assertEquals(".activity.GiveActivity", pick(R.id.recycler_skin, 1));
        assertEquals(".activity.GiveActivity", pick(R.id.recycler_audio, 3));
        assertEquals(".activity.GiveActivity", pick(R.id.recycler_back, 0));
        // The refused choices leave the earlier skin in place and save no background.
        assertEquals(server.base + "/static/skin1.png", SPUtils.get("skinres", ""));
        assertEquals("", SPUtils.get("backres", ""));
    }

    @Test
    public void memberChoiceIsSavedAndShownOnMain() {
        signIn("kim");
        server.user("kim").isMember = 1; // as if the test had paid an order
        // The second signIn follows the change, so this sign-in happens with the user already a
        // member.
        signIn("kim");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals(null, pick(R.id.recycler_audio, 5));
        assertEquals(null, pick(R.id.recycler_skin, 2));
        assertEquals(null, pick(R.id.recycler_back, 1));
        assertEquals(5, SPUtils.get("audioClick", 0));
        assertEquals(server.base + "/static/back2.png", SPUtils.get("backres", ""));
        // The saved change raises the application's change flag; the main screen clears it when it
        // starts and then shows the chosen background.
        assertTrue(MyApplication.getInstance().isChange());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(MyApplication.getInstance().isChange());
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_bg).getVisibility());
        // A tap on the main screen with the new choices in place must not throw.
        main.findViewById(R.id.cl_click).performClick();
    }

    @Test
    public void meritTextAndTapModeAreSaved() {
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        ((EditText) set.findViewById(R.id.et_click_text)).setText("善哉善哉");
        assertEquals("善哉善哉", SPUtils.get("clickText", "功德+1"));
        // Auto mode shows ll_space and hand mode hides it again.
        set.findViewById(R.id.tv_auto).performClick();
        assertTrue(MyApplication.getInstance().isAutoClick());
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_space).getVisibility());
        set.findViewById(R.id.tv_hand).performClick();
        assertFalse(MyApplication.getInstance().isAutoClick());
        assertEquals(View.GONE, set.findViewById(R.id.ll_space).getVisibility());
    }
}
