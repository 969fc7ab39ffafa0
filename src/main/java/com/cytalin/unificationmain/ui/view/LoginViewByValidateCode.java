package com.cytalin.unificationmain.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.cytalin.unificationmain.R;

/**
 * The login by mobile and a code sent by SMS; a link switches to the password login.
 */
public class LoginViewByValidateCode extends LinearLayout {
    private ChangeViewListener changeViewListener;

    public interface ChangeViewListener {
        void onChangeView();
    }

    public LoginViewByValidateCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.login_view_by_validatecode, this, true);
        findViewById(R.id.tv_change_to_pwd).setOnClickListener(v -> {
            if (changeViewListener != null) {
                changeViewListener.onChangeView();
            }
        });
    }

    public void setChangeViewListener(ChangeViewListener changeViewListener) {
        this.changeViewListener = changeViewListener;
    }
}
