/*
 * Drives the live scan on the main looper. The constructor starts the preview and asks for one
 * frame; onPreviewFrame hands that frame to a single background thread for ZXing, and the outcome
 * is posted back to the main thread. A miss asks for the next frame, with autofocus and a
 * viewfinder redraw, so only one frame is requested at a time. A hit clears running and calls
 * activity.handleDecode. The camera must be open through CameraManager before construction, and
 * quitSynchronously must be called when scanning stops.
 */
package com.cytalin.commonunification.zbar.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.zbar.camera.CameraManager;
import com.cytalin.commonunification.zbar.client.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the camera scan: starts the preview, decodes preview frames one at a time off the main
 * thread, and hands the first code found to the screen (handleDecode).
 */
@SuppressWarnings("deprecation")
public class CaptureActivityHandler extends Handler implements Camera.PreviewCallback {
    private final CaptureActivity activity;
    /**
     * A single thread, so decodes run in order and never overlap; it is shut down in
     * quitSynchronously.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * Once false, no further frame is requested and any decode result still arriving is dropped.
     */
    private boolean running = true;

    public CaptureActivityHandler(CaptureActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        if (running) {
            CameraManager.get().requestPreviewFrame(this);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // Read here, where the camera is at hand, so the decode task needs only the byte array and
        // the size.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    // The luminance source covers the whole frame (left 0, top 0, full width and
                    // height), unrotated, with no hints. A frame without a code throws
                    // ReaderException; that and IllegalArgumentException both leave result null.
                    result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                            new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
                } catch (ReaderException | IllegalArgumentException e) {
                    // no code in this frame
                }
                final String text = result == null ? null : result.getText();
                // Posting brings the outcome back to the main looper, where running is read and
                // the next frame is requested.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Drops a result that arrives after a hit or after quitSynchronously.
                        if (!running) {
                            return;
                        }
                        if (text != null) {
                            // Cleared before handleDecode, so no later frame can cause a second
                            // call.
                            running = false;
                            activity.handleDecode(text);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // R.id.auto_focus: the focus has ended; frames keep coming on their own.
    }

    /**
     * running goes first so that results still in flight are ignored. Then the preview stops,
     * which also clears the one-shot callback, and shutdownNow interrupts the decode thread.
     * Finally, pending posts and focus messages are removed. The executor cannot be restarted, so
     * a new scan needs a new handler.
     */
    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        decoder.shutdownNow();
        removeCallbacksAndMessages(null);
    }
}
