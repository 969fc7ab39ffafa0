package standin;

import java.util.Map;

/** Stand-in back end: the meeting program's update check and its download. */
class MeetingRoutes {
    static void register(StandInServer s) {
        // The update check, in the program's own plain-text form: it splits the answer on "|" and
        // reads field 1 (the version) and field 3 (the download address). With no version stored, an
        // empty answer: the program reads that as nothing newer and goes on to its main screen.
        s.route("/meeting/version", (call, state) -> {
            if (state.table("meeting_versions").isEmpty()) {
                return new StandInServer.Raw("");
            }
            Map<String, Object> v = state.table("meeting_versions").get(0);
            return new StandInServer.Raw("update|" + StandInServer.State.str(v.get("version")) + "|" + v.get("apk")
                    + "|http://" + call.headers.get("Host") + "/meeting/apk/" + v.get("apk"));
        });
        // The download: the file the stand-in holds for that version.
        s.route("/meeting/apk/", (call, state) -> {
            Map<String, Object> v = state.find("meeting_versions", "apk", call.path.substring("/meeting/apk/".length()));
            if (v == null) {
                throw new StandInServer.Refusal(404, "no such file");
            }
            return new StandInServer.Raw(String.valueOf(v.get("content")));
        });
    }
}
