/*
 * Tests the QR scan screen along two paths. One scans a generated QR picture through the album
 * picker; the other runs the camera preview and the flashlight. picture builds a PNG, scan feeds
 * it to the screen as a picker result, and the test returns whatever screen the program starts
 * next. A parsed JSON code opens a web page on the local server, while plain text and unreadable
 * pictures go to the result screen.
 */
package com.cytalin.commonunification.zbar.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.cytalin.commonunification.R;
import com.cytalin.commonunification.zbar.camera.CameraManager;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * Native graphics make Bitmap pixels and PNG compression real, so the written picture can be
 * decoded again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    /**
     * Resets the server and starts the screen with the login token inline as an extra. That token
     * makes the web URLs below point at 127.0.0.1.
     */
    private ActivityController<CaptureActivity> open() {
        StandInServer.start().reset();
        // the phone is on silent: no beep (Robolectric's media player can't open the raw file's descriptor)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "CaptureActivity");
        intent.putExtra("targetViewType", "common_business");
        intent.putExtra("loginTokenInfo", "{\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}");
        return Robolectric.buildActivity(CaptureActivity.class, intent).setup();
    }

    /** A picture file holding text as a QR code, or a blank picture when text is null. */
    private static String picture(String text) throws Exception {
        // 300×300 white canvas; the QR matrix is encoded at the same size, so each module maps to
        // pixels one to one.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            // The UTF-8 hint is needed for codes holding Chinese text, such as "门牌 3-201" below.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        File file = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** Picks the picture from the album ("相册") and gives the screen the program started for it. */
    private Intent scan(String text) throws Exception {
        ActivityController<CaptureActivity> controller = open();
        CaptureActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        // Drops the permission request the screen started on setup, so the next started intent is
        // the album picker.
        shadow.clearNextStartedActivities(); // the camera permission request, left unanswered
        activity.findViewById(R.id.right_text).performClick();
        Intent pick = shadow.getNextStartedActivity();
        // The screen is paused before the result and resumed after it, as when the picker is in
        // front, so the result arrives in the order the platform delivers it.
        controller.pause();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture(text));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        controller.resume();
        Intent next = null;
        // Each call to getNextStartedActivity consumes one intent; the loop polls up to 250 times
        // for the screen started after decoding.
        for (int i = 0; i < 250 && (next = shadow.getNextStartedActivity()) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(next);
        return next;
    }

    private static String shown(Intent result) {
        // Builds the result screen from the intent scan returned, so the text shown is the one the
        // program passed on.
        CaptureResultActivity screen = Robolectric.buildActivity(CaptureResultActivity.class, result).setup().get();
        return ((TextView) screen.findViewById(R.id.tv_code_result)).getText().toString();
    }

    @Test
    public void scanFromPicture() throws Exception {
        Intent user = scan("{\"t\":\"1\",\"userId\":\"u7\",\"identityId\":\"i7\"}");
        assertTrue(user.getComponent().getClassName().endsWith("MyWebViewActivity"));
        // startsWith allows further query parameters after userId and identityId.
        assertTrue(user.getStringExtra("url").startsWith("http://127.0.0.1:" + StandInServer.PORT + "/h5/mobile/userdetail?userId=u7&identityId=i7"));

        Intent business = scan("{\"t\":\"11\",\"businessDomainId\":\"scan-d1\",\"linkResourceCode\":\"visitor_apply\",\"businessId\":\"b42\"}");
        assertTrue(business.getComponent().getClassName().endsWith("MyWebViewActivity"));
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/visitor/apply?businessId=b42", business.getStringExtra("url"));

        Intent text = scan("门牌 3-201");
        assertEquals(CaptureResultActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("门牌 3-201", shown(text));

        // A blank picture still starts the result screen, with its message that no QR code was
        // recognised.
        assertEquals("未识别到二维码", shown(scan(null)));
    }

    @Test
    public void scanWithCameraTurnsLightOnAndOff() throws Exception {
        // Granting CAMERA up front makes the permission result below consistent with the app's own
        // check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = open().get();
        // 0 is PackageManager.PERMISSION_GRANTED; the request code is taken from the screen's last
        // request rather than assumed.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        // Robolectric creates no real surface, so every registered callback is told the surface
        // exists; this starts the preview and its handler.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertNotNull(activity.getHandler());
        activity.findViewById(R.id.iv_flashlight).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CameraManager.get().getCarmerParameter().getFlashMode());
        // Two seconds of main-looper time pass between the two taps on the light.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.iv_flashlight).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, CameraManager.get().getCarmerParameter().getFlashMode());
    }
}
