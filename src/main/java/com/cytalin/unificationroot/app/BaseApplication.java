package com.cytalin.unificationroot.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.QbSdk;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: at start it creates every module hook marked {@link ApplicationImp} and
 * calls its onCreate, and it tells the hooks when the app comes to the front or leaves it.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /** The settings file in assets. */
    public static final String config_file_path = "config.properties";

    /** The module hooks, the app's own first; each is started when its class is in the build. */
    static final String[] MODULE_HOOKS = {
            "com.cytalin.unificationmain.app.UnificationManagementAppImp",
            "com.cytalin.unificationapilibrary.app.ApiApplication",
            "com.cytalin.commonunification.app.CommonApplication",
            "com.cytalin.modulebridgelibrary.app.ModuleBridgeAppImp",
            "com.cytalin.unificationimmodule.app.ImApplication",
            "com.cytalin.unificationappmodule.app.UnificationAppModuleApplication",
            "com.cytalin.unificationxietongmodule.app.XietongApplication",
            "com.cytalin.unificationattendancemodule.app.AttendanceApplication",
            "com.cytalin.unification.usermanagement.app.UnificationUserManagementApp",
            "com.cytalin.huanxinlibrary.app.HuanxinApplicationImp",
            "com.cytalin.vivomodule.VivoApplicationImp",
    };

    private static BaseApplication instance;
    private final List<IApplication> modules = new ArrayList<>();
    private int activityCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(this);
        for (String name : MODULE_HOOKS) {
            Class<?> clazz;
            try {
                clazz = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            if (!clazz.isAnnotationPresent(ApplicationImp.class)) {
                continue;
            }
            try {
                modules.add((IApplication) clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + name, e);
            }
        }
        IApplication main = modules.isEmpty() ? null : modules.get(0);
        for (IApplication module : modules) {
            module.onCreate(main, this);
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /** The module hooks started, in start order. */
    public List<IApplication> getModules() {
        return modules;
    }

    public int getActivityCount() {
        return activityCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityCount++ == 0) {
            for (IApplication module : modules) {
                module.callBackAppStatus(true);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--activityCount == 0) {
            for (IApplication module : modules) {
                module.callBackAppStatus(false);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** Starts the X5 web core (the Tencent browsing service) for the web screens; callback hears how it went. */
    public void initQb(QbSdk.PreInitCallback callback) {
        QbSdk.initX5Environment(this, callback);
    }
}
