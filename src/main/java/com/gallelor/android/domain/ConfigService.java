/*
 * LoadConfig starts from a new ConfigEntity and reads each of its thirteen fields under a key of
 * the same name, falling back to the field's default when the key is absent. SaveConfig writes the
 * same thirteen keys in one commit. A field added to ConfigEntity must be added to both methods
 * with the same key and type.
 */
package com.gallelor.android.domain;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the meeting settings in the "meeting_config" SharedPreferences; a value never stored reads
 * as ConfigEntity's default.
 */
public class ConfigService {
	private static final String SP_NAME = "meeting_config";

	public static ConfigEntity LoadConfig(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		ConfigEntity c = new ConfigEntity();
		// A key stored with a different type makes the SharedPreferences getter throw, so each key
		// must keep its type. For example, if only frameRate 25 is stored, the result has
		// frameRate 25 and every other field at its default.
		c.videoCompact = sp.getInt("videoCompact", c.videoCompact);
		c.frameRate = sp.getInt("frameRate", c.frameRate);
		c.previewSize = sp.getString("previewSize", c.previewSize);
		c.quality = sp.getInt("quality", c.quality);
		c.flow = sp.getInt("flow", c.flow);
		c.isAECEnable = sp.getInt("isAECEnable", c.isAECEnable);
		c.audioAlgorithm = sp.getInt("audioAlgorithm", c.audioAlgorithm);
		c.hardware_expedite = sp.getInt("hardware_expedite", c.hardware_expedite);
		c.max_rcvvideo = sp.getInt("max_rcvvideo", c.max_rcvvideo);
		c.isShowVideoInfo = sp.getBoolean("isShowVideoInfo", c.isShowVideoInfo);
		c.protocol = sp.getInt("protocol", c.protocol);
		c.protocolsend = sp.getInt("protocolsend", c.protocolsend);
		c.open_hard_solution = sp.getInt("open_hard_solution", c.open_hard_solution);
		return c;
	}

	public static void SaveConfig(Context context, ConfigEntity c) {
		// commit writes the values to storage before it returns.
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
				.putInt("videoCompact", c.videoCompact)
				.putInt("frameRate", c.frameRate)
				.putString("previewSize", c.previewSize)
				.putInt("quality", c.quality)
				.putInt("flow", c.flow)
				.putInt("isAECEnable", c.isAECEnable)
				.putInt("audioAlgorithm", c.audioAlgorithm)
				.putInt("hardware_expedite", c.hardware_expedite)
				.putInt("max_rcvvideo", c.max_rcvvideo)
				.putBoolean("isShowVideoInfo", c.isShowVideoInfo)
				.putInt("protocol", c.protocol)
				.putInt("protocolsend", c.protocolsend)
				.putInt("open_hard_solution", c.open_hard_solution)
				.commit();
	}
}
