package com.gallelor.android.ActiveMeeting7;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Template for the program's screens: onCreate sets the layout, then looks up the views, then sets
 * the listeners, then runs the screen's logic.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadViewLayout();
		findViewById();
		setListener();
		processLogic();
	}

	/** 设置布局 */
	protected abstract void loadViewLayout();

	/** 初始化view */
	protected abstract void findViewById();

	protected abstract void setListener();

	protected abstract void processLogic();
}
