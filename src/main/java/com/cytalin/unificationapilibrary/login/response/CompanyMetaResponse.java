/*
 * The answer whose data holds the user's enterprise and business-center lists.
 */
package com.cytalin.unificationapilibrary.login.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyMetaData;

public class CompanyMetaResponse extends BaseResponse<CompanyMetaData, String> {
}
