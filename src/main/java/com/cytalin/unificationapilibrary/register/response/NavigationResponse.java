/*
 * Typed answer of initAppNavigationList: a BaseResponse whose data is the list of NavigationEntity
 * entries.
 */
package com.cytalin.unificationapilibrary.register.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.register.entity.NavigationEntity;

import java.util.List;

public class NavigationResponse extends BaseResponse<List<NavigationEntity>, String> {
}
