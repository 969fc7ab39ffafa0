/*
 * Keeps at most one MediaPlayer: each playVoice releases the previous one, builds a new player
 * wired to the two listeners and prepares it asynchronously.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice file; the listeners hear when it is ready and when it has ended.
 */
public class VoicePlayer {
    private final MediaPlayer.OnPreparedListener preparedListener;
    private final MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer mediaPlayer;

    public VoicePlayer(Context context, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener completionListener) {
        this.preparedListener = preparedListener;
        this.completionListener = completionListener;
    }

    /** Prepares the file at path; the prepared listener starts it. */
    public void playVoice(String path) {
        stopPlayVoice();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An unreadable path is reported through the completion listener, with the already
            // released player, so callers end playback the same way as after a normal finish.
            MediaPlayer failed = mediaPlayer;
            stopPlayVoice();
            if (completionListener != null) {
                completionListener.onCompletion(failed);
            }
        }
    }

    public void stopPlayVoice() {
        // Does nothing when no player is held, so it may be called more than once.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
