/*
 * Groups user info helpers under one final class; its only member is a callback interface through
 * which an asynchronous operation hands its result back to the caller.
 */
package com.cytalin.commonunification.utils;

import android.content.Context;
import android.content.Intent;
import com.google.gson.Gson;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.CalendarUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.instantmessage.base.utils.StringUtils;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.ImRecordRequestApi;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.UIHelper;
import java.util.Map;
import org.apache.commons.collections.map.LinkedMap;

/**
 * Declared final, so no subclass can change it; the body has no fields or state, only the nested
 * callback type.
 */
public final class UserInfoUtils {

    /** Callback receiving the result of an asynchronous user info operation. */
    public interface UserInfoUtilsListener {
        /**
         * Receives the outcome as a plain Object, so each implementation must check and cast it to
         * whatever type the operation delivers; nothing here restricts that type or rules out
         * null.
         */
        void infoUtilsListener(Object result);
    }

}
