/*
 * The answer whose data is one flat list of the user's companies.
 */
package com.cytalin.unificationapilibrary.login.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.login.entity.CompanyEntity;

import java.util.List;

public class CompanyResponse extends BaseResponse<List<CompanyEntity>, String> {
}
