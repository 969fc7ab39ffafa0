package com.cytalin.unificationmanagement.library.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the project's dialogs: inflates the given layout, places it with the given gravity and
 * hands the user's choice back through {@link TipCallBack} (confirm) or {@link CancelCallBack}.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    private final View viewLayout;
    private final int gravity;
    private TipCallBack tipCallBack;
    private CancelCallBack cancelCallBack;

    public BaseDialog(Context context, int layoutId, int styleId, int gravity, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, styleId);
        this.mContext = context;
        this.gravity = gravity;
        viewLayout = LayoutInflater.from(context).inflate(layoutId, null);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public abstract void initView(View viewLayout);

    /** The window's size and place; by default as the style gives them. */
    public WindowManager.LayoutParams getParams() {
        return getWindow().getAttributes();
    }

    public void tipShow(TipCallBack tipCallBack) {
        this.tipCallBack = tipCallBack;
        tipShow();
    }

    public void tipShow() {
        setContentView(viewLayout);
        initView(viewLayout);
        Window window = getWindow();
        window.setGravity(gravity);
        window.setAttributes(getParams());
        show();
    }

    public void setCancelCallBack(CancelCallBack cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
    }

    /** Closes and reports the confirmed data to the TipCallBack. */
    public void tipCloseAndReturn(Object data) {
        dismiss();
        if (tipCallBack != null) {
            tipCallBack.tipCallBack(data);
        }
    }

    /** Closes and reports the cancel data to the CancelCallBack. */
    public void tipClose(Object cancelData) {
        dismiss();
        if (cancelCallBack != null) {
            cancelCallBack.cancelCallBack(cancelData);
        }
    }

    public void tipClose() {
        tipClose(null);
    }

    public interface TipCallBack {
        void tipCallBack(Object data);
    }

    public interface CancelCallBack {
        void cancelCallBack(Object cancelData);
    }
}
