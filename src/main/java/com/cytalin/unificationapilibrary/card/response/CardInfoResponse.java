/*
 * Types the card detail response so its data is a CardInfo.
 */
package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.unificationapilibrary.card.entity.CardInfo;

public class CardInfoResponse extends BaseResponse<CardInfo, String> {
}
