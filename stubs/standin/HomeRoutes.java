package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: the paths of the home screen (navigation of the user's company, identities,
 * companies, switching company or identity, the default company, push device registry, unread
 * count, user profiles, a guest's identity in a company). Tables: home_navigation,
 * home_unread, home_device_registry; users, identities and companies are the start_* tables.
 */
class HomeRoutes {
    static void register(StandInServer s) {
        s.route("/registry/auth/app/navigation/list", (call, state) -> {
            Object enterpriseId = identity(state, user(call, state).get("identityId")).get("enterpriseId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : state.table("home_navigation")) {
                if (String.valueOf(enterpriseId).equals(String.valueOf(row.get("enterpriseId")))
                        && String.valueOf(row.get("appKey")).equals(call.param("appKey"))) {
                    list.add(row);
                }
            }
            list.sort(Comparator.comparingDouble(row -> ((Number) row.get("sort")).doubleValue()));
            return list;
        });
        s.route("/registry/auth/registry/userIdentityListByEnterprise", (call, state) -> {
            Object userId = user(call, state).get("userId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> identity : state.table("start_identities")) {
                if (String.valueOf(userId).equals(String.valueOf(identity.get("userId"))) && !Boolean.TRUE.equals(identity.get("guest"))
                        && String.valueOf(identity.get("enterpriseId")).equals(call.param("enterpriseId"))) {
                    Map<String, Object> row = new LinkedHashMap<>(identity);
                    row.put("businessDomainGateway", StartRoutes.gateway());
                    list.add(row);
                }
            }
            return list;
        });
        s.route("/registry/auth/registry/userPersonalEnterpriseList", (call, state) -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("enterprises", companies(call, state, false));
            data.put("businessCenters", companies(call, state, true));
            return data;
        });
        s.route("/registry/auth/registry/userShareEnterpriseList", (call, state) -> companies(call, state, false));
        s.route("/registry/auth/registry/switchEnterprise", (call, state) -> switchTo(call, state, identityIn(call, state)));
        s.route("/registry/auth/registry/switchUserIdentity", (call, state) -> switchTo(call, state, state.find("start_identities", "identityId", call.param("identityId"))));
        // A visit of a company as its guest: the login info of the user's guest identity there (made on
        // the first visit), under a new token; the user's own identity stays as it is.
        s.route("/registry/auth/registry/switchUserIdentityForGuest", (call, state) -> {
            Map<String, Object> user = user(call, state);
            StartRoutes.company(state, call.param("enterpriseId")); // an unknown company is refused before anything is stored
            Map<String, Object> guest = null;
            for (Map<String, Object> identity : state.table("start_identities")) {
                if (String.valueOf(user.get("userId")).equals(String.valueOf(identity.get("userId"))) && Boolean.TRUE.equals(identity.get("guest"))
                        && String.valueOf(identity.get("enterpriseId")).equals(call.param("enterpriseId"))) {
                    guest = identity;
                }
            }
            if (guest == null) {
                guest = new LinkedHashMap<>();
                guest.put("identityId", "guest-" + user.get("userId") + "-" + call.param("enterpriseId"));
                guest.put("userId", user.get("userId"));
                guest.put("enterpriseId", call.param("enterpriseId"));
                guest.put("guest", true);
                state.table("start_identities").add(guest);
            }
            Map<String, Object> asGuest = new LinkedHashMap<>(user);
            asGuest.put("identityId", guest.get("identityId"));
            return StartRoutes.loginInfo(state, asGuest, StartRoutes.token(state, user));
        });
        // The company set as default: stored on the user, and worked in from now on (a company's
        // gateway path, and the registry's, which the personal workspaces are set by).
        StandInServer.Route setDefault = (call, state) -> {
            Map<String, Object> info = switchTo(call, state, identityIn(call, state));
            state.find("start_users", "userId", call.userId(state)).put("defaultEnterpriseId", call.param("enterpriseId"));
            return info;
        };
        s.route("/basic/auth/registry/switchUserEnterprise", setDefault);
        s.route("/registry/auth/registry/switchUserEnterprise", setDefault);
        // A user who signs in (start_users) or one of the companies' people (contacts_identities, as the pickers list them).
        s.route("/registry/auth/user/info", (call, state) -> {
            user(call, state);
            Map<String, Object> other = state.find("start_users", "userId", call.param("userId"));
            Map<String, Object> person = state.find("contacts_identities", "userId", call.param("userId"));
            if (other == null && person != null) {
                other = new LinkedHashMap<>(person);
                other.put("realName", person.get("userName"));
            }
            if (other == null) {
                throw new StandInServer.Refusal(404, "no such user");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userId", other.get("userId"));
            info.put("realName", other.get("realName"));
            info.put("mobile", other.get("mobile"));
            info.put("email", other.get("email"));
            info.put("userPhoto", other.get("userPhoto"));
            return info;
        });
        s.route("/basic/auth/enterprise/config/getEnterpriseGroupChatConfig", (call, state) -> {
            Object enterpriseId = identity(state, user(call, state).get("identityId")).get("enterpriseId");
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("enterpriseId", enterpriseId);
            config.put("groupChat", state.find("start_companies", "enterpriseId", enterpriseId).get("groupChat"));
            return config;
        });
        s.route("/message/center/auth/device/registry", (call, state) -> {
            Object userId = user(call, state).get("userId");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", userId);
            for (String key : new String[]{"accountId", "phoneType", "phoneVersion", "pushToken", "appName", "pushType"}) {
                row.put(key, call.param(key));
            }
            state.table("home_device_registry").removeIf(old -> String.valueOf(old.get("accountId")).equals(row.get("accountId")));
            state.table("home_device_registry").add(row);
            return true;
        });
        // Works in a shared enterprise the user belongs to; the answer is its login info.
        s.route("/registry/auth/registry/switchUserShareEnterprise", (call, state) -> switchTo(call, state, identityIn(call, state)));
        // A stored share by id (saved by /registry/auth/share/save).
        s.route("/registry/auth/share/data", (call, state) -> {
            Map<String, Object> share = state.find("common_shares", "id", call.param("id"));
            if (share == null) {
                throw new StandInServer.Refusal(404, "no such share");
            }
            return share;
        });
        s.route("/message/center/auth/query/session/getMyUnreadTotalCount", (call, state) -> {
            Object userId = user(call, state).get("userId");
            long count = 0;
            for (Map<String, Object> row : state.table("home_unread")) {
                if (String.valueOf(userId).equals(String.valueOf(row.get("userId")))) {
                    count += ((Number) row.get("unreadCount")).longValue();
                }
            }
            return count;
        });
    }

    /** The user's companies, or business centers (personal workspaces) for personal. */
    private static List<Map<String, Object>> companies(StandInServer.Call call, StandInServer.State state, boolean personal) {
        Map<String, Object> user = user(call, state);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> member : state.table("start_company_members")) {
            Map<String, Object> company = state.find("start_companies", "enterpriseId", member.get("enterpriseId"));
            if (String.valueOf(user.get("userId")).equals(String.valueOf(member.get("userId")))
                    && company != null && personal == Boolean.TRUE.equals(company.get("personal"))) {
                Map<String, Object> row = new LinkedHashMap<>(company);
                row.put("businessGatewayUrl", StartRoutes.gateway());
                row.put("businessDomainGateway", StartRoutes.gateway());
                row.put("defaultFlag", String.valueOf(company.get("enterpriseId")).equals(String.valueOf(user.get("defaultEnterpriseId"))));
                list.add(row);
            }
        }
        return list;
    }

    /** The user works in identity from now on, under a new token; the answer is the new login info. */
    private static Map<String, Object> switchTo(StandInServer.Call call, StandInServer.State state, Map<String, Object> identity) {
        Map<String, Object> user = user(call, state);
        if (identity == null || !String.valueOf(user.get("userId")).equals(String.valueOf(identity.get("userId")))) {
            throw new StandInServer.Refusal(403, "not an identity of this user");
        }
        user.put("identityId", identity.get("identityId"));
        return StartRoutes.loginInfo(state, user, StartRoutes.token(state, user));
    }

    /** The user's first identity in the company. */
    private static Map<String, Object> identityIn(StandInServer.Call call, StandInServer.State state) {
        for (Map<String, Object> identity : state.table("start_identities")) {
            if (String.valueOf(identity.get("userId")).equals(call.userId(state)) && !Boolean.TRUE.equals(identity.get("guest"))
                    && String.valueOf(identity.get("enterpriseId")).equals(call.param("enterpriseId"))) {
                return identity;
            }
        }
        return null;
    }

    private static Map<String, Object> user(StandInServer.Call call, StandInServer.State state) {
        return StartRoutes.user(call, state);
    }

    private static Map<String, Object> identity(StandInServer.State state, Object identityId) {
        Map<String, Object> identity = state.find("start_identities", "identityId", identityId);
        if (identity == null) {
            throw new StandInServer.Refusal(404, "no such identity");
        }
        return identity;
    }
}
