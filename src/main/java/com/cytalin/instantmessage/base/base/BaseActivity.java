package com.cytalin.instantmessage.base.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.utils.DisplayUtil;

import androidx.fragment.app.FragmentActivity;

/**
 * The screens' base: a status bar drawn over the content.
 */
public class BaseActivity extends FragmentActivity {
    /** This screen, for code that needs a Context. */
    protected Context context;
    /** Whether the device had a network when the screen was made. */
    protected boolean netConnected = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        android.net.NetworkInfo network = ((android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        netConnected = network != null && network.isConnected();
        super.onCreate(savedInstanceState);
    }

    /** The action bar view viewId grows by the status bar's height (none when absent). */
    protected void setActionbarHeight(int viewId) {
        View bar = findViewById(viewId);
        if (bar != null) {
            bar.setPadding(bar.getPaddingLeft(), bar.getPaddingTop() + DisplayUtil.getStatusHeight(this), bar.getPaddingRight(), bar.getPaddingBottom());
        }
    }

    /** The view viewId gets colour colorId, or drawable drawableId when that is not -1. */
    protected void setActionBarBackground(int viewId, int colorId, int drawableId) {
        View bar = findViewById(viewId);
        if (bar != null) {
            if (drawableId != -1) {
                bar.setBackgroundResource(drawableId);
            } else {
                bar.setBackgroundColor(getResources().getColor(colorId, getTheme()));
            }
        }
    }

    /** The text view titleId shows title. */
    protected void setActionBarTitle(String title, int titleId) {
        TextView view = findViewById(titleId);
        if (view != null) {
            view.setText(title);
        }
    }

    /** The image view iconId shows icon and runs listener when tapped. */
    protected void setActionbarIcon(int icon, int iconId, View.OnClickListener listener) {
        ImageView view = findViewById(iconId);
        if (view != null) {
            view.setImageResource(icon);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
        }
    }

    /** The image view iconId shows the picture at url (with options) and runs listener when tapped. */
    protected void setActionbarIcon(String url, int iconId, com.nostra13.universalimageloader.core.DisplayImageOptions options, View.OnClickListener listener) {
        ImageView view = findViewById(iconId);
        if (view != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
        }
    }

    /** The text view textId shows text, becomes visible and runs listener when tapped. */
    protected void setTextViewVisibily(String text, int textId, View.OnClickListener listener) {
        TextView view = findViewById(textId);
        if (view != null) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(listener);
        }
    }

    /** Lays the content under a transparent status bar. */
    protected void setImmergeState() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** As above, with the bar view barId coloured colorId behind the status bar. */
    protected void setImmergeState(int barId, int colorId) {
        setImmergeState();
        View bar = findViewById(barId);
        if (bar != null) {
            bar.setBackgroundColor(getResources().getColor(colorId, getTheme()));
        }
    }
}
