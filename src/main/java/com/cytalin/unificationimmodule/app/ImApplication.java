/*
 * A module-level application part that the root application framework calls into. Its onCreate
 * records the instance in a static field, turns on debug logging and builds the image display
 * options shared across the module. It also supplies the HTTP request headers, filled from the
 * current app key and the saved login token.
 */
package com.cytalin.unificationimmodule.app;

import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationroot.app.ApplicationImp;
import com.cytalin.unificationroot.app.BaseApplication;
import com.cytalin.unificationroot.app.BaseIApplicationImp;
import com.cytalin.unificationroot.app.IApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

/**
 * ImApplication
 * @Description:这里是工程模块自己的的参数或者业务变量
 */
@ApplicationImp
public class ImApplication extends BaseIApplicationImp {

    /**
     * Set in onCreate, so getAppImp returns null until the framework has called it.
     */
    private static ImApplication appImp;

    /**
     * Public statics read by image-loading code; all three stay null until onCreate runs
     * initDisplayImgOption.
     */
    public static DisplayImageOptions imgDisplayImgOption;
    public static DisplayImageOptions userLogoDisplayImgOption;//用户头像配置
    public static DisplayImageOptions appLogoDisplayImgOption; //应用Logo图片配置

    /**
     * @return {ImApplication}
     * @Title: getAppImp
     * @Description: 返回ImApplication实体
     */
    public static ImApplication getAppImp() {
        return appImp;
    }


    @Override
    public void onCreate(IApplication iApplication, BaseApplication baseApplication) {
        // The base setup finishes before this instance is published through appImp.
        super.onCreate(iApplication, baseApplication);

        ImApplication.appImp = this;
        LogUtils.DEBUG = true;
        initDisplayImgOption();

        initJitsiMeet();
    }


    /**
     * 配置图片显示选项
     */

    private void initDisplayImgOption() {
        // Each option shows the same drawable when loading fails and when the URI is empty, so a
        // missing image and a broken link look alike.
        userLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.user_default_avator)
                .showImageForEmptyUri(R.drawable.user_default_avator)
                .build();

        imgDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.unification_resource_module_signin_local_gallry)
                .showImageForEmptyUri(R.drawable.unification_resource_module_signin_local_gallry)
                .build();

        appLogoDisplayImgOption = getBuilder()
                .showImageOnFail(R.drawable.app_icon_default)
                .showImageForEmptyUri(R.drawable.app_icon_default)
                .build();
    }

    /******************** 请求头 HeaderConfig *********************/

    @Override
    public Map<String, String> getHeader() {
        // The no-argument form, which overrides the base class, delegates to the overload with
        // "1".
        return getHeader("1");
    }

    /**
     * @return {Map<String, String>}
     * @Title: getHeader
     * @Description: 获得请求头
     */
    public Map<String, String> getHeader(String deviceType) {
        // LinkedMap keeps insertion order, so the headers iterate as App-Key, Device-Type,
        // Authorization.
        Map<String, String> params = new LinkedMap();
        params.put("App-Key", getCurrentAppKey());
        // Device-Type is the fixed string "3".
        params.put("Device-Type", "3");
        // The token is read from the saved login info under the key "token" and passed through
        // StringUtils.nullToString before it goes into the map.
        params.put("Authorization", StringUtils.nullToString(getAppImp().getLoginTokenInfoValue("", "token")));
        return params;
    }


    public void initJitsiMeet() {
    }
}
