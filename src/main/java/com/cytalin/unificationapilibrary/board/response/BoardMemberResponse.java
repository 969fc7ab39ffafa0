/*
 * Fixes the base response's data to a list of board members, with String as the other type.
 */
package com.cytalin.unificationapilibrary.board.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.board.entity.BoardMemberEntity;

import java.util.List;

public class BoardMemberResponse extends BaseResponse<List<BoardMemberEntity>, String> {
}
