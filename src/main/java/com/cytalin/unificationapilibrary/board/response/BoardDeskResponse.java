/*
 * Fixes the base response's data to a list of desks, with String as the other type argument.
 */
package com.cytalin.unificationapilibrary.board.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.board.entity.BoardDeskEntity;

import java.util.List;

public class BoardDeskResponse extends BaseResponse<List<BoardDeskEntity>, String> {
}
