package standin;

import java.util.Map;

/**
 * Stand-in back end: the path a clicked push notification needs besides the session (ChatRoutes):
 * one message by its history id (hid), for a user of its session (chat_sessions, chat_messages).
 */
class PushRoutes {
    static void register(StandInServer s) {
        s.route("/message/auth/chat/detail", (call, state) -> {
            Map<String, Object> message = state.find("chat_messages", "historyId", call.param("hid"));
            String user = call.userId(state);
            if (message == null || user == null || state.table("chat_sessions").stream().noneMatch(session -> user.equals(StandInServer.State.str(session.get("userId")))
                    && StandInServer.State.str(session.get("sessionId")).equals(StandInServer.State.str(message.get("sessionId"))))) {
                throw new StandInServer.Refusal(404, "no such message");
            }
            return message;
        });
    }
}
