package com.gallelor.android.ActiveMeeting7;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.gallelor.android.domain.ConfigEntity;
import com.gallelor.android.domain.ConfigService;

/**
 * The meeting screen. The media engine and the meeting server are not part of this program, so it
 * holds the video area and the settings the engine would run with.
 */
public class ActiveMeeting7Activity extends Activity {
	/** 模板大小: the size of the layout template that window positions are given in. */
	public static int nMouldWidth = 1920;
	public static int nMouldHeight = 1080;
	/** Highest video bit rate the meeting allows, kbps. */
	public static int m_MaxBandWidth = 2048;
	/** Frame width around the stream image, px. */
	public int m_sticImageBorder = 4;
	/** Receives 1066 with the ConfigEntity the settings dialog has stored. */
	public Handler mHandler;

	ConfigEntity m_config;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_main);
		m_config = ConfigService.LoadConfig(this);
		mHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1066) {
					m_config = (ConfigEntity) msg.obj;
				}
			}
		};
		findViewById(R.id.meeting_settings).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SeetingDialog(ActiveMeeting7Activity.this, android.R.style.Theme_Material_Light_Dialog).show();
			}
		});
	}
}
