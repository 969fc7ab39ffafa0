/*
 * Toggles a MediaRecorder from one button: the first tap records AAC-ADTS from the microphone into
 * a temp file in the cache folder; the second stops it, reads the whole file as Base64 without
 * line breaks and returns it with the duration in whole seconds. recorder doubles as the state
 * flag, null meaning idle. Any failure releases the recorder and closes the dialog without a
 * result.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records a voice note: the first tap starts, the second stops and returns {voiceData: base64 of
 * the recording, voiceTime: seconds}.
 */
public class RecordVoiceDialog extends BaseDialog {
    private MediaRecorder recorder;
    private File file;
    private long start;

    public RecordVoiceDialog(Context context) {
        super(context, R.layout.record_voice_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, true, true);
    }

    @Override
    public void initView(View view) {
        final TextView record = view.findViewById(R.id.tv_record_voice);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (recorder == null) {
                        // Each recording gets a new temp file named voice…aac.
                        file = File.createTempFile("voice", ".aac", mContext.getCacheDir());
                        recorder = new MediaRecorder();
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        recorder.setOutputFile(file.getAbsolutePath());
                        // MediaRecorder needs this order: source, format, encoder, output file,
                        // then prepare and start.
                        recorder.prepare();
                        recorder.start();
                        start = System.currentTimeMillis();
                        record.setText(R.string.web_record_stop);
                    } else {
                        recorder.stop();
                        recorder.release();
                        // Cleared so a later tap would start a new recording.
                        recorder = null;
                        Map<String, String> data = new LinkedHashMap<>();
                        data.put("voiceData", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
                        // Duration is truncated to whole seconds from the start stamp: 2.7 s gives
                        // 2.
                        data.put("voiceTime", String.valueOf((System.currentTimeMillis() - start) / 1000));
                        tipCloseAndReturn(data);
                    }
                } catch (Exception e) {
                    // recorder is non-null here only when a call after its creation threw, such as
                    // prepare or stop.
                    if (recorder != null) {
                        recorder.release();
                        recorder = null;
                    }
                    tipClose();
                }
            }
        });
    }
}
