package com.cytalin.unificationapilibrary.application.resonance;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.application.entity.AppEntity;

import java.util.List;

/** The answer holding a list of applications. */
public class AppResponse extends BaseResponse<List<AppEntity>, String> {
}
