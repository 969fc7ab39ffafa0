package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: contacts. Identities (contacts_identities: identityId, userId,
 * userName, mobile, ..., businessId, instantRoute), friendships (contacts_friends: userId,
 * friendUserId, friendGroupId), common contacts (contacts_common: userId, contactUserId), friend
 * applications (contacts_applies: id, applyUserId, targetUserId, applyReason, status 0 open,
 * 1 agreed, 2 refused, 3 withdrawn) and friend sections (contacts_sections: friendGroupId,
 * userId, friendGroupName).
 */
class ContactsRoutes {
    static void register(StandInServer s) {
        // Companies (contacts_enterprises: enterpriseId, enterpriseName, certificationStatus, templateName).
        s.route("/registry/auth/enterprise/certificateInfo", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> company = state.find("contacts_enterprises", "enterpriseId", call.param("enterpriseId"));
            if (company == null) {
                throw new StandInServer.Refusal(404, "no such company");
            }
            return row("enterpriseId", company.get("enterpriseId"), "certificationStatus", company.get("certificationStatus"));
        });
        // The template name of the company of the signed-in user's identity.
        s.route("/registry/auth/registry/identityTemplate", (call, state) -> {
            Map<String, Object> identity = state.find("contacts_identities", "userId", call.signedIn(state));
            Map<String, Object> company = identity == null ? null : state.find("contacts_enterprises", "enterpriseId", identity.get("enterpriseId"));
            return company == null ? null : company.get("templateName");
        });
        s.route("/registry/auth/contact/identity/detail", (call, state) -> identity(call, state));
        // A company's people (the identities of params' enterpriseId), for the people pickers.
        s.route("/basic/auth/organ/user/list", (call, state) -> {
            call.signedIn(state);
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> identity : state.table("contacts_identities")) {
                if (identity.get("enterpriseId").equals(call.param("enterpriseId"))) {
                    Map<String, Object> person = row("identityId", identity.get("identityId"), "userId", identity.get("userId"));
                    person.put("userName", identity.get("userName"));
                    person.put("userPhoto", identity.get("userPhoto"));
                    people.add(person);
                }
            }
            return people;
        });
        s.route("/registry/auth/identity/businessUnit", (call, state) -> {
            Map<String, Object> identity = identity(call, state);
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("businessId", identity.get("businessId"));
            unit.put("instantRoute", identity.get("instantRoute"));
            return unit;
        });
        s.route("/registry/auth/friend/check", (call, state) -> friendRow(state, call.signedIn(state), str(identity(call, state).get("userId"))) != null);
        s.route("/registry/auth/friend/delete", (call, state) -> {
            String user = call.signedIn(state);
            String friend = call.param("friendUserId");
            if (!state.table("contacts_friends").removeIf(r -> pair(r, user, friend) || pair(r, friend, user))) {
                throw new StandInServer.Refusal(404, "not a friend");
            }
            return null;
        });
        s.route("/registry/auth/contact/common/check", (call, state) -> commonRow(state, call.signedIn(state), str(identity(call, state).get("userId"))) != null);
        s.route("/registry/auth/contact/common/add", (call, state) -> {
            String user = call.signedIn(state);
            if (commonRow(state, user, call.param("userId")) == null) {
                state.table("contacts_common").add(row("userId", user, "contactUserId", call.param("userId")));
            }
            return null;
        });
        s.route("/registry/auth/contact/common/delete", (call, state) -> {
            String user = call.signedIn(state);
            state.table("contacts_common").removeIf(r -> user.equals(r.get("userId")) && String.valueOf(call.param("userId")).equals(r.get("contactUserId")));
            return null;
        });
        s.route("/registry/auth/friend/apply/add", (call, state) -> {
            String user = call.signedIn(state);
            String friend = call.param("friendUserId");
            if (friend == null || user.equals(friend) || friendRow(state, user, friend) != null) {
                throw new StandInServer.Refusal(400, "cannot apply");
            }
            List<Map<String, Object>> applies = state.table("contacts_applies");
            Map<String, Object> apply = row("id", "apply-" + (applies.size() + 1), "applyUserId", user);
            apply.put("targetUserId", friend);
            apply.put("applyReason", call.param("applyReason"));
            apply.put("status", "0");
            applies.add(apply);
            return apply.get("id");
        });
        s.route("/registry/auth/friend/apply/agree", (call, state) -> {
            Map<String, Object> apply = openApply(call, state, "targetUserId");
            apply.put("status", "1");
            String a = str(apply.get("applyUserId"));
            String b = str(apply.get("targetUserId"));
            state.table("contacts_friends").add(row("userId", a, "friendUserId", b));
            state.table("contacts_friends").add(row("userId", b, "friendUserId", a));
            return null;
        });
        s.route("/registry/auth/friend/apply/refuse", (call, state) -> {
            openApply(call, state, "targetUserId").put("status", "2");
            return null;
        });
        s.route("/registry/auth/friend/apply/cancel", (call, state) -> {
            openApply(call, state, "applyUserId").put("status", "3");
            return null;
        });
        s.route("/registry/auth/friend/group/list", (call, state) -> {
            String user = call.signedIn(state);
            List<Map<String, Object>> out = new java.util.ArrayList<>();
            for (Map<String, Object> section : state.table("contacts_sections")) {
                if (user.equals(section.get("userId"))) {
                    Map<String, Object> copy = new LinkedHashMap<>(section);
                    copy.put("friendCount", String.valueOf(state.table("contacts_friends").stream()
                            .filter(f -> user.equals(f.get("userId")) && section.get("friendGroupId").equals(f.get("friendGroupId"))).count()));
                    out.add(copy);
                }
            }
            return out;
        });
        s.route("/registry/auth/friend/group/create", (call, state) -> {
            String user = call.signedIn(state);
            String name = call.param("groupName");
            if (name == null || name.isEmpty()) {
                throw new StandInServer.Refusal(400, "no name");
            }
            Map<String, Object> section = row("friendGroupId", "fg-" + System.nanoTime(), "userId", user);
            section.put("friendGroupName", name);
            state.table("contacts_sections").add(section);
            return section.get("friendGroupId");
        });
        s.route("/registry/auth/friend/group/update", (call, state) -> {
            section(call, state).put("friendGroupName", call.param("groupName"));
            return null;
        });
        s.route("/registry/auth/friend/group/moveFriend", (call, state) -> {
            Map<String, Object> section = section(call, state);
            Map<String, Object> friend = friendRow(state, call.signedIn(state), call.param("friendUserId"));
            if (friend == null) {
                throw new StandInServer.Refusal(404, "not a friend");
            }
            friend.put("friendGroupId", section.get("friendGroupId"));
            return null;
        });
    }

    private static Map<String, Object> identity(StandInServer.Call call, StandInServer.State state) {
        call.signedIn(state);
        Map<String, Object> identity = state.find("contacts_identities", "identityId", call.param("identityId"));
        if (identity == null) {
            throw new StandInServer.Refusal(404, "no such identity");
        }
        return identity;
    }

    /** An open application (id) addressed to (or sent by, per side) the signed-in user. */
    private static Map<String, Object> openApply(StandInServer.Call call, StandInServer.State state, String side) {
        String user = call.signedIn(state);
        Map<String, Object> apply = state.find("contacts_applies", "id", call.param("id"));
        if (apply == null || !user.equals(apply.get(side)) || !"0".equals(apply.get("status"))) {
            throw new StandInServer.Refusal(404, "no such open application");
        }
        return apply;
    }

    private static Map<String, Object> section(StandInServer.Call call, StandInServer.State state) {
        String user = call.signedIn(state);
        Map<String, Object> section = state.find("contacts_sections", "friendGroupId", call.param("groupId"));
        if (section == null || !user.equals(section.get("userId"))) {
            throw new StandInServer.Refusal(404, "no such section");
        }
        return section;
    }

    private static Map<String, Object> friendRow(StandInServer.State state, String user, String friend) {
        for (Map<String, Object> r : state.table("contacts_friends")) {
            if (pair(r, user, friend)) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> commonRow(StandInServer.State state, String user, String contact) {
        for (Map<String, Object> r : state.table("contacts_common")) {
            if (user.equals(r.get("userId")) && String.valueOf(contact).equals(r.get("contactUserId"))) {
                return r;
            }
        }
        return null;
    }

    private static boolean pair(Map<String, Object> r, String user, String friend) {
        return user.equals(r.get("userId")) && String.valueOf(friend).equals(r.get("friendUserId"));
    }

    private static Map<String, Object> row(String k1, Object v1, String k2, Object v2) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put(k1, v1);
        r.put(k2, v2);
        return r;
    }

    private static String str(Object o) {
        return StandInServer.State.str(o);
    }

}
