package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: the session lists (message tab, search, select, business/card/audit lists)
 * and their session actions (top, mute, clear, delete). Sessions are the rows of chat_sessions
 * (userSessionId, sessionId, userId, sessionType, sessionName, topFlag, disturbSwitch,
 * unreadCount, lastestContent, lastestMessageTime, enterpriseId, ...).
 */
class RecordsRoutes {
    static void register(StandInServer s) {
        // A page of the user's sessions (of body's enterpriseId when queryType is "2"): top ones first, then newest.
        s.route("/message/center/auth/query/session/listByPage", (call, state) -> {
            String user = call.signedIn(state);
            String enterprise = "2".equals(call.param("queryType")) ? call.param("enterpriseId") : null;
            return page(call, sessions(state, user, r -> (enterprise == null || enterprise.equals(r.get("enterpriseId"))) && under(call, r)));
        });
        // The audit sessions under body's parentId: how many are open ("0") and done ("1").
        s.route("/message/center/auth/query/session/audit/summary", (call, state) -> {
            List<Map<String, Object>> rows = sessions(state, call.signedIn(state), r -> under(call, r));
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("unDoCount", rows.stream().filter(r -> "0".equals(r.get("sessionStatus"))).count());
            counts.put("finishedCount", rows.stream().filter(r -> "1".equals(r.get("sessionStatus"))).count());
            return counts;
        });
        // A page of the audit sessions under body's parentId of body's sessionStatus (named like sessionName when given).
        s.route("/message/center/auth/query/session/audit/listByPage", (call, state) -> {
            String status = call.param("sessionStatus"), name = call.param("sessionName");
            return page(call, sessions(state, call.signedIn(state), r -> under(call, r) && String.valueOf(status).equals(r.get("sessionStatus"))
                    && (name == null || String.valueOf(r.get("sessionName")).contains(name))));
        });
        // A page of the user's sessions, newest message first (for choosing where to forward).
        s.route("/message/center/auth/query/session/lastest/listByPage", (call, state) -> {
            List<Map<String, Object>> rows = sessions(state, call.signedIn(state), r -> r.get("parentId") == null);
            rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("lastestMessageTime"))).reversed());
            return page(call, rows);
        });
        // Copies a message (messageId) into every session of sessionIds, sent by the signed-in user now: each its session's latest.
        s.route("/message/auth/chat/forward", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> message = state.find("chat_messages", "messageId", call.param("messageId"));
            if (message == null) {
                throw new StandInServer.Refusal(404, "no such message");
            }
            Map<String, Object> sender = state.find("start_users", "userId", user);
            for (Object sessionId : (List<?>) call.json.get("sessionIds")) {
                Map<String, Object> copy = new LinkedHashMap<>(message);
                copy.put("sessionId", sessionId);
                copy.put("historyId", "fh-" + System.nanoTime());
                copy.put("messageId", "fm-" + System.nanoTime());
                copy.put("fromObjectId", user);
                copy.put("fromObjectName", sender == null ? user : sender.get("realName"));
                copy.put("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                state.table("chat_messages").add(copy);
                ChatRoutes.latest(state, copy);
            }
            return null;
        });
        // The members of a group (groupId).
        s.route("/message/auth/group/member/list", (call, state) -> {
            call.signedIn(state);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : state.table("records_group_members")) {
                if (String.valueOf(call.param("groupId")).equals(m.get("groupId"))) {
                    rows.add(m);
                }
            }
            return rows;
        });
        // Search by body's sessionName: single chats (type 1), groups (type 2), topic sessions (other types).
        s.route("/message/center/auth/query/session/queryCommonMessageSessionSingleListByPage", (call, state) ->
                page(call, sessions(state, call.signedIn(state), r -> "1".equals(r.get("sessionType")) && named(call, r))));
        s.route("/message/center/auth/query/session/queryCommonMessageSessionGroupListByPage", (call, state) ->
                page(call, sessions(state, call.signedIn(state), r -> "2".equals(r.get("sessionType")) && named(call, r))));
        s.route("/message/center/auth/query/session/queryTopicMessageSessionListByPage", (call, state) ->
                page(call, sessions(state, call.signedIn(state), r -> !"1".equals(r.get("sessionType")) && !"2".equals(r.get("sessionType")) && named(call, r))));
        s.route("/message/center/auth/used/enterprise/queryMyUsedEnterprise", (call, state) ->
                state.find("records_used_enterprise", "userId", call.signedIn(state)));
        s.route("/message/center/auth/used/enterprise/switchEnterprise", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> company = state.find("start_companies", "enterpriseId", call.param("enterpriseId"));
            state.table("records_used_enterprise").removeIf(r -> user.equals(r.get("userId")));
            Map<String, Object> used = new LinkedHashMap<>();
            used.put("userId", user);
            used.put("enterpriseId", call.param("enterpriseId"));
            used.put("enterpriseName", company == null ? call.param("enterpriseId") : company.get("enterpriseName"));
            state.table("records_used_enterprise").add(used);
            return null;
        });
        s.route("/message/center/auth/used/enterprise/resetMyUsedEnterprise", (call, state) -> {
            String user = call.signedIn(state);
            state.table("records_used_enterprise").removeIf(r -> user.equals(r.get("userId")));
            return null;
        });
        s.route("/message/process/auth/runtime/topping", (call, state) -> set(call, state, "topFlag", "1"));
        s.route("/message/process/auth/runtime/cancelTopping", (call, state) -> set(call, state, "topFlag", "0"));
        s.route("/message/process/auth/runtime/session/clearUnread", (call, state) -> set(call, state, "unreadCount", "0"));
        s.route("/message/process/auth/runtime/configMessageDisturbSwitch", (call, state) -> set(call, state, "disturbSwitch", call.param("disturbSwitchOn")));
        // Empties the session's messages; the session stays.
        s.route("/message/process/auth/runtime/clearMessageList", (call, state) -> {
            Map<String, Object> session = own(call, state);
            state.table("chat_messages").removeIf(m -> session.get("sessionId").equals(m.get("sessionId")));
            session.put("lastestContent", "");
            return null;
        });
        s.route("/message/process/auth/runtime/session/delete", (call, state) -> {
            state.table("chat_sessions").remove(own(call, state));
            return null;
        });
    }

    /** The user's sessions that pass the filter, top ones first, then by newest message. */
    static List<Map<String, Object>> sessions(StandInServer.State state, String user, java.util.function.Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : state.table("chat_sessions")) {
            if (user.equals(r.get("userId")) && filter.test(r)) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> !"1".equals(r.get("topFlag")))
                .thenComparing(r -> String.valueOf(r.get("lastestMessageTime")), Comparator.reverseOrder()));
        return rows;
    }

    /** True for a child of body's parentId, or for a top-level session when no parentId is given. */
    private static boolean under(StandInServer.Call call, Map<String, Object> r) {
        String parent = call.param("parentId");
        return parent == null || parent.isEmpty() ? r.get("parentId") == null : parent.equals(r.get("parentId"));
    }

    private static boolean named(StandInServer.Call call, Map<String, Object> r) {
        String name = call.param("sessionName");
        return name != null && !name.isEmpty() && String.valueOf(r.get("sessionName")).contains(name);
    }

    /** The pageNum/pageSize slice of rows, with the paging counters. */
    static Map<String, Object> page(StandInServer.Call call, List<Map<String, Object>> rows) {
        int num = Integer.parseInt(call.param("pageNum") == null ? "1" : call.param("pageNum"));
        int size = Integer.parseInt(call.param("pageSize") == null ? "20" : call.param("pageSize"));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", rows.subList(Math.min(rows.size(), (num - 1) * size), Math.min(rows.size(), num * size)));
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("pages", Math.max(1, (rows.size() + size - 1) / size));
        page.put("total", rows.size());
        return page;
    }

    private static Object set(StandInServer.Call call, StandInServer.State state, String field, String value) {
        own(call, state).put(field, value);
        return null;
    }

    /** The signed-in user's session named by userSessionId. */
    static Map<String, Object> own(StandInServer.Call call, StandInServer.State state) {
        String user = call.signedIn(state);
        Map<String, Object> session = state.find("chat_sessions", "userSessionId", call.param("userSessionId"));
        if (session == null || !user.equals(session.get("userId"))) {
            throw new StandInServer.Refusal(404, "no such session");
        }
        return session;
    }

}
