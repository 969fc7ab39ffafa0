package com.cytalin.commonunification.zbar.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scan screen's camera (the first back camera): opened on the preview surface, its preview
 * frames, focus, zoom and light. One for the app: init once, then get().
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private static CameraManager cameraManager;
    private Camera camera;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /** Opens the camera, if not open yet, and shows its preview on holder's surface. */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /** The next preview frame goes to callback. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /** Focuses; when done, handler (if any) gets message. */
    public void requestAutoFocus(final Handler handler, final int message) {
        if (camera != null && previewing) {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera c) {
                    if (handler != null) {
                        handler.sendEmptyMessage(message);
                    }
                }
            });
        }
    }

    public void cancelAutoFocus() {
        if (camera != null) {
            camera.cancelAutoFocus();
        }
    }

    public boolean isZoomSupported() {
        return camera != null && camera.getParameters().isZoomSupported();
    }

    /** The open camera's parameters, or null when none is open. */
    public Camera.Parameters getCarmerParameter() {
        return camera == null ? null : camera.getParameters();
    }

    public void setParameter(Camera.Parameters parameters) {
        if (camera != null) {
            camera.setParameters(parameters);
        }
    }

    /** The light stays on (torch). */
    public void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        Camera.Parameters parameters = getCarmerParameter();
        if (parameters != null) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
