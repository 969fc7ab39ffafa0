package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in back end: the work board and card (task) paths (issue 15). */
class CardsRoutes {
    static void register(StandInServer s) {
        // The caller's desks, each with the boards on it that the caller is a member of.
        s.route("/board/auth/desk/list", (call, state) -> {
            String userId = signedIn(call, state);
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
        s.route("/board/auth/board/list", (call, state) -> boardsOf(state, signedIn(call, state)));
        s.route("/board/auth/board/member/list", (call, state) -> {
            signedIn(call, state);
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
        String userId = signedIn(call, state);
        String boardId = call.param("boardId");
        for (Map<String, Object> m : membersOf(state, boardId)) {
            if (userId.equals(m.get("userId")) && "1".equals(m.get("memberType"))) {
                return boardId;
            }
        }
        throw new StandInServer.Refusal(403, "not a manager of the board");
    }

    static String signedIn(StandInServer.Call call, StandInServer.State state) {
        String userId = call.userId(state);
        if (userId == null) {
            throw new StandInServer.Refusal(401, "token invalid");
        }
        return userId;
    }
}
