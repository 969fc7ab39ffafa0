package com.cytalin.unificationmanagement.library.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the project's pop-up windows: inflates the layout, lets the subclass size itself and
 * reports the chosen values to the {@link PopWindowCallBack} given to showAsDropDown.
 */
public abstract class BasePopWindow extends PopupWindow {
    protected Context mContext;
    private PopWindowCallBack popWindowCallBack;

    public BasePopWindow(Context context, int layoutId) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(view);
        setLayoutParam();
        initView(view);
    }

    public abstract void initView(View view);

    public abstract void setLayoutParam();

    public void showAsDropDown(View anchor, PopWindowCallBack popWindowCallBack) {
        this.popWindowCallBack = popWindowCallBack;
        showAsDropDown(anchor);
    }

    public void close() {
        dismiss();
    }

    /** Closes and hands the chosen values to the callback. */
    public void closeAndReturn(Object... data) {
        dismiss();
        if (popWindowCallBack != null) {
            popWindowCallBack.tipCallBack(data);
        }
    }

    public interface PopWindowCallBack {
        void tipCallBack(Object... data);
    }

    public boolean isShow() {
        return isShowing();
    }

    /** Told when the pop-up closes by a touch outside it (or any other dismiss). */
    public void setTouchOutSide(OnDismissListener onDismissListener) {
        setOutsideTouchable(true);
        setOnDismissListener(onDismissListener);
    }
}
