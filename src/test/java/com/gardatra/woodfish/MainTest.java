/*
 * Checks MainActivity's tap counter. Taps raise today's and the total counts stored under "today",
 * "sum" and "date", and float the configured "clickText". A stale date resets today to zero, and
 * the tips dialog shows only once. When signed in, counts are pushed to the server at 200 taps and
 * on pause. Auto tapping runs at the interval chosen in SetActivity and stops on pause, and a
 * forced upgrade either opens the download link or closes the screen.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gardatra.woodfish.activity.MainActivity;
import com.gardatra.woodfish.activity.SetActivity;
import com.gardatra.woodfish.utils.DateUtils;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MainTest extends AppTest {
    /**
     * Reads a TextView's current text by view id.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Simulates taps by clicking the cl_click area the given number of times.
     */
    private static void tap(MainActivity main, int times) {
        for (int i = 0; i < times; i++) {
            main.findViewById(R.id.cl_click).performClick();
        }
    }

    @Test
    public void tapsGrowCountsAndFloatMeritText() {
        // The total starts at 40, so three taps should show 3 for today and 43 in all.
        SPUtils.put("clickText", "南无阿弥陀佛");
        SPUtils.put("sum", 40);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, 3);
        assertEquals("3次", text(main, R.id.tv_count));
        assertEquals("43次", text(main, R.id.tv_sum));
        assertEquals(3, SPUtils.get("today", 0));
        assertEquals(43, SPUtils.get("sum", 0));
        // Today's date is stored in yyyyMMdd form alongside the counts.
        assertEquals(DateUtils.getCurDate("yyyyMMdd"), SPUtils.get("date", ""));
        FrameLayout floating = main.findViewById(R.id.fl_add);
        // The first child added to fl_add is the floating text, and it carries the saved
        // clickText.
        assertEquals("南无阿弥陀佛", ((TextView) floating.getChildAt(0)).getText().toString());
        // Tapping also starts an animation on the fish image.
        assertNotNull(main.findViewById(R.id.img_fish).getAnimation());
    }

    @Test
    public void newDayStartsTodayAtZeroAndTipsShowOnce() {
        // A stored date in the past makes start-up treat today as a new day, so the stored 50
        // drops to 0.
        SPUtils.put("date", "20000101");
        SPUtils.put("today", 50);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("0次", text(main, R.id.tv_count));
        assertEquals(0, SPUtils.get("today", 0));
        // This launch shows the tips dialog, titled 提示.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) tips.findViewById(R.id.tv_dialog_title)).getText().toString());
        tips.findViewById(R.id.tv_dialog_enter).performClick();
        // After the tips are confirmed and the dialog record is cleared, a second launch must show
        // no dialog.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void signedInTodaySyncsEvery200TapsAndOnLeaving() {
        signIn("dave");
        // The server holds 195 taps for today and 1000 in all, and the screen first waits to show
        // the server's 195.
        server.user("dave").today = 195;
        server.user("dave").beatTimes = 1000;
        server.user("dave").todayDate = DateUtils.getCurDate("yyyyMMdd");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> text(main, R.id.tv_count).equals("195次"));
        // Six taps reach 200 on the fifth, which pushes the counts: the server moves to 200 today
        // and 1005 in all. The sixth tap stays local.
        tap(main, 6);
        waitFor(() -> server.user("dave").today == 200);
        assertEquals(1005, server.user("dave").beatTimes);
        // Pausing pushes the remaining tap, giving 201 today and 1006 in all.
        controller.pause();
        waitFor(() -> server.user("dave").today == 201);
        assertEquals(1006, server.user("dave").beatTimes);
    }

    @Test
    public void autoTapAtChosenIntervalUntilLeaving() {
        ShadowChoreographer.setPaused(true); // frames must not move the clock while the fish taps itself
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // Turns auto tap on. A progress of 5 shows "0.5s", so each SeekBar step is 0.1 s.
        set.findViewById(R.id.tv_auto).performClick();
        ((SeekBar) set.findViewById(R.id.sb_time)).setProgress(5);
        assertEquals("0.5s", ((TextView) set.findViewById(R.id.tv_millis)).getText().toString());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Three 500 ms advances of the clock give three automatic taps.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("3次", text(controller.get(), R.id.tv_count));
        // Pausing turns auto tap off, so a further 1000 ms adds no taps.
        controller.pause();
        assertFalse(MyApplication.getInstance().isAutoClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("3次", text(controller.get(), R.id.tv_count));
    }

    @Test
    public void forcedUpdateOpensServerLinkOrClosesApp() {
        // Setting is_force_upgrade to "1" in the server's upgrade config makes MainActivity show a
        // forced update dialog. The finally block restores "0".
        server.config.getAsJsonObject("upgrade").addProperty("is_force_upgrade", "1");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Counting shown dialogs rather than taking the latest one prevents an earlier dialog
            // from being mistaken for the update dialog.
            waitFor(() -> ShadowDialog.getShownDialogs().size() == 2);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("有新版本请更新", ((TextView) update.findViewById(R.id.tv_dialog_content)).getText().toString());
            // Confirming opens the server's download URL with ACTION_VIEW and finishes the screen.
            update.findViewById(R.id.tv_dialog_enter).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server.base + "/download/woodfish.apk", view.getData().toString());
            assertTrue(main.isFinishing());

            MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A second MainActivity adds one more shown dialog, the update dialog.
            waitFor(() -> ShadowDialog.getShownDialogs().size() == 3);
            // Cancelling a forced update finishes the screen without starting anything.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancle).performClick();
            assertTrue(other.isFinishing());
            assertNull(shadowOf(other).getNextStartedActivity());
        } finally {
            server.config.getAsJsonObject("upgrade").addProperty("is_force_upgrade", "0");
        }
    }
}
