package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: the chat screen's paths. Sessions (chat_sessions: userSessionId, sessionId,
 * userId, ...) and messages (chat_messages: sessionId, historyId, messageId, fromObjectId,
 * messageContent, messageContentType, sendTime) are kept in the state; sent messages are stored
 * and listed back.
 */
class ChatRoutes {
    static void register(StandInServer s) {
        // One session of the signed-in user.
        s.route("/message/center/auth/query/session/getUserSession", (call, state) -> {
            String user = signedIn(call, state);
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
        s.route("/message/auth/chat/send", (call, state) -> {
            String user = signedIn(call, state);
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
            m.put("messageContent", call.param("messageContent"));
            m.put("messageContentType", call.param("messageContentType"));
            m.put("messageType", call.param("messageType"));
            m.put("sendTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            messages.add(m);
            return m;
        });
        // Stores a file sent as the multipart part "file" (chat_files: fileId, fileName, fileSize, userId); gives back its id, name and size.
        s.route("/message/auth/chat/file/upload", (call, state) -> {
            String user = signedIn(call, state);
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
                    return file;
                }
            }
            throw new StandInServer.Refusal(400, "no file");
        });
        // Deletes a message (historyId) of a session the user is in.
        s.route("/message/auth/chat/delete", (call, state) -> {
            signedIn(call, state);
            boolean removed = state.table("chat_messages").removeIf(m -> String.valueOf(call.param("historyId")).equals(m.get("historyId")));
            if (!removed) {
                throw new StandInServer.Refusal(404, "no such message");
            }
            return null;
        });
    }

    private static Map<String, Object> session(StandInServer.Call call, StandInServer.State state) {
        String user = signedIn(call, state);
        Map<String, Object> session = state.find("chat_sessions", "userSessionId", call.param("userSessionId"));
        if (session == null || !user.equals(StandInServer.State.str(session.get("userId")))) {
            throw new StandInServer.Refusal(404, "no such session");
        }
        return session;
    }

    private static String signedIn(StandInServer.Call call, StandInServer.State state) {
        String user = call.userId(state);
        if (user == null) {
            throw new StandInServer.Refusal(401, "not signed in");
        }
        return user;
    }
}
