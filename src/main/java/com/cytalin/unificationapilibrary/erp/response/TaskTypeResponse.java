/*
 * Fixes BaseResponse's type parameters so an answer's data is a list of TaskTypeEntity child task
 * types.
 */
package com.cytalin.unificationapilibrary.erp.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.erp.entity.TaskTypeEntity;

import java.util.List;

public class TaskTypeResponse extends BaseResponse<List<TaskTypeEntity>, String> {
}
