package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.card.entity.Member;

import java.util.List;

/** The people of a card. */
public class CardMemberResponse extends BaseResponse<List<Member>, String> {
}
