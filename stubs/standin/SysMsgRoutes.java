package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: the system-message sessions' message gateway (at GATEWAY: list with filters,
 * mark read, delete) and a business's details (ERP). Tables: sysmsg_sessions (userSessionId,
 * userId), sysmsg_messages (userSessionId, historyId, messageId, enterpriseId, businessId2,
 * processStatus, unreadFlag, sendTime, messageContent, ...), sysmsg_businesses (businessId,
 * keyword, identityName, createDate, messageColumnList). A company's business gateway and its
 * business pages are ChatRoutes' (the seed adds a chat_business_links row).
 */
class SysMsgRoutes {
    private static final String GATEWAY = "/sysmsg-gateway";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Days back of the date filter's presets "1" to "5". */
    private static final int[] DAYS = {0, 1, 15, 30, 182, 365};

    static void register(StandInServer s) {
        // A page of a session's messages, newest first, sent before lastMessageDate, narrowed by the filters.
        s.route(GATEWAY + "/message/auth/chat/list", (call, state) -> {
            Map<String, Object> session = state.find("sysmsg_sessions", "userSessionId", call.param("userSessionId"));
            if (session == null || !String.valueOf(session.get("userId")).equals(call.userId(state))) {
                throw new StandInServer.Refusal(404, "no such session");
            }
            String before = call.param("lastMessageDate");
            String start = call.param("messageStartTime");
            String end = call.param("messageEndTime");
            if (call.param("dateQueryType") != null && start == null) {
                start = LocalDateTime.now().minusDays(DAYS[Integer.parseInt(call.param("dateQueryType"))]).format(TIME);
            }
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> m : state.table("sysmsg_messages")) {
                String time = StandInServer.State.str(m.get("sendTime"));
                if (m.get("userSessionId").equals(call.param("userSessionId"))
                        && (blank(before) || time.compareTo(before) < 0)
                        && (start == null || time.compareTo(start) >= 0) && (end == null || time.compareTo(end) <= 0)
                        && matches(call, "messageReadFlag", m.get("unreadFlag"))
                        && (call.param("processStatus") == null || Arrays.asList(call.param("processStatus").split(",")).contains(StandInServer.State.str(m.get("processStatus"))))
                        && matches(call, "businessId2", m.get("businessId2"))
                        && matches(call, "enterpriseId", m.get("enterpriseId"))
                        && (blank(call.param("keyword")) || String.valueOf(m.get("messageContent")).contains(call.param("keyword")))) {
                    page.add(m);
                }
            }
            page.sort((a, b) -> StandInServer.State.str(b.get("sendTime")).compareTo(StandInServer.State.str(a.get("sendTime"))));
            int pageSize = Integer.parseInt(call.param("pageSize") == null ? "20" : call.param("pageSize"));
            return Map.of("list", page.subList(0, Math.min(pageSize, page.size())));
        });
        s.route(GATEWAY + "/message/auth/chat/status", (call, state) -> {
            message(call, state).put("unreadFlag", "0");
            return null;
        });
        s.route(GATEWAY + "/message/auth/chat/delete", (call, state) -> state.table("sysmsg_messages").remove(message(call, state)));
        s.route("/erp/auth/business/info", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> business = state.find("sysmsg_businesses", "businessId", call.param("businessId"));
            if (business == null) {
                throw new StandInServer.Refusal(404, "no such business");
            }
            return business;
        });
    }

    /** A filter left out, or "-1", lets every row through. */
    private static boolean matches(StandInServer.Call call, String filter, Object value) {
        String wanted = call.param(filter);
        return blank(wanted) || "-1".equals(wanted) || wanted.equals(StandInServer.State.str(value));
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /** The message (historyId) of a session of the signed-in user. */
    private static Map<String, Object> message(StandInServer.Call call, StandInServer.State state) {
        Map<String, Object> m = state.find("sysmsg_messages", "historyId", call.param("historyId"));
        Map<String, Object> session = m == null ? null : state.find("sysmsg_sessions", "userSessionId", m.get("userSessionId"));
        if (session == null || !String.valueOf(session.get("userId")).equals(call.signedIn(state))) {
            throw new StandInServer.Refusal(404, "no such message");
        }
        return m;
    }

}
