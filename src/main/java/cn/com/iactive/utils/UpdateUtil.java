/*
 * Downloads a URL to a local file over HttpURLConnection, copying 4 KB chunks and reporting the
 * running byte count to a ProgressDialog. Any status other than 200 throws IOException before the
 * file is created.
 */
package cn.com.iactive.utils;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateUtil {
	/**
	 * 下载文件：saves path to the file named file, showing the progress on pd. Runs off the main
	 * thread.
	 */
	public static File getDownFile(String path, String file, ProgressDialog pd) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setConnectTimeout(5000);
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			throw new java.io.IOException("download failed: " + code);
		}
		pd.setMax(conn.getContentLength());
		File out = new File(file);
		try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(out)) {
			byte[] buffer = new byte[4096];
			int len;
			int total = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
				total += len;
				// Progress is the total of bytes written so far, so after two full reads it is
				// 8192.
				pd.setProgress(total);
			}
		} finally {
			conn.disconnect();
		}
		return out;
	}
}
