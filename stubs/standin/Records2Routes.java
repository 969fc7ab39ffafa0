/*
 * Answers these paths from the server's in-memory tables, with each list filtered by the signed-in
 * caller or by an id from the params. Marking an announcement read sets its unreadFlag to "0", and
 * deleting it removes the matching records2_notices row. Approving or refusing a join request only
 * rewrites that records2_applies row: approval sets applyStatus and organUserId, and refusal sets
 * applyStatus. Either is refused with 409 once applyStatus has left "1". No route reads the
 * enterprise id in a gateway path.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in back end: a card's or business's sessions and people (records2_card_members: taskId,
 * identityId, userId, userName), a group's announcements at NOTICES (records2_notices:
 * userSessionId, userId, historyId, unreadFlag, sendTime, messageContent) and join requests
 * (records2_applies: applyId, enterpriseId, applyType, applyStatus "1" open, "2" approved, "3"
 * refused; records2_enterprise_users: the enterprise's people, matched by name and mobile), whose
 * approval goes to the enterprise's business gateway (ChatRoutes' /chat-gateway/<enterpriseId>).
 */
class Records2Routes {
    private static final String NOTICES = "/notice-gateway";

    static void register(StandInServer s) {
        s.route("/message/center/auth/query/session/list/business", (call, state) -> {
            String user = call.signedIn(state);
            return rows(state, "chat_sessions", r -> user.equals(r.get("userId")) && String.valueOf(call.param("businessId")).equals(r.get("businessId")));
        });
        s.route("/card/auth/task/member/list", (call, state) -> {
            call.signedIn(state);
            return rows(state, "records2_card_members", r -> String.valueOf(call.param("cardId")).equals(r.get("taskId")));
        });
        // A page of a session's announcements sent before lastMessageDate, newest first.
        s.route(NOTICES + "/message/auth/chat/list", (call, state) -> {
            String user = call.signedIn(state), before = call.param("lastMessageDate");
            List<Map<String, Object>> page = rows(state, "records2_notices", r -> user.equals(r.get("userId")) && String.valueOf(call.param("userSessionId")).equals(r.get("userSessionId"))
                    && (before == null || before.isEmpty() || String.valueOf(r.get("sendTime")).compareTo(before) < 0));
            page.sort((a, b) -> String.valueOf(b.get("sendTime")).compareTo(String.valueOf(a.get("sendTime"))));
            int size = Integer.parseInt(call.param("pageSize") == null ? "20" : call.param("pageSize"));
            return Map.of("list", page.subList(0, Math.min(size, page.size())));
        });
        s.route(NOTICES + "/message/auth/chat/status", (call, state) -> {
            notice(call, state).put("unreadFlag", "0");
            return null;
        });
        s.route(NOTICES + "/message/auth/chat/delete", (call, state) -> state.table("records2_notices").remove(notice(call, state)));
        s.route("/registry/auth/enterprise/apply/info", (call, state) -> apply(call, state));
        // Any enterprise's business gateway (the * is the enterprise's id).
        String gateway = "/chat-gateway/*/basic/auth/";
        s.route(gateway + "registry/apply/agree", (call, state) -> {
            Map<String, Object> apply = open(call, state);
            apply.put("organUserId", call.param("organUserId"));
            apply.put("applyStatus", "2");
            return null;
        });
        s.route(gateway + "registry/apply/refuse", (call, state) -> {
            open(call, state).put("applyStatus", "3");
            return null;
        });
        s.route(gateway + "user/enterprise/getSameUser", (call, state) -> {
            call.signedIn(state);
            return rows(state, "records2_enterprise_users", r -> r.get("enterpriseId").equals(call.param("enterpriseId"))
                    && (r.get("userName").equals(call.param("userName")) || r.get("mobile").equals(call.param("mobile"))));
        });
    }

    private static List<Map<String, Object>> rows(StandInServer.State state, String table, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : state.table(table)) {
            if (filter.test(r)) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static Map<String, Object> notice(StandInServer.Call call, StandInServer.State state) {
        String user = call.signedIn(state);
        Map<String, Object> notice = state.find("records2_notices", "historyId", call.param("historyId"));
        if (notice == null || !user.equals(notice.get("userId"))) {
            throw new StandInServer.Refusal(404, "no such announcement");
        }
        return notice;
    }

    private static Map<String, Object> apply(StandInServer.Call call, StandInServer.State state) {
        call.signedIn(state);
        Map<String, Object> apply = state.find("records2_applies", "applyId", call.param("applyId"));
        if (apply == null) {
            throw new StandInServer.Refusal(404, "no such application");
        }
        return apply;
    }

    /** A request still waiting for a decision. */
    private static Map<String, Object> open(StandInServer.Call call, StandInServer.State state) {
        Map<String, Object> apply = apply(call, state);
        if (!"1".equals(apply.get("applyStatus"))) {
            throw new StandInServer.Refusal(409, "already decided");
        }
        return apply;
    }
}
