/*
 * Answers the start-screen paths from seeded in-memory tables. A password login matches mobile and
 * password against start_users. A code login takes a random six-digit code that is kept once per
 * mobile, printed to standard output and removed when used. WeChat login is always refused. Tokens
 * are made here with a fixed first and last part around a base64url JSON payload and are
 * registered in state.tokens; checkToken hands out a new one on each call. Every company comes
 * back as a copy whose three gateway URLs name this server, so later calls return here. App and H5
 * version sizes are the lengths of the files that StorageRoutes.file gives. Each login path and
 * the token checks build the same map through loginInfo, from the user row, its identity and that
 * identity's company.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in back end: the paths of the start screens (app version and settings, H5 versions,
 * login, token check, one-login confirm, IM account, companies, gateways). Tables: start_users,
 * start_identities, start_companies, start_company_members, start_im_accounts, start_app_versions,
 * start_app_configs, start_h5_versions, start_login_codes.
 */
class StartRoutes {
    /** The gateways of every company are this server. */
    static String gateway() {
        return "http://127.0.0.1:" + StandInServer.PORT;
    }

    static void register(StandInServer s) {
        s.route("/registry/unauth/app/version/latest", (call, state) -> {
            Map<String, Object> row = new LinkedHashMap<>(appRow(state, "start_app_versions", call));
            if (!"ANDROID".equals(call.param("mobileType"))) {
                throw new StandInServer.Refusal(400, "unknown mobileType");
            }
            row.put("releaseFileSize", StorageRoutes.file(state, String.valueOf(row.get("releaseFileId"))).length);
            return row;
        });
        s.route("/registry/unauth/app/config", (call, state) -> appRow(state, "start_app_configs", call).get("configJson"));
        s.route("/registry/unauth/app/integrate/wx", (call, state) -> {
            Map<String, Object> row = appRow(state, "start_app_configs", call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("integrateId", row.get("integrateId"));
            data.put("integrateConfig", StandInServer.GSON.toJson(Map.of("appId", row.get("wxAppId"))));
            return data;
        });
        s.route("/registry/unauth/app/h5/version", (call, state) -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : state.table("start_h5_versions")) {
                if (String.valueOf(row.get("appKey")).equals(call.param("app_key"))) {
                    list.add(new LinkedHashMap<>(row));
                    list.get(list.size() - 1).put("fileSize", StorageRoutes.file(state, String.valueOf(row.get("fileId"))).length);
                }
            }
            return list;
        });
        s.route("/registry/unauth/registry/login", (call, state) -> {
            Map<String, Object> user = state.find("start_users", "mobile", call.param("mobile"));
            if (user == null || !String.valueOf(user.get("password")).equals(call.param("password"))) {
                throw new StandInServer.Refusal(401, "wrong mobile or password");
            }
            return loginInfo(state, user, token(state, user));
        });
        // A login code for a user's mobile: made, kept (start_login_codes) and printed, as the SMS gateway would send it.
        s.route("/registry/unauth/registry/sendLoginCode", (call, state) -> {
            if (state.find("start_users", "mobile", call.param("mobile")) == null) {
                throw new StandInServer.Refusal(404, "no user with this mobile");
            }
            String code = String.format("%06d", new java.util.Random().nextInt(1000000));
            state.table("start_login_codes").removeIf(row -> String.valueOf(row.get("mobile")).equals(call.param("mobile")));
            state.table("start_login_codes").add(new LinkedHashMap<>(Map.of("mobile", call.param("mobile"), "code", code)));
            System.out.println("SMS to " + call.param("mobile") + ": login code " + code);
            return "sent";
        });
        s.route("/registry/unauth/registry/codeLogin", (call, state) -> {
            Map<String, Object> sent = state.find("start_login_codes", "mobile", call.param("mobile"));
            if (sent == null || !String.valueOf(sent.get("code")).equals(call.param("code"))) {
                throw new StandInServer.Refusal(401, "wrong code");
            }
            state.table("start_login_codes").remove(sent);
            Map<String, Object> user = state.find("start_users", "mobile", call.param("mobile"));
            return loginInfo(state, user, token(state, user));
        });
        s.route("/registry/unauth/registry/wxLogin", (call, state) -> {
            throw new StandInServer.Refusal(403, "WeChat login is not available");
        });
        s.route("/registry/unauth/registry/confirmOneLogin", (call, state) -> {
            Map<String, Object> user = state.find("start_users", "oneLoginId", call.param("id"));
            if (user == null) {
                throw new StandInServer.Refusal(1004, "not registered");
            }
            return loginInfo(state, user, token(state, user));
        });
        s.route("/registry/auth/registry/checkToken", (call, state) -> loginInfo(state, user(call, state), token(state, user(call, state))));
        s.route("/registry/auth/registry/shareCenterMeta", (call, state) -> loginInfo(state, user(call, state), call.headers.get("Authorization")));
        s.route("/registry/auth/registry/personalCenterMeta", (call, state) -> loginInfo(state, user(call, state), call.headers.get("Authorization")));
        s.route("/registry/auth/registry/userEnterpriseList", (call, state) -> {
            Object userId = user(call, state).get("userId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> member : state.table("start_company_members")) {
                if (String.valueOf(userId).equals(String.valueOf(member.get("userId")))) {
                    list.add(company(state, member.get("enterpriseId")));
                }
            }
            return list;
        });
        s.route("/registry/auth/enterprise/messageGatewayUrl", (call, state) -> company(state, call.param("enterpriseId")).get("messageGatewayUrl"));
        s.route("/registry/auth/enterprise/messageCenterGatewayUrl", (call, state) -> company(state, call.param("enterpriseId")).get("messageCenterGatewayUrl"));
        s.route("/basic/auth/data/sync", (call, state) -> user(call, state).get("userId") != null);
        s.route("/message/center/auth/contact/imAccount", (call, state) -> {
            user(call, state);
            Map<String, Object> account = state.find("start_im_accounts", "accountId", call.param("account"));
            if (account == null) {
                throw new StandInServer.Refusal(404, "no such IM account");
            }
            return account;
        });
    }

    private static Map<String, Object> appRow(StandInServer.State state, String table, StandInServer.Call call) {
        String appKey = call.param("appKey") != null ? call.param("appKey") : call.param("app_key");
        Map<String, Object> row = state.find(table, "appKey", appKey);
        if (row == null) {
            throw new StandInServer.Refusal(404, "unknown appKey");
        }
        return row;
    }

    /** The caller's user, from the token; a token not handed out is refused. */
    static Map<String, Object> user(StandInServer.Call call, StandInServer.State state) {
        Map<String, Object> user = state.find("start_users", "userId", call.userId(state));
        if (user == null) {
            throw new StandInServer.Refusal(401, "token refused");
        }
        return user;
    }

    static Map<String, Object> company(StandInServer.State state, Object enterpriseId) {
        Map<String, Object> row = state.find("start_companies", "enterpriseId", enterpriseId);
        if (row == null) {
            throw new StandInServer.Refusal(404, "no such enterprise");
        }
        Map<String, Object> company = new LinkedHashMap<>(row);
        company.put("businessGatewayUrl", gateway());
        company.put("messageGatewayUrl", gateway());
        company.put("messageCenterGatewayUrl", gateway());
        return company;
    }

    /**
     * A new token for the user, shaped like the real server's (header.payload.signature, payload with
     * "exp"), which the app reads; the user is known by it until exp, -Dstandin.tokenDays (7) from now.
     */
    static String token(StandInServer.State state, Map<String, Object> user) {
        long exp = System.currentTimeMillis() / 1000 + (long) (Double.parseDouble(System.getProperty("standin.tokenDays", "7")) * 86400);
        String payload = "{\"sub\":\"" + user.get("userId") + "\",\"exp\":" + exp + ",\"jti\":\"" + UUID.randomUUID() + "\"}";
        String token = "eyJhbGciOiJub25lIn0." + java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".home";
        state.tokens.put(token, StandInServer.State.str(user.get("userId")));
        return token;
    }

    /**
     * The login info the app keeps: the user, the current identity, its company's gateways, the token.
     * A user who has joined no company (no start_company_members row) is in the personal center; one
     * without an identity has no company in it, and this server's gateways.
     */
    static Map<String, Object> loginInfo(StandInServer.State state, Map<String, Object> user, String token) {
        Map<String, Object> identity = state.find("start_identities", "identityId", user.get("identityId"));
        identity = identity != null ? identity : Map.of();
        Map<String, Object> company = identity.isEmpty() ? Map.of("businessGatewayUrl", gateway(), "messageGatewayUrl", gateway(), "messageCenterGatewayUrl", gateway())
                : company(state, identity.get("enterpriseId"));
        Map<String, Object> info = new LinkedHashMap<>();
        for (String key : new String[]{"userId", "loginName", "realName", "mobile", "email", "userPhoto", "imAccountId"}) {
            info.put(key, user.get(key));
        }
        info.put("hasPasswordFlag", user.get("password") != null);
        info.put("token", token);
        info.put("identityId", identity.get("identityId"));
        info.put("userType", identity.get("userType"));
        info.put("personalCenter", state.find("start_company_members", "userId", user.get("userId")) == null);
        info.put("enterpriseId", company.get("enterpriseId"));
        info.put("enterpriseName", company.get("enterpriseName"));
        info.put("businessGatewayUrl", company.get("businessGatewayUrl"));
        info.put("messageGatewayUrl", company.get("messageGatewayUrl"));
        info.put("messageCenterGatewayUrl", company.get("messageCenterGatewayUrl"));
        return info;
    }
}
