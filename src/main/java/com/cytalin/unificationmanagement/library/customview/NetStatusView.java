/*
 * Covers content with a loading, failure, empty or no-permission state. setNetDisConnectView
 * stores the status and sets the view's own visibility, the spinner and icon, and the message. The
 * status field is shared with the click handler, which reloads only from the failure and plain
 * no-data states. The view starts in the loading state, and NET_SUCCESS_HAS_DATA hides it.
 */
package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytalin.unificationmanagement.library.R;

/**
 * Covers a screen's content while it loads or when it has nothing to show: a spinner while
 * loading, a message otherwise; after a failure (or an empty answer) a tap asks the
 * ReloadListner to load again. With data the view is gone.
 */
public class NetStatusView extends LinearLayout {
    public enum NetStatus {
        NET_LOADING, NET_FAILD, NET_SUCCESS_HAS_DATA, NET_SUCCESS_NO_DATA, NET_SUCCESS_NO_DATA_HIDE_REFRESH, NET_STATUS_NO_PERMISSION
    }

    private final ProgressBar progressBar;
    /** The loading picture (id iv_loading), which a screen may tint with its theme colour. */
    private final ImageView loadingIcon;
    private final TextView textView;
    private ReloadListner reloadListener;
    private NetStatus status;

    public NetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        loadingIcon = new ImageView(context);
        loadingIcon.setId(R.id.iv_loading);
        // Children are stacked in add order: loading icon, then spinner, then message.
        addView(loadingIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // NET_SUCCESS_NO_DATA_HIDE_REFRESH shows the same text as no-data but does not reload,
            // and neither does the no-permission state. Setting a click listener also makes the
            // view clickable, so while visible it takes taps meant for the content beneath.
            if (reloadListener != null && (status == NetStatus.NET_FAILD || status == NetStatus.NET_SUCCESS_NO_DATA)) {
                // Switching to loading first changes status, so a second tap before the answer
                // arrives does not start a second reload.
                setNetDisConnectView(NetStatus.NET_LOADING);
                reloadListener.reload();
            }
        });
        // The view starts as a spinner, so the host only has to report the outcome.
        setNetDisConnectView(NetStatus.NET_LOADING);
    }

    public void setReloadListener(ReloadListner reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void setNetDisConnectView(NetStatus status) {
        this.status = status;
        // Only the has-data state hides the whole view; every other state keeps it covering the
        // content.
        setVisibility(status == NetStatus.NET_SUCCESS_HAS_DATA ? GONE : VISIBLE);
        progressBar.setVisibility(status == NetStatus.NET_LOADING ? VISIBLE : GONE);
        // The icon's visibility follows the spinner's, so both show only while loading.
        loadingIcon.setVisibility(progressBar.getVisibility());
        int text;
        switch (status) {
            case NET_FAILD:
                text = R.string.customview_net_failed;
                break;
            case NET_SUCCESS_NO_DATA:
            // Both no-data states share one message and differ only in whether a tap reloads.
            case NET_SUCCESS_NO_DATA_HIDE_REFRESH:
                text = R.string.customview_net_no_data;
                break;
            case NET_STATUS_NO_PERMISSION:
                text = R.string.customview_net_no_permission;
                break;
            default:
                text = R.string.customview_net_loading;
                break;
        }
        textView.setText(text);
    }

    public interface ReloadListner {
        void reload();
    }
}
