/*
 * Connects a BridgeWebView's JavaScript bridge to native screens and services. registerHandler
 * installs one shared dispatcher per handler name. The dispatcher parses the page's data into a
 * BridgeDataEntity, then routes on the handler name and the entity's type codes to activities,
 * dialogs, downloads, payment, voice playback or the RegisterListener. Each incoming call's
 * CallBackFunction is kept in mapFunction, as lastFunction and, on request, on the mFunctionList
 * stack; the sendToJs methods answer the page later through those stores. Network-backed routes
 * build their Intent inside response listeners, and loginTokenInfo and localaClass, replaceable
 * through setters, feed most Intents.
 */
package com.cytalin.commonunification.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.dialog.AppVersionCheckDialog;
import com.cytalin.commonunification.dialog.HintDialog;
import com.cytalin.commonunification.dialog.NewSelectDateDialog;
import com.cytalin.commonunification.dialog.PictureShowDialog;
import com.cytalin.commonunification.dialog.SelectDateDialog;
import com.cytalin.commonunification.dialog.SelectMapAppDialog;
import com.cytalin.commonunification.dialog.UpdateAppDialog;
import com.cytalin.commonunification.dialog.WXshareDialog;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.task.AsyncTask;
import com.cytalin.instantmessage.base.utils.BitmapUtil;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.FileUtils;
import com.cytalin.instantmessage.base.utils.JsonValidator;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.MImageLoader;
import com.cytalin.instantmessage.base.utils.MapUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.application.ApplicationRequestApi;
import com.cytalin.unificationapilibrary.application.entity.AppInfoEntity;
import com.cytalin.unificationapilibrary.application.resonance.AppInfoResponse;
import com.cytalin.unificationapilibrary.card.entity.FileEntity;
import com.cytalin.unificationapilibrary.commonapi.entity.MyBusinessEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.pay.PayRequestApi;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.SystemUtil;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import com.cytalin.unificationroot.event.EventBusObject;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册js 回调事件
 */
public class RegisterHandler {
	/**
	 * Bridge whose registerHandler and unregisterHandler calls decide which handler names the page
	 * can reach.
	 */
	protected BridgeWebView webView;
	/**
	 * At most one player is kept: recordMethod stops the previous one before creating a new one,
	 * and the completion listener clears this field after answering the page.
	 */
	protected VoicePlayer voicePlayer;
	// 监听
	protected RegisterListener registerListener;
	/**
	 * Used to start every Intent and build dialogs. The permission request, the Alipay PayTask and
	 * the finish() calls cast it to Activity, so those paths need an Activity here.
	 */
	protected Context mContext;
	// 存储callback
	protected List<CallBackFunction> mFunctionList;
	/**
	 * Keyed by the context's class string plus the handler name. put replaces, so only the newest
	 * callback per handler and context class is kept.
	 */
	protected Map<String, CallBackFunction> mapFunction;
	private Object dataObj;
	public Object getDataObj() {
		return dataObj;
	}

	public void setDataObj(Object obj) {
		this.dataObj = obj;
	}

	/**
	 * Passed as the "aClass" extra on most web-view and chat Intents. It stays null until
	 * setLocalaClass is called.
	 */
	private String localaClass;
	/**
	 * Login token info string from which token, identityId, realName and gateway URL values are
	 * read through CommonApplication. Type 22 and 23 routes start screens with a newly switched
	 * value, but they never write it back here.
	 */
	private String loginTokenInfo;

	/** A handler using the stored login info. */
	public RegisterHandler(Context mContext, BridgeWebView webView) {
		// Delegates with an empty loginTokenInfo. What that resolves to is decided by
		// CommonApplication's lookups, not here.
		this(mContext, webView, "");
	}

	public RegisterHandler(Context mContext, BridgeWebView webView, String loginTokenInfo) {
		super();
		this.mContext = mContext;
		this.webView = webView;
		this.loginTokenInfo = loginTokenInfo;
		// 初始化回调列表
		this.mFunctionList = new ArrayList<CallBackFunction>();
		// Commons Collections LinkedMap keeps insertion order; a second put with the same key
		// replaces the stored callback.
		mapFunction = new LinkedMap();
	}

	/**
	 * @param handlerName
	 *            注册启动功能
	 */
	public void registerHandler(final String handlerName) {
		// Calling this again with the same name registers a fresh BridgeHandler on the web view.
		// Names not matched in the chain below still store their callback and parse data, but
		// trigger nothing else.
		webView.registerHandler(handlerName, new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction function) {
				LogUtils.paintE(true, "handlerName=" + handlerName + ",function=" + function, this);
				// Key example: on an activity class a.b.WebActivity and handler "reload",
				// String.valueOf(getClass()) gives "class a.b.WebActivity", so the key is "class
				// a.b.WebActivityreload". sendToJs rebuilds the same key to answer later.
				mapFunction.put(String.valueOf(mContext.getClass()) + handlerName, function);
				// Overwritten on every call of any registered handler, so sendToJs(String) always
				// reaches the most recent caller.
				lastFunction = function;
				LogUtils.paintE(true, "data bridge=" + data, this);
				BridgeDataEntity dataEntity = null;
				// Parsing rules: null, blank or "{}" leaves dataEntity null. Text that
				// JsonValidator rejects becomes an entity whose type is the raw text. Valid JSON
				// goes through Gson, and any Gson failure also leaves dataEntity null. Branches
				// below that need data check for null first.
				if (StringUtils.isBlank(data) || data.trim().equals("{}")) {

				} else {
					JsonValidator jv = new JsonValidator();
					if (!jv.isJsonObject(data)) {
						// 非json字符串 直接跳页面
						dataEntity = new BridgeDataEntity();
						dataEntity.setType(data);

					} else {
						try {
							Gson gson = new Gson();
							dataEntity = gson.fromJson(data, BridgeDataEntity.class);

						} catch (Exception e) {
							dataEntity = null;
						}
					}
				}

				// Plain string comparisons in sequence. The first matching name wins and each
				// branch handles one bridge action.
				if ("back".equals(handlerName)) {
					if (registerListener != null) {
						registerListener.callBack(handlerName, dataEntity);
					}

				} else if ("jumpOrganization".equals(handlerName)) {
					// 跳到选择人员页面
					if (dataEntity != null) {
						// Runs user lookups on a background thread before opening the picker,
						// since getUserInfoById blocks until each lookup answers.
						toPickUserList(dataEntity);

					}

				} else if ("goTaskDetail".equals(handlerName)) {
					// 任务详情
					if (dataEntity != null) {
						String taskId = dataEntity.getTaskId();
						if (!StringUtils.isEmpty(taskId)) {
							UserInfoUtils.openTaskDetail(mContext, taskId, loginTokenInfo);
						}
					}

				} else if ("openDatePicker".equals(handlerName)) {

					if (dataEntity != null) {
						// Type "1" uses the dialog that returns seconds and sends its text
						// unchanged. Any other type uses the minute dialog and converts the result
						// before replying.
						if ("1".equals(dataEntity.getType())) {
							// 精确到年月日 时分秒
							new NewSelectDateDialog(mContext, dataEntity.getTitle()).tipShow(new BaseDialog.TipCallBack() {

								@Override
								public void tipCallBack(Object obj) {
									String selectValue = (String) obj;
									if (!StringUtils.isBlank(selectValue)) {
										// The callback is looked up when the user picks, not
										// captured earlier. A newer call to the same handler from
										// the same context class therefore receives the value
										// instead of the call that opened the dialog.
										mapFunction.get(String.valueOf(mContext.getClass()) + handlerName).onCallBack(selectValue);

									}
								}
							});

						} else {
							// 精确到年月日 时分
							new SelectDateDialog(mContext, dataEntity.getTitle()).tipShow(new BaseDialog.TipCallBack() {

								@Override
								public void tipCallBack(Object obj) {
									String selectValue = (String) obj;
									if (!StringUtils.isBlank(selectValue)) {
										// Re-formats from the dialog's "yyyy-MM-dd HH:mm:ss" text
										// to the ISO-like "yyyy-MM-dd'T'HH:mm:ss.SSSZ" pattern,
										// which adds milliseconds and a zone offset before it is
										// returned to the page.
										String utcValue = CalendarUtil.StringFormat(selectValue, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
										mapFunction.get(String.valueOf(mContext.getClass()) + handlerName).onCallBack(utcValue);
									}

								}
							});
						}
					}

				} else if ("alertMsg".equals(handlerName)) {
					// 提示信息 原生不处理

				} else if ("reload".equals(handlerName)) {
					// 刷新界面
					if (registerListener != null) {
						registerListener.callBack(handlerName, dataEntity);
					}

				} else if ("didFinishLoad".equals(handlerName)) { // callback
					// 刷新界面 根据此判断 延迟传值
					if (registerListener != null) {
						registerListener.callBack(handlerName, dataEntity);
					}

				} else if ("chatWithNativeKey".equals(handlerName)) {
					// 无原生聊天会话记录 生成相应的 会话 跳转至会话页面
					if (dataEntity != null) {
						// The bridge entity and business type are handed over through
						// ExtraDataUtil under the "CardChatRecordListActivity" key, not as Intent
						// extras, so the target screen must read them from there.
						Intent intent = StartActivityTools.getActivityIntent(mContext, "CardChatRecordListActivity");
						intent.putExtra("loginTokenInfo", loginTokenInfo);
						intent.putExtra("aClass", localaClass);
						ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "bridgeData", dataEntity);

						// Selection: a taskId keeps "create_card_group_chat". No taskId but a
						// businessId gives "yewu". Neither keeps the default. For example, taskId
						// "" with businessId "42" yields "yewu".
						String businessType = "create_card_group_chat"; // 没有生成临时用私聊字段标识；
						if (!StringUtils.isBlank(dataEntity.getTaskId())) {
							// 有流程生成群聊

						} else if ((StringUtils.isBlank(dataEntity.getTaskId())) && (!StringUtils.isBlank(dataEntity.getBusinessId()))) {
							// 无流程有业务id 为业务建群
							businessType = "yewu";
						}

						ExtraDataUtil.getInstance().put("CardChatRecordListActivity", "businessType", businessType);

						mContext.startActivity(intent);
					}

				} else if ("jumpChatPageMethod".equals(handlerName)) {
					// The loading dialog stays up until TimerUtil calls callBackAfterTask, which
					// hides it before the record is stored and opened.
					TimerUtil timerUtil = new TimerUtil(mContext);
					UIHelper.showDialogForLoading(mContext, "", false);
					final BridgeDataEntity bridgeData = dataEntity;
					timerUtil.startTimerTask(1000L, new TimerUtil.TimerTaskListener() {

						@Override
						public void executeTask() {
						}

						@Override
						public void callBackAfterTask() {
							UIHelper.hideDialogForLoading();
							if (bridgeData != null) {
								Gson gson = new Gson();
								// Parses the raw bridge text again as an ImRecord rather than
								// using dataEntity, so the page must send a record-shaped JSON
								// object.
								ImRecord localRecord = gson.fromJson(data, ImRecord.class);
								localRecord.setLoginUserId(CommonApplication.getAppImp().getUserId());
								localRecord.setLoginIdentityId(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
								// 存到kid
								localRecord.setKeyId(localRecord.getUserSessionId());
								LocalRecordService.getInstance(CommonApplication.getAppImp().getApplication(), ImRecord.class).insert(localRecord);
								UserInfoUtils.openRecord(mContext, localRecord, null);
							}
						}
					});

				} else if ("createBusinessTaskWithNativeKey".equals(handlerName)) {
					// 业务类型 创建任务
					if (dataEntity != null) {
						// Title fallback: workTitle wins when non-blank. Otherwise the plain title
						// is used, and nullToString turns a missing one into text. For example,
						// workTitle null with title "Audit" gives taskTitle "Audit".
						String taskTitle = StringUtils.nullToString(dataEntity.getWorkTitle());
						if (StringUtils.isBlank(taskTitle)) {
							taskTitle = StringUtils.nullToString(dataEntity.getTitle());
						}
						Map<String, Object> taskMap = new LinkedMap();
						taskMap.put("businessId", StringUtils.nullToString(dataEntity.getBusinessId()));
						taskMap.put("instantRoute", StringUtils.nullToString(dataEntity.getInstantRoute()));
						taskMap.put("childrenSceneId", StringUtils.nullToString(dataEntity.getChildrenSceneId()));
						taskMap.put("workId", StringUtils.nullToString(dataEntity.getWorkId()));
						taskMap.put("workPath", StringUtils.nullToString(dataEntity.getWorkPath()));
						taskMap.put("taskTitle", taskTitle);
						taskMap.put("createType", StringUtils.nullToString(dataEntity.getCreateType()));
						UserInfoUtils.createTask(mContext, taskMap, localaClass, loginTokenInfo);
					}

				} else if ("recordMethod".equals(handlerName)) {
					// 语音操作 开始或结束
					// "{\"voiceData\":\"语音流\",\"flag\":\"1\",\"type\":\"1\"}";
					if (dataEntity != null) {
						if ("1".equals(dataEntity.getType())) {
							String base64Val = dataEntity.getVoiceData();
							// NO_WRAP decoding expects the base64 voice stream to be sent as one
							// unbroken string.
							byte[] mByte = Base64.decode(base64Val, Base64.NO_WRAP);
							String fileDir = FileDownloadUtils.getDefaultSaveRootPath() + "/voice";
							// Every playback writes to the same "beiwangTmp.mp3" under the voice
							// folder, so each new clip replaces the previous file's content.
							String tempPath = FileDownloadUtils.getTargetFilePath(fileDir, true, "beiwangTmp" + ".mp3");
							FileUtils.writeFile(tempPath, new ByteArrayInputStream(mByte), false);
							// Stops any clip still playing before replacing the player, so two
							// clips never overlap.
							if (voicePlayer != null) {
								voicePlayer.stopPlayVoice();
							}
							voicePlayer = new VoicePlayer(mContext, new MediaPlayer.OnPreparedListener() {

								@Override
								public void onPrepared(MediaPlayer mp) {
									mp.start();

								}
							}, new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									// After playback ends, the page receives "1" through the
									// callback stored for this handler name, and the player is
									// then dropped.
									voicePlayer.stopPlayVoice();
									sendToJs(handlerName, "1");
									voicePlayer = null;
								}
							});

							voicePlayer.playVoice(tempPath);

						} else {
							// 权限判断
							ActivityCompat.requestPermissions((Activity) mContext, new String[] { android.Manifest.permission.RECORD_AUDIO }, PermissionUtil.PermissionCode.getPermissionCode(android.Manifest.permission.RECORD_AUDIO));

						}

					} else {
						// 1 语音开始 //权限判断
						ActivityCompat.requestPermissions((Activity) mContext, new String[] { android.Manifest.permission.RECORD_AUDIO }, PermissionUtil.PermissionCode.getPermissionCode(android.Manifest.permission.RECORD_AUDIO));

					}

				} else if ("openFileOrPicture".equals(handlerName)) {
					if (dataEntity != null) {
						// Type "0" previews one image from fileUrl in PictureShowDialog, starting
						// at index 0.
						if ("0".equals(dataEntity.getType())) {
							// 预览 图片
							List<FileEntity> mListFileEntity = new ArrayList<FileEntity>();
							FileEntity mFileEntity = new FileEntity();
							String fileUrl = dataEntity.getFileUrl();
							if (!StringUtils.isBlank(fileUrl)) {
								// Rewrite example: ".../downloadImage?id=7" becomes
								// ".../download?id=7". Every occurrence of "downloadImage" is
								// replaced.
								fileUrl = fileUrl.replace("downloadImage", "download");
							}

							mFileEntity.setShowPath(fileUrl);
							mListFileEntity.add(mFileEntity);
							// A single-entry list, so the preview shows only this image.
							new PictureShowDialog(mContext, mListFileEntity, false, 0).tipShow();

						} else if ("1".equals(dataEntity.getType())) {
							String url = dataEntity.getLinkStr();
							// Category string that FileUtils derives from the file name's suffix;
							// completed() compares it with "2".
							final String type = FileUtils.getFileSuffix(dataEntity.getFileName());
							final String directory = FileDownloadUtils.getDefaultSaveRootPath() + "/download";
							// Target path inside the default download root's "download" folder,
							// built from the page-supplied file name.
							final String path = FileDownloadUtils.getTargetFilePath(directory, true, dataEntity.getFileName());
							// Refuses to download when the resolved path escapes the download
							// folder, for example a file name such as "../x". The user sees a
							// failure toast and the handler returns.
							if (!isWithinDirectory(directory, path)) {
								ToastUtil.showToast(mContext, "下载失败");
								return;
							}
							// FileDownloader runs the transfer. Only error and completed react;
							// the other callbacks are left empty.
							FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {

								@Override
								protected void warn(BaseDownloadTask task) {

								}

								@Override
								protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

								}

								@Override
								protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

								}

								@Override
								protected void error(BaseDownloadTask task, Throwable e) {
									ToastUtil.showToast(mContext, "下载失败");
								}

								@Override
								protected void completed(BaseDownloadTask task) {
									// Both branches open the same path with readFile, so the
									// suffix category does not change the outcome.
									if ("2".equals(type)) { // 文档
										UserInfoUtils.readFile(mContext, path);
									} else {
										// The downloaded file opens in an app of the phone.
										UserInfoUtils.readFile(mContext, path);

									}

								}

								@Override
								protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

								}
							}).start();

						} else if ("2".equals(dataEntity.getType())) {

							// Type "2" opens a memorandum page in the web view. The page's
							// hiddenBarFlag decides the native action bar extra.
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("loginTokenInfo", loginTokenInfo);
							intent.putExtra("showNativeActionbar", dataEntity.getHiddenBarFlag());
							intent.putExtra("aClass", localaClass);
							String fileUrl = dataEntity.getFileUrl(); // ///index.html#/list?type=1
							if (!StringUtils.isBlank(fileUrl)) {
								String h5ViewUrl = H5ViewUtils.getH5LocalUrl("memorandum", "index.html" + fileUrl.replaceFirst("file:///", ""));
								if (!StringUtils.isBlank(h5ViewUrl)) {
									fileUrl = h5ViewUrl;
								}
								intent.putExtra("url", fileUrl);
							}
							intent.putExtra("tokenFlag", "1");
							intent.putExtra("nativeTitle", dataEntity.getTitle());
							intent.putExtra("business", "memorandum");
							mContext.startActivity(intent);

						} else if ("3".equals(dataEntity.getType())) {

							if (!StringUtils.isBlank(dataEntity.getDataStream())) {
								// Keeps only the text after the first comma, so
								// "data:image/png;base64,<payload>" yields "<payload>". With no
								// comma, indexOf returns -1 and the whole string is kept.
								String base64Value = dataEntity.getDataStream().substring(dataEntity.getDataStream().indexOf(",") + 1);
								Bitmap bitmap = BitmapUtil.stringtoBitmap(base64Value);
								if (bitmap != null) {
									// The decoded image is drawn over a black background before
									// MImageLoader saves it; the toast appears only when decoding
									// produced a bitmap.
									bitmap = BitmapUtil.drawBg4Bitmap(Color.BLACK, bitmap);
									MImageLoader mImageLoader = new MImageLoader(mContext);
									mImageLoader.saveBitmap(bitmap);
									ToastUtil.showToast(mContext, "图片已保存");
								}
							}
						} else {
							// 跳到pdf 或者相关的下载文件
							String url = dataEntity.getLinkStr();
							// Types other than 0 to 3 follow the same guarded download path as
							// type "1".
							final String type = FileUtils.getFileSuffix(dataEntity.getFileName());
							final String directory = FileDownloadUtils.getDefaultSaveRootPath() + "/download";
							final String path = FileDownloadUtils.getTargetFilePath(directory, true, dataEntity.getFileName());
							if (!isWithinDirectory(directory, path)) {
								ToastUtil.showToast(mContext, "下载失败");
								return;
							}
							FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {

								@Override
								protected void warn(BaseDownloadTask task) {

								}

								@Override
								protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

								}

								@Override
								protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

								}

								@Override
								protected void error(BaseDownloadTask task, Throwable e) {
									ToastUtil.showToast(mContext, "下载失败");
								}

								@Override
								protected void completed(BaseDownloadTask task) {
									if ("2".equals(type)) { // 文档
										UserInfoUtils.readFile(mContext, path);
									} else {
										// The downloaded file opens in an app of the phone.
										UserInfoUtils.readFile(mContext, path);
									}
								}

								@Override
								protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

								}
							}).start();

						}
					}

				} else if ("downLoadPageMethod".equals(handlerName)) {
					// 下载 或者跳到下载页 附件下载 类型由后缀判断
					// fileName="",linkStr=""
					if (dataEntity != null) {
						// Image and download decisions come only from the file name's suffix. A
						// blank fileName does nothing.
						String fileName = dataEntity.getFileName();
						if (!StringUtils.isBlank(fileName)) {
							String type = FileUtils.getFileSuffix(fileName);
							// Suffix category "1" previews linkStr as an image instead of
							// downloading it.
							if ("1".equals(type)) {
								// 预览 图片
								List<FileEntity> mListFileEntity = new ArrayList<FileEntity>();
								FileEntity mFileEntity = new FileEntity();
								String fileUrl = dataEntity.getLinkStr();
								if (!StringUtils.isBlank(fileUrl)) {
									fileUrl = fileUrl.replace("downloadImage", "download");
								}

								mFileEntity.setShowPath(fileUrl);
								mListFileEntity.add(mFileEntity);
								new PictureShowDialog(mContext, mListFileEntity, false, 0).tipShow();

							} else {

								// 跳到pdf 或者相关的下载文件
								String url = dataEntity.getLinkStr();
								final String directory = FileDownloadUtils.getDefaultSaveRootPath() + "/download";
								// Uses the raw fileName for the path, so the same directory guard
								// runs before the download.
								final String path = FileDownloadUtils.getTargetFilePath(directory, true, fileName);
								if (!isWithinDirectory(directory, path)) {
									ToastUtil.showToast(mContext, "下载失败");
									return;
								}
								FileDownloader.getImpl().create(url).setPath(path).setListener(new FileDownloadListener() {

									@Override
									protected void warn(BaseDownloadTask task) {

									}

									@Override
									protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

									}

									@Override
									protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

									}

									@Override
									protected void error(BaseDownloadTask task, Throwable e) {
										ToastUtil.showToast(mContext, "下载失败");
									}

									@Override
									protected void completed(BaseDownloadTask task) {
										if ("2".equals(type)) { // 文档
											UserInfoUtils.readFile(mContext, path);
										} else {
											// The downloaded file opens in an app of the phone.
											UserInfoUtils.readFile(mContext, path);

										}
									}

									@Override
									protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

									}
								}).start();

							}

						}
					}

				} else if ("jumpAttendApplicationNativeKey".equals(handlerName)) {
					// 审批 跳转
					// {"definitionCode":"jiaban",
					// "definitionId":"98",
					// "title":"月度预算审批"}
					UIHelper.showDialogForLoading(mContext, "", false);
					// A 500 delay is passed to TimerUtil; the loading dialog closes and the screen
					// opens only in callBackAfterTask.
					TimerUtil timerUtil = new TimerUtil(mContext);
					final BridgeDataEntity bridgeData = dataEntity;
					timerUtil.startTimerTask(500, new TimerUtil.TimerTaskListener() {

						@Override
						public void executeTask() {

						}

						@Override
						public void callBackAfterTask() {
							UIHelper.hideDialogForLoading();
							if (bridgeData != null) {
								String definitionCode = bridgeData.getDefinitionCode();
								String definitionId = bridgeData.getDefinitionId();
								// Each definitionCode maps to one approval activity and passes
								// definitionId along. An unknown code, or a null bridgeData, opens
								// nothing after the dialog closes.
								if ("jiaban".equals(definitionCode)) {

									Intent intent = StartActivityTools.getActivityIntent(mContext, "ApprovalExtraWork_activity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("definitionId", definitionId);
									mContext.startActivity(intent);
								} else if ("xiaojia".equals(definitionCode)) {

									Intent intent = StartActivityTools.getActivityIntent(mContext, "ApprovalXiaojiaActivity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("definitionId", definitionId);
									mContext.startActivity(intent);
								} else if ("qingjia".equals(definitionCode)) {

									Intent intent = StartActivityTools.getActivityIntent(mContext, "ApprovalLeave_Activity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("definitionId", definitionId);
									mContext.startActivity(intent);
								} else if ("buka".equals(definitionCode)) {

									Intent intent = StartActivityTools.getActivityIntent(mContext, "ApprovalBukaActivity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("definitionId", definitionId);
									mContext.startActivity(intent);
								} else if ("waichu".equals(definitionCode)) {

									Intent intent = StartActivityTools.getActivityIntent(mContext, "ApprovalOutActivity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("definitionId", definitionId);
									mContext.startActivity(intent);
								} else if ("chuchai".equals(definitionCode)) {

									Intent intent = StartActivityTools.getActivityIntent(mContext, "ApprovalBussinessTripActivity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("definitionId", definitionId);
									mContext.startActivity(intent);
								}

							}
						}
					});

				} else if ("successLoadPageMethod".equals(handlerName)) {
					// 页面加载完成
					if (registerListener != null) {
						registerListener.callBack(handlerName, dataEntity);
					}

				} else if ("gonextcontain".equals(handlerName)) {
					// 根据type跳到指定地方
					if (dataEntity != null) {
						// Passes 0 to TimerUtil, so checkType runs from callBackAfterTask rather
						// than directly inside the bridge handler.
						final BridgeDataEntity bridgeData = dataEntity;
						TimerUtil timerUtil = new TimerUtil(mContext);
						timerUtil.startTimerTask(0, new TimerUtil.TimerTaskListener() {

							@Override
							public void executeTask() {

							}

							@Override
							public void callBackAfterTask() {
								// Hides any loading dialog that another path left open before
								// routing.
								UIHelper.hideDialogForLoading();
								checkType(bridgeData);

							}
						});
					}

				} else if ("userInfo".equals(handlerName)) {
					// 用户信息
					if (registerListener != null) {
						// Passes null instead of the parsed entity, so listeners get only the
						// handler name.
						registerListener.callBack(handlerName, null);
					}

				} else if ("goToNativePage".equals(handlerName)) {
					/**
					 * <pre>
					 *     拨打电话   1
					 *     打开地图  2
					 *     分享 3
					 *     跳转支付 4
					 *     跳转原生协作H5--根据arrangeId跳转  5
					 *     跳转任务中心帮助--根据helpCode跳转  6
					 *     加入政务  7
					 *     创建政务 8 
					 * </pre>
					 */
					if (dataEntity != null) {
						// Routes on the entity's type code; codes 1 to 8 follow the list above,
						// and 9 to 27 are handled further down.
						if ("1".equals(dataEntity.getType())) {
							// 拨打电话
							if (!StringUtils.isEmpty(dataEntity.getMobile())) {
								// ACTION_DIAL only pre-fills the dialer, so no call permission is
								// needed. NEW_TASK lets the start work even when mContext is not
								// an Activity.
								Intent phoneintent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + dataEntity.getMobile()));
								phoneintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(phoneintent);
							}

						} else if ("2".equals(dataEntity.getType())) {
							// 打开地图选择 或跳转至地图
							Map<String, String> mapData = new LinkedMap();
							String lat = dataEntity.getL();
							String lon = dataEntity.getT();
							// If either coordinate is blank, the fixed fallback point and name are
							// used for the map chooser.
							if (StringUtils.isBlank(lat) || StringUtils.isBlank(lon)) {
								// 采用默认地址
								mapData.put("lat", "30.000000");
								mapData.put("lon", "120.000000");
								mapData.put("locationName", "默认地点");

							} else {
								mapData.put("lat", dataEntity.getT());
								mapData.put("lon", dataEntity.getL());
								mapData.put("locationName", dataEntity.getName());

							}
							// SelectMapAppDialog gets the lat, lon and locationName map.
							new SelectMapAppDialog(mContext, mapData).tipShow();

						} else if ("3".equals(dataEntity.getType())) {
							// 分享
							// 分享类型 1: URL 2:小程序 3：卡片 4、自定义

							Map<String, Object> shareParamsValue = (Map<String, Object>) dataEntity.getParams();
							// Shares only when params is a non-empty map. The page's own params
							// map gains title, appKey and gatewayUrl before it is copied.
							if (!(shareParamsValue == null || shareParamsValue.isEmpty())) {
								shareParamsValue.put("title", dataEntity.getTitle());
								shareParamsValue.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
								shareParamsValue.put("gatewayUrl", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "businessGatewayUrl")));
								// shareType is read from params and cast to String; it selects
								// which user fields are added below.
								String shareType = (String) shareParamsValue.get("shareType");
								Map<String, Object> shareMap = new LinkedMap();
								shareMap.putAll(shareParamsValue);
								// Card shares ("3") add the login user's name and id. They copy
								// enterprise and organ fields only when non-blank, so blank page
								// values never overwrite the defaults.
								if ("3".equals(shareType)) {
									// 卡片分享
									shareMap.put("userName", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "realName")));
									shareMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
									shareMap.put("userId", CommonApplication.getAppImp().getUserId());
									shareMap.put("realName", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "realName")));
									if (!StringUtils.isBlank((String) shareParamsValue.get("enterpriseId"))) {
										shareMap.put("enterpriseId", shareParamsValue.get("enterpriseId"));
									}
									if (!StringUtils.isBlank((String) shareParamsValue.get("enterpriseName"))) {
										shareMap.put("enterpriseName", shareParamsValue.get("enterpriseName"));
									}
									if (!StringUtils.isBlank((String) shareParamsValue.get("businessDomainGateway"))) {
										// A non-blank businessDomainGateway replaces the
										// gatewayUrl taken from the login token info.
										shareMap.put("gatewayUrl", shareParamsValue.get("businessDomainGateway"));
									}
									if (!StringUtils.isBlank((String) shareParamsValue.get("organId"))) {
										shareMap.put("organId", shareParamsValue.get("organId"));
									}
									if (!StringUtils.isBlank((String) shareParamsValue.get("organName"))) {
										shareMap.put("organName", shareParamsValue.get("organName"));
									}
									if (!StringUtils.isBlank((String) shareParamsValue.get("organPath"))) {
										shareMap.put("organPath", shareParamsValue.get("organPath"));
									}
								} else if ("4".equals(shareType)) {
									// 文件分享
									shareMap.put("userName", StringUtils.nullToString(shareParamsValue.get("userName")));
								} else {
									shareMap.put("userName", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "realName")));
								}
								// The share map goes to the dialog as a raw Map along with
								// shareType.
								new WXshareDialog(mContext, (Map) shareMap, shareType).tipShow(new BaseDialog.TipCallBack() {

									@Override
									public void tipCallBack(Object obj) {
									}
								});
							}

						} else if ("4".equals(dataEntity.getType())) {
							// 跳转支付
							getOrderInfoPay(dataEntity.getOrderId(), dataEntity.getPaymentType());
						} else if ("5".equals(dataEntity.getType())) {
							// 跳转协作配置
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							// Type "5" opens the pitayaMobile setUpOrgan page only if its local
							// URL resolves. The gateway URL is passed in the JSON "params" extra.
							intent.putExtra("loginTokenInfo", loginTokenInfo);
							intent.putExtra("aClass", localaClass);
							String h5ViewUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/setUpOrgan");
							if (!StringUtils.isBlank(h5ViewUrl)) {
								intent.putExtra("url", h5ViewUrl);
								intent.putExtra("showNativeActionbar", "0");
								intent.putExtra("tokenFlag", "0");
								Map<String, String> map = new LinkedMap();
								map.put("domainGatewayUrl", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "businessGatewayUrl")));
								// Gson turns the one-entry map into JSON text that the web view
								// receives as "params".
								intent.putExtra("params", new Gson().toJson(map));
								mContext.startActivity(intent);
							}

						} else if ("6".equals(dataEntity.getType())) {

							// 跳到 任务中拭中心帮助文档
							Map<String, String> map = (Map<String, String>) dataEntity.getParams();
							// Types 6 and 10 share this logic: the help list opens with params'
							// helpCode as templateCode, and only when params is a non-empty map.
							if (!(map == null || map.isEmpty())) {
								Intent helpIntent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
								helpIntent.putExtra("loginTokenInfo", loginTokenInfo);
								helpIntent.putExtra("templateCode", map.get("helpCode"));
								helpIntent.putExtra("messageType", "21");
								helpIntent.putExtra("title", "使用指南");
								mContext.startActivity(helpIntent);
							}

						} else if ("7".equals(dataEntity.getType())) {
							// 加入 政务
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("loginTokenInfo", loginTokenInfo);
							intent.putExtra("showNativeActionbar", "0");
							intent.putExtra("aClass", localaClass);
							intent.putExtra("tokenFlag", "0");
							// Type "7" opens the join page with an empty JSON object "{}" as
							// params and token flag "0".
							intent.putExtra("url", H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise"));
							Map<String, String> map = new LinkedMap();
							intent.putExtra("params", new Gson().toJson(map));
							mContext.startActivity(intent);
						} else if ("8".equals(dataEntity.getType())) {

							// 创建 政务
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("loginTokenInfo", loginTokenInfo);
							intent.putExtra("aClass", localaClass);
							// Type "8" starts the create page only when its local URL resolves;
							// otherwise nothing happens.
							String h5ViewUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/createenterprise");
							if (!StringUtils.isBlank(h5ViewUrl)) {
								intent.putExtra("url", h5ViewUrl);
								intent.putExtra("showNativeActionbar", "0");
								intent.putExtra("tokenFlag", "0");
								mContext.startActivity(intent);
							}

						} else if ("9".equals(dataEntity.getType())) {

							// 完善用户信息
							Intent intent = StartActivityTools.getActivityIntent(mContext, "RegistUserActivity");
							// Type "9" opens the user registration screen with the current login
							// token info.
							intent.putExtra("loginTokenInfo", loginTokenInfo);
							mContext.startActivity(intent);
						} else if ("10".equals(dataEntity.getType())) {
							// 拭中心 更新
							Map<String, String> map = (Map<String, String>) dataEntity.getParams();
							// Same help-list route as type "6".
							if (!(map == null || map.isEmpty())) {
								Intent helpIntent = StartActivityTools.getActivityIntent(mContext, "HelpListActivity");
								helpIntent.putExtra("loginTokenInfo", loginTokenInfo);
								helpIntent.putExtra("templateCode", map.get("helpCode"));
								helpIntent.putExtra("messageType", "21");
								helpIntent.putExtra("title", "使用指南");
								mContext.startActivity(helpIntent);
							}

						} else if ("11".equals(dataEntity.getType())) {

							// 跳转网页
							Map<String, String> params = (Map<String, String>) dataEntity.getParams();
							// Type "11" opens the URL found under params' "url" key in the web
							// view, with the native bar and title shown.
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("loginTokenInfo", loginTokenInfo);
							intent.putExtra("url", params.get("url"));
							intent.putExtra("aClass", localaClass);
							intent.putExtra("showNativeActionbar", "1");
							intent.putExtra("tokenFlag", "1");
							intent.putExtra("setNativeTitle", true);
							mContext.startActivity(intent);

						} else if ("12".equals(dataEntity.getType())) {

							// 跳转业务信息
							// identityId
							// enterpriseId

							try {
								// Type "12" converts params into a MyBusinessEntity. identityId
								// takes priority over enterpriseId, and with neither the current
								// token is used.
								Map<String, Object> params = (Map<String, Object>) dataEntity.getParams();
								MyBusinessEntity mBusiness = MapUtil.convertMapToObj(params, MyBusinessEntity.class);
								// Each branch ends in openBusinessUi. The two switch paths show
								// the loading dialog themselves, while the last branch shows it
								// here.
								if (mBusiness != null) {
									if (!StringUtils.isBlank(mBusiness.getIdentityId())) {
										getSwitchIdentityInfo(mBusiness);

									} else if (!StringUtils.isBlank(mBusiness.getEnterpriseId())) {
										getSwitchIdentityInfoForGuest(mBusiness);
									} else {
										UIHelper.showDialogForLoading(mContext, "", false);
										openBusinessUi(mBusiness, loginTokenInfo);
									}
								}
							} catch (Exception e1) {
								// A failure while converting or routing closes the loading dialog
								// through TimerUtil so it is not left on screen.
								TimerUtil timerUtil = new TimerUtil(mContext);
								timerUtil.startTimerTask(300L, new TimerUtil.TimerTaskListener() {

									@Override
									public void executeTask() {
									}

									@Override
									public void callBackAfterTask() {
										UIHelper.hideDialogForLoading();
									}
								});
							}

						} else {

							// Type "13" does nothing; the remaining types continue down this
							// chain.
							if ("13".equals(dataEntity.getType())) {
								// 修改密码
							} else if ("14".equals(dataEntity.getType())) {
								// 清除缓存
								StartActivityTools.startActivity(mContext, "CacheManagementActivity");
							} else if ("15".equals(dataEntity.getType())) {
								// 修改字体大小
								StartActivityTools.startActivity(mContext, "ChangeFontSizeActivity");
							} else if ("16".equals(dataEntity.getType())) {
								CompanyEntity company = new CompanyEntity();
								// Type "16" builds a CompanyEntity from data rather than params.
								// An empty or missing map opens nothing.
								Map<String, String> dataMap = (Map<String, String>) dataEntity.getData();
								if (!(dataMap == null || dataMap.isEmpty())) {
									company.setEnterpriseId(dataMap.get("enterpriseId"));
									company.setEnterpriseName(dataMap.get("enterpriseName"));
									company.setBusinessDomainGateway(dataMap.get("businessDomainGateway"));
									Intent intent = StartActivityTools.getActivityIntent(mContext, "SearchMainInOrganActivity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("company", company);
									mContext.startActivity(intent);
								}

							} else if ("17".equals(dataEntity.getType())) {
								// 群聊
								Intent intent = StartActivityTools.getActivityIntent(mContext, "GroupListActivity");
								mContext.startActivity(intent);

							} else if ("18".equals(dataEntity.getType())) {
								// 隐私条款等
								Map<String, String> params = (Map<String, String>) dataEntity.getParams();
								// Type "18" picks the agreement screen's title from params'
								// "type". Unknown types open nothing.
								if ("private".equals(params.get("type"))) {
									Intent intent = StartActivityTools.getActivityIntent(mContext, "UserAgreementActivity");
									intent.putExtra("url", params.get("url"));
									intent.putExtra("nativeTitle", "隐私政策");
									mContext.startActivity(intent);
								} else if ("service".equals(params.get("type"))) {
									Intent intent = StartActivityTools.getActivityIntent(mContext, "UserAgreementActivity");
									intent.putExtra("url", params.get("url"));
									intent.putExtra("nativeTitle", "服务协议");
									mContext.startActivity(intent);
								} else if ("summary".equals(params.get("type"))) {
									Intent intent = StartActivityTools.getActivityIntent(mContext, "UserAgreementActivity");
									intent.putExtra("url", params.get("url"));
									intent.putExtra("nativeTitle", "单位简介");
									mContext.startActivity(intent);
								} else if ("servicebus".equals(params.get("type"))) {
									Intent intent = StartActivityTools.getActivityIntent(mContext, "UserAgreementActivity");
									intent.putExtra("url", params.get("url"));
									intent.putExtra("nativeTitle", "服务商协议");
									mContext.startActivity(intent);
								}

							} else if ("19".equals(dataEntity.getType())) {
								// 扫一扫
								Intent intent = StartActivityTools.getActivityIntent(mContext, "CaptureActivity");
								// Type "19" opens the scanner with "common_business" as its target
								// view type.
								intent.putExtra("loginTokenInfo", loginTokenInfo);
								intent.putExtra("targetViewType", "common_business");
								mContext.startActivity(intent);
							} else if ("20".equals(dataEntity.getType())) {
								// 跳转领取名片
								String h5ViewUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/nativeload/card");
								// Type "20" opens the card page from the pitayaMobile bundle with
								// token flag "1".
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("loginTokenInfo", loginTokenInfo);
								intent.putExtra("aClass", localaClass);
								intent.putExtra("url", h5ViewUrl);
								intent.putExtra("showNativeActionbar", "0");
								intent.putExtra("tokenFlag", "1");
								mContext.startActivity(intent);
							} else if ("21".equals(dataEntity.getType())) {
								// 检测版本升级
								checkAppVersion();

							} else if ("22".equals(dataEntity.getType())) {
								// 切换企业
								// enterpriseId
								final BridgeDataEntity bridgeData = dataEntity;
								// Type "22" switches enterprise first. The company home opens with
								// the new token info, and a blank result shows the network error
								// toast.
								UserInfoUtils.switchEnterprise(dataEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {

									@Override
									public void infoUtilsListener(Object obj) {
										// The new token info from the listener is used only for
										// this Intent; the handler's own loginTokenInfo field
										// stays unchanged.
										String newloginTokenInfo = StringUtils.nullToString(obj);
										if (!StringUtils.isBlank(newloginTokenInfo)) {
											Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanyMainActivity");
											intent.putExtra("loginTokenInfo", newloginTokenInfo);
											intent.putExtra("enterpriseId", bridgeData.getEnterpriseId());
											intent.putExtra("currentActivityIdentityId", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(newloginTokenInfo, "identityId")));
											mContext.startActivity(intent);
										} else {
											ToastUtil.showToast(mContext, "网络异常，请稍后重试");
										}
									}
								});

							} else if ("23".equals(dataEntity.getType())) {
								// identityId

								final BridgeDataEntity bridgeData = dataEntity;
								// Type "23" does the same through the guest identity switch and
								// also passes isFromOutlinkEnterprise.
								UserInfoUtils.switchUserIdentityForGuest(dataEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {

									@Override
									public void infoUtilsListener(Object obj) {
										String newloginTokenInfo = StringUtils.nullToString(obj);
										if (!StringUtils.isBlank(newloginTokenInfo)) {
											Intent intent = StartActivityTools.getActivityIntent(mContext, "GuestCompanyMainActivity");
											intent.putExtra("loginTokenInfo", newloginTokenInfo);
											intent.putExtra("enterpriseId", bridgeData.getEnterpriseId());
											intent.putExtra("isFromOutlinkEnterprise", bridgeData.isFromOutlinkEnterprise());
											intent.putExtra("currentActivityIdentityId", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(newloginTokenInfo, "identityId")));
											mContext.startActivity(intent);
										} else {
											ToastUtil.showToast(mContext, "网络异常，请稍后重试");
										}
									}
								});

							} else if ("24".equals(dataEntity.getType())) {
								// keywords=搜索框输入内容
								ExtraDataUtil.getInstance().put("CompanySearchResultActivity", "searchCompanyKeyWord", "");
								// Type "24" clears the stored search keyword through ExtraDataUtil
								// first, so the result screen starts with an empty query.
								Intent intent = StartActivityTools.getActivityIntent(mContext, "CompanySearchResultActivity");
								intent.putExtra("loginTokenInfo", loginTokenInfo);
								intent.putExtra("currentActivityIdentityId", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "identityId")));
								mContext.startActivity(intent);
							} else if ("25".equals(dataEntity.getType())) {
								// 个人创建企业
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("loginTokenInfo", loginTokenInfo);
								intent.putExtra("aClass", localaClass);
								Map<String, String> value = new LinkedMap();
								value.put("value", "E009");
								// Type "25" appends the JSON form of the one-entry map,
								// {"value":"E009"}, as the category query of the asset page. The
								// screen opens only if the URL resolves.
								String url = H5ViewUtils.getH5AssetUrl("enterprise", "index.html#/createPersonalBusiness?category=" + new Gson().toJson(value));
								if (!StringUtils.isBlank(url)) {
									intent.putExtra("url", url);
									intent.putExtra("showNativeActionbar", "0");
									intent.putExtra("tokenFlag", "1");
									mContext.startActivity(intent);
								}
							} else if ("26".equals(dataEntity.getType())) {
								// 打开微信
								CommonApplication.getAppImp().openApp("com.tencent.mm");
							} else if ("27".equals(dataEntity.getType())) {
								// 跳转邮箱

								Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
								intent.setType("message/rfc822");// 用来设置email类型
								// The single recipient comes from the entity's number field;
								// subject and body are empty strings.
								intent.putExtra(Intent.EXTRA_EMAIL, new String[] { dataEntity.getNumber() }); // 添加邮箱
								intent.putExtra(Intent.EXTRA_TEXT, ""); // 送信的内容，为空
								// 启动邮件发送界面,标题内容
								intent.putExtra(Intent.EXTRA_SUBJECT, "");
								Intent chooser = Intent.createChooser(intent, "选择您的邮件应用");
								mContext.startActivity(intent);
							}
						}

					}

				} else if ("setExpandStyle".equals(handlerName)) {
					if (registerListener != null) {
						registerListener.callBack(handlerName, dataEntity);
					}

				} else if ("myNativeCustomKey".equals(handlerName)) {
					// 自定义的key
					// 示例：
					// target=myNativeCustomKey&data={type:'backManager', //必传
					// optType:'1',
					// data:''}//可以删除或者添加，1：在最后面+1个，2：在最后面-1个
					if (dataEntity != null) {
						// backManager keeps a stack of callbacks for back handling. "add" pushes
						// this call's callback, and "delete" pops the newest one.
						if ("backManager".equals(dataEntity.getType())) {
							if ("add".equals(dataEntity.getOptType())) {
								// Pushes the same callback object that this bridge call received;
								// sendToJsByCallBack later answers the top entry.
								mFunctionList.add(function);
								LogUtils.paintE(true, "1 list size=" + mFunctionList.size(), this);

							} else if ("delete".equals(dataEntity.getOptType())) {
								// 删除最后一个
								if (mFunctionList.size() > 0) {
									// Removes only the last entry. Deleting from an empty stack is
									// ignored.
									mFunctionList.remove(mFunctionList.size() - 1);
									LogUtils.paintE(true, "2 list size=" + mFunctionList.size(), this);

								}

							}

						} else if ("nativeShare".equals(dataEntity.getType())) {
							// 原生扩展 分享
							// { type:'nativeShare'，Params
							new WXshareDialog(mContext, data, dataEntity.getType()).tipShow(new BaseDialog.TipCallBack() {

								@Override
								public void tipCallBack(Object obj) {
								}
							});

						} else {
							// Any other type, nativeShare aside, goes to the listener with the
							// parsed entity. nativeShare instead hands the raw bridge text to
							// WXshareDialog.
							if (registerListener != null) {
								registerListener.callBack(handlerName, dataEntity);
							}

						}

					} else {
						// A missing or unparsable entity still reaches the listener, with null.
						if (registerListener != null) {
							registerListener.callBack(handlerName, dataEntity);
						}
					}

				}

			}
		});
	}

	/**
	 * Shows the loading dialog and switches to the given identity. The business UI then opens with
	 * whatever token info comes back, even blank text.
	 */
	private void getSwitchIdentityInfo(final MyBusinessEntity mBusiness) {
		UIHelper.showDialogForLoading(mContext, "", false);
		UserInfoUtils.getSwitchIdentityInfo(mBusiness.getIdentityId(), new UserInfoUtils.UserInfoUtilsListener() {

			@Override
			public void infoUtilsListener(Object obj) {
				String newloginTokenInfo = StringUtils.nullToString(obj);
				// nullToString turns a null result into text before the token info is passed on.
				openBusinessUi(mBusiness, newloginTokenInfo);
			}
		});
	}

	/**
	 * Guest variant: switches by enterpriseId instead of identityId, then continues the same way.
	 */
	private void getSwitchIdentityInfoForGuest(final MyBusinessEntity mBusiness) {
		UIHelper.showDialogForLoading(mContext, "", false);
		UserInfoUtils.switchUserIdentityForGuest(mBusiness.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {

			@Override
			public void infoUtilsListener(Object obj) {
				String newloginTokenInfo = StringUtils.nullToString(obj);
				openBusinessUi(mBusiness, newloginTokenInfo);
			}
		});
	}

	/**
	 * Picks the screen from componentType. Every branch except the final one takes charge of
	 * hiding the loading dialog that the caller showed.
	 */
	private void openBusinessUi(MyBusinessEntity mBusiness, String newLoginTokenInfo) {
		try {
			// Type "5" defers to the market lookup, whose response listener hides the dialog.
			if ("5".equals(mBusiness.getComponentType())) {
				// 微应用
				getAppDetailInfoByMarket(mBusiness, newLoginTokenInfo);
			} else if ("3".equals(mBusiness.getComponentType())) {
				TimerUtil timerUtil = new TimerUtil(mContext);
				// Schedules the dialog to close through TimerUtil while the board screen starts
				// right away.
				timerUtil.startTimerTask(300L, new TimerUtil.TimerTaskListener() {

					@Override
					public void executeTask() {
					}

					@Override
					public void callBackAfterTask() {
						UIHelper.hideDialogForLoading();
					}
				});
				Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardDetailActivity");
				intent.putExtra("loginTokenInfo", newLoginTokenInfo);
				// Board id and an empty base URL are handed over through ExtraDataUtil under the
				// "BoardDetailActivity" key, not as Intent extras.
				ExtraDataUtil.getInstance().put("BoardDetailActivity", "boardId", mBusiness.getComponentId());
				ExtraDataUtil.getInstance().put("BoardDetailActivity", "baseUrl", "");
				mContext.startActivity(intent);

			} else if ("4".equals(mBusiness.getComponentType())) {
				TimerUtil timerUtil = new TimerUtil(mContext);
				timerUtil.startTimerTask(300L, new TimerUtil.TimerTaskListener() {

					@Override
					public void executeTask() {
					}

					@Override
					public void callBackAfterTask() {
						UIHelper.hideDialogForLoading();
					}
				});
				Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
				intent.putExtra("loginTokenInfo", newLoginTokenInfo);
				intent.putExtra("showNativeActionbar", "0");
				intent.putExtra("aClass", localaClass);
				String h5Url = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/businesssFlowLogicView/mobile/");
				if (!StringUtils.isBlank(h5Url)) {
					// The component id is appended directly after the trailing slash of the local
					// route. Example: id "77" gives ".../businesssFlowLogicView/mobile/77".
					intent.putExtra("url", h5Url + mBusiness.getComponentId());
					mContext.startActivity(intent);
				} else {
					ToastUtil.showToast(mContext, "功能暂未开放");
				}
			} else {
				// Any other component type is delegated to getComponentInfo with the new token
				// info.
				UserInfoUtils.getComponentInfo(mContext, mBusiness, newLoginTokenInfo);
			}
		} catch (Exception e) {
			// Any exception while routing closes the dialog and shows a "not yet available" toast
			// instead.
			TimerUtil timerUtil = new TimerUtil(mContext);
			timerUtil.startTimerTask(300L, new TimerUtil.TimerTaskListener() {

				@Override
				public void executeTask() {
				}

				@Override
				public void callBackAfterTask() {
					UIHelper.hideDialogForLoading();
				}
			});
			ToastUtil.showToast(mContext, "功能暂未开放");

		}

	}

	/**
	 * @param handlerName
	 *            注销启动功能
	 */
	public void unRegisterHandler(String handlerName) {
		// Removes the bridge handler; callbacks already stored in mapFunction or mFunctionList are
		// not removed.
		webView.unregisterHandler(handlerName);

	}

	/**
	 * @param functionname
	 *            dispatch 通知flag
	 * @param json
	 *            数据
	 */
	public void sendToJs(String functionname, String json) {
		// Answers the callback that the named handler stored for this context class. The entry
		// stays in the map, so later sends reuse it until the handler is called again.
		LogUtils.paintE(true, "sendToJs,functionname======" + functionname + ">>>>>>>>>>callback====" + String.valueOf(mapFunction.get(String.valueOf(mContext.getClass()) + functionname)), this);

		// With no stored callback for that name and class, nothing is sent.
		if (mapFunction.get(String.valueOf(mContext.getClass()) + functionname) != null) {
			mapFunction.get(String.valueOf(mContext.getClass()) + functionname).onCallBack(json);
			LogUtils.paintE(true, "sendToJs,json=" + json, this);
		}
	}

	/**
	 * Set by every registered handler call; stays null until the page calls one.
	 */
	private CallBackFunction lastFunction;

	/** Answers the page's latest call, whichever handler it went to. */
	public void sendToJs(String json) {
		// Does nothing when the page has not called any handler yet.
		if (lastFunction != null) {
			lastFunction.onCallBack(json);
		}
	}

	/**
	 * @param json
	 *            callBack返回方式
	 * @return
	 */
	public boolean sendToJsByCallBack(String json) {
		// Answers the top of the backManager stack and sends the stack size as text. For example,
		// after two "add" calls and one "delete", the remaining callback gets "1".
		LogUtils.paintE(true, "mFunctionList size=====" + mFunctionList.size(), this);
		if (mFunctionList.size() > 0) {
			CallBackFunction mCallBackFunction = mFunctionList.get(mFunctionList.size() - 1);
			if (mCallBackFunction != null) {
				// The callback is not popped, so repeated calls keep answering the same entry
				// until the page sends "delete".
				mCallBackFunction.onCallBack(mFunctionList.size() + "");
				LogUtils.paintE(true, "sendToJsByCallBack", this);

				return true;
			}
		}
		// false tells the caller that no stacked callback took the event.
		return false;
	}

	/**
	 * Only one listener is held; a later call replaces it.
	 */
	public void setRegisterListener(RegisterListener listener) {
		registerListener = listener;
	}

	/**
	 * 监听
	 */
	public interface RegisterListener {
		/**
		 * Receives the handler name and parsed entity; the entity may be null.
		 */
		void callBack(String handlerName, BridgeDataEntity entity);
	}

	/**
	 * Requests payment parameters for an order from the business gateway, then hands them to the
	 * WeChat or Alipay SDK depending on paymentType.
	 */
	private void getOrderInfoPay(String orderId, final String paymentType) {
		Map<String, String> mHeadMap = CommonApplication.getAppImp().getHeader();
		// Sets Authorization on the map returned by getHeader, taking the token from this
		// handler's login token info.
		mHeadMap.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "token")));
		Map<String, Object> paramsMap = new LinkedMap();
		paramsMap.put("orderId", orderId);
		paramsMap.put("paymentType", paymentType);
		final JSONObject params = new JSONObject(paramsMap);
		PayRequestApi.getPayOrderInfo(new ConfigServer() {

			@Override
			public String getServerUrl() {
				// The gateway URL is read from the login token info each time the request asks for
				// it.
				return StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "businessGatewayUrl"));
			}
		}, mHeadMap, params, new RequestListener<BaseResponse<String, String>>() {

			@Override
			public void requestCallBack(BaseResponse<String, String> response) {
				if (response != null) {
					// An invalid response or blank order info ends the flow silently; only a null
					// response shows the network toast.
					if (response.isVaild()) {
						String orderInfo = response.getData();
						if (!StringUtils.isBlank(orderInfo)) {
							if ("1".equals(paymentType)) {
								// 微信
								PayReq req = new PayReq();
								try {
									// Payment type "1": orderInfo must be JSON with WeChat's
									// lowercase keys. optString yields empty text for missing
									// keys, and a parse error is swallowed without sending.
									JSONObject json = new JSONObject(orderInfo);
									req.appId = json.optString("appid");
									req.partnerId = json.optString("partnerid");
									req.prepayId = json.optString("prepayid");
									req.packageValue = json.optString("package");
									req.nonceStr = json.optString("noncestr");
									req.timeStamp = json.optString("timestamp");
									req.sign = json.optString("sign");
									// Sends the request through the shared WeChat API instance.
									// The payment result does not return through this method.
									WXApiUtils.getInstance(mContext).getWXapi().sendReq(req);

								} catch (Exception e) {

								}

							} else if ("2".equals(paymentType)) {
								// 支付宝
								payV2(orderInfo);

							}
						}

					}

				} else {
					// 网络异常
					ToastUtil.showToast(mContext, "网络异常，请稍后重试");
				}
			}
		});

	}

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	private void payV2(final String orderInfo) {
		// Runs Alipay's payV2 on a pool thread because it blocks until payment ends. The result
		// map arrives in onPostExecute.
		AsyncTask<Void, Void, Map<String, String>> mPayTask = new AsyncTask<Void, Void, Map<String, String>>() {

			@Override
			protected Map<String, String> doInBackground(Void... params) {
				// PayTask needs an Activity, so mContext must be one here.
				PayTask alipay = new PayTask((Activity) mContext);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				return result;
			}

			@Override
			protected void onPostExecute(Map<String, String> result) {
				super.onPostExecute(result);
				LogUtils.paintE(true, "msp=" + result.toString(), this);
				// Whatever the payment result, the "html_submit_after_update" event is posted for
				// other screens to refresh.
				EventBus.getDefault().post(new EventBusObject("html_submit_after_update"));
			}

		};

		// THREAD_POOL_EXECUTOR lets this run alongside other AsyncTasks instead of waiting in a
		// serial queue.
		mPayTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * 获取微应用,微件跳转方式
	 * 
	 * @param mBusiness
	 * @param newloginTokenInfo
	 */
	private void getAppDetailInfoByMarket(final MyBusinessEntity mBusiness, final String newloginTokenInfo) {
		// Looks up a market application's open type and entry data, then opens the matching native
		// or web screen with the supplied token info.
		Map<String, String> mHeadMap = CommonApplication.getAppImp().getHeader();
		mHeadMap.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(newloginTokenInfo, "token")));
		Map<String, Object> params = new LinkedMap();
		params.put("marketApplicationId", mBusiness.getComponentId());
		// Sends deviceType "3" along with the component id as marketApplicationId.
		params.put("deviceType", "3");
		ApplicationRequestApi.getAppDetailInfoByMarket(new ConfigServer() {

			@Override
			public String getServerUrl() {
				return StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(newloginTokenInfo, "businessGatewayUrl"));
			}
		}, mHeadMap, params, new RequestListener<AppInfoResponse>() {

			@Override
			public void requestCallBack(AppInfoResponse response) {
				// Schedules the loading dialog shown by the caller to close, whatever the
				// response.
				TimerUtil timerUtil = new TimerUtil(mContext);
				timerUtil.startTimerTask(300L, new TimerUtil.TimerTaskListener() {

					@Override
					public void executeTask() {
					}

					@Override
					public void callBackAfterTask() {
						UIHelper.hideDialogForLoading();
					}
				});
				if (response != null) {
					if (response.isVaild()) {
						AppInfoEntity mEntity = response.getData();
						if (mEntity != null) {
							// applicationOpenType selects the route; codes 2001 to 2005 each build
							// a different Intent, and other codes open nothing.
							if ("2001".equals(mEntity.getApplicationOpenType())) {
								// 原生
								if ("attendance".equals(mEntity.getApplicationRouteName()) || "5".equals(mEntity.getApplicationRouteName())) {
									// 考勤
									boolean gpsOpen = SystemUtil.checkLocOpen(mContext);
									if (gpsOpen) {
										// 定位未开启
										new HintDialog(mContext, "请打开定位服务开关", false).tipShow();

									} else {
										// 是否打开wifi
										if (!UserInfoUtils.isOpenWifi()) {
											// With WiFi off, a hint dialog is shown instead of
											// opening the attendance screen.
											new HintDialog(mContext, "打开WiFi,无需连接,WiFi提高定位准确", false).tipShow();
										} else {
											// Attendance opens only after the location and WiFi
											// checks pass.
											Intent intent = StartActivityTools.getActivityIntent(mContext, "KaoQinHostActivity");
											intent.putExtra("loginTokenInfo", newloginTokenInfo);
											mContext.startActivity(intent);
										}
									}

								} else if ("board".equals(mEntity.getApplicationRouteName()) || "0".equals(mEntity.getApplicationRouteName())) {
									// 0是布告栏
									Intent intent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
									// Route name "board" or "0" opens the board list with action
									// bar style "1".
									intent.putExtra("loginTokenInfo", newloginTokenInfo);
									intent.putExtra("actionBarStyle", "1");
									mContext.startActivity(intent);
								}

								else {
									// Other native routes need a valid entry URL. A resolved local
									// H5 URL then takes precedence, and the entry URL is the
									// fallback.
									if (StringUtils.isValidUrl(mEntity.getApplicationEntryUrl())) {
										String h5LocalUrl = mEntity.getApplicationEntryUrl();
										h5LocalUrl = H5ViewUtils.getH5LocalUrl(mEntity.getApplicationH5LocalKey(), mEntity.getApplicationH5LocalUrl());
										// Falls back to the remote entry URL when the local key
										// and path resolve to nothing.
										if (StringUtils.isBlank(h5LocalUrl)) {
											h5LocalUrl = mEntity.getApplicationEntryUrl();
										}
										Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
										intent.putExtra("loginTokenInfo", newloginTokenInfo);
										intent.putExtra("showNativeActionbar", "0");
										intent.putExtra("aClass", localaClass);
										intent.putExtra("url", h5LocalUrl);
										mContext.startActivity(intent);
									} else {
										Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
										intent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
										intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/developing"));
										intent.putExtra("showNativeActionbar", "0");
										intent.putExtra("tokenFlag", "1");
										mContext.startActivity(intent);
									}
								}
							} else if ("2002".equals(mEntity.getApplicationOpenType())) {
								// 原生（带头部）
								String url = mEntity.getApplicationEntryUrl();
								// Replaces "#{token}" with the URI-encoded Authorization header
								// value. Example: header "a b" turns "page?t=#{token}" into
								// "page?t=a%20b".
								url = url.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getHeader().get("Authorization")));
								if (!StringUtils.isBlank(url)) {
									Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
									intent.putExtra("loginTokenInfo", newloginTokenInfo);
									intent.putExtra("showNativeActionbar", "1");
									intent.putExtra("tokenFlag", "1");
									intent.putExtra("supportZoom", true);
									intent.putExtra("setNativeTitle", true);
									intent.putExtra("aClass", localaClass);
									intent.putExtra("url", url);
									mContext.startActivity(intent);
								}

							} else if ("2003".equals(mEntity.getApplicationOpenType())) {
								// 跳转链接
								String urlLink = mEntity.getApplicationEntryUrl();
								// Code 2003 opens the entry URL as is, with zoom and the native
								// title enabled.
								if (!StringUtils.isBlank(urlLink)) {
									Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
									intent.putExtra("loginTokenInfo", newloginTokenInfo);
									intent.putExtra("showNativeActionbar", "1");
									intent.putExtra("tokenFlag", "1");
									intent.putExtra("supportZoom", true);
									intent.putExtra("aClass", localaClass);
									intent.putExtra("setNativeTitle", true);
									intent.putExtra("url", urlLink);
									mContext.startActivity(intent);
								}

							} else if ("2004".equals(mEntity.getApplicationOpenType())) {
								// 原生 无头（自定义）

								String url = mEntity.getApplicationEntryUrl();
								// Prefers the local H5 URL and falls back to the entry URL. The
								// token is then taken from newloginTokenInfo, not from the header
								// map.
								String h5LocalUrl = H5ViewUtils.getH5LocalUrl(mEntity.getApplicationH5LocalKey(), mEntity.getApplicationH5LocalUrl());
								if (StringUtils.isBlank(h5LocalUrl)) {
									h5LocalUrl = url;
								}
								// Example: token "x/y" gives "page?t=x%2Fy", because Uri.encode
								// escapes the slash.
								url = h5LocalUrl.replace("#{token}", Uri.encode(StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(newloginTokenInfo, "token"))));
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("loginTokenInfo", newloginTokenInfo);
								intent.putExtra("showNativeActionbar", "0");
								intent.putExtra("aClass", localaClass);
								intent.putExtra("url", url);
								intent.putExtra("tokenFlag", "1");
								mContext.startActivity(intent);

							} else if ("2005".equals(mEntity.getApplicationOpenType())) {
								// 原生 无头（无自定义）
								String url = mEntity.getApplicationEntryUrl();
								// Code 2005 also prefers the local URL but inserts no token.
								String h5LocalUrl = H5ViewUtils.getH5LocalUrl(mEntity.getApplicationH5LocalKey(), mEntity.getApplicationH5LocalUrl());
								if (!StringUtils.isBlank(h5LocalUrl)) {
									url = h5LocalUrl;
								}
								Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
								intent.putExtra("loginTokenInfo", newloginTokenInfo);
								intent.putExtra("showNativeActionbar", "0");
								intent.putExtra("aClass", localaClass);
								intent.putExtra("url", url);
								intent.putExtra("tokenFlag", "1");
								mContext.startActivity(intent);
							}
						} else {
							// A valid response without data opens the "developing" page, using
							// token info looked up with an empty key.
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
							intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/developing"));
							intent.putExtra("showNativeActionbar", "0");
							intent.putExtra("tokenFlag", "1");
							mContext.startActivity(intent);
						}
					}
				} else {
					// 微应用暂未开放或请切换企业
					Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
					// A null response shows the same "developing" page.
					intent.putExtra("loginTokenInfo", CommonApplication.getAppImp().getLoginTokenInfo(""));
					intent.putExtra("url", H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/developing"));
					intent.putExtra("showNativeActionbar", "0");
					intent.putExtra("tokenFlag", "1");
					mContext.startActivity(intent);
				}

			}

		});

	}

	/**
	 * Blocks the calling thread until the lookup listener answers, then returns the collected
	 * fields. Callers must run it off the main thread.
	 */
	private Map<String, String> getUserInfoById(final String type, final String targetId) {
		// One count: the listener's countDown releases await below.
		final CountDownLatch mCountDownLatch = new CountDownLatch(1);
		final Map<String, String> reMap = new LinkedMap();
		// Only "normal" and "identity" start a lookup. Any other type returns the empty map at
		// once without waiting.
		if ("normal".equals(type)) {
			// 有userId
			UserInfoUtils.getUserInfoByUserId(targetId, new UserInfoUtils.UserInfoUtilsListener() {

				@Override
				public void infoUtilsListener(Object obj) {
					DbUser user = (DbUser) obj;
					if (user != null) {
						reMap.put("userName", user.getUserRealName());
						reMap.put("userPhoto", user.getUserAvator());
						reMap.put("userId", user.getUserId());

					}
					// Counts down even when the user is null, so the wait ends and an empty map is
					// returned.
					mCountDownLatch.countDown();

				}
			});
			try {
				// await has no timeout, so the thread stays blocked until the listener runs; on
				// interrupt, the map is returned as filled so far.
				mCountDownLatch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		} else if ("identity".equals(type)) {

			// 有identityId
			UserInfoUtils.getUserInfoByIdentityId(targetId, new UserInfoUtils.UserInfoUtilsListener() {

				@Override
				public void infoUtilsListener(Object obj) {
					DbUser mDbUser = (DbUser) obj;
					if (mDbUser != null) {
						reMap.put("userName", mDbUser.getUserRealName());
						reMap.put("userPhoto", mDbUser.getUserAvator());
						reMap.put("userId", mDbUser.getUserId());
						// The identity branch also stores the looked-up identityId so the picker
						// can match it.
						reMap.put("identityId", targetId);

					}

					mCountDownLatch.countDown();

				}
			});

			try {
				mCountDownLatch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Holds at most userName, userPhoto, userId and, for identity lookups, identityId.
		return reMap;
	}

	/**
	 * Resolves each preselected id into user fields on a pool thread, then opens the organisation
	 * or user picker with those selections marked.
	 */
	private void toPickUserList(final BridgeDataEntity bridgeData) {
		AsyncTask<Void, Void, Map<String, Map>> mAsyncTask = new AsyncTask<Void, Void, Map<String, Map>>() {
			@Override
			protected Map<String, Map> doInBackground(Void... params) {
				Map<String, Map> mSelectListMap = new LinkedMap();
				if (bridgeData.getSelectList() != null) {
					if (bridgeData.getSelectList().size() > 0) {
						// One blocking lookup per id, run in sequence. The LinkedMap keeps the
						// page's order for the picker's selected list.
						for (String targetId : bridgeData.getSelectList()) {
							// Type "1" passes an empty lookup type, so each organisation id maps
							// to an empty field map.
							if ("1".equals(bridgeData.getType())) {
								// 部门 经纬局
								Map<String, String> map = getUserInfoById("", targetId);
								mSelectListMap.put(targetId, map);

							} else {
								if ("1".equals(bridgeData.getFromUserIdFlag())) {
									Map<String, String> map = getUserInfoById("normal", targetId);
									mSelectListMap.put(targetId, map);

								} else {

									Map<String, String> map = getUserInfoById("identity", targetId);
									mSelectListMap.put(targetId, map);

								}

							}

						}

					}
				}

				return mSelectListMap;
			}

			@Override
			protected void onPostExecute(Map<String, Map> result) {
				super.onPostExecute(result);

				// The same type check as the loop decides between the organisation picker and the
				// user picker.
				if ("1".equals(bridgeData.getType())) {
					// 经纬局
					Intent intent = StartActivityTools.getActivityIntent(mContext, "PickOrganFromCompanyActivity");
					intent.putExtra("loginTokenInfo", loginTokenInfo);
					intent.putExtra("singleSelect", "1".equals(bridgeData.getSingleFlag()));
					intent.putExtra("clearFlag", false);
					intent.putExtra("selectedEditFlag", true);
					intent.putExtra("organType", bridgeData.getOrganType());
					// The LinkedMap result is Serializable, which is why it can be passed as an
					// Intent extra.
					intent.putExtra("selectedList", (Serializable) result);
					mContext.startActivity(intent);
				} else {
					// 普通选人
					if ("1".equals(bridgeData.getFromUserIdFlag())) {
						Intent intent = StartActivityTools.getActivityIntent(mContext, "PickUserListActivity");
						intent.putExtra("loginTokenInfo", loginTokenInfo);
						intent.putExtra("clearFlag", false);
						intent.putExtra("selectedEditFlag", true);
						intent.putExtra("operType", "normal");
						intent.putExtra("bussinessType", "beiwanglu_add_user");
						intent.putExtra("organType", bridgeData.getOrganType());
						intent.putExtra("singleSelect", "1".equals(bridgeData.getSingleFlag()));
						intent.putExtra("selectedList", (Serializable) result);
						intent.putExtra("tabType", bridgeData.getTabType());
						mContext.startActivity(intent);

					} else {
						// identityId
						Intent intent = StartActivityTools.getActivityIntent(mContext, "PickUserListActivity");
						intent.putExtra("loginTokenInfo", loginTokenInfo);
						intent.putExtra("clearFlag", false);
						intent.putExtra("selectedEditFlag", true);
						intent.putExtra("operType", "identity");
						intent.putExtra("bussinessType", "business_add_user");
						intent.putExtra("organType", bridgeData.getOrganType());
						intent.putExtra("singleSelect", "1".equals(bridgeData.getSingleFlag()));
						intent.putExtra("selectedList", (Serializable) result);
						intent.putExtra("tabType", bridgeData.getTabType());
						mContext.startActivity(intent);

					}
				}

			}
		};
		// Runs on the pool executor so the blocking lookups do not hold the main thread.
		mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Asks the server for the latest Android release of this app key and compares its version with
	 * the installed one.
	 */
	private void checkAppVersion() {
		Map<String, String> mHeadMap = CommonApplication.getAppImp().getHeader();
		mHeadMap.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoValue(loginTokenInfo, "token")));
		Map<String, Object> params = new LinkedMap();
		params.put("mobileType", "ANDROID");
		params.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
		// The loading dialog is closed through TimerUtil as soon as any response arrives.
		UIHelper.showDialogForLoading(mContext, "正在检查新版本...", false);
		RegisterRequestApi.checkAppVersion(mHeadMap, params, new RequestListener<BaseResponse<Map<String, Object>, String>>() {

			@Override
			public void requestCallBack(BaseResponse<Map<String, Object>, String> response) {
				TimerUtil timerUtil = new TimerUtil(mContext);
				timerUtil.startTimerTask(300L, new TimerUtil.TimerTaskListener() {

					@Override
					public void executeTask() {
					}

					@Override
					public void callBackAfterTask() {
						UIHelper.hideDialogForLoading();
					}
				});
				if (response != null) {
					if (response.isVaild()) {
						final Map<String, Object> dataMap = response.getData();
						if (dataMap != null) {
							String localVersion = CommonApplication.getAppImp().getVersionName();
							String remoteVersion = StringUtils.nullToString(dataMap.get("releaseVersion"));
							if (!StringUtils.isBlank(remoteVersion) && !StringUtils.isBlank(localVersion)) {

								// A negative compareVersion result means the remote release is
								// ahead, which opens the update dialog. Zero or positive shows the
								// "already latest" toast.
								int temp = StringUtils.compareVersion(localVersion, remoteVersion);
								if (temp < 0) {
									// 需要更新
									AppVersionCheckDialog checkDialog = new AppVersionCheckDialog(mContext, StringUtils.nullToString(dataMap.get("releaseContent")));
									checkDialog.tipShow(new BaseDialog.TipCallBack() {

										@Override
										public void tipCallBack(Object obj) {
											// Gson stores untyped JSON numbers as Double, so the
											// size is cast to Double. A missing value would fail
											// when unboxed.
											double releaseFileSize = (Double) dataMap.get("releaseFileSize");
											new UpdateAppDialog(mContext, StringUtils.nullToString(dataMap.get("releaseFileId")), releaseFileSize)
													.tipShow(new BaseDialog.TipCallBack() {

														@Override
														public void tipCallBack(Object obj) {
														}
													});
										}
									});
									// Cancelling the update dialog triggers no action.
									checkDialog.setCancelCallBack(new BaseDialog.CancelCallBack() {

										@Override
										public void cancelCallBack(Object obj) {
										}
									});

								} else {
									// Every path that does not lead to an update, including failed
									// or empty responses, ends with the same "already latest"
									// toast.
									ToastUtil.showToast(mContext, "已是最新版本");
								}

							} else {
								ToastUtil.showToast(mContext, "已是最新版本");
							}

						} else {

							ToastUtil.showToast(mContext, "已是最新版本");
						}

					} else {
						ToastUtil.showToast(mContext, "已是最新版本");
					}

				} else {
					ToastUtil.showToast(mContext, "已是最新版本");
				}
			}
		});

	}

	/**
	 * @param mBridgeDataEntity
	 */
	private void checkType(final BridgeDataEntity mBridgeDataEntity) {
		// loadType "2" routes to native flows by loadPath. Anything else goes straight to
		// openViewByLocalKeyAndUrl.
		if ("2".equals(mBridgeDataEntity.getLoadType())) {
			// 网页加载类型
			// 跳转原生界面
			String paramStr = new Gson().toJson(mBridgeDataEntity.getParams());
			try {
				// Params are re-serialised with Gson and parsed as JSONObject to read userType and
				// source. Null params serialise to "null", which JSONObject rejects, so the catch
				// below is reached and nothing opens.
				JSONObject obj = new JSONObject(paramStr);

				// Fetches the enterprise config for the page's userType, then picks the join flow
				// from the returned businessType.
				if ("xiaoyou_user".equals(mBridgeDataEntity.getLoadPath())) {
					// 小友用户
					getEnterpriseConfig(obj.optString("userType"), new RequestListener<BaseResponse<Map<String, String>, String>>() {

						@Override
						public void requestCallBack(BaseResponse<Map<String, String>, String> result) {
							if (result != null) {
								if (result.isVaild()) {
									Map<String, String> dataMap = result.getData();
									if (dataMap != null) {
										if (!dataMap.isEmpty()) {
											// businessType "2" with a default enterprise goes
											// straight to the join page. Without one, the user
											// first chooses an enterprise.
											if ("2".equals(dataMap.get("businessType"))) {
												// 小友
												if (!StringUtils.isBlank(dataMap.get("defaultEnterpriseId"))) {
													// 有默认企业 小友加入

													String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
													String h5ViewUrl = H5ViewUtils.getH5LocalUrl("pitayaMobile", "index.html#/userjoin/joinxiaoyou");
													if (!StringUtils.isBlank(h5ViewUrl)) {
														// Example: default enterprise "E1" and userType "3"
														// give h5ViewUrl + "?enterpriseId=E1&userType=3". If
														// the local page does not resolve, targetJumpUrl is
														// kept without a query.
														fileUrl = h5ViewUrl + "?enterpriseId=" + dataMap.get("defaultEnterpriseId") + "&userType=" + dataMap.get("userType");
													}

													Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
													intent.putExtra("loginTokenInfo", loginTokenInfo);
													intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
													intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
													intent.putExtra("url", fileUrl);
													intent.putExtra("aClass", localaClass);
													intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
													mContext.startActivity(intent);
												} else {
													// 无默认企业 选择企业
													String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
													String h5ViewUrl = H5ViewUtils.getH5LocalUrl("enterprise", "index.html#/joinOrgan");
													Map<String, String> appendParam = new LinkedMap();
													appendParam.put("type", "xiaoyou_user");
													// enterpriseCategory is added to the appended
													// parameters only when the local joinOrgan page
													// resolves.
													if (!StringUtils.isBlank(h5ViewUrl)) {
														appendParam.put("enterpriseCategory", dataMap.get("enterpriseCategory"));// 拼上参数
													}
													if (!StringUtils.isBlank(h5ViewUrl)) {
														fileUrl = h5ViewUrl;
													}
													Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
													intent.putExtra("loginTokenInfo", loginTokenInfo);
													intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
													intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
													intent.putExtra("url", fileUrl);
													intent.putExtra("aClass", localaClass);
													intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
													// appendParams tells the web view to add the
													// appendParam map, which always carries type
													// "xiaoyou_user".
													intent.putExtra("appendParams", true);
													intent.putExtra("appendParam", (Serializable) appendParam);
													mContext.startActivity(intent);
												}
											} else if ("1".equals(dataMap.get("businessType"))) {
												// 企业
												String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
												// businessType "1" adds enterpriseCategory as a
												// query on the local joinOrgan page.
												String h5ViewUrl = H5ViewUtils.getH5LocalUrl("enterprise", "index.html#/joinOrgan");
												if (!StringUtils.isBlank(h5ViewUrl)) {
													fileUrl = h5ViewUrl + "?enterpriseCategory=" + dataMap.get("enterpriseCategory");
												}
												Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
												intent.putExtra("loginTokenInfo", loginTokenInfo);
												intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
												intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
												intent.putExtra("url", fileUrl);
												intent.putExtra("aClass", localaClass);
												intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
												mContext.startActivity(intent);
											} else {
												openViewByLocalKeyAndUrl(mBridgeDataEntity);
											}
										} else {
											openViewByLocalKeyAndUrl(mBridgeDataEntity);
										}
									} else {
										openViewByLocalKeyAndUrl(mBridgeDataEntity);
									}

								} else {
									// An invalid config response still opens joinOrgan, with type
									// "xiaoyou_user" built into the route.
									String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
									String h5ViewUrl = H5ViewUtils.getH5LocalUrl("enterprise", "index.html#/joinOrgan?type=xiaoyou_user");
									if (!StringUtils.isBlank(h5ViewUrl)) {
										fileUrl = h5ViewUrl;
									}
									Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
									intent.putExtra("loginTokenInfo", loginTokenInfo);
									intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
									intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
									intent.putExtra("url", fileUrl);
									intent.putExtra("aClass", localaClass);
									intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
									mContext.startActivity(intent);
								}
							} else {
								openViewByLocalKeyAndUrl(mBridgeDataEntity);
							}

						}
					});
				} else if ("xiaoyou_worker_join".equals(mBridgeDataEntity.getLoadPath())) {
					// 小友员工 判断是否有默认企业
					getEnterpriseConfig(obj.optString("userType"), new RequestListener<BaseResponse<Map<String, String>, String>>() {

						@Override
						public void requestCallBack(BaseResponse<Map<String, String>, String> result) {
							// The base is the local joinOrgan page when it resolves, otherwise the
							// page's targetJumpUrl. This screen opens whatever the response.
							String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
							String h5ViewUrl = H5ViewUtils.getH5LocalUrl("enterprise", "index.html#/joinOrgan");
							if (!StringUtils.isBlank(h5ViewUrl)) {
								fileUrl = h5ViewUrl;
							}
							if (result != null) {
								if (result.isVaild()) {
									Map<String, String> dataMap = result.getData();
									if (dataMap != null) {
										if (!dataMap.isEmpty()) {
											// Only a non-blank defaultEnterpriseId changes the
											// URL. Example: base "L" becomes "L?enterpriseId=E1".
											if (!StringUtils.isBlank(dataMap.get("defaultEnterpriseId"))) {
												// 有默认企业
												fileUrl = fileUrl + "?enterpriseId=" + dataMap.get("defaultEnterpriseId");
											}

										}
									}
								}
							}
							Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
							intent.putExtra("loginTokenInfo", loginTokenInfo);
							intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
							intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
							intent.putExtra("aClass", localaClass);
							intent.putExtra("url", fileUrl);
							intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
							mContext.startActivity(intent);

						}
					});
				} else if ("createCompany".equals(mBridgeDataEntity.getLoadPath())) {
					// 立即创建
					String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
					// Prefers the local selectService page from the "mobile" bundle over
					// targetJumpUrl.
					String h5ViewUrl = H5ViewUtils.getH5LocalUrl("mobile", "index.html#/selectService");
					if (!StringUtils.isBlank(h5ViewUrl)) {
						fileUrl = h5ViewUrl;
					}
					Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
					intent.putExtra("loginTokenInfo", loginTokenInfo);
					intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
					intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
					intent.putExtra("aClass", localaClass);
					intent.putExtra("url", fileUrl);
					intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
					mContext.startActivity(intent);

				} else if ("company_join".equals(mBridgeDataEntity.getLoadPath())) {
					// 企业加入

					String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
					String h5ViewUrl = H5ViewUtils.getH5LocalUrl("enterprise", "index.html#/joinOrgan");
					if (!StringUtils.isBlank(h5ViewUrl)) {
						fileUrl = h5ViewUrl;
					}

					Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
					intent.putExtra("loginTokenInfo", loginTokenInfo);
					intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
					intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
					intent.putExtra("aClass", localaClass);
					intent.putExtra("url", fileUrl);
					intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
					mContext.startActivity(intent);

				} else if ("personal_business_create".equals(mBridgeDataEntity.getLoadPath())) {
					Map<String, String> value = new LinkedMap();
					value.put("value", "E009");
					// Builds the route with category JSON {"value":"E009"}. It is then resolved
					// against the enterprise bundle, with targetJumpUrl as the fallback.
					String h5PageUrl = "index.html#/createPersonalBusiness?category=" + new Gson().toJson(value);
					String fileUrl = mBridgeDataEntity.getTargetJumpUrl();
					h5PageUrl = H5ViewUtils.getH5LocalUrl("enterprise", h5PageUrl);
					if (!StringUtils.isBlank(h5PageUrl)) {
						fileUrl = h5PageUrl;
					}
					Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
					intent.putExtra("loginTokenInfo", loginTokenInfo);
					intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());// 0:不显示，1：显示
					intent.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());// 0:不自动加token
					intent.putExtra("url", fileUrl);
					intent.putExtra("aClass", localaClass);
					intent.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
					mContext.startActivity(intent);

				} else if ("localPlayer".equals(mBridgeDataEntity.getLoadPath())) {
					// 播放调用原生
					String playUrl = obj.optString("source");
					// A blank or missing "source" shows the invalid-address toast instead of
					// opening the native player.
					if (!StringUtils.isBlank(playUrl)) {
						Intent intent = StartActivityTools.getActivityIntent(mContext, "VideoPlayByNativeActivity");
						intent.putExtra("url", playUrl);
						mContext.startActivity(intent);

					} else {
						ToastUtil.showToast(mContext, "播放地址无效");
					}

				} else if ("videoPlayer".equals(mBridgeDataEntity.getLoadPath())) {
					// The source is URI-encoded and appended as the url query of a fixed player
					// page.
					String playUrl = "https://video.example/player/?url=" + Uri.encode(obj.optString("source"));
					if (!StringUtils.isBlank(playUrl)) {
						Intent intent = StartActivityTools.getActivityIntent(mContext, "VideoPlayActivity");
						intent.putExtra("url", playUrl);
						mContext.startActivity(intent);

					} else {
						ToastUtil.showToast(mContext, "播放地址无效");
					}

				} else if ("school_user_search".equals(mBridgeDataEntity.getLoadPath())) {
					// 小友用户搜索
					CompanyEntity company = new CompanyEntity();
					// The search screen gets enterprise id, name and gateway taken from the
					// current login token info.
					company.setEnterpriseId(CommonApplication.getAppImp().getLoginTokenInfoEnterpriseId(loginTokenInfo));
					company.setEnterpriseName(CommonApplication.getAppImp().getLoginTokenInfoEnterpriseName(loginTokenInfo));
					company.setBusinessDomainGateway(CommonApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo));
					Intent intent = StartActivityTools.getActivityIntent(mContext, "QgxySearchMainInOrganActivity");
					intent.putExtra("loginTokenInfo", loginTokenInfo);
					intent.putExtra("company", company);
					mContext.startActivity(intent);

				} else {
					openViewByLocalKeyAndUrl(mBridgeDataEntity);
				}
			} catch (JSONException e) {
				// A params parse failure is only logged, so the page's request silently does
				// nothing.
				e.printStackTrace();
			}

		} else {
			// h5 跳转
			openViewByLocalKeyAndUrl(mBridgeDataEntity);

		}

	}

	/**
	 * Fetches the enterprise config for a userType from the "host_server" property host, with the
	 * current token as Authorization. The result goes to the caller's listener.
	 */
	private void getEnterpriseConfig(String userType, RequestListener<BaseResponse<Map<String, String>, String>> mRequestListener) {
		Map<String, String> mHeadMap = CommonApplication.getAppImp().getHeader();
		mHeadMap.put("Authorization", StringUtils.nullToString(CommonApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo)));
		Map<String, String> map = new LinkedMap();
		map.put("userType", userType);
		RegisterRequestApi.getEnterpriseConfig(new ConfigServer() {

			@Override
			public String getServerUrl() {
				// The host comes from app properties rather than the login token info, unlike the
				// other requests here.
				return CommonApplication.getAppImp().getValueByKeyFromProperties("host_server");
			}
		}, mHeadMap, map, mRequestListener);

	}

	/**
	 * @param mBridgeDataEntity
	 */
	private void openViewByLocalKeyAndUrl(final BridgeDataEntity mBridgeDataEntity) {
		// targetType "0" opens a web view. Types 1 to 8 map to fixed native destinations.
		if ("0".equals(mBridgeDataEntity.getTargetType())) {
			String localKey = mBridgeDataEntity.getLocalKey();
			String taretUrl = mBridgeDataEntity.getLocalUrl();
			String targetJumpUrl = mBridgeDataEntity.getTargetJumpUrl();
			// Any URL starting with "http" is kept as is. Anything else is treated as a local
			// bundle path.
			if (targetJumpUrl.startsWith("https") || targetJumpUrl.startsWith("http")) {

			} else {
				// 不是正常的H5 页面 则设置为H5本地路径
				String h5LocalUrl = H5ViewUtils.getH5LocalUrl(localKey, taretUrl);
				// A blank local result leaves targetJumpUrl unchanged.
				if (!StringUtils.isBlank(h5LocalUrl)) {
					// 自定义url
					targetJumpUrl = h5LocalUrl;
				}
			}

			// A blank final URL opens nothing.
			if (!StringUtils.isBlank(targetJumpUrl)) {
				final Intent it = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
				it.putExtra("loginTokenInfo", loginTokenInfo);
				it.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());
				it.putExtra("tokenFlag", mBridgeDataEntity.getTokenFlag());
				it.putExtra("aClass", localaClass);
				it.putExtra("url", targetJumpUrl);
				// typeName is passed to the page through appendParam, and appendParams marks the
				// map for appending.
				Map<String, String> append = new LinkedMap();
				append.put("typeName", mBridgeDataEntity.getTypeName());
				it.putExtra("appendParam", (Serializable) append);
				it.putExtra("appendParams", true);
				it.putExtra("params", new Gson().toJson(mBridgeDataEntity.getParams()));
				// enterpriseId triggers a guest identity switch before opening. On a blank result
				// nothing opens.
				if (!StringUtils.isBlank(mBridgeDataEntity.getEnterpriseId())) {
					// 带enterpriseId 身份切换
					UserInfoUtils.switchUserIdentityForGuest(mBridgeDataEntity.getEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {

						@Override
						public void infoUtilsListener(Object obj) {
							String newloginTokenInfo = StringUtils.nullToString(obj);
							if (!StringUtils.isBlank(newloginTokenInfo)) {
								// Only the token info extra changes; the URL prepared above is
								// kept.
								it.putExtra("loginTokenInfo", newloginTokenInfo);
								mContext.startActivity(it);

							}
						}
					});
				} else {
					// tmpEnterpriseId switches the enterprise first. Without either id, the Intent
					// starts at once with the current token info.
					if (!StringUtils.isBlank(mBridgeDataEntity.getTmpEnterpriseId())) {
						// 带enterpriseId 企业切换
						UserInfoUtils.switchEnterprise(mBridgeDataEntity.getTmpEnterpriseId(), new UserInfoUtils.UserInfoUtilsListener() {

							@Override
							public void infoUtilsListener(Object obj) {
								// Rebuilds the URL from the entity here, ignoring the http check
								// above, so a resolving local key and path always win.
								String localKey = mBridgeDataEntity.getLocalKey();
								String taretUrl = mBridgeDataEntity.getLocalUrl();
								String targetJumpUrl = mBridgeDataEntity.getTargetJumpUrl();
								String h5LocalUrl = H5ViewUtils.getH5LocalUrl(localKey, taretUrl);
								if (!StringUtils.isBlank(h5LocalUrl)) {
									// 自定义url
									targetJumpUrl = h5LocalUrl;
								}
								String newloginTokenInfo = StringUtils.nullToString(obj);
								if (!StringUtils.isBlank(newloginTokenInfo)) {
									// Puts the new token, URI-encoded, in place of "#{token}"
									// before starting. A blank result opens nothing.
									targetJumpUrl = targetJumpUrl.replace("#{token}", Uri.encode(CommonApplication.getAppImp().getLoginTokenInfoToken(newloginTokenInfo)));
									it.putExtra("loginTokenInfo", newloginTokenInfo);
									it.putExtra("url", targetJumpUrl);
									mContext.startActivity(it);

								}

							}
						});

					} else {
						mContext.startActivity(it);
					}
				}
			}

		} else if ("1".equals(mBridgeDataEntity.getTargetType())) {
			// 消息
			EventBus.getDefault().post(new EventBusObject("change_home_bottom_tab", "message"));
			// Types 1 and 2 post a tab change and a close event for the home screen, then finish
			// the current Activity; mContext must be an Activity.
			EventBus.getDefault().post(new EventBusObject("finish_activity_logout", "", "HomeActivity"));
			((Activity) mContext).finish();

		} else if ("2".equals(mBridgeDataEntity.getTargetType())) {
			// 人脉
			EventBus.getDefault().post(new EventBusObject("change_home_bottom_tab", "contract"));
			EventBus.getDefault().post(new EventBusObject("finish_activity_logout", "", "HomeActivity"));
			((Activity) mContext).finish();

		} else if ("3".equals(mBridgeDataEntity.getTargetType())) {
			// 布告栏
			Intent boardIntent = StartActivityTools.getActivityIntent(mContext, "BoardMainActivity");
			boardIntent.putExtra("loginTokenInfo", loginTokenInfo);
			boardIntent.putExtra("actionBarStyle", "1");
			mContext.startActivity(boardIntent);

		} else if ("4".equals(mBridgeDataEntity.getTargetType())) {
			// 微应用
			Intent boardIntent = StartActivityTools.getActivityIntent(mContext, "MyAppListActivity");
			boardIntent.putExtra("loginTokenInfo", loginTokenInfo);
			boardIntent.putExtra("actionBarStyle", "1");
			mContext.startActivity(boardIntent);
		} else if ("5".equals(mBridgeDataEntity.getTargetType())) {
			// 政务罗盘
			Intent compassIntent = StartActivityTools.getActivityIntent(mContext, "CompassMainActivity");
			compassIntent.putExtra("actionBarStyle", "1");
			mContext.startActivity(compassIntent);
		} else if ("6".equals(mBridgeDataEntity.getTargetType())) {
			// 加入政务跳转
			Intent intent = StartActivityTools.getActivityIntent(mContext, "MyWebViewActivity");
			intent.putExtra("loginTokenInfo", loginTokenInfo);
			intent.putExtra("showNativeActionbar", mBridgeDataEntity.getShowNativeTop());
			intent.putExtra("tokenFlag", "0");
			intent.putExtra("aClass", localaClass);
			String h5ViewUrl = H5ViewUtils.getH5LocalUrl("componentMobile", "index.html#/joinenterprise");
			Map<String, String> map = new LinkedMap();
			intent.putExtra("params", new Gson().toJson(map));
			intent.putExtra("url", h5ViewUrl);
			mContext.startActivity(intent);

		} else if ("7".equals(mBridgeDataEntity.getTargetType())) {
			// 政务罗盘tab
			Intent compassIntent = StartActivityTools.getActivityIntent(mContext, "CompassMainActivity");
			compassIntent.putExtra("loginTokenInfo", loginTokenInfo);
			compassIntent.putExtra("actionBarStyle", "1");
			mContext.startActivity(compassIntent);

		} else if ("8".equals(mBridgeDataEntity.getTargetType())) {
			// 登录
			Intent loginIntent = StartActivityTools.getActivityIntent(mContext, "InitActivity");
			// Type "8" restarts at the init screen marked "from_login" and finishes the current
			// Activity.
			loginIntent.putExtra("from", "from_login");
			mContext.startActivity(loginIntent);
			((Activity) mContext).finish();
		}
	}

	/**
	 * Tests whether path resolves inside directory. A null path returns true, and an IOException
	 * while resolving returns false.
	 */
	private static boolean isWithinDirectory(String directory, String path) {
		if (path == null) {
			return true;
		}
		try {
			// The trailing separator stops sibling folders from matching. Example: base
			// "/r/download/" accepts "/r/download/a.pdf" but not "/r/download2/a.pdf". Canonical
			// paths also collapse "..", so "/r/download/../x" resolves to "/r/x" and fails.
			String base = new File(directory).getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Call before the page triggers any route that passes the "aClass" extra; until then the extra
	 * is null.
	 */
	public void setLocalaClass(String localaClass) {
		this.localaClass = localaClass;
	}

	/**
	 * Affects later handler calls only; callbacks already queued with a switched token keep their
	 * own value.
	 */
	public void setLoginTokenInfo(String loginTokenInfo) {
		this.loginTokenInfo = loginTokenInfo;
	}

}
