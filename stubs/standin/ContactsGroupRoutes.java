/*
 * Serves group chat paths over the shared state tables, with each handler checking the signed-in
 * user before it reads or changes rows. Creating a group adds the group row, joins the creator as
 * admin (userType "2") and then adds each listed identity as a member ("1"). Each join writes a
 * chat_sessions row and a records_group_members row that share the userSessionId
 * "us-<groupId>-<userId>". Edits to the group itself go through ownGroup, which refuses with 403
 * unless the user has an admin member row in the group, while personal edits go through member,
 * which matches the session row to the user. addAll skips ids it cannot resolve (by identityId,
 * then by userId) and identities that are already members. Disbanding removes the group's rows
 * from all three tables.
 */
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: group sessions. A group (contacts_groups: groupId,
 * groupName, groupAnnouncement, autoAuditFlag, addUserFlag, createBy) has one chat session per
 * member (chat_sessions: userSessionId, sessionId = groupId, userId, sessionType "2", sessionName,
 * nicknameSwitch once set)
 * and a member row (records_group_members: groupId, userSessionId, userId, identityId,
 * userNickName, userType "2" admin / "1" member).
 */
class ContactsGroupRoutes {
    static void register(StandInServer s) {
        s.route("/message/auth/group/create", (call, state) -> {
            String user = call.signedIn(state);
            String groupId = "grp-" + (state.table("contacts_groups").size() + 1) + "-" + System.nanoTime();
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("groupId", groupId);
            group.put("groupName", call.param("groupName"));
            group.put("autoAuditFlag", "0");
            group.put("addUserFlag", "1");
            group.put("createBy", user);
            state.table("contacts_groups").add(group);
            Map<String, Object> own = join(state, group, call.param("currentIdentityId"), "2");
            addAll(state, group, call.json.get("targetIdentityList"));
            return own;
        });
        s.route("/message/auth/group/detail", (call, state) -> {
            Map<String, Object> me = member(call, state, call.param("userSessionId"));
            Map<String, Object> info = new LinkedHashMap<>(group(state, me.get("groupId")));
            info.put("userType", me.get("userType"));
            info.put("nickName", me.get("userNickName"));
            info.put("userList", members(state, me.get("groupId")));
            return info;
        });
        s.route("/message/auth/group/name/edit", (call, state) -> {
            Map<String, Object> group = ownGroup(call, state, call.param("groupId"));
            group.put("groupName", call.param("newGroupName"));
            state.table("chat_sessions").stream().filter(r -> group.get("groupId").equals(r.get("sessionId"))).forEach(r -> r.put("sessionName", call.param("newGroupName")));
            return null;
        });
        s.route("/message/auth/group/nickName/edit", (call, state) -> {
            member(call, state, call.param("userSessionId")).put("userNickName", call.param("newNickName"));
            return null;
        });
        s.route("/message/auth/group/announcement/edit", (call, state) -> {
            ownGroup(call, state, call.param("groupId")).put("groupAnnouncement", call.param("announcement"));
            return null;
        });
        s.route("/message/auth/group/autoAudit/switch", (call, state) -> {
            ownGroup(call, state, call.param("groupId")).put("autoAuditFlag", call.param("autoAuditFlag"));
            return null;
        });
        s.route("/message/auth/group/addUser/switch", (call, state) -> {
            ownGroup(call, state, call.param("groupId")).put("addUserFlag", call.param("addUserFlag"));
            return null;
        });
        s.route("/message/auth/group/nickName/switch", (call, state) -> {
            member(call, state, call.param("userSessionId"));
            state.find("chat_sessions", "userSessionId", call.param("userSessionId")).put("nicknameSwitch", call.param("nicknameSwitchOn"));
            return null;
        });
        s.route("/message/auth/group/member/add", (call, state) -> {
            addAll(state, ownGroup(call, state, call.param("sessionId")), call.json.get("targetIdentityList"));
            return null;
        });
        // Removes members by their sessions; a member may remove himself (quit), an admin anyone.
        s.route("/message/auth/group/member/delete", (call, state) -> {
            String user = call.signedIn(state);
            for (Object userSessionId : (List<?>) call.json.get("userSessionIdList")) {
                Map<String, Object> target = state.find("records_group_members", "userSessionId", userSessionId);
                if (target == null) {
                    throw new StandInServer.Refusal(404, "no such member");
                }
                if (!user.equals(target.get("userId"))) {
                    ownGroup(call, state, target.get("groupId"));
                }
                state.table("records_group_members").remove(target);
                state.table("chat_sessions").removeIf(r -> userSessionId.equals(r.get("userSessionId")));
            }
            return null;
        });
        s.route("/message/auth/group/disband", (call, state) -> {
            Object groupId = ownGroup(call, state, call.param("groupId")).get("groupId");
            state.table("contacts_groups").removeIf(r -> groupId.equals(r.get("groupId")));
            state.table("records_group_members").removeIf(r -> groupId.equals(r.get("groupId")));
            state.table("chat_sessions").removeIf(r -> groupId.equals(r.get("sessionId")));
            return null;
        });
        s.route("/message/auth/group/admin/set", (call, state) -> setType(call, state, "2"));
        s.route("/message/auth/group/admin/cancel", (call, state) -> setType(call, state, "1"));
        s.route("/message/auth/chat/serviceGroup/user/list", (call, state) -> {
            call.signedIn(state);
            return members(state, call.param("sessionId"));
        });
    }

    private static boolean setType(StandInServer.Call call, StandInServer.State state, String type) {
        Map<String, Object> target = state.find("records_group_members", "userSessionId", call.param("userSessionId"));
        if (target == null) {
            throw new StandInServer.Refusal(404, "no such member");
        }
        ownGroup(call, state, target.get("groupId"));
        target.put("userType", type);
        return true;
    }

    private static void addAll(StandInServer.State state, Map<String, Object> group, Object identities) {
        for (Object id : identities == null ? List.of() : (List<?>) identities) {
            // A chat partner's profile hands over the partner's user id in place of an identity id.
            Map<String, Object> identity = state.find("contacts_identities", "identityId", id);
            identity = identity != null ? identity : state.find("contacts_identities", "userId", id);
            Object identityId = identity == null ? null : identity.get("identityId");
            if (identity != null && members(state, group.get("groupId")).stream().noneMatch(m -> identityId.equals(m.get("identityId")))) {
                join(state, group, identityId, "1");
            }
        }
    }

    private static Map<String, Object> join(StandInServer.State state, Map<String, Object> group, Object identityId, String userType) {
        Map<String, Object> identity = state.find("contacts_identities", "identityId", identityId);
        if (identity == null) {
            throw new StandInServer.Refusal(404, "no such identity");
        }
        String userSessionId = "us-" + group.get("groupId") + "-" + identity.get("userId");
        Map<String, Object> session = new LinkedHashMap<>();
        session.put("userSessionId", userSessionId);
        session.put("sessionId", group.get("groupId"));
        session.put("userId", identity.get("userId"));
        session.put("sessionType", "2");
        session.put("sessionName", group.get("groupName"));
        session.put("messageGatewayUrl", "http://127.0.0.1:" + StandInServer.PORT);
        state.table("chat_sessions").add(session);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("groupId", group.get("groupId"));
        member.put("userSessionId", userSessionId);
        member.put("userId", identity.get("userId"));
        member.put("identityId", identityId);
        member.put("userNickName", identity.get("userName"));
        member.put("userType", userType);
        state.table("records_group_members").add(member);
        return session;
    }

    private static List<Map<String, Object>> members(StandInServer.State state, Object groupId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : state.table("records_group_members")) {
            if (String.valueOf(groupId).equals(m.get("groupId"))) {
                rows.add(m);
            }
        }
        return rows;
    }

    private static Map<String, Object> group(StandInServer.State state, Object groupId) {
        Map<String, Object> group = state.find("contacts_groups", "groupId", groupId);
        if (group == null) {
            throw new StandInServer.Refusal(404, "no such group");
        }
        return group;
    }

    /** The signed-in user's member row of the session userSessionId. */
    private static Map<String, Object> member(StandInServer.Call call, StandInServer.State state, Object userSessionId) {
        Map<String, Object> me = state.find("records_group_members", "userSessionId", userSessionId);
        if (me == null || !call.signedIn(state).equals(me.get("userId"))) {
            throw new StandInServer.Refusal(404, "no such session");
        }
        return me;
    }

    /** A group the signed-in user is an admin of. */
    private static Map<String, Object> ownGroup(StandInServer.Call call, StandInServer.State state, Object groupId) {
        String user = call.signedIn(state);
        if (members(state, groupId).stream().noneMatch(m -> user.equals(m.get("userId")) && "2".equals(m.get("userType")))) {
            throw new StandInServer.Refusal(403, "not an admin of the group");
        }
        return group(state, groupId);
    }
}
