/*
 * Fixes the base response's data to a list of boards, with String as the other type.
 */
package com.cytalin.unificationapilibrary.board.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.board.entity.BoardEntity;

import java.util.List;

public class BoardListResponse extends BaseResponse<List<BoardEntity>, String> {
}
