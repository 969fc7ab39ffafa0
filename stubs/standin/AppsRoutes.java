package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in back end: the paths of the app home, company home, guest company home, share center and
 * my center. Tables: apps_members (a member's home settings in a company), apps_styles
 * (home style templates; guest ones are shown to guests and in the share center), apps_banners,
 * apps_ads, apps_business (the company's apps by category), apps_components (what opening an app
 * does), apps_relations (companies related by a guest), apps_center_templates (my center pages),
 * apps_invites.
 */
class AppsRoutes {
    static void register(StandInServer s) {
        s.route("/basic/auth/member/info", (call, state) -> {
            String userId = call.signedIn(state);
            for (Map<String, Object> row : state.table("apps_members")) {
                if (userId.equals(row.get("userId")) && same(row.get("enterpriseId"), workingCompany(state, userId))) {
                    return row;
                }
            }
            throw new StandInServer.Refusal(404, "not a member");
        });
        s.route("/basic/auth/style/tab/list", (call, state) -> {
            Object enterpriseId = workingCompany(state, call.signedIn(state));
            Map<String, Object> data = new LinkedHashMap<>();
            List<Map<String, Object>> templates = rows(state, "apps_styles", enterpriseId);
            templates.removeIf(row -> Boolean.TRUE.equals(row.get("guest")));
            data.put("templateList", templates);
            data.put("checkedKey", templates.isEmpty() ? "" : templates.get(0).get("templateKey"));
            return data;
        });
        s.route("/basic/auth/style/tab/guest/list", (call, state) -> {
            call.signedIn(state);
            List<Map<String, Object>> styles = rows(state, "apps_styles", call.param("enterpriseId"));
            styles.removeIf(row -> !Boolean.TRUE.equals(row.get("guest")));
            return styles;
        });
        s.route("/basic/auth/style/template/switch", (call, state) -> {
            call.signedIn(state);
            return state.find("apps_styles", "styleId", call.param("styleId"));
        });
        s.route("/basic/auth/home/banner/list", (call, state) -> {
            call.signedIn(state);
            return rows(state, "apps_banners", call.param("enterpriseId"));
        });
        s.route("/basic/auth/home/ad/list", (call, state) -> {
            call.signedIn(state);
            return rows(state, "apps_ads", call.param("enterpriseId"));
        });
        // The company's apps grouped by category, in table order.
        s.route("/basic/auth/home/business/root/list", (call, state) -> {
            call.signedIn(state);
            Map<Object, Map<String, Object>> categories = new LinkedHashMap<>();
            for (Map<String, Object> app : rows(state, "apps_business", call.param("enterpriseId"))) {
                Map<String, Object> category = categories.computeIfAbsent(app.get("categoryName"), name -> {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("categoryName", name);
                    c.put("components", new ArrayList<>());
                    return c;
                });
                Map<String, Object> component = new LinkedHashMap<>(state.find("apps_components", "componentId", app.get("componentId")));
                component.put("enterpriseId", app.get("needEnterpriseId"));
                ((List<Object>) category.get("components")).add(component);
            }
            return new ArrayList<>(categories.values());
        });
        s.route("/basic/auth/company/relation/add", (call, state) -> {
            String userId = call.signedIn(state);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", userId);
            row.put("enterpriseId", call.param("enterpriseId"));
            row.put("enterpriseName", call.param("enterpriseName"));
            state.table("apps_relations").add(row);
            return null;
        });
        s.route("/basic/auth/center/template/mobile/data", (call, state) -> {
            Map<String, Object> row = state.find("apps_center_templates", "userId", call.signedIn(state));
            return row == null ? null : row.get("templateJson");
        });
        s.route("/basic/auth/enterprise/invite/list", (call, state) -> {
            String userId = call.signedIn(state);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : state.table("apps_invites")) {
                if (userId.equals(row.get("userId"))) {
                    list.add(row);
                }
            }
            return list;
        });
    }


    /** The company of the identity the user works in. */
    private static Object workingCompany(StandInServer.State state, String userId) {
        Map<String, Object> identity = state.find("start_identities", "identityId", state.find("start_users", "userId", userId).get("identityId"));
        return identity == null ? null : identity.get("enterpriseId");
    }

    private static List<Map<String, Object>> rows(StandInServer.State state, String table, Object enterpriseId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : state.table(table)) {
            if (same(row.get("enterpriseId"), enterpriseId)) {
                list.add(new LinkedHashMap<>(row));
            }
        }
        return list;
    }

    private static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }
}
