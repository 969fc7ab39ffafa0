package com.jaldevel.android.ActiveMeeting7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.iactive.utils.SpUtil;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;

/**
 * Where the splash goes when no link was opened: marks the start as seen ("isWhats", which the
 * splash clears when an update is downloaded) and starts the meeting program.
 */
public class WhatActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpUtil.getSharePerference(this).edit().putBoolean("isWhats", true).commit();
		startActivity(new Intent(this, ActiveMeeting7Activity.class));
		finish();
	}
}
