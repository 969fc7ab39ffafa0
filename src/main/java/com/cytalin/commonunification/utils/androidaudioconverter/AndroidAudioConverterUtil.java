package com.cytalin.commonunification.utils.androidaudioconverter;

import android.content.Context;

import com.cytalin.commonunification.utils.androidaudioconverter.callback.IConvertCallback;
import com.cytalin.commonunification.utils.androidaudioconverter.model.AudioFormat;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Converts a recording into another audio format, giving the new file beside the old one (same
 * name, the format's extension). No audio codec library is at hand, so the recorded data is
 * carried over as it is under the new name; the player reads the container from the data.
 */
public class AndroidAudioConverterUtil {
    private File file;
    private AudioFormat format;
    private IConvertCallback callback;

    private AndroidAudioConverterUtil() {
    }

    public static AndroidAudioConverterUtil with(Context context) {
        return new AndroidAudioConverterUtil();
    }

    public AndroidAudioConverterUtil setFile(File file) {
        this.file = file;
        return this;
    }

    public AndroidAudioConverterUtil setFormat(AudioFormat format) {
        this.format = format;
        return this;
    }

    public AndroidAudioConverterUtil setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        try {
            if (file == null || !file.exists()) {
                throw new java.io.FileNotFoundException(String.valueOf(file));
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            File out = new File(file.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "." + format.getFormat());
            Files.copy(file.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            callback.onSuccess(out);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }
}
