package com.cytalin.unificationmanagement.library.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
 * The app's dialogs: a layout shown at a gravity; a choice is handed to the TipCallBack given to
 * tipShow, a cancel to the CancelCallBack.
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;
    private final int layoutId;
    private final int gravity;
    private TipCallBack tipCallBack;
    private CancelCallBack cancelCallBack;

    public BaseDialog(Context context, int layoutId, int styleId, int gravity, boolean cancelable, boolean outsideCancelable) {
        super(context, styleId);
        this.mContext = context;
        this.layoutId = layoutId;
        this.gravity = gravity;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(outsideCancelable);
    }

    public interface TipCallBack {
        void tipCallBack(Object result);
    }

    public interface CancelCallBack {
        void cancelCallBack(Object result);
    }

    /** Finds the layout's views and sets their listeners. */
    public abstract void initView(View mainView);

    /** The window's size and place; by default as the style gives them. */
    public WindowManager.LayoutParams getParams() {
        return getWindow().getAttributes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(mainView);
        getWindow().setGravity(gravity);
        initView(mainView);
        getWindow().setAttributes(getParams());
    }

    public void tipShow(TipCallBack tipCallBack) {
        this.tipCallBack = tipCallBack;
        show();
    }

    public void tipShow() {
        tipShow(null);
    }

    public void setCancelCallBack(CancelCallBack cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
    }

    /** Closes; the cancel callback gets result. */
    public void tipClose(Object result) {
        dismiss();
        if (cancelCallBack != null) {
            cancelCallBack.cancelCallBack(result);
        }
    }

    public void tipClose() {
        tipClose(null);
    }

    /** Closes; the tip callback gets result. */
    public void tipCloseAndReturn(Object result) {
        dismiss();
        if (tipCallBack != null) {
            tipCallBack.tipCallBack(result);
        }
    }
}
