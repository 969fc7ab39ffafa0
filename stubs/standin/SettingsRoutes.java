/*
 * Compares the stored password as text; binds a new mobile only if it is 1 plus ten digits and
 * unused.
 */
package standin;

import java.util.Map;

/**
 * Stand-in back end: the user settings' paths (current password check, new bound mobile), on the
 * users of start_users.
 */
class SettingsRoutes {
    static void register(StandInServer s) {
        s.route("/registry/auth/user/checkPassword", (call, state) -> {
            if (!String.valueOf(user(call, state).get("password")).equals(call.param("password"))) {
                throw new StandInServer.Refusal(400, "当前密码错误");
            }
            return "ok";
        });
        s.route("/registry/auth/user/updateMobile", (call, state) -> {
            String mobile = call.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new StandInServer.Refusal(400, "手机号格式错误");
            }
            Map<String, Object> other = state.find("start_users", "mobile", mobile);
            if (other != null) {
                throw new StandInServer.Refusal(400, "手机号已被绑定");
            }
            user(call, state).put("mobile", mobile);
            return mobile;
        });
    }

    private static Map<String, Object> user(StandInServer.Call call, StandInServer.State state) {
        Map<String, Object> user = state.find("start_users", "userId", call.userId(state));
        if (user == null) {
            throw new StandInServer.Refusal(401, "token refused");
        }
        return user;
    }
}
