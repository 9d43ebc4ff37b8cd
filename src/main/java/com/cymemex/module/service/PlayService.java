package com.cymemex.module.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.apkfuns.logutils.LogUtils;
import com.cymemex.R;

/**
 * Bound service that plays the map's voice prompts about the GPS state. The index is the one the
 * task map sends: 0 GPS off, 1 connecting, 2 connection failed, 3 connected, 4 weak signal,
 * 5 no signal, 6 good signal, 7 location failed.
 */
public class PlayService extends Service {

    private static final int[] VOICES = {
            R.raw.voice_gps_off,
            R.raw.voice_gps_connecting,
            R.raw.voice_gps_connect_failed,
            R.raw.voice_gps_connected,
            R.raw.voice_gps_weak,
            R.raw.voice_gps_no_signal,
            R.raw.voice_gps_good,
            R.raw.voice_location_failed
    };

    private final IBinder binder = new PlayBinder();
    private MediaPlayer mediaPlayer;

    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Plays the prompt of the given index; an index outside the list plays nothing.
     */
    public void play(int index) {
        if (index < 0 || index >= VOICES.length) {
            return;
        }
        stopPlayVoiceAnimation();
        try {
            mediaPlayer = MediaPlayer.create(this, VOICES[index]);
        } catch (RuntimeException e) {
            LogUtils.e(e);
            mediaPlayer = null;
        }
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayVoiceAnimation();
            }
        });
        mediaPlayer.start();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Stops the prompt that is playing, if any, and frees its player.
     */
    public void stopPlayVoiceAnimation() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopPlayVoiceAnimation();
        super.onDestroy();
    }
}
