package com.example.administrator.headpointclient.utils.record;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one recording at a time with a single MediaPlayer.
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * 播放录音. onComplete hears the end of the sound; a file that cannot be played ends at once
     * without it.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onComplete) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.reset();
                    return false;
                }
            });
        } else {
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onComplete);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            mMediaPlayer.reset();
        }
    }

    /**
     * 释放播放器, also when nothing plays.
     */
    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
