package com.cytalin.commonunification.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;

/**
 * Records the microphone into an AMR file. While recording it posts the sound level (0..13, the
 * microphone picture to show) to the handler as the message's what, every 100 ms.
 */
public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private boolean recording;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    public void startRecording(String filePath) throws Exception {
        discardRecording();
        this.filePath = filePath;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            throw e;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        handler.post(level);
    }

    private final Runnable level = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                handler.sendEmptyMessage(Math.min(13, recorder.getMaxAmplitude() * 13 / 32767));
                handler.postDelayed(this, 100);
            }
        }
    };

    public boolean isRecording() {
        return recording;
    }

    /** Stops and keeps the file; gives the length in whole seconds. */
    public int stopRecoding() {
        if (!recording) {
            return 0;
        }
        release();
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
    }

    /** Stops and deletes the file. */
    public void discardRecording() {
        if (recording) {
            release();
            if (filePath != null) {
                new File(filePath).delete();
            }
        }
    }

    public String getVoiceFilePath() {
        return filePath;
    }

    private void release() {
        recording = false;
        handler.removeCallbacks(level);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // a recording too short to hold data
        }
        recorder.release();
        recorder = null;
    }
}
