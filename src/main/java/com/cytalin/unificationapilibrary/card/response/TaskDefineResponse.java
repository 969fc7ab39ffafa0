/*
 * Types the task define response so its data is one TaskDefineEntity.
 */
package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.card.entity.TaskDefineEntity;

public class TaskDefineResponse extends BaseResponse<TaskDefineEntity, String> {
}
