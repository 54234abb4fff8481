/*
 * Plays one audio file per call. Each call builds its own ExoPlayer from the application context,
 * loads the given URI, plays it once and attaches a listener that releases that player when
 * playback ends or fails.
 */
package com.gardatra.woodfish.utils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.gardatra.woodfish.MyApplication;

public class PlayAudio {
    private static PlayAudio instance;
    public static PlayAudio getInstance() {
        if (instance == null) {
            instance = new PlayAudio();
        }
        return instance;
    }
    /**
     * Holds only the most recent item; each player gets its own reference through setMediaItem.
     */
    private MediaItem mediaItem;
    public void playAudio(String path){
        mediaItem = MediaItem.fromUri(path);//一个媒体项目
        ExoPlayer player = new ExoPlayer.Builder(MyApplication.getInstance().getApplicationContext()).build();//创建出ExoPlayer的实例
        player.setMediaItem(mediaItem); //把播放源放入到ExoPlayer中
        player.prepare(); //准备播放
        player.setRepeatMode(Player.REPEAT_MODE_OFF);

        player.play(); //开始播放
        // The listener closes over this call's local player, so each release targets the player it
        // was attached to.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
                // With repeat mode off, playback reaches STATE_ENDED after a single pass, and that
                // triggers the release.
                if (playbackState == Player.STATE_ENDED){
                    player.release();
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                player.release();
            }
        });
    }

}
