/*
 * Runs a camera barcode scanner screen and routes each decoded string to another screen or a
 * service call. Camera permission is requested at setup. Once it is granted, startScan opens the
 * camera through the shared CameraManager singleton, either at once when the preview surface
 * exists or later from surfaceCreated, and CaptureActivityHandler does the decoding. An image
 * picked from the album takes a separate path: onActivityResult stores its path, and the next
 * startScan decodes it on a new thread. Both paths end in handleDecode, which branches on whether
 * the text is a JSON object, a valid URL or neither, and on the targetViewType extra the caller
 * supplied.
 */
package com.cytalin.commonunification.zbar.client;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.H5ViewUtils;
import com.cytalin.commonunification.utils.PermissionUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.commonunification.zbar.camera.CameraManager;
import com.cytalin.commonunification.zbar.decode.CaptureActivityHandler;
import com.cytalin.commonunification.zbar.decode.DecodeImageCallback;
import com.cytalin.commonunification.zbar.decode.DecodeImageThread;
import com.cytalin.commonunification.zbar.view.ViewfinderView;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;
import com.cytalin.unificationapilibrary.card.CardRequestApi;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * 自定义扫码功能
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends CommonActivity implements SurfaceHolder.Callback,
        View.OnClickListener {

    /**
     * Created by initCamera only after the camera driver opens. It is null while paused, before
     * the surface exists, or when opening failed. It is passed on as the auto-focus target and
     * stopped with quitSynchronously before the driver is closed.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed. startScan uses it to choose between
     * opening the camera at once and registering this activity as the surface callback; onPause
     * uses it to decide whether that callback must be removed.
     */
    private boolean hasSurface = false;
    /**
     * Set true on every startScan and read by playBeepSoundAndVibrate after a decode.
     */
    private boolean vibrate;
    /**
     * True only while the ringer mode is normal, as checked in startScan; it gates both creating
     * the beep player and playing it.
     */
    private boolean playBeep;
    /**
     * Left and right channel volume passed to MediaPlayer.setVolume, on its 0.0 to 1.0 scale.
     */
    private static final float BEEP_VOLUME = 0.2f;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Intent extra that picks the branch handleDecode takes for JSON codes, namely show_business,
     * common_business, inoutRegistryScan or personalAuditScan. Any other value, including null,
     * sends the code to CaptureResultActivity.
     */
    private String targetViewType;
    /**
     * Intent extra parsed with Gson into a MyBusinessEntity, only in the show_business branch. Its
     * componentSkipMobile and componentSkipArgs must themselves be JSON object text, or
     * handleDecode falls into its catch block.
     */
    private String jsonData;
    private DbUser user;
    private String resultUiType;//0-使用内嵌浏览器 1-使用dialog浏览器
    private ImageView iv_flashlight;
    /**
     * Flashlight toggle state. True means the light is currently off, so the next light() call
     * turns it on.
     */
    private boolean flag = true;
    /**
     * Finger spacing in pixels from the last pinch sample. handleZoom compares each new spacing
     * with it to step the zoom one level up or down.
     */
    private float mDist;
    /**
     * Registered for ACTION_SCREEN_OFF in bindViewsInit and unregistered in onDestroy, so the two
     * calls must stay paired.
     */
    private ScreenOffReceiver mScreenOffReceiver = new ScreenOffReceiver();
    /**
     * Set by onActivityResult for request 1012, read once by startScan and then cleared, so a
     * later resume does not decode the same image again.
     */
    private String localPath;//选择图片地址
    /**
     * Becomes true only after checkPermissionResult sees the camera permission granted, and is
     * reset to false at the start of every check. light, pinch zoom and tap focus touch the camera
     * only while it is true.
     */
    private boolean permissionFlag = false;

    /**
     * Closes the scanner as soon as the screen turns off, so the camera is released through
     * onPause instead of staying open while the device sleeps.
     */
    private class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }


    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
    /**
     * Created lazily by initBeepSound, played by playBeepSoundAndVibrate and released in
     * onDestroy. It stays null when beeping is disabled or preparing the sound failed.
     */
    private MediaPlayer mediaPlayer;

    /**
     * The layout is set before super.onCreate, so any view lookups made while the superclass
     * creates the activity already find the capture views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.capture);

        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once per activity instance. It reads the launch extras, wires the views, registers the
     * screen-off receiver, loads the current user and asks for the camera permission; scanning
     * itself starts from onResume or from a granted permission result.
     */
    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();
        /**添加防止息屏代码**/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setLightStatusBar(R.id.view_actionbar_status);

        jsonData = getIntent().getStringExtra("jsonData");
        targetViewType = getIntent().getStringExtra("targetViewType");
        resultUiType = getIntent().getStringExtra("resultUiType");// 0-使用内嵌浏览器 1-使用dialog浏览器
        initView();

        iv_flashlight.setOnClickListener(new ClickProxy(1000L, this, null));

        // Reset so the first startScan registers the surface callback instead of assuming a
        // preview surface already exists.
        hasSurface = false;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mScreenOffReceiver, filter);

        // Looks up the stored DbUser for the id the application reports as current.
        user = DbUserService.getInstance(this, DbUser.class).getUser(
                CommonApplication.getAppImp().getUserId());

        // The answer comes back through onRequestPermissionsResult, which calls
        // checkPermissionResult.
        requestPermission();
    }

    private void initView() {
        setActionBarTitle("扫一扫", R.id.title);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        iv_flashlight = (ImageView) findViewById(R.id.iv_flashlight);

        setActionbarIcon(R.drawable.back, R.id.left_icon, this);//取消
        setTextViewVisibily("相册", R.id.right_text, this);//相册
        // CameraManager is a shared singleton. It is initialised here, before any
        // CameraManager.get() call in startScan, initCamera or the touch handlers.
        CameraManager.init(getApplication());
    }

    /**
     * 请求权限
     */
    private void requestPermission() {
        // Uses the request code PermissionUtil assigns to CAMERA. onActivityResult and
        // onRequestPermissionsResult use that same code to route back into checkPermissionResult.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.CAMERA));
    }

    /**
     * 执行转换或获取选择结果操作
     *
     * @param requestCode 请求码：与startActivityForResult中一致
     * @param resultCode  结果码：返回码，RESULT_OK表示操作成功
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Makes two independent checks. A successful album pick (request 1012, from takePicture)
        // stores the first selected path. A return from the app settings screen, which
        // checkPermissionResult opens with the camera request code, re-checks the permission.
        // Android delivers this before onResume, so the stored path is decoded by the startScan
        // that onResume runs.
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns a string list under the data extra. Only its first entry is used,
        // matching the singleSelect flag sent in takePicture.
        if (resultCode == RESULT_OK && requestCode == 1012 && data != null) {
            //选择图片成功
            localPath = data.getStringArrayListExtra("data").get(0);
        }

        if (PermissionUtil.PermissionCode.getPermissionCode(Manifest.permission.CAMERA) == requestCode) {
            LogUtils.paintE(true, "onActivityResult=============requestCode=" + requestCode, this);
            LogUtils.paintE(true, "onActivityResult=============resultCode=" + resultCode, this);
            checkPermissionResult(Manifest.permission.CAMERA,requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.paintE(true, "requestCode is " + requestCode, this);
        // An empty permissions array, as when the request is interrupted, is ignored. Otherwise
        // only the first permission is examined, which is the only one this screen asks for.
        if (permissions.length > 0) {
            checkPermissionResult(permissions[0],requestCode);
        }
    }

    /**
     * 检查权限结果
     * @param permission
     */
    private void checkPermissionResult(String permission,int requestCode){
        // Chooses among three outcomes. Example: if the permission is denied and
        // shouldShowRequestPermissionRationale is false, checkSelfPermission gives
        // PERMISSION_DENIED (-1), so permissionResult < 0 with show false opens a dialog leading
        // to app settings. If it is denied with rationale true, the app asks again. If it is
        // granted (0), permissionFlag is set and scanning starts.
        permissionFlag = false;
        boolean show = ActivityCompat.shouldShowRequestPermissionRationale(CaptureActivity.this, permission);
        int permissionResult = ContextCompat.checkSelfPermission(CaptureActivity.this, permission);
        LogUtils.paintE(true, permission + " is " + permissionResult + "=========show is " + show, this);
        boolean successFlag = false;
        boolean toAppSetting = false;
        if (permissionResult < 0) {
            if (!show) {
                toAppSetting = true;
            }
        } else {
            successFlag = true;
        }

        // The dialog callback opens the app's detail settings with the same request code, so
        // returning from settings lands in onActivityResult and runs this check again.
        if(toAppSetting){
            new HintDialog(CaptureActivity.this, PermissionUtil.PermissionDesc.getPermissionDesc(permission), "", "去设置", true).tipShow(new BaseDialog.TipCallBack() {

                @Override
                public void tipCallBack(Object object) {
                    CommonApplication.getAppImp().getAppDetailSettingIntent(CaptureActivity.this, requestCode);
                }
            });
        }else{
            if(successFlag){
                permissionFlag = true;
                // startScan stops any running handler first, so calling it here and again from
                // onResume does not open the driver twice.
                startScan();
            }else{
                // Asking again feeds back into onRequestPermissionsResult. Denials with rationale
                // keep cycling through this method until the permission is granted or rationale is
                // no longer shown, which then leads to the settings dialog.
                ActivityCompat.requestPermissions(CaptureActivity.this,
                        new String[]{permission},
                        requestCode);
            }
        }
    }

    /**
     * Called once per decode result. Sound needs both playBeep and a prepared player; vibration
     * needs only the vibrate flag.
     */
    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Initialize the mediaPlayer object.
     */
    private void initBeepSound() {

        // Builds the player at most once per activity. A non-null mediaPlayer or a false playBeep
        // skips all of the setup.
        if (playBeep && mediaPlayer == null) {
            // play on the music stream
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor may be closed once setDataSource has taken it. prepare then loads
                // the sound synchronously.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the partly built player is released and nulled.
                // playBeepSoundAndVibrate then skips the sound but still vibrates.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Opens the camera driver on the given surface. IOException and RuntimeException both return
     * early with handler still null, so no decoding runs and handleFocus receives a null handler.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The handler is created only if absent. startScan and onPause null it first, so each
        // successful open gets a new one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    // 开关灯
    public void light() {
        // Flips the flag and the icon on every call, but switches the lamp only when
        // permissionFlag is set. Without the permission the icon changes while the camera is left
        // alone.
        if (flag == true) {
            flag = false;
            //打开闪光灯
            if(permissionFlag){
                CameraManager.get().openLight();
            }
            iv_flashlight.setImageDrawable(getResources().getDrawable(
                    R.drawable.icon_light_hover));
        } else {
            flag = true;
            // 关闭闪光灯
            if(permissionFlag) {
                CameraManager.get().offLight();
            }
            iv_flashlight.setImageDrawable(getResources().getDrawable(
                    R.drawable.icon_light));
        }
    }

    /**
     * The handler is stopped and dropped before the light is turned off and the driver closed; the
     * next startScan creates a new one.
     */
    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().offLight();
        CameraManager.get().closeDriver();
        // When no surface exists, this activity is still registered as the surface callback from
        // startScan. Removing it keeps a late surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts scanning on every resume, including the first. It also decodes any album image
        // stored by onActivityResult.
        startScan();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first creation after hasSurface was false, which is the
        // case startScan defers to when it registers this callback.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
        LogUtils.paintE(true, "===================surfaceCreated=======================", this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Makes the next startScan register the callback again instead of opening the camera on a
        // surface that no longer exists.
        hasSurface = false;
        LogUtils.paintE(true, "===================surfaceDestroyed=======================", this);
    }

    /**
     * 开始扫描
     */
    private void startScan() {
        // Any running handler is stopped and the driver closed first. Repeated calls, from
        // onResume and from a granted permission, therefore start from a closed camera.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
            CameraManager.get().closeDriver();
        }
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // With a live surface the camera opens now; otherwise opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off; vibration stays on in either case.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;

        // An album image stored by onActivityResult is decoded on a new thread. Success and
        // failure both reach handleDecode, failure with the realData string the decoder supplies.
        if (!StringUtils.isBlank(localPath)) {
            Thread decodeThread = new Thread(new DecodeImageThread(localPath, new DecodeImageCallback() {
                @Override
                public void decodeSucceed(Result result) {
                    handleDecode(result.getText());
                }

                @Override
                public void decodeFail(int type, String realData) {
                    handleDecode(realData);
                }
            }));

            decodeThread.start();
            localPath = null;
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id: the flashlight toggles, the back icon closes the scanner, and the
        // right text opens the album picker.
        int id = v.getId();
        if (id == R.id.iv_flashlight) {
            light();
        } else if (id == R.id.left_icon) {
            finish();
        } else if (id == R.id.right_text) {
            takePicture();
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with registerReceiver in bindViewsInit. The player is released here because
        // onPause leaves it alive for the next resume.
        unregisterReceiver(mScreenOffReceiver);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 获取相册图片
     */
    private void takePicture() {
        // Starts the picker by activity name for single selection. onActivityResult matches
        // request code 1012 to read the chosen path.
        Intent photoIntent = StartActivityTools.getActivityIntent(this,"ImagePickerActivity");
        photoIntent.putExtra("singleSelect", true);// 是否单张选择
        startActivityForResult(photoIntent,1012);
    }

    /*
     * 双指缩放
     * (non-Javadoc)
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 得到触摸的手指数量
        int n = event.getPointerCount();
        // Always consumes the event. With two or more pointers, a pointer-down event records the
        // baseline spacing and move events zoom. With one pointer, lifting the finger requests
        // auto focus. Zoom also needs CameraManager to report zoom support, and both zoom and
        // focus need permissionFlag.
        int action = event.getAction();

        if (n > 1) {
            if (action == MotionEvent.ACTION_POINTER_DOWN) {// 第二个手指按下的时候
                // 记录此时两根手指的距离
                mDist = getFingerSpacing(event);
            } else if (action == MotionEvent.ACTION_MOVE && CameraManager.get().isZoomSupported() && permissionFlag) {
                CameraManager.get().cancelAutoFocus();// 已经是手动聚焦
                handleZoom(event);
            }
        } else if (action == MotionEvent.ACTION_UP && permissionFlag) {
            handleFocus(event);

        }
        return true;
    }


    /*
     * 缩放
     */
    private void handleZoom(MotionEvent event) {

        // Changes zoom by exactly one step per move event, however far the fingers moved, and
        // keeps it within 0..getMaxZoom. Example: zoom 3, max 10, mDist 200 and a new spacing of
        // 250 give zoom 4. Equal spacing leaves zoom unchanged but still writes the parameters
        // back.
        Camera.Parameters carmerParameter = CameraManager.get().getCarmerParameter();
        if (carmerParameter == null) {
            return;
        }
        int maxZoom = carmerParameter.getMaxZoom();
        int zoom = carmerParameter.getZoom();
        float newDist = getFingerSpacing(event);
        if (newDist > mDist) {// 画面放大
            if (zoom < maxZoom) {
                zoom++;
            }
        } else if (newDist < mDist) {// 画面变小
            if (zoom > 0) {
                zoom--;
            }
        }
        // The baseline follows each sample, so continuous spreading keeps stepping up one level
        // per event. If no pointer-down baseline was recorded, mDist is still 0 and the first
        // sample counts as spreading.
        mDist = newDist;
        carmerParameter.setZoom(zoom);
        CameraManager.get().setParameter(carmerParameter);
    }

    public void handleFocus(MotionEvent event) {
        // Passes handler and the R.id.auto_focus id to CameraManager.requestAutoFocus. This
        // happens only when camera parameters are available and FOCUS_MODE_AUTO is among the
        // supported focus modes.
        Camera.Parameters carmerParameter = CameraManager.get()
                .getCarmerParameter();
        if (carmerParameter == null) {
            return;
        }
        List<String> supportedFocusModes = carmerParameter.getSupportedFocusModes();
        if (null == supportedFocusModes
                || !supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            return;
        }

        CameraManager.get().requestAutoFocus(handler, R.id.auto_focus);
    }

    /**
     * 求两点间的距离
     *
     * @param event
     * @return
     */
    private float getFingerSpacing(MotionEvent event) {
        // Uses only the first two pointers. Example: pointers at (0,0) and (3,4) give sqrt(9+16) =
        // 5.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param resultStr   最终结果
     */
    public void handleDecode(String resultStr) {
        // Runs after every scan result, whether from the live camera or an album image. The string
        // is classified in order: JSON object, then valid URL, then anything else. JSON codes
        // branch on targetViewType and their t field. URLs open the in-app web view, with special
        // handling for a qrArgs query parameter. Other text goes to CaptureResultActivity and is
        // also reported through getBarScannerResult.
        LogUtils.paintE(true, "resultStr=" + resultStr, this);
        playBeepSoundAndVibrate();
        try {
            // 需要转换json
            JsonValidator jV = new JsonValidator();
            if (jV.isJsonObject(resultStr)) {
                JSONObject codeJson = new JSONObject(resultStr);
                if ("show_business".equals(targetViewType)) {
                    // 云名片页面展示的业务
                    String type = codeJson.optString("t");
                    // In the show_business case, the business entity from jsonData supplies the
                    // component name, the icon and two JSON configs. componentSkipMobile drives
                    // loadType, loadPath and the local H5 keys; componentSkipArgs supplies
                    // addressApi.
                    MyBusinessEntity item = new Gson().fromJson(jsonData, MyBusinessEntity.class);
                    String componentSkipMobile = item.getComponentSkipMobile();
                    String componentSkipArgs = item.getComponentSkipArgs();
                    JSONObject jsonObject = new JSONObject(componentSkipMobile);
                    JSONObject argsJsonObject = new JSONObject(componentSkipArgs);

                    // t = 1 opens an H5 business. Its loadType chooses between a URL (1) and a
                    // native screen id (2); any other value shows the raw result.
                    if ("1".equals(type)) {// 打开H5业务

                        if ("1".equals(jsonObject.optString("loadType"))) {
                            // 动作点标识为加载url,跳转到原生
                            if ("1".equals(resultUiType)) {// 弹窗浏览器
                                // resultUiType 1 opens the dialog-style browser. Unlike the
                                // embedded branch, it does not call finish, so the scanner stays
                                // beneath it.
                                Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewDialogActivity");
                                currentIntent.putExtra("showDialogFlag", true);// 弹层浏览器标识
                                AppEntity appEntity = new AppEntity();
                                appEntity.setApplicationName(item.getComponentName());
                                appEntity.setApplicationIcon(item.getComponentIcon());
                                currentIntent.putExtra("appEntity", appEntity);
                                currentIntent.putExtra("showNativeActionbar", "0");
                                // 附加参数
                                Map<String, String> appendParam = new LinkedMap();
                                appendParam.put("identityId", codeJson.optString("identityId"));
                                currentIntent.putExtra("appendParam", (Serializable) appendParam);
                                currentIntent.putExtra("appendParams", true);
                                // A local H5 copy resolved from h5LocalKey and h5LocalUrl takes
                                // precedence. If it is blank, the remote loadPath is used;
                                // getString throws when loadPath is missing, which ends in the
                                // catch block.
                                String h5LocalUrl = H5ViewUtils.getH5LocalUrl(jsonObject.optString("h5LocalKey"), jsonObject.optString("h5LocalUrl"));
                                if (StringUtils.isBlank(h5LocalUrl)) {
                                    // 使用地址
                                    currentIntent.putExtra("url", jsonObject.getString("loadPath"));
                                } else {
                                    // 使用本地地址
                                    currentIntent.putExtra("url", h5LocalUrl);
                                }

                                startActivity(currentIntent);
                            } else {// 内嵌浏览器
                                Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                                AppEntity appEntity = new AppEntity();
                                appEntity.setApplicationName(item
                                        .getComponentName());
                                appEntity.setApplicationIcon(item
                                        .getComponentIcon());

                                currentIntent.putExtra("appEntity", appEntity);
                                currentIntent.putExtra("showNativeActionbar", "0");
                                // 附加参数
                                Map<String, String> appendParam = new LinkedMap();
                                appendParam.put("identityId",
                                        codeJson.optString("identityId"));
                                currentIntent.putExtra("appendParam",
                                        (Serializable) appendParam);
                                currentIntent.putExtra("appendParams", true);

                                String h5LocalUrl = H5ViewUtils
                                        .getH5LocalUrl(jsonObject.optString("h5LocalKey"), jsonObject.optString("h5LocalUrl"));
                                if (StringUtils.isBlank(h5LocalUrl)) {
                                    // 使用地址
                                    currentIntent.putExtra("url",
                                            jsonObject.getString("loadPath"));
                                } else {
                                    // 使用本地地址
                                    currentIntent.putExtra("url", h5LocalUrl);
                                }
                                startActivity(currentIntent);
                                finish();
                            }

                        } else if ("2".equals(jsonObject.optString("loadType"))) {
                            // 动作点标识为加载标识,跳转至对应的原生页面

                            if ("5".equals(jsonObject.optString("loadPath"))) {

                                // For loadPath 5, a true result from SystemUtil.checkLocOpen shows
                                // the location hint and WiFi being off shows the WiFi hint. Only
                                // otherwise does the target screen open and the scanner close; the
                                // hint paths keep the scanner open.
                                if (SystemUtil.checkLocOpen(CaptureActivity.this)) {
                                    new HintDialog(this, "请打开定位服务开关", false).tipShow();
                                } else if (!UserInfoUtils.isOpenWifi()) {
                                    new HintDialog(this, "打开WiFi,无需连接,WiFi提高定位准确", false).tipShow();
                                } else {
                                    StartActivityTools.startActivity(this,"KaoQinHostActivity");
                                    finish();
                                }
                            } else if ("0".equals(jsonObject.optString("loadPath"))) {
                                //公告
                                Intent currentIntent = StartActivityTools.getActivityIntent(this,"BoardMainActivity");
                                //actionBarStyle 是1 不做颜色透明处理
                                currentIntent.putExtra("actionBarStyle","1");
                                startActivity(currentIntent);
                                finish();
                            } else if ("addressBook".equals(jsonObject.optString("loadPath"))) {
                                // For addressBook, a non-blank addressApi from componentSkipArgs
                                // opens the contact list with it as api_url. Without it, the raw
                                // code is shown instead.
                                String api = argsJsonObject.optString("addressApi");
                                if (!StringUtils.isBlank(api)){
                                    Intent currentIntent = StartActivityTools.getActivityIntent(this,"ShequContactListActivity");
                                    currentIntent.putExtra("api_url",api);
                                    startActivity(currentIntent);
                                    finish();
                                }else{
                                    Intent currentIntent = StartActivityTools.getActivityIntent(this,"CaptureResultActivity");
                                    currentIntent.putExtra("codeStr", resultStr);
                                    startActivity(currentIntent);
                                    finish();
                                }
                            } else {
                                Intent currentIntent = StartActivityTools.getActivityIntent(this,"CaptureResultActivity");
                                currentIntent.putExtra("codeStr", resultStr);
                                startActivity(currentIntent);
                                finish();
                            }
                        } else {
                            // An unrecognised loadType shows the raw scanned text.
                            Intent currentIntent = StartActivityTools.getActivityIntent(this,"CaptureResultActivity");
                            currentIntent.putExtra("codeStr", resultStr);
                            startActivity(currentIntent);
                            finish();
                        }
                    } else if ("11".equals(type)) {
                        // t = 11 always uses the embedded browser and forwards businessId rather
                        // than identityId. The URL choice matches the t = 1 case.
                        Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                        AppEntity appEntity = new AppEntity();
                        appEntity.setApplicationName(item.getComponentName());
                        appEntity.setApplicationIcon(item.getComponentIcon());
                        currentIntent.putExtra("appEntity", appEntity);
                        currentIntent.putExtra("showNativeActionbar", "0");
                        // 附加参数
                        Map<String, String> appendParam = new LinkedMap();
                        appendParam.put("businessId", codeJson.optString("businessId"));
                        currentIntent.putExtra("appendParam", (Serializable) appendParam);
                        currentIntent.putExtra("appendParams", true);

                        String h5LocalUrl = H5ViewUtils
                                .getH5LocalUrl(jsonObject.optString("h5LocalKey"), jsonObject.optString("h5LocalUrl"));
                        if (StringUtils.isBlank(h5LocalUrl)) {
                            // 使用地址
                            currentIntent.putExtra("url",
                                    jsonObject.getString("loadPath"));
                        } else {
                            // 使用本地地址
                            currentIntent.putExtra("url", h5LocalUrl);
                        }
                        startActivity(currentIntent);
                        finish();
                    } else {
                        // Any other t within show_business only shows a toast and keeps the
                        // scanner open.
                        ToastUtil.showToast(CaptureActivity.this, "请扫描正确的二维码");
                    }
                } else if ("common_business".equals(targetViewType)) {
                    // 常用业务

                    String type = codeJson.optString("t");
                    // In the common_business case, t 10 and 11 first resolve the business domain
                    // on the server through getDomainInfo, so navigation happens later in a
                    // network callback. t 1 and loginScan build H5 URLs directly, and anything
                    // else shows the raw code.
                    if ("10".equals(type)) {
                        // 需要知道业务的domain的信息
                        getDomainInfo(codeJson);
                    } else if ("1".equals(type)) {
                        // 打开用户详情页面
                        Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                        currentIntent.putExtra("showNativeActionbar", "0");
                        currentIntent.putExtra("showBackFlag", "0");
                        currentIntent.putExtra("tokenFlag", "1");
                        // Example: userId 7 and identityId 9 append
                        // ?userId=7&identityId=9&userType=2&btmType=2 to the mobile asset base for
                        // /userdetail.
                        String url = H5ViewUtils.getH5AssetUrl("mobile", "/userdetail") + "?userId=" + codeJson.optString("userId") + "&identityId=" + codeJson.optString("identityId") + "&userType=2&btmType=2";

                        currentIntent.putExtra("url", url);
                        startActivity(currentIntent);
                        finish();

                    } else if ("11".equals(type)) {
                        // 需要通过业务code去获取到业务对应的domain的信息
                        getDomainInfo(codeJson);
                    } else if ("loginScan".equals(type)) {
                        // 登录扫码
                        Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                        // The uuid from the code goes into the query of the loginbyscan page under
                        // the h5_url_base asset root.
                        String url = H5ViewUtils.getH5AssetUrl("h5_url_base", "/loginbyscan?uuid=" + codeJson.optString("uuid"));
                        currentIntent.putExtra("url", url);
                        currentIntent.putExtra("showNativeActionbar", "0");
                        currentIntent.putExtra("tokenFlag", "1");
                        startActivity(currentIntent);
                        finish();
                    } else {

                        Intent currentIntent = StartActivityTools.getActivityIntent(this,"CaptureResultActivity");
                        currentIntent.putExtra("codeStr", resultStr);
                        startActivity(currentIntent);
                        finish();
                    }
                } else if ("inoutRegistryScan".equals(targetViewType)) {
                    // 出入登记页面

                    Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                    // inoutRegistryScan and personalAuditScan ignore t. They pass only the code's
                    // id field to their mobile H5 page, /handlerout or /auditinfo.
                    currentIntent.putExtra("showNativeActionbar", "0");
                    currentIntent.putExtra("showBackFlag", "0");
                    currentIntent.putExtra("tokenFlag", "1");
                    String url = H5ViewUtils.getH5AssetUrl("mobile", "/handlerout") + "?id=" + codeJson.optString("id");
                    currentIntent.putExtra("url", url);
                    startActivity(currentIntent);
                    finish();

                } else if ("personalAuditScan".equals(targetViewType)) {
                    // 个人审核页面
                    Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                    currentIntent.putExtra("showNativeActionbar", "0");
                    currentIntent.putExtra("showBackFlag", "0");
                    currentIntent.putExtra("tokenFlag", "1");
                    String url = H5ViewUtils.getH5AssetUrl("mobile", "/auditinfo") + "?id=" + codeJson.optString("id");
                    currentIntent.putExtra("url", url);
                    startActivity(currentIntent);
                    finish();
                } else {
                    // A JSON code whose targetViewType matches no branch is shown raw.
                    Intent currentIntent = StartActivityTools.getActivityIntent(this,"CaptureResultActivity");
                    currentIntent.putExtra("codeStr", resultStr);
                    startActivity(currentIntent);
                    finish();
                }
            } else if (StringUtils.isValidUrl(resultStr)) {
                // 是一个地址 打开浏览器
                if (resultStr.contains("qrArgs")) {// 需要进行解析
                    // new URL can throw MalformedURLException, which ends in the catch block.
                    URL resultUrl = new URL(resultStr);
                    String params = resultUrl.getQuery();
                    if (!StringUtils.isBlank(params)) {
                        // Splits the query into name=value pairs and URL-decodes both parts as
                        // UTF-8. Example: x=1&flag maps x to 1 and flag to an empty string. For
                        // k=a=b only a, the text between the first and second equals signs, is
                        // kept. A repeated name keeps its last value.
                        String[] paramsArray = params.split("&");
                        if (paramsArray.length > 0) {
                            Map<String, String> paramsMap = new LinkedMap();
                            for (String s : paramsArray) {
                                String[] items = s.split("=");
                                paramsMap.put(URLDecoder.decode(items[0], "UTF-8"), items.length > 1 ? URLDecoder.decode(items[1], "UTF-8") : "");
                            }
                            // Each fallback below opens the scanned URL itself in the web view,
                            // with the native action bar, token handling and title replacement.
                            // Only a qrArgs JSON object whose t is loginScan is redirected to the
                            // login-by-scan page.
                            String qrArgs = paramsMap.get("qrArgs");
                            if (!StringUtils.isBlank(qrArgs)) {
                                // qrArgs不为空
                                if (jV.isJsonObject(qrArgs)) {
                                    JSONObject qrArgsJson = new JSONObject(qrArgs);
                                    String t = qrArgsJson.optString("t");
                                    if ("loginScan".equals(t)) {
                                        // 登陆扫码
                                        Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                                        String url = H5ViewUtils.getH5AssetUrl("h5_url_base", "/loginbyscan?uuid=" + qrArgsJson.optString("uuid"));
                                        currentIntent.putExtra("url", url);
                                        currentIntent.putExtra("showNativeActionbar", "0");
                                        currentIntent.putExtra("tokenFlag", "1");
                                        startActivity(currentIntent);
                                        finish();
                                    } else {
                                        Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                                        currentIntent.putExtra("url", resultStr);
                                        // 是否需要原生actionbar的标识
                                        currentIntent.putExtra("showNativeActionbar", "1");
                                        // 需要统一做tokenID的处理
                                        currentIntent.putExtra("tokenFlag", "1");
                                        // 需要将native的title中的内容进行替换
                                        currentIntent.putExtra("setNativeTitle", true);
                                        startActivity(currentIntent);
                                        finish();
                                    }

                                } else {
                                    Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                                    currentIntent.putExtra("url", resultStr);
                                    // 是否需要原生actionbar的标识
                                    currentIntent.putExtra("showNativeActionbar", "1");
                                    // 需要统一做tokenID的处理
                                    currentIntent.putExtra("tokenFlag", "1");
                                    // 需要将native的title中的内容进行替换
                                    currentIntent.putExtra("setNativeTitle", true);
                                    startActivity(currentIntent);
                                    finish();
                                }
                            } else {
                                Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                                currentIntent.putExtra("url", resultStr);
                                // 是否需要原生actionbar的标识
                                currentIntent.putExtra("showNativeActionbar", "1");
                                // 需要统一做tokenID的处理
                                currentIntent.putExtra("tokenFlag", "1");
                                // 需要将native的title中的内容进行替换
                                currentIntent.putExtra("setNativeTitle", true);
                                startActivity(currentIntent);
                                finish();
                            }
                        } else {
                            Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                            currentIntent.putExtra("url", resultStr);
                            // 是否需要原生actionbar的标识
                            currentIntent.putExtra("showNativeActionbar", "1");
                            // 需要统一做tokenID的处理
                            currentIntent.putExtra("tokenFlag", "1");
                            // 需要将native的title中的内容进行替换
                            currentIntent.putExtra("setNativeTitle", true);
                            startActivity(currentIntent);
                            finish();
                        }
                    } else {
                        Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                        currentIntent.putExtra("url", resultStr);
                        // 是否需要原生actionbar的标识
                        currentIntent.putExtra("showNativeActionbar", "1");
                        // 需要统一做tokenID的处理
                        currentIntent.putExtra("tokenFlag", "1");
                        // 需要将native的title中的内容进行替换
                        currentIntent.putExtra("setNativeTitle", true);
                        startActivity(currentIntent);
                        finish();
                    }

                } else {
                    // A URL without qrArgs is opened exactly as scanned.
                    Intent currentIntent = StartActivityTools.getActivityIntent(this,"MyWebViewActivity");
                    currentIntent.putExtra("url", resultStr);
                    // 是否需要原生actionbar的标识
                    currentIntent.putExtra("showNativeActionbar", "1");
                    // 需要统一做tokenID的处理
                    currentIntent.putExtra("tokenFlag", "1");
                    // 需要将native的title中的内容进行替换
                    currentIntent.putExtra("setNativeTitle", true);
                    startActivity(currentIntent);
                    finish();
                }

            } else {
                // Plain text is shown in CaptureResultActivity and also sent to the bar-scanner
                // service before the scanner closes.
                Intent currentIntent = StartActivityTools.getActivityIntent(this,"CaptureResultActivity");
                currentIntent.putExtra("codeStr", resultStr);
                startActivity(currentIntent);
                getBarScannerResult(resultStr);
                finish();
            }

        } catch (Exception e) {
            // Failures such as malformed JSON configs, a missing loadPath or a bad URL land here.
            // When the exception comes before any navigation, no screen opens, but the raw text is
            // still reported through getBarScannerResult.
            LogUtils.paintE(true, "error=" + e.getMessage(), this);
            getBarScannerResult(resultStr);
        }
    }

    /**
     * 根据二维码中的信息去获取到业务对应的domain信息
     */
    private void getDomainInfo(final JSONObject codeJson) {
        // First of two chained requests for t 10 and 11. It asks for the domain of
        // businessDomainId and, on a valid response with data, calls getBussinessInfoByDomain
        // against that domain's gateway with /basic appended. An invalid or empty response ends
        // the flow with no message, leaving the scanner open.
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> params = new LinkedMap();
        params.put("domainId", codeJson.optString("businessDomainId"));
        RegisterRequestApi.getBusinessDomainInfo(header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> responseEntity) {
                if (responseEntity != null && responseEntity.isVaild()) {
                    Map<String, String> responseMap = responseEntity.getData();
                    if (responseMap != null) {
                        getBussinessInfoByDomain(responseMap.get("domainGatewayUrl") + "/basic", codeJson.toString(), codeJson.optString("linkResourceCode"));
                    }
                }
            }
        });
    }

    /**
     * 根据业务的信息去进行获取到对应的url
     *
     * @param businessVariablesJson
     * @param linkResourceCode
     */
    private void getBussinessInfoByDomain(final String baseUrl, String businessVariablesJson, String linkResourceCode) {

        // Second request. It sends the whole scanned JSON and its linkResourceCode to the
        // per-domain gateway supplied through an inline ConfigServer. Both values are sent only
        // when neither is blank; otherwise the body is an empty JSON object.
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        Map<String, String> paramsMap = new LinkedMap();
        try {
            if (!StringUtils.isBlank(businessVariablesJson) && !StringUtils.isBlank(linkResourceCode)) {
                paramsMap.put("businessVariablesJson", businessVariablesJson);
                paramsMap.put("linkResourceCode", linkResourceCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject params = new JSONObject(paramsMap);

        CardRequestApi.getBussinessInfo(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return baseUrl;
            }
        }, header, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {

            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> responseEntity) {
                // An invalid response does nothing; a valid one without data shows the
                // not-yet-open toast.
                if (responseEntity != null && responseEntity.isVaild()) {
                    Map<String, String> responseMap = responseEntity.getData();
                    if (responseMap != null) {
                        // 跳转到浏览器上去
                        Intent currentIntent = StartActivityTools.getActivityIntent(CaptureActivity.this,"MyWebViewActivity");
                        currentIntent.putExtra("showNativeActionbar", "0");
                        // The URL is chosen from the local H5 copy first, then from h5Url in the
                        // response. If both are blank, a toast says the page is not yet available
                        // and the scanner stays open.
                        String h5LocalUrl = H5ViewUtils.getH5LocalUrl(responseMap.get("h5LocalKey"), responseMap.get("h5LocalUrl"));
                        if (StringUtils.isBlank(h5LocalUrl)) {
                            // 使用地址
                            h5LocalUrl = responseMap.get("h5Url");
                        }
                        if (!StringUtils.isBlank(h5LocalUrl)) {
                            currentIntent.putExtra("url", h5LocalUrl);
                            startActivity(currentIntent);
                            finish();
                        } else {
                            ToastUtil.showToast(CaptureActivity.this, "暂未开放,请到web端查看");
                        }

                    } else {
                        ToastUtil.showToast(CaptureActivity.this, "暂未开放,请到web端查看");
                    }
                }
            }
        });

    }

    /**
     * 获取扫码结果
     *
     * @param barId
     */
    private void getBarScannerResult(String barId) {
        // Reports the raw scanned text as barId to the bar-scanner service, at the business URL
        // derived from loginTokenInfo.
        Map<String, String> params = new LinkedMap();
        params.put("barId", barId);
        CommonRequestApi.getBarScannerData(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        }, params, new RequestListener<BaseResponse<Map<String, String>, String>>() {
            @Override
            public void requestCallBack(BaseResponse<Map<String, String>, String> responseEntity) {

            }
        });
    }
}
