package cn.com.iactive.utils;

import android.os.Handler;
import android.os.Message;

public class AppMessage {
	/**
	 * A message for handler with the given what and obj.
	 */
	public static Message GetMessage(Handler handler, int what, Object obj) {
		return Message.obtain(handler, what, obj);
	}
}
