package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in back end: paths of the common screens (call status, meeting token, shares, join requests). */
class CommonScreensRoutes {
    static void register(StandInServer s) {
        // A call's status (answered, refused, ...) for the peer: stored per session.
        s.route("/message/auth/chat/pushStatusMsg", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", user);
            row.put("sessionId", call.param("sessionId"));
            row.put("messageContent", call.param("messageContent"));
            state.table("common_call_status").add(row);
            return null;
        });
        // A meeting token for the signed-in user; answering a call asks for one.
        s.route("/message/auth/chat/jitsiToken", (call, state) -> {
            String user = call.signedIn(state);
            state.table("common_meeting_tokens").add(new LinkedHashMap<>(Map.of("userId", user)));
            return "meet-" + user + "-" + state.table("common_meeting_tokens").size();
        });
        // The share texts and addresses of a share type (headers appKey, shareType; the app sends no token here).
        s.route("/registry/auth/share/config", (call, state) -> {
            Map<String, Object> config = state.find("common_share_config", "shareType", call.headers.get("shareType"));
            if (config == null) {
                throw new StandInServer.Refusal(404, "no share config");
            }
            return config;
        });
        // Stores a share; its id goes into the shared addresses.
        s.route("/registry/auth/share/save", (call, state) -> {
            String user = call.signedIn(state);
            List<Map<String, Object>> shares = state.table("common_shares");
            String id = "share" + (shares.size() + 1);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id);
            row.put("userId", user);
            row.put("shareType", call.param("shareType"));
            row.put("shareData", call.param("shareData"));
            shares.add(row);
            return id;
        });
        // The signed-in user's requests to join enterprises.
        s.route("/registry/auth/enterprise/applyList", (call, state) -> {
            String user = call.signedIn(state);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> row : state.table("common_apply_enterprise")) {
                if (user.equals(StandInServer.State.str(row.get("userId")))) {
                    mine.add(row);
                }
            }
            return mine;
        });
    }

}
