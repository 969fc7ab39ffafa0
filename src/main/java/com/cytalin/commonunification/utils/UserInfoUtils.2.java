/*
 * Declares a final class whose only member here is a nested callback interface, which delivers one
 * untyped result to whoever implements it.
 */
package com.cytalin.commonunification.utils;

import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.app.ApiApplication;
import com.cytalin.unificationapilibrary.commonapi.CommonRequestApi;
import com.cytalin.unificationapilibrary.im.contact.ImContactRequestApi;
import com.cytalin.unificationapilibrary.im.contact.entity.ImUserInfoEntity;
import com.cytalin.unificationapilibrary.im.contact.response.ImUserInfoResponse;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.login.db.dbservice.DbCompanyService;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.register.config.RegisterHttpConfig;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbIdentityService;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbIdentityEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationapilibrary.user.livedata.UserViewModel;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * @Description: 用户信息
 */
public final class UserInfoUtils {




    /**
     * With a single abstract method this is a functional interface, so a caller can pass a lambda
     * or method reference wherever a listener is expected.
     */
    public interface UserInfoUtilsListener {
        /**
         * The parameter is declared as Object, so the signature fixes no result type; an
         * implementation has to check or cast the value itself, and a null argument is not ruled
         * out by the type.
         */
        void infoUtilsListener(Object object);
    }

}
