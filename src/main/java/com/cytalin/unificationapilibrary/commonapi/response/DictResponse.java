package com.cytalin.unificationapilibrary.commonapi.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;

import java.util.List;

/** The entries of a dictionary. */
public class DictResponse extends BaseResponse<List<DictEntity>, String> {
}
