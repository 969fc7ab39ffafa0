package cn.com.iactive.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class SpUtil {
	private static final String SP_NAME = "meeting_settings";
	/** The settings the program ships with. */
	private static final String DEFAULTS_ASSET = "meeting_settings.properties";

	/**
	 * The program's settings store. A setting not stored yet is taken from assets/meeting_settings.properties
	 * (e.g. CNT_LiveUpdateUrl, the address of the update check).
	 */
	public static SharedPreferences getSharePerference(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		Properties defaults = new Properties();
		try (InputStream in = context.getAssets().open(DEFAULTS_ASSET)) {
			defaults.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = sp.edit();
		for (String key : defaults.stringPropertyNames()) {
			if (!sp.contains(key)) {
				editor.putString(key, defaults.getProperty(key));
			}
		}
		editor.commit();
		return sp;
	}

	public static void removeSharedPerference(SharedPreferences sp, String key) {
		sp.edit().remove(key).commit();
	}
}
