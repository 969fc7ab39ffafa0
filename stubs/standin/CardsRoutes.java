package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in back end: the work board and card (task) paths. */
class CardsRoutes {
    static void register(StandInServer s) {
        registerCards(s);
        registerCardDetail(s);
        // The caller's desks, each with the boards on it that the caller is a member of.
        s.route("/board/auth/desk/list", (call, state) -> {
            String userId = call.signedIn(state);
            List<Map<String, Object>> desks = new ArrayList<>();
            for (Map<String, Object> desk : state.table("cards_desks")) {
                if (userId.equals(desk.get("userId"))) {
                    Map<String, Object> row = new LinkedHashMap<>(desk);
                    List<Map<String, Object>> boards = new ArrayList<>();
                    for (Map<String, Object> board : boardsOf(state, userId)) {
                        if (desk.get("deskId").equals(board.get("deskId"))) {
                            boards.add(board);
                        }
                    }
                    row.put("boardList", boards);
                    desks.add(row);
                }
            }
            return desks;
        });
        s.route("/board/auth/board/list", (call, state) -> boardsOf(state, call.signedIn(state)));
        s.route("/board/auth/board/member/list", (call, state) -> {
            call.signedIn(state);
            return membersOf(state, call.param("boardId"));
        });
        // Only a manager of the board adds or removes people; a manager is not removed.
        s.route("/board/auth/board/member/add", (call, state) -> {
            String boardId = managedBoard(call, state);
            for (Object o : (List<?>) call.json.get("memberList")) {
                Map<?, ?> m = (Map<?, ?>) o;
                if (memberRow(state, boardId, m.get("identityId")) == null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("boardId", boardId);
                    row.put("identityId", m.get("identityId"));
                    row.put("userId", m.get("userId"));
                    row.put("userName", m.get("userName"));
                    row.put("memberType", "2");
                    state.table("cards_board_members").add(row);
                }
            }
            return null;
        });
        s.route("/board/auth/board/member/delete", (call, state) -> {
            String boardId = managedBoard(call, state);
            Map<String, Object> row = memberRow(state, boardId, call.param("identityId"));
            if (row == null || "1".equals(row.get("memberType"))) {
                throw new StandInServer.Refusal(400, "not a removable member");
            }
            state.table("cards_board_members").remove(row);
            return null;
        });
    }

    /** The card (task) paths. */
    static void registerCards(StandInServer s) {
        s.route("/card/auth/task/define", (call, state) -> {
            call.signedIn(state);
            return state.find("cards_task_defines", "sceneDefineId", call.param("sceneDefineId"));
        });
        // A new task: its fields, and its people by role (user_type 2 executor .. 6 forwarder); each approver's approval.
        // Its people are the companies' people (person); a task with anyone else is refused before anything is stored.
        s.route("/card/auth/task/create", (call, state) -> {
            String userId = call.signedIn(state);
            if (call.param("taskTitle") == null || call.param("taskTitle").isEmpty()) {
                throw new StandInServer.Refusal(400, "taskTitle missing");
            }
            String[][] roles = {{"executeIds", "2", "执行者"}, {"trackIds", "3", "跟踪者"}, {"reportIds", "4", "报告者"}, {"approverIds", "5", "审批人"}, {"forwardIds", "6", "转发人"}};
            for (String[] role : roles) {
                for (Object identityId : ids(call, role[0])) {
                    person(state, "identityId", identityId);
                }
            }
            Map<String, Object> task = new LinkedHashMap<>();
            String taskId = "task-" + (state.table("cards_tasks").size() + 1) + "-" + System.nanoTime();
            task.put("taskId", taskId);
            for (String key : new String[] {"taskTitle", "taskDesc", "startTime", "endTime", "taskType", "sceneDefineId", "taskDefineId", "boardId", "listId", "parentTaskId", "spendTime"}) {
                task.put(key, call.param(key));
            }
            Map<String, Object> creator = person(state, "userId", userId);
            task.put("taskStatus", call.param("taskStatus") == null ? "1" : call.param("taskStatus"));
            task.put("taskTemplate", "1001");
            task.put("identityId", creator.get("identityId"));
            task.put("createName", creator.get("userName"));
            task.put("createDate", task.get("startTime"));
            state.table("cards_tasks").add(task);
            for (String[] role : roles) {
                for (Object identityId : ids(call, role[0])) {
                    addTaskUser(state, taskId, identityId, role[1], role[2]);
                    if ("5".equals(role[1])) { // an approver also has an approval waiting (approveStatus "0")
                        Map<String, Object> approval = new LinkedHashMap<>();
                        approval.put("taskId", taskId);
                        approval.put("approvalId", "ap-" + (state.table("cards_approvals").size() + 1) + "-" + System.nanoTime());
                        approval.put("identityId", identityId);
                        approval.put("userName", person(state, "identityId", identityId).get("userName"));
                        approval.put("approveStatus", "0");
                        state.table("cards_approvals").add(approval);
                    }
                }
            }
            return taskId;
        });
    }

    /** A card's detail, lists and changes. */
    static void registerCardDetail(StandInServer s) {
        s.route("/card/auth/task/detail", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> card = new LinkedHashMap<>(task(state, call.param("cardId")));
            Object taskId = card.get("taskId");
            card.put("taskUserList", rows(state, "cards_task_users", "taskId", taskId));
            card.put("taskActionList", rows(state, "cards_actions", "taskId", taskId));
            card.put("approvalList", rows(state, "cards_approvals", "taskId", taskId));
            List<Map<String, Object>> delegations = new ArrayList<>();
            for (Map<String, Object> sub : rows(state, "cards_tasks", "parentTaskId", taskId)) {
                StringBuilder names = new StringBuilder();
                for (Map<String, Object> u : rows(state, "cards_task_users", "taskId", sub.get("taskId"))) {
                    if ("2".equals(u.get("userType"))) {
                        names.append(names.length() > 0 ? "," : "").append(u.get("userName"));
                    }
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("taskId", sub.get("taskId"));
                d.put("taskTitle", sub.get("taskTitle"));
                d.put("executeNames", names.toString());
                delegations.add(d);
            }
            card.put("delegationList", delegations);
            return card;
        });
        // An uploaded file (multipart, field "file"): its name, size and bytes are kept, its id returned.
        s.route("/card/auth/file/upload", (call, state) -> {
            call.signedIn(state);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"\r\n[^\r]*\r\n\r\n(.*)\r\n--", java.util.regex.Pattern.DOTALL).matcher(new String(call.body, java.nio.charset.StandardCharsets.ISO_8859_1));
            if (!m.find()) {
                throw new StandInServer.Refusal(400, "no file");
            }
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("fileId", "f-" + (state.table("cards_files").size() + 1));
            file.put("fileName", new String(m.group(1).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), java.nio.charset.StandardCharsets.UTF_8));
            file.put("fileSize", m.group(2).length());
            state.table("cards_files").add(file);
            state.files.put((String) file.get("fileId"), m.group(2).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
            return file;
        });
        s.route("/card/auth/attachment/list", (call, state) -> {
            call.signedIn(state);
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map<String, Object> a : rows(state, "cards_attachments", "taskId", call.param("taskId"))) {
                if (a.get("attachType").equals(call.param("attachType"))) {
                    files.add(a);
                }
            }
            return files;
        });
        s.route("/card/auth/attachment/add", (call, state) -> {
            call.signedIn(state);
            task(state, call.param("taskId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("attachId", "at-" + (state.table("cards_attachments").size() + 1) + "-" + System.nanoTime());
            for (String key : new String[] {"taskId", "attachType", "fileId", "fileName", "fileSize"}) {
                row.put(key, call.param(key));
            }
            state.table("cards_attachments").add(row);
            return row.get("attachId");
        });
        s.route("/card/auth/attachment/delete", (call, state) -> {
            call.signedIn(state);
            state.table("cards_attachments").remove(found(state.find("cards_attachments", "attachId", call.param("attachId"))));
            return null;
        });
        s.route("/card/auth/evaluate/list", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", rows(state, "cards_evaluates", "taskId", call.param("taskId")));
            return page;
        });
        s.route("/card/auth/remind/list", (call, state) -> {
            call.signedIn(state);
            return rows(state, "cards_reminds", "taskId", call.param("taskId"));
        });
        s.route("/message/process/auth/runtime/session/listByTask", (call, state) -> {
            call.signedIn(state);
            return rows(state, "cards_sessions", "taskId", call.param("cardId"));
        });
        s.route("/card/auth/task/update/status", (call, state) -> set(call, state, "taskId", "taskStatus"));
        s.route("/card/auth/task/update/endTime", (call, state) -> set(call, state, "taskId", "endTime"));
        s.route("/card/auth/task/update/startTime", (call, state) -> set(call, state, "taskId", "startTime"));
        s.route("/card/auth/task/delete", (call, state) -> {
            call.signedIn(state);
            state.table("cards_tasks").remove(task(state, call.param("taskId")));
            return null;
        });
        s.route("/card/auth/task/approve", (call, state) -> {
            String userId = call.signedIn(state);
            Map<String, Object> approval = found(state.find("cards_approvals", "approvalId", call.param("approvalId")));
            if (call.path.endsWith("/delete")) {
                state.table("cards_approvals").remove(approval);
            } else {
                approval.put("approveStatus", call.param("approveStatus"));
                approval.put("approvedBy", userId);
            }
            return null;
        });
        // A business flow step (/erp/{route}/auth/business/executeFlow) finishes the card.
        s.route("/erp/", (call, state) -> {
            call.signedIn(state);
            if (!call.path.endsWith("/auth/business/executeFlow")) {
                throw new StandInServer.Refusal(404, "no such path " + call.path);
            }
            Map<String, Object> task = task(state, call.param("taskId"));
            task.put("taskStatus", "3");
            task.put("lastMenuId", call.param("menuId"));
            return new LinkedHashMap<>();
        });
    }

    private static Object set(StandInServer.Call call, StandInServer.State state, String idKey, String key) {
        call.signedIn(state);
        task(state, call.param(idKey)).put(key, call.param(key));
        return null;
    }

    private static Map<String, Object> task(StandInServer.State state, Object taskId) {
        return found(state.find("cards_tasks", "taskId", taskId));
    }

    private static Map<String, Object> found(Map<String, Object> row) {
        if (row == null) {
            throw new StandInServer.Refusal(404, "not found");
        }
        return row;
    }

    private static List<Map<String, Object>> rows(StandInServer.State state, String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.table(table)) {
            if (value != null && value.equals(row.get(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<?> ids(StandInServer.Call call, String key) {
        Object ids = call.json.get(key);
        return ids == null ? new ArrayList<>() : (List<?>) ids;
    }

    /** One of the companies' people, where the people pickers find them (contacts_identities); refused when there is none. */
    private static Map<String, Object> person(StandInServer.State state, String field, Object value) {
        Map<String, Object> person = state.find("contacts_identities", field, value);
        if (person == null) {
            throw new StandInServer.Refusal(400, "no such person " + value);
        }
        return person;
    }

    static void addTaskUser(StandInServer.State state, String taskId, Object identityId, String userType, String userTypeName) {
        Map<String, Object> row = new LinkedHashMap<>(person(state, "identityId", identityId));
        row.put("taskId", taskId);
        row.put("userType", userType);
        row.put("userTypeName", userTypeName);
        state.table("cards_task_users").add(row);
    }

    private static List<Map<String, Object>> membersOf(StandInServer.State state, Object boardId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.table("cards_board_members")) {
            if (row.get("boardId").equals(boardId)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, Object> memberRow(StandInServer.State state, Object boardId, Object identityId) {
        for (Map<String, Object> row : membersOf(state, boardId)) {
            if (row.get("identityId").equals(identityId)) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> boardsOf(StandInServer.State state, String userId) {
        List<Map<String, Object>> boards = new ArrayList<>();
        for (Map<String, Object> board : state.table("cards_boards")) {
            for (Map<String, Object> m : membersOf(state, board.get("boardId"))) {
                if (userId.equals(m.get("userId"))) {
                    Map<String, Object> row = new LinkedHashMap<>(board);
                    row.put("memberType", m.get("memberType"));
                    boards.add(row);
                    break;
                }
            }
        }
        return boards;
    }

    private static String managedBoard(StandInServer.Call call, StandInServer.State state) {
        String userId = call.signedIn(state);
        String boardId = call.param("boardId");
        for (Map<String, Object> m : membersOf(state, boardId)) {
            if (userId.equals(m.get("userId")) && "1".equals(m.get("memberType"))) {
                return boardId;
            }
        }
        throw new StandInServer.Refusal(403, "not a manager of the board");
    }

}
