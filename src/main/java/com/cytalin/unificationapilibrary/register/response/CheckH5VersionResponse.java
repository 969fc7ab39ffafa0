/*
 * Typed answer of checkH5version: a BaseResponse whose data is the list of H5 packages the server
 * offers.
 */
package com.cytalin.unificationapilibrary.register.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.register.entity.CheckH5VersionEntity;

import java.util.List;

public class CheckH5VersionResponse extends BaseResponse<List<CheckH5VersionEntity>, String> {
}
