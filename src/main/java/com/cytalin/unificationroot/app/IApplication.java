package com.cytalin.unificationroot.app;

import java.util.Map;

/**
 * A module's application hook.
 */
public interface IApplication {

    void onCreate(IApplication iApplication, BaseApplication baseApplication);

    /**
     * @param isActivity true when the app comes to the front, false when its last screen leaves
     */
    void callBackAppStatus(boolean isActivity);

    Map<String, String> getHeader();
}
