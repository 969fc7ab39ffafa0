/*
 * Share dialog that turns either a caller's parameter map or a raw JSON string into a share link,
 * then sends it to a WeChat chat, timeline or favorites, a WeChat mini program, the clipboard,
 * SMS, an in-app user picker, or a QR code drawn inside the dialog. initView builds the grid of
 * targets, wires the click handlers and at once requests scene 10003, so the QR code appears when
 * the dialog opens. For nativeShare, getShareConfig reads the fields from dataStr and calls
 * shareToWX directly. For any other non-blank shareType the chain is: fetch a server template,
 * replaceData fills placeholders into shareMap, saveShareData posts that map and receives an id,
 * and shareToWX builds the final URLs with that id and dispatches on the scene number. shareType
 * and shareMap are shared by every step, and shareMap is changed along the way.
 */
package com.cytalin.commonunification.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.adapter.WxShareTypeListAdapter;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.ClickProxy;
import com.cytalin.commonunification.utils.nineimage.BitmapUtil;
import com.cytalin.commonunification.utils.wxutil.WXApiUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.EncodingUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.MImageLoader;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BaseDialog;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONException;
import org.json.JSONObject;

public class WXshareDialog extends BaseDialog {

	private GridView gridview_share_type;
	private TextView tv_cancel;

	private TextView tv_share_hint1;
	private TextView tv_share_hint2;

	private LinearLayout linear_code;
	private ImageView iv_share_msg_code;

	/**
	 * The caller's own map, not a copy. It supplies placeholder values and path segments
	 * (enterpriseId, menuId, styleId, keywordValue and others). replaceData writes the resolved
	 * texts back into it, and saveShareData serializes the whole of it.
	 */
	private Map<String, String> shareMap;// 分享的数据信息

	private WxShareTypeListAdapter wxShareTypeListAdapter;
	/**
	 * Beyond nativeShare, the codes "0" to "13" pick the hint text, the hidden grid items, the
	 * placeholder set in replaceData, the URL layout in shareToWX and the picker business type. A
	 * blank value makes every share action only show a toast.
	 */
	private String shareType;// 分享类型，"nativeShare" 表示直接使用传入的json数据分享

	/**
	 * Read only when shareType is nativeShare, where it is the sole data source.
	 */
	private String dataStr;// 整个收到的json串

	/**
	 * Constructor for server-configured shares. shareMap must be non-null for these types, since
	 * replaceData and shareToWX read it and write into it.
	 */
	public WXshareDialog(Context context, Map<String, String> shareMap, String shareType) {
		super(context, R.layout.wx_share_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, false, true);
		this.shareMap = shareMap;
		this.shareType = shareType;
	}

	/**
	 * Constructor for nativeShare. shareMap stays null, and only the nativeShare paths avoid
	 * reading it: getShareConfig returns before replaceData, and shareToWX skips its rewrite
	 * block.
	 */
	public WXshareDialog(Context context, String dataStr, String shareType) {
		super(context, R.layout.wx_share_dialog_layout, R.style.unification_uilibrary_module_gray_bg_style, Gravity.BOTTOM, false, true);
		this.dataStr = dataStr;
		this.shareType = shareType;
	}

	@Override
	public void initView(View shareView) {

		// Views must be bound first, because the next three calls use the grid, hint texts, QR
		// image and cancel button.
		ViewBindUtil.bindViews(this, shareView);

		// The grid items must exist before setListener, because the click handler reads each
		// item's shareType key back from the adapter.
		initShareType();

		// 设置页面控件的监听事件
		setListener();

		// 生成二维码
		getShareConfig(10003, "");

	}

	/**
	 * Builds the grid entries in display order: optional in-app share, WeChat chat, timeline,
	 * favorites, copy link, SMS, optional mini program. That is five entries at least and seven at
	 * most; for example, shareType "2" under an app key other than QGXY shows all seven.
	 */
	private void initShareType() {
		List<Map<String, String>> items = new ArrayList<Map<String, String>>();

		Map<String, String> item_app;
		Map<String, String> item_wx_friend;
		Map<String, String> item_wx_moment;
		Map<String, String> item_wx_collect;
		Map<String, String> item_wx_messages;// 短信
		Map<String, String> item_copy_url;
		Map<String, String> item_mini;


		// 应用内分享
		if("nativeShare".equals(shareType)||"QGXY".equals(CommonApplication.getAppImp().getCurrentAppKey())|| "0".equals(shareType)||"6".equals(shareType)||"7".equals(shareType)) {

		}else{
			// Reached only when shareType is not nativeShare, "0", "6" or "7" and the app key is
			// not QGXY. Those cases have no in-app share entry.
			item_app = new LinkedMap();
			item_app.put("shareTypeName", CommonApplication.getAppImp().getApplicationName());
			// QHXYL 使用专用图标
			if("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())){
				// The icon value is a name string handed to the adapter; only the QHXYL app key
				// gets a different one.
				item_app.put("shareTypeIcon", "qh_xiaoyou_logo");
			}else{
				item_app.put("shareTypeIcon", "logo");
			}
			// The click listener branches on this key, so a new entry needs a matching branch in
			// setListener.
			item_app.put("shareType", "app");
			items.add(item_app);
		}

		// 微信好友
		item_wx_friend = new LinkedMap();
		item_wx_friend.put("shareTypeName", "微信好友");
		item_wx_friend.put("shareTypeIcon", "appwx_logo");
		item_wx_friend.put("shareType", "wx_friend");
		items.add(item_wx_friend);

		// 微信朋友圈
		item_wx_moment = new LinkedMap();
		item_wx_moment.put("shareTypeName", "微信朋友圈");
		item_wx_moment.put("shareTypeIcon", "wx_moments_icon");
		item_wx_moment.put("shareType", "wx_moment");
		items.add(item_wx_moment);

		// 微信收藏
		item_wx_collect = new LinkedMap();
		item_wx_collect.put("shareTypeName", "微信收藏");
		item_wx_collect.put("shareTypeIcon", "wx_collect_icon");
		item_wx_collect.put("shareType", "wx_collect");
		items.add(item_wx_collect);

		// 复制链接
		item_copy_url = new LinkedMap();
		item_copy_url.put("shareTypeName", "复制链接");
		item_copy_url.put("shareTypeIcon", "copy_share_url");
		item_copy_url.put("shareType", "copy_url");
		items.add(item_copy_url);

		// 短信
		item_wx_messages = new LinkedMap();
		item_wx_messages.put("shareTypeName", "短信");
		item_wx_messages.put("shareTypeIcon", "message_icon");
		item_wx_messages.put("shareType", "message");
		items.add(item_wx_messages);

		// The mini program entry is left out for nativeShare and for the QGXY app key, even where
		// the in-app entry is shown.
		if("nativeShare".equals(shareType)||"QGXY".equals(CommonApplication.getAppImp().getCurrentAppKey())) {

		}else {
			// 小程序
			item_mini = new LinkedMap();
			item_mini.put("shareTypeName", "小程序");
			item_mini.put("shareTypeIcon", "mini_icon");
			item_mini.put("shareType", "wxmini");
			items.add(item_mini);
		}

		// The adapter is attached to the grid before the data is added, so addData fills a list
		// that is already on screen.
		wxShareTypeListAdapter = new WxShareTypeListAdapter(getContext());
		gridview_share_type.setAdapter(wxShareTypeListAdapter);
		wxShareTypeListAdapter.addData(items);
	}

	/**
	 * Sets the hint texts for shareType "0" and "3" and attaches the click handlers for the grid,
	 * the QR image and the cancel button.
	 */
	private void setListener() {

		// 初始化分享消息提示内容
		if ("0".equals(shareType)) {// APP分享
			tv_share_hint1.setVisibility(View.VISIBLE);
			tv_share_hint1.setText("通过以下方式，邀请成员下载" + CommonApplication.getAppImp().getApplicationName());
			tv_share_hint2.setVisibility(View.GONE);
		} else if ("3".equals(shareType)) {// 邀请加入企业成员

			tv_share_hint1.setVisibility(View.VISIBLE);
			tv_share_hint2.setVisibility(View.VISIBLE);

			tv_share_hint1.setText("通过以下方式，邀请成员加入:");
			// For shareType "3" the second hint shows organPath from shareMap, so that type needs
			// the map constructor.
			tv_share_hint2.setText(shareMap.get("organPath"));
		} else {// 其他分享类型
			tv_share_hint1.setVisibility(View.GONE);
			tv_share_hint2.setVisibility(View.GONE);
		}

		gridview_share_type.setOnItemClickListener(new GridView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each grid item is one of the maps built in initShareType.
				Map<String, String> shareTypeMap = (Map<String, String>) parent.getAdapter().getItem(position);
				String shareTypeName = shareTypeMap.get("shareType");
				// Turns the entry into a scene number for getShareConfig. The values 0, 1 and 2
				// are passed unchanged as the WeChat request scene (chat, timeline, favorites).
				// The values 10000 to 10003 are this class's own codes, handled in shareToWX
				// before the WeChat branch.
				if ("app".equals(shareTypeName)) {
					getShareConfig(10001, "");
				} else if ("wx_friend".equals(shareTypeName) ) {
					getShareConfig(0, "");
				} else if ("wx_moment".equals(shareTypeName)) {
					getShareConfig(1, "");
				} else if ("wx_collect".equals(shareTypeName)) {
					getShareConfig(2, "");
				} else if ("copy_url".equals(shareTypeName)) {
					// 10000 copies the link, 10001 opens the in-app picker, 10002 opens SMS;
					// 10003, the QR code, is requested only by initView.
					getShareConfig(10000, "");
				}else if ("message".equals(shareTypeName)) {
					getShareConfig(10002, "");
				}else if ("wxmini".equals(shareTypeName)) {//微信小程序
					// A mini program share uses scene 0 (chat) and is set apart from a plain chat
					// share only by the "wxmini" category.
					getShareConfig(0, "wxmini");
				}
			}
		});

		iv_share_msg_code.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Captures the QR image view as shown, passes the bitmap to
				// MImageLoader.saveBitmap, then shows a saved toast without checking the outcome.
				Bitmap bitmap = getScreenPhoto(iv_share_msg_code);
				MImageLoader mImageLoader = new MImageLoader(mContext);
				mImageLoader.saveBitmap(bitmap);

				ToastUtil.showToast(mContext, "图片已保存");
			}
		}, null));

		tv_cancel.setOnClickListener(new ClickProxy(1000, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog through the BaseDialog method.
				tipClose();
			}
		}, null));

	}

	/**
	 * Builds the view's drawing cache, cuts a bitmap of the view's current width and height from
	 * it, then destroys the cache. The view must already be laid out with a non-zero size.
	 */
	private Bitmap getScreenPhoto(View view) {
		view.setDrawingCacheEnabled(true);
		// 获得布局的截图
		view.buildDrawingCache();
		Bitmap sb = view.getDrawingCache();
		Bitmap bp = Bitmap.createBitmap(sb, 0, 0, view.getWidth(), view.getHeight());
		// 清空画布缓存
		view.destroyDrawingCache();
		return bp;
	}

	/**
	 * 获取分享配置
	 */
	private void getShareConfig(final int scene, final String shareCategory) {

		// Guards every scene, including the QR request from initView, so a dialog with no share
		// type never sends a request.
		if(StringUtils.isBlank(shareType)){
			ToastUtil.showToast(mContext,"功能暂未开通");
			return;
		}

		// 原生分享：直接使用传入的json数据
		if ("nativeShare".equals(shareType)) {
			// Maps the share.* fields of dataStr onto the same keys that shareToWX reads from a
			// server response, so the dispatch code is shared by both modes.
			Map<String, String> uploadHeaderMap = new LinkedMap();

			uploadHeaderMap.put("shareUrl", CommonApplication.getAppImp().parseJson(dataStr, "share.shareUrl", String.class));
			uploadHeaderMap.put("wxShowTitle", CommonApplication.getAppImp().parseJson(dataStr, "share.shareTitle", String.class));
			uploadHeaderMap.put("shareLogo", CommonApplication.getAppImp().parseJson(dataStr, "share.shareLogo", String.class));
			uploadHeaderMap.put("photo", CommonApplication.getAppImp().parseJson(dataStr, "share.photo", String.class));

			uploadHeaderMap.put("shareMsmUrl", CommonApplication.getAppImp().parseJson(dataStr, "share.shareMsmUrl", String.class));

            uploadHeaderMap.put("wxShowDesc", CommonApplication.getAppImp().parseJson(dataStr, "share.shareContent", String.class));
            uploadHeaderMap.put("shareMsmContent", CommonApplication.getAppImp().parseJson(dataStr, "share.shareMsmContent", String.class));

			// Every '?' in the share URL is replaced with the token {@###} before it is appended
			// to the fixed mini program page path. For example, a URL ending in x?a=1 ends up as
			// x{@###}a=1.
			uploadHeaderMap.put("wxminiPath", "pages/link/outLink?url"+ StringUtils.nullToString(CommonApplication.getAppImp().parseJson(dataStr, "share.shareUrl", String.class)).replace("?","{@###}") );

			// Native shares never call the save endpoint, so the id is empty; shareToWX ignores it
			// in this mode.
			shareToWX(uploadHeaderMap, "", scene, shareCategory);

			return;
		}

		// 从服务端获取分享配置
		LinkedMap uploadImages = new LinkedMap();

		// Request headers for the template lookup: the current app key, the share type and, for
		// types "3" and "7", the enterprise category.
		final Map<String, String> uploadHeaderMap = new LinkedMap();
		uploadHeaderMap.put("appKey", CommonApplication.getAppImp().getCurrentAppKey());
		uploadHeaderMap.put("shareType", shareType);
		if ("3".equals(shareType)) {
			// The company row is looked up by enterpriseId joined directly to the current user id.
			// The category is sent only if a row exists and its category is not blank.
			CompanyEntity companyEntityTemp = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(shareMap.get("enterpriseId") + CommonApplication.getAppImp().getUserId());
			if (companyEntityTemp != null && !StringUtils.isBlank(companyEntityTemp.getEnterpriseCategory())) {
				uploadHeaderMap.put("enterpriseCategory", companyEntityTemp.getEnterpriseCategory());
			}
		} else if ("7".equals(shareType)) {
			CompanyEntity companyEntityTemp = DbCompanyService.getInstance(CommonApplication.getAppImp().getApplication(), CompanyEntity.class).getCompany(shareMap.get("enterpriseId") + CommonApplication.getAppImp().getUserId());
			if (companyEntityTemp != null && !StringUtils.isBlank(companyEntityTemp.getEnterpriseCategory())) {
				uploadHeaderMap.put("enterpriseCategory", companyEntityTemp.getEnterpriseCategory());
			}
		}


		// uploadImages is sent as an empty map.
		RegisterRequestApi.getShareConfigData(uploadImages, uploadHeaderMap
				, new RequestListener<BaseResponse<Map<String, String>, String>>() {

			@Override
			public void requestCallBack(BaseResponse<Map<String, String>, String> data) {

				// Only a valid response with a non-empty data map moves the chain on. Otherwise
				// nothing more happens: no toast, no share, and the dialog stays open.
				if (data != null && data.isVaild() && data.getData() != null && !data.getData().isEmpty()) {
					replaceData(data, scene, shareCategory);
				}
			}
		});
	}

	/**
	 * 分享内容替换参数
	 */
	private void replaceData(BaseResponse<Map<String, String>, String> data, final int scene, final String shareCategory) {

		// Repeats the caller's check, so this method also stays inert if it is called on its own
		// with a bad response.
		if (data != null && data.isVaild() && data.getData() != null && !data.getData().isEmpty()) {
			// The three server templates are title, description and SMS body. String.replace
			// substitutes every occurrence of each placeholder. For example, for type "3" the
			// title "{userName} joins {enterpriseName}" becomes the logged-in user's real name, "
			// joins ", and shareMap's enterpriseName.
			String shareTitle = StringUtils.nullToString(data.getData().get("shareTitle"));
			String shareDescribe = StringUtils.nullToString(data.getData().get("shareDescribe"));
			String sharemsm=StringUtils.nullToString(data.getData().get("shareMsmContent"));

			// Each type has its own placeholder names; a token that is not listed for the current
			// type stays in the text as written. No replacement happens for nativeShare, which
			// never gets here, or for type codes not listed below.
			if ("1".equals(shareType)) {
				shareTitle = shareTitle.replace("{unitKeyWord}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{unitKeyWord}",   StringUtils.nullToString(shareMap.get("keywordValue")));


				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{unitKeyWord}",   StringUtils.nullToString(shareMap.get("keywordValue")));

			} else if ("2".equals(shareType)) {

				shareTitle = shareTitle.replace("{taskTitle}", StringUtils.nullToString(shareMap.get("title")));
				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{taskTitle}", StringUtils.nullToString(shareMap.get("title")));

			} else if ("3".equals(shareType)) {

				shareTitle = shareTitle.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{enterpriseName}", StringUtils.nullToString(shareMap.get("enterpriseName")));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{enterpriseName}",StringUtils.nullToString(shareMap.get("enterpriseName")));
			} else if ("4".equals(shareType)) {
				shareTitle = shareTitle.replace("{shareUserName}",  StringUtils.nullToString(shareMap.get("userName")));

				shareDescribe = shareDescribe.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{shareUserName}", StringUtils.nullToString(shareMap.get("userName")))
						.replace("{keywordValue}",StringUtils.nullToString(shareMap.get("keywordValue")));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{shareUserName}",  StringUtils.nullToString(shareMap.get("userName")));
			}else if ("5".equals(shareType)) {
				shareTitle = shareTitle.replace("{unitKeyWord}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{unitKeyWord}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{unitKeyWord}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				// Copies menuId into businessId before the map is serialized in saveShareData, so
				// the saved share data for type "5" carries businessId.
				shareMap.put("businessId", shareMap.get("menuId"));

			}else if ("6".equals(shareType)) {
				shareTitle = shareTitle.replace("{helpTitle}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{helpTitle}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{helpTitle}",   StringUtils.nullToString(shareMap.get("keywordValue")));
			}else if ("7".equals(shareType)) {
				shareTitle = shareTitle.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));

				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));

				sharemsm=sharemsm.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));
			}else if ("0".equals(shareType)) {//APP分享
				shareTitle = shareTitle.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""));

				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""));
			}else if ("8".equals(shareType)) {
				shareTitle = shareTitle.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));
			}else if ("9".equals(shareType)) {
				shareTitle = shareTitle.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				shareDescribe = shareDescribe.replace("{userName}",  CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));
			}else if ("11".equals(shareType)) {
				shareTitle = shareTitle.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));

				shareDescribe = shareDescribe.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));
				sharemsm=sharemsm.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));
			}else if ("10".equals(shareType)) {
				shareTitle = shareTitle.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));

				shareDescribe = shareDescribe.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));
				sharemsm=sharemsm.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));
			}else if ("12".equals(shareType)) {
				shareTitle = shareTitle.replace("{userName}", CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));

				sharemsm=sharemsm.replace("{userName}",CommonApplication.getAppImp().getLoginTokenInfoRealName(""))
						.replace("{enterpriseName}",   StringUtils.nullToString(shareMap.get("enterpriseName")));
			}else if ("13".equals(shareType)) {
				shareTitle = shareTitle
						.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));
				sharemsm=sharemsm.replace("{keywordValue}",   StringUtils.nullToString(shareMap.get("keywordValue")));
			}


			//通用的text分享
			shareMap.put("shareContent", StringUtils.isBlank(shareMap.get("newShareTitle")) ? shareTitle : shareMap.get("newShareTitle"));
			// Here and in the next three puts, a caller-supplied newShareTitle, newShareDescribe
			// or newShareMsmContent that is not blank wins over the filled template. For example,
			// newShareTitle "Hi" sets both shareContent and wxShowTitle to "Hi" whatever the
			// server title was.
			shareMap.put("shareDescription", StringUtils.isBlank(shareMap.get("newShareDescribe")) ? shareDescribe : shareMap.get("newShareDescribe"));
			//微信分享
			shareMap.put("wxShowTitle", StringUtils.isBlank(shareMap.get("newShareTitle")) ? shareTitle : shareMap.get("newShareTitle"));
			shareMap.put("wxShowDesc", StringUtils.isBlank(shareMap.get("newShareDescribe")) ? shareDescribe : shareMap.get("newShareDescribe"));
			//短信分享
			shareMap.put("shareMsmContent", StringUtils.isBlank(shareMap.get("newShareMsmContent")) ? sharemsm : shareMap.get("newShareMsmContent"));


			// The avatar URL is stored under photo so that it goes out with the saved share data.
			shareMap.put("photo",RegisterRequestApi.getUserAvatorUrl(CommonApplication.getAppImp().getLoginTokenInfoAvator("")));
			// Passes the server map, not shareMap, because shareToWX takes its URL templates,
			// logo, shareArgs and wxminiPath from the server response. shareMap is already
			// complete at this point, which the save request depends on.
			saveShareData(data.getData(),scene,shareCategory);

		}
	}

	/**
	 * 保存分享数据
	 */
	private void saveShareData(final Map<String,String> uploadHeaderMap, final int scene, final String shareCategory){
		//请求后台保存
		Map<String, String> uploadHeader = CommonApplication.getAppImp().getHeader();
		Map<String, String> uploadHeaderMap1 = new LinkedMap();
		// Sends the whole shareMap as one JSON string, including every key the caller put in, plus
		// the resolved texts and avatar written by replaceData.
		uploadHeaderMap1.put("shareData", new Gson().toJson(shareMap));
		uploadHeaderMap1.put("shareType",shareType);

		// The body has just two string fields, shareData and shareType, with request headers taken
		// from getHeader.
		JSONObject newJson = new JSONObject(uploadHeaderMap1);

		RegisterRequestApi.saveShareData(uploadHeader, newJson,new RequestListener<BaseResponse<String, String>>() {

			@Override
			public void requestCallBack(BaseResponse<String, String> data) {

				if (data != null && data.isVaild()) {
					// The id returned by the save call is appended to every share URL. On an
					// invalid response nothing is shared and the dialog stays open.
					shareToWX(uploadHeaderMap, data.getData(),scene,shareCategory);
				}
			}
		});
	}

	/**
	 * 分享至微信
	 */
	private void shareToWX(Map<String,String> uploadHeaderMap,String id,int scene,String shareCategory) {
		// In nativeShare mode these values from the map are used unchanged.
		String wxShowTitle = uploadHeaderMap.get("wxShowTitle");
		String wxShowDesc = uploadHeaderMap.get("wxShowDesc");
		String shareUrl = uploadHeaderMap.get("shareUrl");
		String shareLogo = uploadHeaderMap.get("shareLogo");
		String shareMsmUrl = uploadHeaderMap.get("shareMsmUrl");
		String shareMsmContent =uploadHeaderMap.get("shareMsmContent");
		String wxminiPath=uploadHeaderMap.get("wxminiPath");

		//原生分享
		if("nativeShare".equals(shareType)){

		}else{//其他分享类型

			// For server shares the texts come from shareMap, already resolved and overridden,
			// while the URL bases, shareArgs and default wxminiPath come from the server map.
			String shareUrlTemp = uploadHeaderMap.get("shareUrl");
			String shareMsmUrlTemp = uploadHeaderMap.get("shareMsmUrl");
			String shareArgs = uploadHeaderMap.get("shareArgs");
			wxminiPath = uploadHeaderMap.get("wxminiPath");
			wxShowTitle = shareMap.get("wxShowTitle");
			wxShowDesc = shareMap.get("shareDescription");

			// A non-blank newShareLogo in shareMap replaces the server logo.
			shareLogo = StringUtils.isBlank(shareMap.get("newShareLogo")) ? uploadHeaderMap.get("shareLogo") : shareMap.get("newShareLogo");
			shareMsmContent = shareMap.get("shareMsmContent");

			JSONObject newJson = null;
			// newJson stays null when shareArgs is blank or cannot be parsed, and then type "3"
			// builds its mini program path from an empty prefix.
			if (!StringUtils.isBlank(shareArgs)) {
				try {
					newJson = new JSONObject(shareArgs);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Each type appends its own path segments and then ?id=. For type "5" with base B,
			// instantRoute r, menuId m and identity u1, an id of 42 gives B/r/m/u1?id=42. A
			// missing shareMap key is joined in as the text null.
			if ("5".equals(shareType)){
				shareUrl =shareUrlTemp +"/"+  shareMap.get("instantRoute") +"/"+ shareMap.get("menuId") +"/"+ CommonApplication.getAppImp().getLoginTokenInfoIdentityId("")   + "?id=" + id;
				shareMsmUrl =shareMsmUrlTemp +"/"+  shareMap.get("instantRoute") +"/"+ shareMap.get("menuId") +"/"+ CommonApplication.getAppImp().getLoginTokenInfoIdentityId("")   + "?id=" + id;
				// Types "5", "4", "12" and "13" rebuild the mini program path from the final share
				// URL. Every '?' becomes {@###}, so B/r/m/u1?id=42 becomes
				// pages/link/outLink?url=B/r/m/u1{@###}id=42. Other types keep the server's
				// wxminiPath.
				wxminiPath="pages/link/outLink?url="+shareUrl.replace("?","{@###}");
			} else if ("7".equals(shareType)){
				shareUrl = shareUrlTemp  + "/"+ CommonApplication.getAppImp().getLoginTokenInfoEnterpriseId("")  + "?id=" + id;
				shareMsmUrl = shareMsmUrlTemp  + "/"+ CommonApplication.getAppImp().getLoginTokenInfoEnterpriseId("")  + "?id=" + id;
			}else if("1".equals(shareType)) {
				shareUrl = shareUrlTemp + "/" + CommonApplication.getAppImp().getLoginTokenInfoIdentityId("") + "?id=" + id;
				shareMsmUrl = shareMsmUrlTemp + "/" + CommonApplication.getAppImp().getLoginTokenInfoIdentityId("") + "?id=" + id;
			} else if ("3".equals(shareType)){
				// Type "3" adds the identity as a second query parameter. Its mini program path is
				// the wxminiPath inside shareArgs plus the same query: with shareArgs
				// {"wxminiPath":"pages/a"}, id 42 and identity u1 it becomes
				// pages/a?id=42&identityid=u1.
				shareUrl = shareUrlTemp + "?id=" + id + "&identityid=" + CommonApplication.getAppImp().getLoginTokenInfoIdentityId("");
				shareMsmUrl =shareMsmUrlTemp + "?id=" + id + "&identityid=" + CommonApplication.getAppImp().getLoginTokenInfoIdentityId("");
				//小程序路径单独拼接
				wxminiPath=(newJson != null ? newJson.optString("wxminiPath") : "")+"?id="+id+"&identityid="+CommonApplication.getAppImp().getLoginTokenInfoIdentityId("");
			}else if ("8".equals(shareType)){
				shareUrl =shareUrlTemp + "/"+ shareMap.get("enterpriseId") +"/"+ shareMap.get("styleId") +"?id="+id;
				shareMsmUrl =shareMsmUrlTemp + "/"+ shareMap.get("enterpriseId") +"/"+ shareMap.get("styleId") +"?id="+ id;
			}else if ("9".equals(shareType)){
				shareUrl =shareUrlTemp + "/"+ shareMap.get("enterpriseId") +"/"+ shareMap.get("styleId") +"/"+ shareMap.get("businessId")+"?id="+id  ;
				shareMsmUrl =shareMsmUrlTemp + "/"+ shareMap.get("enterpriseId") +"/"+ shareMap.get("styleId") +"/"+ shareMap.get("businessId")+"?id="+id  ;
			}else if ("11".equals(shareType)){
				shareUrl =shareUrlTemp + "/"+ shareMap.get("enterpriseId")  +"?id="+id;
				shareMsmUrl =shareMsmUrlTemp + "/"+ shareMap.get("enterpriseId")   +"?id="+ id;
			}else if ("10".equals(shareType)){
				shareUrl =shareUrlTemp + "/"+ shareMap.get("enterpriseId")  +"?id="+id;
				shareMsmUrl =shareMsmUrlTemp + "/"+ shareMap.get("enterpriseId")  +"?id="+ id;
			}else if ("4".equals(shareType)){
				shareUrl =shareUrlTemp  +"?id="+id;
				shareMsmUrl =shareMsmUrlTemp   +"?id="+ id;
				wxminiPath="pages/link/outLink?url="+shareUrl.replace("?","{@###}");
			}else if ("12".equals(shareType)){
				shareUrl =shareUrlTemp + "/"+ shareMap.get("enterpriseId") +"/"+ shareMap.get("menuId")  +"?id="+id;
				shareMsmUrl =shareMsmUrlTemp + "/"+ shareMap.get("enterpriseId")  +"/"+ shareMap.get("menuId")  +"?id="+ id;
				wxminiPath="pages/link/outLink?url="+shareUrl.replace("?","{@###}");
			}else if ("13".equals(shareType)){
				shareUrl =shareUrlTemp + "/"+ shareMap.get("enterpriseId") +"/"+ shareMap.get("businessId")  +"?id="+id;
				shareMsmUrl =shareMsmUrlTemp + "/"+ shareMap.get("enterpriseId")  +"/"+ shareMap.get("businessId")  +"?id="+ id;
				wxminiPath="pages/link/outLink?url="+shareUrl.replace("?","{@###}");
			} else {
				// Types without their own rule, such as "0", "2" and "6", only add ?id= to the
				// bases.
				shareUrl = shareUrlTemp + "?id=" + id;
				shareMsmUrl =shareMsmUrlTemp + "?id=" + id;
			}
		}

		// 复制链接
		if (scene == 10000) {
			// Copies the SMS URL when it is not blank and otherwise the main share URL. For
			// example, an empty shareMsmUrl copies shareUrl.
			ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("text", !StringUtils.isBlank(shareMsmUrl)?shareMsmUrl:shareUrl));
			if (cmb.hasPrimaryClip()) {
				ToastUtil.showToast(mContext, "复制成功");
			}
			// The dialog closes after the copy even when no clip is reported.
			tipClose();
		}else if (scene == 10001) {//分享到App好友程序内分享
			if("nativeShare".equals(shareType)) {

			}else{
				// 跳转至选人页，按分享类型传入业务类型
				Intent intent = StartActivityTools.getActivityIntent(mContext, "PickUserListActivity");
				// The picker receives the full shareMap under shareDataMap, plus a business type
				// chosen from shareType.
				intent.putExtra("clearFlag", true);
				intent.putExtra("selectedEditFlag", true);
				intent.putExtra("shareDataMap", (Serializable) shareMap);
				// Only types "1", "2", "3", "4", "5", "10" and "11" start the picker. For any
				// other type the intent is built but not sent, and the dialog still closes.
				if ("1".equals(shareType)) {//业务事务
					intent.putExtra("bussinessType", "share_business_in_app");
					intent.putExtra("operType", "identity");
					mContext.startActivity(intent);
				} else if ("2".equals(shareType)) {//任务分享
					intent.putExtra("operType", "identity");
					intent.putExtra("bussinessType", "share_task_in_app");
					mContext.startActivity(intent);
				} else if ("3".equals(shareType)) {//机构路径
					intent.putExtra("bussinessType", "share_company_organ_in_app");
					intent.putExtra("operType", "normal");
					mContext.startActivity(intent);
				} else if ("4".equals(shareType)) {//用户名片
					intent.putExtra("bussinessType", "share_user_card_in_app");
					intent.putExtra("operType", "normal");
					mContext.startActivity(intent);
				} else if ("5".equals(shareType)) {
					intent.putExtra("bussinessType", "share_business_create_data_in_app");
					intent.putExtra("operType", "identity");
					mContext.startActivity(intent);
				} else if ("10".equals(shareType)) {
					intent.putExtra("bussinessType", "share_business_create_data_in_app");
					intent.putExtra("operType", "identity");
					mContext.startActivity(intent);
				} else if ("11".equals(shareType)) {
					intent.putExtra("bussinessType", "share_business_create_data_in_app");
					intent.putExtra("operType", "identity");
					mContext.startActivity(intent);
				}
			}
			tipClose();
		}else if (scene == 10002) {//短信分享
			// Opens the system SMS composer with no recipient, with the resolved SMS text
			// prefilled through the sms_body extra.
			Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));

			intent.putExtra("sms_body",StringUtils.nullToString(shareMsmContent));
			mContext.startActivity(intent);

			tipClose();
		}else if (scene == 10003) {//二维码
			try {
				// Encodes the SMS URL when it is not blank and otherwise the share URL, the same
				// choice the copy action makes. A null bitmap or a WriterException hides the QR
				// area. This branch does not close the dialog, because it runs while the dialog
				// opens.
				Bitmap qrcodeBitmap = EncodingUtil.createQRCode(null,!StringUtils.isBlank(shareMsmUrl)?shareMsmUrl:shareUrl, 700);
				if (qrcodeBitmap != null) {
					iv_share_msg_code.setImageBitmap(qrcodeBitmap);

					linear_code.setVisibility(View.VISIBLE);
				} else {
					linear_code.setVisibility(View.GONE);
				}
			} catch (WriterException e) {
				linear_code.setVisibility(View.GONE);
			}
		} else {
			// A toast is shown when the WeChat API object is missing or the app is not installed.
			// The dialog closes in every case.
			if (WXApiUtils.getInstance(mContext).getWXapi() != null) {
				if (WXApiUtils.getInstance(mContext).getWXapi().isWXAppInstalled()) {
					// A mini program message carries shareUrl as the webpage link, the computed
					// wxminiPath, and a bundled cover image, so no image is loaded from the
					// network.
					if ("wxmini".equals(shareCategory)) {
						WXMiniProgramObject miniProgram = new WXMiniProgramObject();

						miniProgram.webpageUrl = shareUrl; // 兼容低版本的网页链接
						miniProgram.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
						miniProgram.path = wxminiPath;            //小程序页面路径
						miniProgram.miniprogramType = 1;// 正式版:0，测试版:1，体验版:2
						WXMediaMessage msg = new WXMediaMessage(miniProgram);
						msg.title = wxShowTitle;                    // 小程序消息title
						msg.description = wxShowDesc;               // 小程序消息desc
						Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.mini_share_img);
						msg.setThumbImage(bmp);                 // 小程序消息封面图片

						SendMessageToWX.Req req = new SendMessageToWX.Req();
						// The transaction string starts with the message kind and ends with the
						// current time in milliseconds.
						req.transaction = buildTransaction("miniProgram");
						req.message = msg;
						req.scene = scene;
						WXApiUtils.getInstance(mContext).getWXapi().sendReq(req);
					} else {
						// A web page share needs the logo as a thumbnail, so sending happens
						// inside the image loader callbacks, after this method has already
						// returned.
						final WXWebpageObject webPage = new WXWebpageObject();
						webPage.webpageUrl = shareUrl;
						final WXMediaMessage msg = new WXMediaMessage(webPage);
						msg.title = wxShowTitle;
						msg.description = wxShowDesc;
						String logoUrl = shareLogo;
						// msg and scene are final so the callbacks can use them. tipClose below
						// runs right after the load starts, so the request may be sent after the
						// dialog is closed.
						ImageLoader.getInstance().loadImage(logoUrl, CommonApplication.userLogoDisplayImgOption, new SimpleImageLoadingListener() {
							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
								super.onLoadingFailed(imageUri, view, failReason);
								// When the logo fails to load, a bundled thumbnail is chosen by
								// app key, with logo_share_wx for JBQ, JBY and any key not listed.
								Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share_wx);
								if ("JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
									thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share_wx);
								} else if ("QHWX".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
									thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qinghaowx);
								} else if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
									thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qh_xiaoyou_logo_wx);
								} else if ("JBY".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
									thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share_wx);
								} else if ("QGXY".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
									thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qinggongxiaoyou_logo_108x108);
								}

								msg.setThumbImage(thumb);
								SendMessageToWX.Req req = new SendMessageToWX.Req();
								req.transaction = buildTransaction("webpage");
								req.message = msg;
								req.scene = scene;
								// The SDK checks the arguments before sending; if they fail, the
								// user gets a toast and nothing is sent.
								if (!req.checkArgs()) {
									ToastUtil.showToast(mContext, "分享的内容不符合要求");
									return;
								}
								WXApiUtils.getInstance(mContext).getWXapi().sendReq(req);
							}

							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								super.onLoadingComplete(imageUri, view, loadedImage);
								Bitmap thumb;
								if (loadedImage == null) {
									if ("JBQ".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
										thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share_wx);
									} else if ("QHWX".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
										thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qinghaowx);
									} else if ("QHXYL".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
										thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qh_xiaoyou_logo_wx);
									} else if ("JBY".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
										thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share_wx);
									} else if ("QGXY".equals(CommonApplication.getAppImp().getCurrentAppKey())) {
										thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.qinggongxiaoyou_logo_108x108);
									} else {
										thumb = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share_wx);
									}
								} else {
									// A loaded logo is passed through BitmapUtil.compressBitmap
									// with 10 before use as the thumbnail; the resulting size in
									// kilobytes is logged.
									thumb = BitmapUtil.compressBitmap(loadedImage, 10);
									LogUtils.paintE(true, "bitmap size " + thumb.getByteCount() / 1024, this);
								}

								msg.setThumbImage(thumb);
								SendMessageToWX.Req req = new SendMessageToWX.Req();
								req.transaction = buildTransaction("webpage");
								req.message = msg;
								req.scene = scene;
								if (!req.checkArgs()) {
									ToastUtil.showToast(mContext, "分享的内容不符合要求");
									return;
								}
								WXApiUtils.getInstance(mContext).getWXapi().sendReq(req);
							}

						});
					}
				} else {
					ToastUtil.showToast(mContext, "无法打开微信客户端");
				}
			} else {
				ToastUtil.showToast(mContext, "无法打开微信客户端");
			}
			tipClose();
		}

	}


	/**
	 * Makes a transaction tag from the type and the current milliseconds, or from the milliseconds
	 * alone when type is null.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		// 获取对话框当前的参数值
		WindowManager.LayoutParams wlp = getWindow().getAttributes();
		// The dialog takes the full screen width from DisplayUtil and wraps its height to the
		// content.
		wlp.width = DisplayUtil.widthPixels * 1;// 定义宽度
		wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		return wlp;

	}
}
