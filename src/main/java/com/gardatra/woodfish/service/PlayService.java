/*
 * Plays looping background music through ExoPlayer for as long as the Android service lives. The
 * media item and the player are built by field initializers when the instance is constructed, from
 * the value SPUtils returns for key bgmres. onCreate then starts playback. Bound clients get a
 * MyBinder that pauses, resumes, mutes or unmutes that same player. onDestroy stores false under
 * key service and then stops and releases the player.
 */
package com.gardatra.woodfish.service;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.zenterix.common.util.SPUtils;
import com.gardatra.woodfish.MyApplication;

public class PlayService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new MyBinder, and every one of them controls this service's single
        // player.
        return new MyBinder();
    }

    /**
     * The URI is read once, when the service is constructed, so a later change to bgmres does not
     * affect a service that is already running.
     */
    MediaItem mediaItem = MediaItem.fromUri(SPUtils.get("bgmres","").toString());
    /**
     * Device volume control must be enabled here, otherwise the setDeviceMuted calls in MyBinder
     * would have no effect.
     */
    ExoPlayer exoPlayer = new ExoPlayer.Builder(
            MyApplication.getInstance().getApplicationContext()).setDeviceVolumeControlEnabled(true).build();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("serviceProgress","--->onCreate");

        playMusic();
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
        if (exoPlayer != null){
            exoPlayer.stop();
            exoPlayer.release();
        }
        Log.e("serviceProgress","--->unbind");
    }

    /**
     * The media item must be set and prepared before play() can start output; REPEAT_MODE_ALL
     * makes the track loop without end.
     */
    private void playMusic() {
        exoPlayer.setMediaItem(mediaItem);
        exoPlayer.prepare();
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.play();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("serviceProgress","--->onStartCommand");
        // START_REDELIVER_INTENT asks the system to recreate the service and deliver the last
        // intent again if the process is killed.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("serviceProgress","--->onServiceDestroy");
        // Stores false under key service before the player is released.
        SPUtils.put("service",false);
        if (exoPlayer != null){
            exoPlayer.stop();
            exoPlayer.release();
        }
    }

    /**
     * A non-static inner class, so its methods reach the enclosing service's exoPlayer directly.
     */
    public class MyBinder extends Binder{
        public void playStart() {
            if (exoPlayer != null)
            if (!exoPlayer.isPlaying()){
                // Playback resumes only when the player is not already playing.
                exoPlayer.setPlayWhenReady(true);
            }
        }

        public void playStop() {
            if (exoPlayer != null)
                if (exoPlayer.isPlaying()){
                    exoPlayer.setPlayWhenReady(false);
                }
        }

        public void playVolume() {
            // Mutes the device's volume, not just this player's output.
            if (exoPlayer != null)
            exoPlayer.setDeviceMuted(true);
        }

        public void resolveVolume() {
            if (exoPlayer.isDeviceMuted() && exoPlayer != null){
                exoPlayer.setDeviceMuted(false);
            }
        }
    }
}
