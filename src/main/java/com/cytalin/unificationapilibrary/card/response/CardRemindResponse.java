/*
 * Types the remind-list response: each reminder is a string map.
 */
package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;
import java.util.List;
import java.util.Map;

public class CardRemindResponse extends BaseResponse<List<Map<String, String>>, String> {
}
