/*
 * Drives the rank screen and the tap challenge against the running server. The rank tests read the
 * users the server starts with, check the top three and the list below them, then switch tabs; one
 * of them shrinks the server's users to one and puts them back afterwards. The challenge test
 * stores a best on the server, starts a challenge, and steps the main looper by hand through the
 * countdown and the timed round. It then checks that the new best reaches both local storage and
 * the server.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.woodfish.activity.ChallengeActivity;
import com.gardatra.woodfish.activity.PkActivity;
import com.gardatra.woodfish.activity.RankActivity;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;

public class RankTest extends AppTest {
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Moves the clock in 10 ms steps, as the countdown's ticks repost themselves. */
    private static void clock(int ms) {
        for (int i = 0; i < ms; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void tapRankShowsTopThreeAndGivingTab() {
        signIn("suiyuan"); // server.json's users, as a live server holds them
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        // The names arrive from the server after setup, so reading them at once would find empty
        // text.
        waitFor(() -> text(rank, R.id.tv_first_name).length() > 0);
        assertEquals("静心居士", text(rank, R.id.tv_first_name));
        assertEquals("1280000", text(rank, R.id.tv_first_num));
        assertEquals("木鱼小僧", text(rank, R.id.tv_third_name));
        RecyclerView rest = rank.findViewById(R.id.rv_rank);
        waitFor(() -> rest.getChildCount() > 0);
        assertEquals("随缘", ((TextView) rest.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Switching to the giving tab reloads the list, so the test waits for the first row's name
        // to change instead of reading it straight away.
        rank.findViewById(R.id.ll_give_num).performClick();
        waitFor(() -> ((TextView) rest.getChildAt(0).findViewById(R.id.tv_name)).getText().toString().equals("禅意人生"));
    }

    @Test
    public void rankTabsWithoutTokenAndARankOfOneDoNotCrash() {
        // There is no sign-in yet, so both tab clicks run with no token and must not crash the
        // screen.
        RankActivity signedOut = Robolectric.buildActivity(RankActivity.class).setup().get();
        signedOut.findViewById(R.id.ll_give_num).performClick();
        signedOut.findViewById(R.id.ll_click_num).performClick();
        signIn("solo");
        // A copy of the full user map is kept so the finally block can put every user back for the
        // tests that follow.
        Map<String, StandInServer.User> all = new LinkedHashMap<>(server.users());
        // Only solo is left, so the rank has a single entry: it fills first place and leaves the
        // list below it with no rows.
        server.users().keySet().retainAll(Collections.singleton("solo"));
        try {
            RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
            waitFor(() -> text(rank, R.id.tv_first_name).length() > 0);
            assertEquals("微信用户solo", text(rank, R.id.tv_first_name));
            assertEquals(0, list(rank, R.id.rv_rank).getChildCount());
        } finally {
            synchronized (server) { // the giving rank may still be read
                server.users().clear();
                server.users().putAll(all);
            }
        }
    }

    @Test
    public void challengeCountsDownCountsTapsAndSavesBest() {
        signIn("lee");
        // A best of 2 is set on the server, below the six taps still to come, so the result must
        // replace it.
        server.user("lee").best = 2;
        PkActivity pk = Robolectric.buildActivity(PkActivity.class).setup().get();
        waitFor(() -> text(pk, R.id.tv_best).equals("2次"));
        pk.findViewById(R.id.ll_start_challenge).performClick();
        assertEquals("1", text(pk, R.id.tv_play));
        assertEquals(1, SPUtils.get("play", 0));
        ShadowChoreographer.setPaused(true); // frames must not move the clock during the countdown
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class,
                shadowOf(pk).getNextStartedActivity()).setup().get();
        for (String tip : new String[]{"3", "2", "1", "Go!!!"}) {
            // The first tip shows after 1.5 s and each later one after another second, so 3, 2, 1
            // and Go!!! are checked at 1.5, 2.5, 3.5 and 4.5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(tip.equals("3") ? 1500 : 1000));
            assertEquals(tip, text(challenge, R.id.tv_tip));
        }
        for (int i = 0; i < 5; i++) {
            challenge.findViewById(R.id.cs_click).performClick();
        }
        // After 20 s more than 5 s must still be left, and after 11 s more the timer reads 0.00s,
        // which places the round's length between 25 and 31 seconds.
        clock(20000);
        String left = text(challenge, R.id.tv_time_down);
        assertTrue(left, Float.parseFloat(left.replace("s", "")) > 5 && !challenge.isFinishing());
        challenge.findViewById(R.id.cs_click).performClick();
        // The five taps before the wait plus this one give 6.
        assertEquals("功德:6次", text(challenge, R.id.tv_click_num));
        clock(11000);
        assertEquals("0.00s", text(challenge, R.id.tv_time_down));
        waitFor(challenge::isFinishing);
        // 6 beats the stored best of 2, so local storage and the server both end at 6, because the
        // server keeps the larger of the old and new values.
        assertEquals(6, SPUtils.get("best", 0));
        assertEquals(6, server.user("lee").best);
    }
}
