/*
 * Types the evaluation response: its data is one EvaluatePage, whose list holds each evaluation as
 * a map of string fields.
 */
package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;

import java.util.List;
import java.util.Map;

/** A page of a card's evaluations (comments). */
public class CardEvaluateDataResponse extends BaseResponse<CardEvaluateDataResponse.EvaluatePage, String> {
    public static class EvaluatePage {
        private List<Map<String, String>> list;

        public List<Map<String, String>> getList() {
            return list;
        }
    }
}
