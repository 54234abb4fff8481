/*
 * Exercises ChooseActivity's background music list, which is split into tabs and saves the picked
 * track, and its control of PlayService. Starting, muting, unmuting and stopping playback are
 * checked through the bound service and the system audio state.
 */
package com.gardatra.woodfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.woodfish.activity.ChooseActivity;
import com.gardatra.woodfish.service.PlayService;
import com.zenterix.common.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MusicTest extends AppTest {
    @Test
    public void listSplitsIntoTabsAndAPickIsSaved() {
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.rv_audio);
        // The first tab's list is loaded from the server, and the test waits until exactly two
        // rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("大悲咒", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // tv_cure switches tabs. The test waits until the second row reads 溪流 because the rows are
        // replaced asynchronously.
        choose.findViewById(R.id.tv_cure).performClick();
        waitFor(() -> ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString().equals("溪流"));
        // Picking a track shows its name and saves the name and the server URL under "bgmname" and
        // "bgmres".
        list.getChildAt(1).performClick();
        assertEquals("溪流", ((TextView) choose.findViewById(R.id.tv_bgm)).getText().toString());
        assertEquals("溪流", SPUtils.get("bgmname", ""));
        assertEquals(server.base + "/static/stream.mp3", SPUtils.get("bgmres", ""));
    }

    @Test
    public void playMuteUnmuteAndStop() {
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly and its binder is registered, so ChooseActivity's
        // bindService connects to this same instance.
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        ChooseActivity choose = Robolectric.buildActivity(ChooseActivity.class).setup().get();
        choose.findViewById(R.id.img_play).performClick();
        // Play starts PlayService and stores true under "service".
        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(true, SPUtils.get("service", false));
        // waitFor with a condition that is already true simply idles the main looper once, so the
        // bind callback runs before the volume clicks.
        waitFor(() -> true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        choose.findViewById(R.id.img_volume).performClick(); // mutes through the bound service's binder
        // Muting shows the zero-volume icon and mutes STREAM_MUSIC in the AudioManager.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.img_volume_zero).getVisibility());
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Tapping the zero-volume icon restores the volume icon and unmutes the stream.
        choose.findViewById(R.id.img_volume_zero).performClick();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.img_volume).getVisibility());
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Stop stops the service, stores false under "service" and shows the play button again.
        choose.findViewById(R.id.img_stop).performClick();
        assertEquals(PlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(false, SPUtils.get("service", true));
        assertTrue(choose.findViewById(R.id.img_play).isShown());
    }
}
