package com.cytalin.unificationapilibrary.card.response;

import com.cytalin.instantmessage.base.base.BaseResponse;

import java.util.List;
import java.util.Map;

/** The trace (the steps so far) of a card's scene instance. */
public class ApplyCardInstantTraceResponse extends BaseResponse<ApplyCardInstantTraceResponse.Trace, String> {
    public static class Trace {
        private List<Map<String, String>> traceList;

        public List<Map<String, String>> getTraceList() {
            return traceList;
        }
    }
}
