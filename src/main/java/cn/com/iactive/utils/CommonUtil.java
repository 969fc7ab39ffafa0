/*
 * Reads this app's versionName from the package manager, returning an empty string when the lookup
 * of its own package fails.
 */
package cn.com.iactive.utils;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

public class CommonUtil {
	/**
	 * 本应用的versionName，读不到时为""
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}
}
