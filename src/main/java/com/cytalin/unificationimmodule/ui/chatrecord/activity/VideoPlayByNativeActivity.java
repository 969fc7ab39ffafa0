/*
 * Plays one video, taken from the "url" intent extra, in a VideoView and switches between portrait
 * and a landscape full-screen mode. bindViewsInit starts playback and wires the listeners. A
 * background thread wakes every 15 seconds and posts to a main-thread Handler, which restarts
 * playback while the loading label is still visible. The prepared callback hides that label and
 * stops the thread, so retries end once the video loads; onStop also stops it. Orientation
 * changes, the full-screen button, the back button and the back key keep the icon, window flags
 * and top spacer height in step.
 */
package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.cytalin.commonunification.activity.CommonActivity;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationimmodule.R;
import com.william.gradient.GradientTextView;

/**
 * Implementing Runnable lets the activity itself serve as the body of the retry thread that
 * startTimer creates.
 */
public class VideoPlayByNativeActivity extends CommonActivity implements Runnable {

    private VideoView video_view;
    private ImageView iv_full_screen;
    private GradientTextView tv_loading;
    private ImageView iv_back;
    private View top;
    private FrameLayout frame_videoview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.video_play_native_layout);
        super.onCreate(savedInstanceState);
        setLightStatusBar(this, true);

    }

    @Override
    protected void bindViewsInit() {
        super.bindViewsInit();
        // The spacer is the status bar height plus 20 pixels in portrait; exitFullScreen restores
        // this same height and startFullScreen shrinks it to 20.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusHeight(this) + 20);
        top.setLayoutParams(p);

        // The same extra is read again by the retry and error paths, so every restart plays the
        // same URL.
        String url = StringUtils.nullToString(getIntent().getStringExtra("url"));
        video_view.setVideoPath(url);
        video_view.start();
        setListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        video_view.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // stopTimer interrupts the retry thread, so it posts no further restart messages while the
        // activity is stopped.
        video_view.stopPlayback();
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        video_view.resume();
    }

    private void setListener() {
        // A Handler built without a Looper binds to the current thread, here the main thread, so
        // restarts posted from the timer thread touch the VideoView on the UI thread. It must be
        // assigned before startTimer runs, because run dereferences it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A visible label means onPrepared has not fired yet, so playback restarts from
                // scratch; once the label is gone, ticks do nothing.
                if (tv_loading.getVisibility() == View.VISIBLE) {
                    LogUtils.paintE(true, "每过10秒检测一次", this);
                    video_view.stopPlayback();
                    video_view.setVideoPath(StringUtils.nullToString(getIntent().getStringExtra("url")));
                    video_view.start();
                }
            }
        };
        startTimer();
        video_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
                LogUtils.paintE(true, "i=" + i + ">>>>>i1=" + i1, this);
                // Returning true marks every info event as handled after it is logged.
                return true;
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                tv_loading.setVisibility(View.GONE);
                // Preparation completing ends the retry loop, so no further ticks reach the
                // handler.
                stopTimer();
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // Every error restarts playback from the same URL. Returning true marks the error
                // as handled, so VideoView shows no error dialog and does not call a completion
                // listener.
                video_view.stopPlayback();
                video_view.setVideoPath(StringUtils.nullToString(getIntent().getStringExtra("url")));
                video_view.start();
                return true;
            }
        });
        iv_full_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current orientation decides the action. Portrait enters full screen and
                // shows the normal_screen icon; landscape returns to portrait.
                int orientation = getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    startFullScreen();
                    iv_full_screen.setImageResource(R.drawable.normal_screen);
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen();
                    iv_full_screen.setImageResource(R.drawable.full_screen);
                }
            }
        });
        // Each touch flips the back and full-screen buttons together between visible and gone. The
        // new visibility is passed to hideBottomUIMenu, so shown buttons mean shown system bars.
        // Returning false leaves the touch unconsumed.
        frame_videoview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (iv_back.getVisibility() == View.VISIBLE) {
                    iv_full_screen.setVisibility(View.GONE);
                    iv_back.setVisibility(View.GONE);
                    // With the buttons hidden, the decor view gets the INVISIBLE constant as its
                    // flags; when they are shown, View.VISIBLE (0) clears every system UI flag.
                    VideoPlayByNativeActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
                } else {
                    iv_full_screen.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    VideoPlayByNativeActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                }
                int orientation = getResources().getConfiguration().orientation;
                hideBottomUIMenu(iv_back.getVisibility() == View.VISIBLE);
                return false;
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int orientation = getResources().getConfiguration().orientation;
                // In portrait the back button closes the screen; in landscape it only leaves full
                // screen.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    exitFullScreen();
                    iv_full_screen.setImageResource(R.drawable.full_screen);
                }
            }
        });
    }

    private Handler handler;
    /**
     * Set only by startTimer and cleared by stopTimer, so at most one retry thread is referenced
     * at a time.
     */
    private Thread thread;

    private void startTimer() {
        // A second call while a thread exists does nothing; any exception from starting the thread
        // is swallowed.
        if (thread == null) {
            thread = new Thread(this);
            try {
                if (!thread.isAlive()) {
                    thread.interrupt();
                    thread.start();
                }
            } catch (Exception e) {

            }
        }
    }

    private void stopTimer() {
        if (thread != null) {
            // The interrupt makes the pending sleep throw, which ends run. Clearing the field lets
            // a later startTimer create a new thread.
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public void run() {
        // Posts message 100 every 15000 ms; the handler ignores the what value. Any exception,
        // including the interrupt from stopTimer, ends the loop.
        while (true) {
            try {
                Thread.sleep(15000);
                handler.sendMessage(handler.obtainMessage(100));
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The icon tracks the mode the window has entered: full_screen in portrait, normal_screen
        // in landscape.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            iv_full_screen.setImageResource(R.drawable.full_screen);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            iv_full_screen.setImageResource(R.drawable.normal_screen);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape the back key is consumed and only returns to portrait; otherwise
            // default handling applies.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                exitFullScreen();
                iv_full_screen.setImageResource(R.drawable.full_screen);
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void startFullScreen() {
        // FLAG_FULLSCREEN hides the status bar, so the spacer needs only the fixed 20 pixels.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20);
        top.setLayoutParams(p);
    }

    private void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusHeight(this) + 20);
        top.setLayoutParams(p);
    }

    /**
     * 隐藏或显示虚拟按键或者NavigationBar(底部的几个按钮键)
     */
    public void hideBottomUIMenu(boolean isShow) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            // API levels 12 to 18 toggle only navigation-bar hiding.
            View v = this.getWindow().getDecorView();
            if (isShow)
                v.setSystemUiVisibility(View.VISIBLE);
            else
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // On API 19 and later, only the hide case sets flags; for showing, onTouch has already
            // set View.VISIBLE on the decor view before this call.
            if (!isShow) {
                // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again
                // without the flags being cleared.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }
}
