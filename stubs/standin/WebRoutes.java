package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in back end: the paths the H5 screens and their bridge handlers call. */
class WebRoutes {
    static void register(StandInServer s) {
        // One micro-app of the market (RegisterHandler, goToNativePage type 12).
        s.route("/market/auth/application/detail", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> app = state.find("web_apps", "marketApplicationId", call.param("marketApplicationId"));
            if (app == null) {
                throw new StandInServer.Refusal(404, "no such application");
            }
            return app;
        });
        // A component's info (UserInfoUtils.getComponentInfo).
        s.route("/market/auth/component/info", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> app = state.find("web_apps", "componentId", call.param("componentId"));
            return app != null ? app : state.find("apps_components", "componentId", call.param("componentId"));
        });
        // The enterprise settings for a kind of user (gonextcontain, loadPath xiaoyou_*).
        s.route("/registry/unauth/enterprise/config", (call, state) ->
                state.find("web_enterprise_config", "userType", call.param("userType")));
        // A task's brief (/queryTaskBriefDetails/{taskId}): its delFlag says whether it was deleted (goTaskDetail); a card's task is there until deleted.
        s.route("/task/auth/task/queryTaskBriefDetails/", (call, state) -> {
            call.signedIn(state);
            String taskId = call.path.substring(call.path.lastIndexOf('/') + 1);
            return task(state, taskId);
        });
        // Forwards a task to people: each target is stored with the task.
        s.route("/card/auth/task/forward/batch", (call, state) -> {
            String userId = call.signedIn(state);
            Map<String, Object> task = task(state, call.param("taskId"));
            if (task == null) {
                throw new StandInServer.Refusal(404, "no such task");
            }
            for (Object target : (List<?>) call.json.get("targetIdentityIds")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("taskId", task.get("taskId"));
                row.put("from", userId);
                row.put("identityId", target);
                state.table("web_task_forwards").add(row);
            }
            return null;
        });
        // The order string of an unpaid order, for the payment SDK (goToNativePage type 4).
        s.route("/pay/auth/order/info", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> order = state.find("web_orders", "orderId", call.param("orderId"));
            if (order == null) {
                throw new StandInServer.Refusal(404, "no such order");
            }
            return "orderId=" + order.get("orderId") + "&amount=" + StandInServer.State.str(order.get("amount")) + "&paymentType=" + call.param("paymentType");
        });
        // The user's private session with an identity, or nothing (checkMessageChat).
        s.route("/message/process/auth/runtime/session/friend", (call, state) -> {
            String userId = call.signedIn(state);
            for (Map<String, Object> row : state.table("web_sessions")) {
                if (userId.equals(row.get("userId")) && String.valueOf(row.get("friendId")).equals(call.param("friendId"))) {
                    return row;
                }
            }
            return null;
        });
        // The profile of the user behind an identity (people picked on a page), or one of the companies' people as the pickers list them.
        s.route("/registry/auth/identity/info", (call, state) -> {
            Map<String, Object> identity = state.find("start_identities", "identityId", call.param("identityId"));
            Map<String, Object> person = state.find("contacts_identities", "identityId", call.param("identityId"));
            if (identity == null && person != null) {
                Map<String, Object> profile = new LinkedHashMap<>(person);
                profile.put("realName", person.get("userName"));
                return profile;
            }
            return identity == null ? null : state.find("start_users", "userId", identity.get("userId"));
        });
        // Marks a business session finished.
        s.route("/message/process/auth/runtime/session/status/finished", (call, state) -> {
            call.signedIn(state);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("historyId", call.param("historyId"));
            state.table("web_finished_sessions").add(row);
            return null;
        });
    }

    /** A task of the pages (web_tasks) or a card's task (cards_tasks). */
    private static Map<String, Object> task(StandInServer.State state, Object taskId) {
        Map<String, Object> task = state.find("web_tasks", "taskId", taskId);
        return task != null ? task : state.find("cards_tasks", "taskId", taskId);
    }
}
