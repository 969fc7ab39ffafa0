/*
 * Holds a page title and the login string, and turns that login into the Authorization header and
 * the server address that subclasses send their attendance requests with.
 */
package com.cytalin.unificationattendancemodule.ui.daka.fragment;

import androidx.fragment.app.Fragment;

import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.unificationattendancemodule.app.AttendanceApplication;

import java.util.Map;

/** A page of the attendance screens: its title and the login it asks the attendance server with. */
public class BaseKaoQinFragment extends Fragment {
    protected String title;
    protected String loginTokenInfo;

    /**
     * Used when the system recreates the fragment. title and loginTokenInfo are then null, because
     * only the other constructor sets them.
     */
    public BaseKaoQinFragment() {
    }

    public BaseKaoQinFragment(String title, String loginTokenInfo) {
        this.title = title;
        this.loginTokenInfo = loginTokenInfo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The header map comes from the app object, with the login token added as Authorization.
     */
    protected Map<String, String> header() {
        Map<String, String> header = AttendanceApplication.getAppImp().getHeader();
        header.put("Authorization", AttendanceApplication.getAppImp().getLoginTokenInfoToken(loginTokenInfo));
        return header;
    }

    /**
     * The URL is read from loginTokenInfo each time it is asked for, so it follows the field's
     * current value.
     */
    protected ConfigServer server() {
        return new ConfigServer() {
            @Override
            public String getServerUrl() {
                return AttendanceApplication.getAppImp().getLoginTokenInfoBusinessUrl(loginTokenInfo);
            }
        };
    }
}
