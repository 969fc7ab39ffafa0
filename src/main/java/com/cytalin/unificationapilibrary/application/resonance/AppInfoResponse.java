package com.cytalin.unificationapilibrary.application.resonance;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.application.entity.AppInfoEntity;

/** The answer holding one micro-app. */
public class AppInfoResponse extends BaseResponse<AppInfoEntity, String> {
}
