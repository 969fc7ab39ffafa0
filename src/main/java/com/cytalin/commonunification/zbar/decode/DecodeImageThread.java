/*
 * Reads the picture file in two passes, first for its size and then subsampled, and feeds the
 * pixels to ZXing with TRY_HARDER and UTF-8 hints. Results reach the callback through posts to the
 * main looper, whatever thread runs this. A readable image with a code posts decodeSucceed; an
 * unreadable file posts decodeFail with NO_IMAGE, and a picture where no code is found posts
 * NO_CODE.
 */
package com.cytalin.commonunification.zbar.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/** Reads the code (QR or bar code) in a picture file, with ZXing. */
public class DecodeImageThread implements Runnable {
    public static final int NO_CODE = 0;
    public static final int NO_IMAGE = 1;
    /**
     * The sample factor is an integer division by this, so a picture under 2048 pixels on its long
     * side is read at full size.
     */
    private static final int MAX_SIDE = 1024;
    private final String imgPath;
    private final DecodeImageCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DecodeImageThread(String imgPath, DecodeImageCallback callback) {
        this.imgPath = imgPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass returns no bitmap; it only fills outWidth and outHeight. If the
        // file cannot be opened, the second pass fails as well and NO_IMAGE is posted.
        options.inJustDecodeBounds = true;
        decode(options);
        // Example: a 4000 x 3000 photo gives 4000 / 1024 = 3. The decoder may round that down to a
        // power of two, giving about 2000 x 1500. A size of 0 gives max(1, 0) = 1.
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(options);
        if (bitmap == null) {
            fail(NO_IMAGE, "图片无法读取");
            return;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // One int per pixel in row-major order, with the stride equal to the width, as
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // Only ReaderException is caught; its not-found, checksum and format cases are all
            // reported as NO_CODE.
            final Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.decodeSucceed(result);
                }
            });
        } catch (ReaderException e) {
            fail(NO_CODE, "未识别到二维码");
        }
    }

    /**
     * Returns null when the file cannot be opened or read, and BitmapFactory also returns null for
     * undecodable data. The stream is closed either way.
     */
    private Bitmap decode(BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(imgPath))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Posting rather than calling directly keeps the callback on the main thread.
     */
    private void fail(final int type, final String realData) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.decodeFail(type, realData);
            }
        });
    }
}
