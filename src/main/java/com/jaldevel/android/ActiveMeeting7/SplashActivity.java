/*
 * Runs the startup screen: it asks a server for the latest version, offers to download and install
 * a newer APK, and otherwise moves on to the next screen. findViewById posts YES_INTENTLOGIN to
 * the handler, which calls IntentLogin; that starts ValdateUpdateAsyncTask and queues a 3 s
 * fallback to loadMainActivity. The task fetches the server reply with executePost, parses a
 * version and URL, and checks them with compareVersion. If the server version is newer, it sends
 * YES_UPDATE after a 1 s delay to show the dialog, and DownLoadTaskApk then downloads the file and
 * checks it with isSignedAsThisApp before install. The shared flag m_inputLoadMainActivity makes
 * the first navigation win: later loadMainActivity calls and YES_UPDATE messages do nothing once
 * it is set.
 */
package com.jaldevel.android.ActiveMeeting7;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.com.iactive.utils.CommonUtil;
import cn.com.iactive.utils.SpUtil;
import cn.com.iactive.utils.UpdateUtil;
import cn.com.iactive.vo.UpdateInfo;

import com.gallelor.android.ActiveMeeting7.ActiveMeeting7Activity;
import com.gallelor.android.ActiveMeeting7.BaseActivity;
import com.gallelor.android.ActiveMeeting7.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class SplashActivity extends BaseActivity {

	private static final String TAG = "SplashActivity";
	/**
	 * 下载apk的线程
	 */
	private class DownLoadTaskApk implements Runnable {
		/**
		 * Runs on its own thread, started from the dialog's positive button; pd must already be
		 * showing.
		 */
		private String urlPath;
		private String file;
		public DownLoadTaskApk(String path, String file) {
			urlPath = path;
			this.file = file;
		}
		@Override
		public void run() {
			// Removes any earlier file at the target path so the download starts fresh; a
			// directory of that name is left in place.
			try{
				// 删除原文件
				File file = new File(this.file);
				if (!file.isDirectory()) {
					file.delete();
				}
			}catch(Exception err){
				err.printStackTrace();
			}
			try {
				// 下载文件
				File file = UpdateUtil.getDownFile(urlPath, this.file, pd);
				// 下载完成后执行安装
				pd.dismiss(); // 结束掉进度条对话框
				// Installs only when the download's package name and signature set match the
				// running app; otherwise the file is deleted and startup continues.
				if (isSignedAsThisApp(file)) {
					install(file);
				} else {
					file.delete();
					loadMainActivity();
				}
			} catch (Exception e) {
				e.printStackTrace();
				pd.dismiss(); // 结束掉进度条对话框
				loadMainActivity();
			}
		}
	}
	
	public Context context;
	private RelativeLayout ll_splash_main;
	public boolean isTrue = false;
	/**
	 * Message codes handled by handler; any other code also leads to loadMainActivity.
	 */
	private static final int YES_UPDATE = 1; //旧版本，需要更新
	private static final int YES_INTENTLOGIN = 2;//直接跳转登录界面
	private static final int YES_INTENTLOGINMainActivity = 3;//直接跳转主界面
	private UpdateInfo updateInfo;//更新内容
	private ProgressDialog pd;// 进度条对话框
	int localVersion;
	private SharedPreferences sp;//数据存储器
	private String versionText;
	/**
	 * Written by the update task from compareVersion and read by the delayed thread that decides
	 * whether to send YES_UPDATE.
	 */
	boolean m_isNeedUpdate = false;
	/**
	 * Created during activity construction, so messages sent from background threads are handled
	 * on the thread that built the activity.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case YES_UPDATE: 				//弹出更新提示
					if (!m_inputLoadMainActivity) {
						// The user's choice in the dialog leads on, not the 3 s fallback.
						removeMessages(YES_INTENTLOGINMainActivity);
						shwoUpdateDailog(updateInfo.getDes(), updateInfo.getUrl());
					}
					break;
				case YES_INTENTLOGIN:		//进入登录流程
					IntentLogin();
					break;
				case YES_INTENTLOGINMainActivity:		//跳转主页面
					loadMainActivity();
					break;
				default:
					loadMainActivity();
			}
		}
	};
	
	public int isIntentInput = 0; //判断是启动还是外部调用

	/**
	 * 初始化view
	 */
	@Override
	protected void findViewById() {
		context = this;
		// Cleared so this instance may navigate once, even if an earlier instance set the flag.
		m_inputLoadMainActivity = false;
		// 全屏显示
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// 保持屏幕唤醒
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON);

		ll_splash_main = (RelativeLayout) findViewById(R.id.ll_splash_main);
		// 获取ShareferenceFile
		sp = SpUtil.getSharePerference(context);
		//设置要使用的进度条
		pd = new ProgressDialog(this,R.style.ProgressDialogStyle);

		// 设置版权
		initCopyright();


		// Posting instead of calling IntentLogin directly lets this setup method return before the
		// version check starts.
		Message msg = new Message();
		msg.what = YES_INTENTLOGIN;
		handler.sendMessage(msg);

	}

	/**
	 * 初始化copyright
	 */
	private void initCopyright() {
		TextView tv = (TextView) findViewById(R.id.copyright);
		String vName = CommonUtil.getAppVersionName(context);
	}
	//进入登录界面
     public void IntentLogin()
     {
    	 try {
    		 	//获取本地版本号
    		 	versionText = getViersion();
	    	 	// The argument 0 is not read by doInBackground.
	    	 	new ValdateUpdateAsyncTask().execute(0);//获取服务器版本号

				Message msg = new Message();
				msg.what = SplashActivity.YES_INTENTLOGINMainActivity;
				// Fallback if the server check has not finished within 3 s. A later call from the
				// check is ignored once this one has run; the update dialog cancels it.
				handler.sendMessageDelayed(msg, 3000);
		} catch (Exception e) {
			//进入主界面
    		loadMainActivity();
		}
     }
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_splash);
	}

	/**
	 * 初始化dialog
	 */
	private void setUpView() {
		// Builds a fresh progress dialog, then after 1 s either sends YES_UPDATE or navigates,
		// using whatever m_isNeedUpdate holds at that moment.
		pd =  new ProgressDialog(this,R.style.ProgressDialogStyle);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMessage(getString(R.string.download_msg)); // 设置ProgressDialog
															// 提示信息
		pd.setCancelable(false); // 点击其他页面不会使ProgressDialog消失

		new Thread() {
			public void run() {
				super.run();
				Looper.prepare();
				try {
					sleep(1000);// 延迟1秒
					localVersion = getAppVersion();
					if (m_isNeedUpdate) {
						Message msg = new Message();
						msg.what = SplashActivity.YES_UPDATE;
						handler.sendMessage(msg);
					} else {
						loadMainActivity();
					}
				} catch (Exception e) {
					e.printStackTrace();
					loadMainActivity();
				}
				Looper.myLooper();
				Looper.loop();

			}
		}.start();

	}
	/**
	 * 获取本地versionName
	 */
	private String getViersion() {
		PackageManager pmManager = getPackageManager();
		try {
			PackageInfo packageInfo = pmManager.getPackageInfo(
					getPackageName(), 0);
			// Appending "" turns a null versionName into the text "null" rather than returning
			// null.
			return packageInfo.versionName + "";
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// Falls back to a string resource when the package cannot be found.
			return getString(R.string.version_msg);
		}
	}
	/**
	 * 获取versionCode
	 */
	private int getAppVersion() {
		PackageManager pmManager = getPackageManager();
		try {
			PackageInfo packageInfo = pmManager.getPackageInfo(
					getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// Returns 0 when the package cannot be found.
			return 0;
		}
	}

	/**
	 * 加载主页面
	 */
	
	boolean m_inputLoadMainActivity = false;
	private void loadMainActivity() {
		// Guard making navigation happen at most once, whichever of the fallback, the task, the
		// dialog or the download gets here first.
		if (!m_inputLoadMainActivity) {
			m_inputLoadMainActivity = true;

			//直接跳open URL
			Intent intent = new Intent(this, ActiveMeeting7Activity.class);
			String dataString = getIntent().getDataString();
			// A data string containing "loaderManager=1" goes to WhatActivity; any other data
			// string is passed on as a URI to ActiveMeeting7Activity with request code 23; no data
			// also goes to WhatActivity. Every branch finishes the splash.
			if(dataString!=null){
				if(dataString.contains("loaderManager=1")){//直接跳到what,重新启动主程序
					Intent intent2 = new Intent(this, WhatActivity.class);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
					startActivity(intent2);
				}else{//进入主程序，处理分享链接
					intent.setData(Uri.parse(dataString));
					startActivityForResult(intent, 23);
				}
				finish();
			}else{
				Intent intent2 = new Intent(this, WhatActivity.class);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				startActivity(intent2);
				finish();
			}

		}
	}

	/**
	 * 比较版本号
	 */
	public boolean compareVersion(String s1, String s2) {
		// Returns true only when s1 is strictly newer than s2. A null argument or a different
		// number of dot-separated parts gives false, so "1.2" against "1.2.0" is false.
		if (s1 == null || s2 == null) {
			return false;
		}

		String[] str1 = s1.split("\\.");
		String[] str2 = s2.split("\\.");

		if (str1.length != str2.length) {
			return false;
		}

		int minLen = Math.min(str1.length, str2.length);

		int diff = 0;

		for (int i = 0; i < minLen; i++) {

			// Parts are compared first by length, then as text, which orders plain digit strings
			// numerically: for "1.10.0" against "1.9.5", part 1 has lengths 2 and 1, so diff = 1
			// and the result is true.
			diff = str1[i].length() - str2[i].length();

			if (diff != 0) {
				break;
			}

			diff = str1[i].compareTo(str2[i]);

			if (diff != 0) {
				break;
			}
		}
		// The length difference is zero here because unequal part counts returned earlier, so
		// equal versions give false.
		diff = diff != 0 ? diff : str1.length - str2.length;
		return diff > 0;
	}

	/**
	 * 版本升级对话框
	 */
	private void shwoUpdateDailog(String message, final String apkUrl) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(this, R.style.Theme_imm));

		builder.setTitle(getString(R.string.download_title));
		builder.setMessage(message);
		// Not cancelable, so the user must pick a button, and both buttons lead on.
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.save),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// 检查有无SD卡
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {
							String urlPath = updateInfo.getUrl();
							// The saved file is named after the URL's last path segment:
							// "c/app.apk" becomes "app.apk" in the external storage root.
							String dirName = urlPath.substring(
									urlPath.lastIndexOf("/") + 1, urlPath.length());
							String file = Environment.getExternalStorageDirectory()
									.getPath() + "/" + dirName;
							DownLoadTaskApk downApk = new DownLoadTaskApk(
									urlPath, file);
							pd.show();// 显示进度条
							new Thread(downApk).start(); // 启动线程下载文件
							// Clears the "isWhats" preference once a download begins.
							SpUtil.removeSharedPerference(sp, "isWhats");
						} else {
							// sdcard不存在
							Toast.makeText(getApplicationContext(),getString(R.string.update_error_msg),
									Toast.LENGTH_LONG).show();
							// Without mounted external storage there is nowhere to save, so a
							// toast is shown and startup continues.
							loadMainActivity();
						}
					}

				});
		builder.setNegativeButton(getString(R.string.tv_cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				loadMainActivity();
			}
		});
		AlertDialog dialog = builder.create();

		dialog.show();
		// Runs after show(), when the dialog's views exist to be resized.
		setDialogFontSize(dialog, 16);
	}
	private void setDialogFontSize(Dialog dialog, int fontSizeSp) {
		setViewFontSize(dialog.getWindow().getDecorView(), fontSizeSp);
	}
	
	/**
	 * Walks the view tree depth first and sets every TextView, buttons included as TextView
	 * subclasses, to the given size in sp.
	 */
	private void setViewFontSize(View view, int fontSizeSp) {
		if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			int count = group.getChildCount();
			
			for (int pos = 0; pos < count; pos++) {
				setViewFontSize(group.getChildAt(pos), fontSizeSp);
			}
		} else if(view instanceof TextView) {
			TextView text = (TextView) view;
			text.setTextSize(fontSizeSp);
		}
	}
	/**
	 * 检查apk的包名和签名与当前应用一致
	 */
	private boolean isSignedAsThisApp(File file) {
		// A null file, an unreadable archive, another package name, or no signatures gives false,
		// as does any exception.
		if (file == null) {
			return false;
		}
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || !getPackageName().equals(archive.packageName)
					|| archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null || installed.signatures.length == 0) {
				return false;
			}
			// Compared as sets, so signature order does not matter, but both sides must hold
			// exactly the same signatures.
			Set<Signature> archiveSigs = new HashSet<Signature>(Arrays.asList(archive.signatures));
			Set<Signature> installedSigs = new HashSet<Signature>(Arrays.asList(installed.signatures));
			return archiveSigs.equals(installedSigs);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * 安装apk
	 */
	private void install(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		
		// The file is exposed through the FileProvider authority packageName + ".provider", and
		// read permission is granted to the installer that opens it.
		intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", file),"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// 执行动作
		finish();
		startActivity(intent);
	}
	/**
	 * 发送POST请求并返回响应内容，要求执行在子线程中
	 */
	public String executePost(String strURL) {
		// Sends a POST with no body and joins the reply lines without separators, so "a\nb"
		// becomes "ab". Any failure returns null, which the update task treats like an empty
		// reply. It must run off the main thread.
		BufferedReader reader = null;
		String result = null;
		StringBuffer sbf = new StringBuffer();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost();
			URI uri = new URI(strURL);
			httpPost.setURI(uri);
			HttpResponse response = httpClient.execute(httpPost);
			reader = new BufferedReader(new InputStreamReader(response
					.getEntity().getContent()));
			String strRead = null;
			while ((strRead = reader.readLine()) != null) {
				sbf.append(strRead);
			}
			result = sbf.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 进入主界面
	 */
	private void gotoActivety() {
		// With a data string the app navigates at once; without one it goes through setUpView's
		// delayed check.
		if (this.getIntent().getDataString()!= null) {
			loadMainActivity();
		} else {
			setUpView();
		}
	}
	//查询服务器的版本号
	public class ValdateUpdateAsyncTask extends
			AsyncTask<Integer, Integer, String> {
		/**
		 * Read when the task is constructed; a missing preference yields an empty URL, which makes
		 * the request fail and return null.
		 */
		String SP_LiveUpdateUrl =  sp.getString("CNT_LiveUpdateUrl", "");


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Integer... params) {
			try {
				updateInfo = new UpdateInfo();
				String retStr = executePost(SP_LiveUpdateUrl);
				if (retStr!=null&&!retStr.equals("")) {
					// The reply is split on '|'; field 1 is the version and field 3 is the
					// download URL, so "a|2.1.0|b|c/app.apk" gives version 2.1.0. A reply with
					// fewer than four fields throws and is caught below, leading to the next
					// screen.
					String[] retArray = retStr.split("\\|");
					try {
						updateInfo.setVersion(retArray[1]);
						updateInfo.setUrl(retArray[3]);
						updateInfo.setDes(getString(R.string.update_info_tip)+ updateInfo.getVersion());
						//获取本地版本号
						versionText = getViersion();
						//比较版本号
						m_isNeedUpdate = compareVersion(
								updateInfo.getVersion(), versionText);

						if (m_isNeedUpdate) {
							//设置进度条样式
							pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
							pd.setMessage(getString(R.string.download_msg)); // 设置ProgressDialog 提示信息
							pd.setCancelable(false); // 点击其他页面不会使ProgressDialog消失
							// Waits 1 s before sending YES_UPDATE; if the 3 s fallback has already
							// navigated by then, the handler ignores the message.
							new Thread() {
								public void run() {
									super.run();
									Looper.prepare();
									try {
										sleep(1000);// 延迟1秒
										localVersion = getAppVersion();
										if (m_isNeedUpdate) {
											Message msg = new Message();
											msg.what = SplashActivity.YES_UPDATE;
											handler.sendMessage(msg);
										} else {
											//进入主界面
											loadMainActivity();
										}
									} catch (Exception e) {
										e.printStackTrace();
										//进入主界面
										loadMainActivity();
									}
									Looper.myLooper();
									Looper.loop();
								}
							}.start();
						} else {
							//进入主界面
						    loadMainActivity();
						}

					} catch (Exception e) {
						//进入主界面
						loadMainActivity();
					}
				} else {
					//进入主界面
					try {
						// An empty or null reply waits 2 s before navigating.
						Thread.currentThread().sleep(2000L);
						loadMainActivity();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any other failure falls back to gotoActivety.
				gotoActivety();
			}

			return null;
		}
	}
	/**
	 * Required hooks of BaseActivity that this screen leaves empty.
	 */
	@Override
	protected void setListener() {

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View v) {
	}

}
