package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: the chat screen's paths. Sessions (chat_sessions: userSessionId, sessionId,
 * userId, ...) and messages (chat_messages: sessionId, historyId, messageId, fromObjectId, fromObjectName,
 * messageContent, messageContentType, sendTime) are kept in the state; sent messages are stored,
 * made their session's latest and listed back.
 */
class ChatRoutes {
    static void register(StandInServer s) {
        // One session of the signed-in user.
        s.route("/message/center/auth/query/session/getUserSession", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> session = state.find("chat_sessions", "userSessionId", call.param("userSessionId"));
            if (session == null || !user.equals(StandInServer.State.str(session.get("userId")))) {
                throw new StandInServer.Refusal(404, "no such session");
            }
            return session;
        });
        // A page of a session's messages sent before lastMessageDate (all when blank), oldest first.
        s.route("/message/auth/chat/list", (call, state) -> {
            Map<String, Object> session = session(call, state);
            String before = call.param("lastMessageDate");
            int pageSize = Integer.parseInt(call.param("pageSize") == null ? "20" : call.param("pageSize"));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> m : state.table("chat_messages")) {
                String time = StandInServer.State.str(m.get("sendTime"));
                String type = call.param("messageContentType"), keyword = call.param("keyword");
                if (session.get("sessionId").equals(m.get("sessionId")) && (before == null || before.isEmpty() || time.compareTo(before) < 0)
                        && (type == null || type.equals(m.get("messageContentType"))) && (keyword == null || String.valueOf(m.get("messageContent")).contains(keyword))) {
                    page.add(m);
                }
            }
            page.sort((a, b) -> StandInServer.State.str(a.get("sendTime")).compareTo(StandInServer.State.str(b.get("sendTime"))));
            return Map.of("list", page.subList(Math.max(0, page.size() - pageSize), page.size()));
        });
        // Stores a message of the signed-in user in a session the user is in; gives it back with its ids and time.
        s.route("/message/auth/chat/send", (call, state) -> store(call, state, call.param("messageContent"), call.param("messageContentType")));
        // The single chat of the signed-in user's identity (currentIdentityId) with targetIdentityId
        // (contacts_identities): the single session the two users share (a row of one with the other
        // as targetUserId), else one made; the user's session of it, made for both people when there is none.
        s.route("/message/process/auth/runtime/createSingleChatMessageSession", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> me = state.find("contacts_identities", "identityId", call.param("currentIdentityId"));
            Map<String, Object> target = state.find("contacts_identities", "identityId", call.param("targetIdentityId"));
            if (me == null || target == null || !user.equals(me.get("userId"))) {
                throw new StandInServer.Refusal(404, "no such identity");
            }
            String a = StandInServer.State.str(me.get("identityId")), b = StandInServer.State.str(target.get("identityId"));
            Map<String, Object> shared = state.table("chat_sessions").stream().filter(r -> "1".equals(r.get("sessionType"))
                    && (user.equals(r.get("userId")) && target.get("userId").equals(r.get("targetUserId")) || target.get("userId").equals(r.get("userId")) && user.equals(r.get("targetUserId"))))
                    .findFirst().orElse(null);
            String sessionId = shared != null ? StandInServer.State.str(shared.get("sessionId")) : "single-" + (a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a);
            Map<String, Object> own = null;
            List<Map<String, Object>> pair = List.of(me, target);
            for (int i = 0; i < 2; i++) {
                Object userId = pair.get(i).get("userId");
                Map<String, Object> other = pair.get(1 - i);
                Map<String, Object> session = state.table("chat_sessions").stream()
                        .filter(r -> sessionId.equals(r.get("sessionId")) && userId.equals(r.get("userId"))).findFirst().orElse(null);
                if (session == null) {
                    session = new LinkedHashMap<>();
                    session.put("userSessionId", "us-" + sessionId + "-" + userId);
                    session.put("sessionId", sessionId);
                    session.put("userId", userId);
                    session.put("sessionType", "1");
                    session.put("sessionName", other.get("userName"));
                    session.put("targetUserId", other.get("userId"));
                    session.put("messageGatewayUrl", "http://127.0.0.1:" + StandInServer.PORT);
                    state.table("chat_sessions").add(session);
                }
                own = own == null ? session : own;
            }
            return own;
        });
        // A call started in the session: stored as a voice call (type 8) or video call (type 7) message with its room's link.
        s.route("/message/auth/chat/call/audio", (call, state) -> store(call, state, "{\"inviteLink\":\"room-" + call.param("sessionId") + "\"}", "8"));
        s.route("/message/auth/chat/call/video", (call, state) -> store(call, state, "{\"inviteLink\":\"room-" + call.param("sessionId") + "\"}", "7"));
        // Stores a file sent as the multipart part "file" (chat_files: fileId, fileName, fileSize, userId; its bytes in files); gives back its id, name and size.
        s.route("/message/auth/chat/file/upload", (call, state) -> {
            String user = call.signedIn(state);
            String type = String.valueOf(call.headers.get("Content-Type"));
            String body = new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(part);
                if (head > 0 && name.find() && name.start() < head) {
                    List<Map<String, Object>> files = state.table("chat_files");
                    Map<String, Object> file = new LinkedHashMap<>();
                    file.put("fileId", "f" + (files.size() + 1) + "-" + System.nanoTime());
                    file.put("fileName", new String(name.group(1).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
                    file.put("fileSize", part.length() - head - 6);
                    file.put("userId", user);
                    files.add(file);
                    state.files.put((String) file.get("fileId"), part.substring(head + 4, part.length() - 2).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
                    return file;
                }
            }
            throw new StandInServer.Refusal(400, "no file");
        });
        // The task a card belongs to (chat_cards: cardId, taskId), for a card group chat's banner.
        s.route("/card/auth/task/queryTaskId", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> card = state.find("chat_cards", "cardId", call.param("cardId"));
            if (card == null) {
                throw new StandInServer.Refusal(404, "no such card");
            }
            return card.get("taskId");
        });
        // An enterprise's business gateway, served below under /chat-gateway/<enterpriseId>.
        s.route("/registry/auth/enterprise/businessGateway", (call, state) -> {
            call.signedIn(state);
            return "http://127.0.0.1:" + StandInServer.PORT + "/chat-gateway/" + call.param("enterpriseId");
        });
        // <gateway>/basic/card/auth/business/info: the H5 page of a business (chat_business_links by enterprise and linkResourceCode) for its businessId.
        s.route("/chat-gateway/", (call, state) -> {
            call.signedIn(state);
            String enterpriseId = call.path.split("/")[2];
            for (Map<String, Object> link : state.table("chat_business_links")) {
                if (call.path.endsWith("/basic/card/auth/business/info") && enterpriseId.equals(link.get("enterpriseId")) && link.get("linkResourceCode").equals(call.param("linkResourceCode"))) {
                    Map<?, ?> variables = StandInServer.GSON.fromJson(call.param("businessVariablesJson"), Map.class);
                    return Map.of("h5Url", link.get("h5Url") + "?businessId=" + variables.get("businessId"), "h5LocalKey", "", "h5LocalUrl", "");
                }
            }
            throw new StandInServer.Refusal(404, "no such business");
        });
        // Recalls a message (messageId) of the session: only its sender, within two minutes of sending (as the
        // menu offers it). The message gives way to a recall notice (type 10, systemMsgType 5, its target's messageId).
        s.route("/message/auth/chat/recall", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> m = state.find("chat_messages", "messageId", call.param("messageId"));
            if (m == null || !m.get("sessionId").equals(call.param("sessionId")) || !user.equals(m.get("fromObjectId"))) {
                throw new StandInServer.Refusal(404, "no such message of yours");
            }
            java.time.LocalDateTime sent = java.time.LocalDateTime.parse(StandInServer.State.str(m.get("sendTime")), java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            if (!sent.plusMinutes(2).isAfter(java.time.LocalDateTime.now())) {
                throw new StandInServer.Refusal(403, "too late to recall");
            }
            state.table("chat_messages").remove(m);
            store(call, state, StandInServer.GSON.toJson(Map.of("systemMsgType", "5", "target", Map.of("messageId", m.get("messageId")))), "10");
            return null;
        });
        // Deletes a message (historyId) of a session the user is in.
        s.route("/message/auth/chat/delete", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> m = state.find("chat_messages", "historyId", call.param("historyId"));
            if (m == null || state.table("chat_sessions").stream().noneMatch(x -> x.get("sessionId").equals(m.get("sessionId")) && user.equals(x.get("userId")))) {
                throw new StandInServer.Refusal(404, "no such message");
            }
            state.table("chat_messages").remove(m);
            return null;
        });
    }

    private static Map<String, Object> store(StandInServer.Call call, StandInServer.State state, String content, String contentType) {
        String user = call.signedIn(state);
        String sessionId = call.param("sessionId");
        if (state.find("chat_sessions", "sessionId", sessionId) == null) {
            throw new StandInServer.Refusal(404, "no such session");
        }
        List<Map<String, Object>> messages = state.table("chat_messages");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sessionId", sessionId);
        m.put("historyId", "h" + (messages.size() + 1) + "-" + System.nanoTime());
        m.put("messageId", "m" + (messages.size() + 1) + "-" + System.nanoTime());
        m.put("fromObjectId", user);
        Map<String, Object> sender = state.find("start_users", "userId", user);
        m.put("fromObjectName", sender == null ? user : sender.get("realName"));
        m.put("messageContent", content);
        m.put("messageContentType", contentType);
        m.put("messageType", call.param("messageType") == null ? "1" : call.param("messageType"));
        m.put("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        messages.add(m);
        latest(state, m);
        return m;
    }

    /** Makes the message its session's latest (content and time) on every row of the session; one more unread on the other members' rows. */
    static void latest(StandInServer.State state, Map<String, Object> m) {
        for (Map<String, Object> row : state.table("chat_sessions")) {
            if (m.get("sessionId").equals(row.get("sessionId"))) {
                row.put("lastestContent", m.get("messageContent"));
                row.put("lastestMessageTime", m.get("sendTime"));
                if (!m.get("fromObjectId").equals(row.get("userId"))) {
                    row.put("unreadCount", String.valueOf(Integer.parseInt(String.valueOf(row.getOrDefault("unreadCount", "0"))) + 1));
                }
            }
        }
    }

    private static Map<String, Object> session(StandInServer.Call call, StandInServer.State state) {
        String user = call.signedIn(state);
        Map<String, Object> session = state.find("chat_sessions", "userSessionId", call.param("userSessionId"));
        if (session == null || !user.equals(StandInServer.State.str(session.get("userId")))) {
            throw new StandInServer.Refusal(404, "no such session");
        }
        return session;
    }

}
