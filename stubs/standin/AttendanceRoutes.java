package standin;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in back end: attendance (check-ins against the group's place and range, field signs,
 * applications and their lists, statistics by day, month and member, the team's tracks). Tables:
 * attendance_groups, attendance_members, attendance_records, attendance_signs,
 * attendance_apply_types, attendance_applications, attendance_dict.
 */
class AttendanceRoutes {
    private static final String[] STATES = {"all", "attendance", "noattendance", "later", "early", "leave", "kuang", "out", "sign", "trip", "que"};

    static void register(StandInServer s) {
        s.route("/attendance/auth/daka/day", (call, state) -> {
            Map<String, Object> me = member(call, state);
            Map<String, Object> group = state.find("attendance_groups", "attendgroupId", me.get("attendgroupId"));
            Map<String, Object> day = new LinkedHashMap<>(group);
            day.put("memberName", me.get("memberName"));
            day.put("records", rows(state, "attendance_records", me, call.param("strDate")));
            day.put("signs", rows(state, "attendance_signs", me, call.param("strDate")));
            return day;
        });
        s.route("/attendance/auth/daka/save", (call, state) -> {
            Map<String, Object> me = member(call, state);
            Map<String, Object> group = state.find("attendance_groups", "attendgroupId", me.get("attendgroupId"));
            double metres = MapRoutes.metres(Double.parseDouble(call.param("locationLat")), Double.parseDouble(call.param("locationLon")),
                    num(group.get("locationLat")), num(group.get("locationLon")));
            if (metres > num(group.get("range"))) {
                throw new StandInServer.Refusal(400, "不在考勤范围内，距考勤地点" + Math.round(metres) + "米");
            }
            String date = call.param("strDate"), time = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
            boolean on = rows(state, "attendance_records", me, date).stream().noneMatch(r -> "1".equals(r.get("dakaType")));
            Map<String, Object> row = point(call, me, date, time);
            row.put("dakaType", on ? "1" : "2");
            row.put("status", on ? (time.compareTo(str(group.get("workTime"))) > 0 ? "迟到" : "正常")
                    : (time.compareTo(str(group.get("offWorkTime"))) < 0 ? "早退" : "正常"));
            state.table("attendance_records").add(row);
            return row;
        });
        s.route("/attendance/auth/sign/save", (call, state) -> {
            Map<String, Object> row = point(call, member(call, state), call.param("strDate"), LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            row.put("remark", call.param("remark"));
            state.table("attendance_signs").add(row);
            return row;
        });
        s.route("/registry/auth/dict/list", (call, state) -> {
            call.signedIn(state);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : state.table("attendance_dict")) {
                if (str(row.get("dictType")).equals(call.param("dictType"))) {
                    out.add(row);
                }
            }
            return out;
        });
        s.route("/attendance/auth/apply/typeList", (call, state) -> {
            call.signedIn(state);
            return state.table("attendance_apply_types");
        });
        s.route("/attendance/auth/apply/save", (call, state) -> {
            Map<String, Object> me = member(call, state);
            Map<String, Object> type = state.find("attendance_apply_types", "definitionId", call.param("definitionId"));
            if (type == null) {
                throw new StandInServer.Refusal(400, "没有这种申请");
            }
            Map<String, Object> group = state.find("attendance_groups", "attendgroupId", me.get("attendgroupId"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("approvalId", "ap" + (state.table("attendance_applications").size() + 1));
            row.put("definitionId", type.get("definitionId"));
            row.put("applyIdentityId", me.get("identityId"));
            row.put("approverUserId", group.get("approverUserId"));
            row.put("ccUserId", group.get("ccUserId"));
            for (String k : new String[]{"startTime", "endTime", "reason"}) {
                row.put(k, call.param(k));
            }
            row.put("approvalStatus", "1");
            state.table("attendance_applications").add(row);
            return row.get("approvalId");
        });
        s.route("/attendance/auth/apply/list", (call, state) -> {
            String user = call.signedIn(state);
            Map<String, Object> me = state.find("attendance_members", "userId", user);
            String type = call.param("listType");
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Map<String, Object> a : state.table("attendance_applications")) {
                boolean pending = "1".equals(str(a.get("approvalStatus")));
                boolean in = "send".equals(type) ? me != null && str(me.get("identityId")).equals(str(a.get("applyIdentityId")))
                        : "daiban".equals(type) ? user.equals(str(a.get("approverUserId"))) && pending
                        : "done".equals(type) ? user.equals(str(a.get("approverUserId"))) && !pending
                        : "cc".equals(type) && user.equals(str(a.get("ccUserId")));
                if (in && (call.param("definitionId") == null || call.param("definitionId").equals(str(a.get("definitionId"))))
                        && (call.param("approvalStatus") == null || call.param("approvalStatus").equals(str(a.get("approvalStatus"))))) {
                    hits.add(shown(state, a));
                }
            }
            int size = Integer.parseInt(call.param("pageSize") == null ? "10" : call.param("pageSize"));
            int from = (Integer.parseInt(call.param("pageNum") == null ? "1" : call.param("pageNum")) - 1) * size;
            return hits.subList(Math.min(from, hits.size()), Math.min(from + size, hits.size()));
        });
        s.route("/attendance/auth/group/list", (call, state) -> {
            call.signedIn(state);
            return state.table("attendance_groups");
        });
        s.route("/attendance/auth/statistics/day", (call, state) -> {
            call.signedIn(state);
            String date = call.param("strDate");
            Map<String, Object> counts = new LinkedHashMap<>();
            for (String st : STATES) {
                counts.put(("all".equals(st) ? "total" : "noattendance".equals(st) ? "attendanceOut" : "early".equals(st) ? "earlyOut" : st) + "Count",
                        String.valueOf(inState(state, call.param("attendgroupId"), date, st).size()));
            }
            List<Map<String, Object>> came = inState(state, call.param("attendgroupId"), date, "attendance");
            came.sort(Comparator.comparing(m -> str(m.get("dakaTime"))));
            List<Map<String, Object>> late = inState(state, call.param("attendgroupId"), date, "later");
            late.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("dakaTime"))).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("statistics", counts);
            data.put("earlyRank", came.subList(0, Math.min(3, came.size())));
            data.put("laterRank", late.subList(0, Math.min(3, late.size())));
            return data;
        });
        s.route("/attendance/auth/statistics/userList", (call, state) -> {
            call.signedIn(state);
            return Map.of("memberList", inState(state, call.param("attendgroupId"), call.param("strDate"), call.param("attendanceType")));
        });
        s.route("/attendance/auth/statistics/month", (call, state) -> {
            call.signedIn(state);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : members(state, call.param("attendgroupId"))) {
                List<Map<String, Object>> recs = rows(state, "attendance_records", m, call.param("strMonth"));
                TreeSet<String> days = new TreeSet<>();
                int later = 0, early = 0;
                for (Map<String, Object> r : recs) {
                    days.add(str(r.get("dakaDate")));
                    later += "迟到".equals(r.get("status")) ? 1 : 0;
                    early += "早退".equals(r.get("status")) ? 1 : 0;
                }
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("attendanceDays", String.valueOf(days.size()));
                row.put("laterCount", String.valueOf(later));
                row.put("earlyOutCount", String.valueOf(early));
                out.add(row);
            }
            return out;
        });
        s.route("/attendance/auth/statistics/byUser", (call, state) -> {
            String id = call.param("identityId");
            Map<String, Object> m = id == null || id.isEmpty() || "null".equals(id) ? member(call, state) : state.find("attendance_members", "identityId", id);
            if (m == null) {
                throw new StandInServer.Refusal(404, "没有这个成员");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("attendgroup", state.find("attendance_groups", "attendgroupId", m.get("attendgroupId")));
            data.put("timeAxisList", rows(state, "attendance_records", m, call.param("strDate")));
            return data;
        });
        // The team's field signs of a day: who signed (with the latest place) and who did not.
        s.route("/attendance/auth/sign/footMarkList", (call, state) -> footMarks(call, state));
        s.route("/attendance/auth/sign/teamFootList", (call, state) -> footMarks(call, state));
        s.route("/attendance/auth/sign/track", (call, state) -> {
            call.signedIn(state);
            String id = call.param("identityId");
            Map<String, Object> m = id == null || id.isEmpty() ? member(call, state) : state.find("attendance_members", "identityId", id);
            return m == null ? new ArrayList<>() : rows(state, "attendance_signs", m, call.param("strDate"));
        });
    }

    private static Object footMarks(StandInServer.Call call, StandInServer.State state) {
        Map<String, Object> me = member(call, state);
        List<Map<String, Object>> signed = new ArrayList<>(), not = new ArrayList<>();
        for (Map<String, Object> m : members(state, str(me.get("attendgroupId")))) {
            List<Map<String, Object>> signs = rows(state, "attendance_signs", m, call.param("strDate"));
            if (signs.isEmpty()) {
                not.add(m);
            } else {
                Map<String, Object> row = new LinkedHashMap<>(m);
                Map<String, Object> last = signs.get(signs.size() - 1);
                row.put("locationLat", last.get("locationLat"));
                row.put("locationLon", last.get("locationLon"));
                row.put("address", last.get("address"));
                row.put("signTime", last.get("dakaTime"));
                row.put("signCount", String.valueOf(signs.size()));
                signed.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signinList", signed);
        data.put("signinNoList", not);
        data.put("signinCount", signed.size());
        data.put("signinNoListCount", not.size());
        return data;
    }

    /** The members (of group, or all when group is null or "attend_group_all") in state st on date. */
    private static List<Map<String, Object>> inState(StandInServer.State state, String group, String date, String st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : members(state, group)) {
            List<Map<String, Object>> recs = rows(state, "attendance_records", m, date);
            String away = away(state, m, date);
            boolean in;
            switch (String.valueOf(st)) {
                case "attendance": in = !recs.isEmpty(); break;
                case "noattendance": in = recs.isEmpty(); break;
                case "later": in = recs.stream().anyMatch(r -> "迟到".equals(r.get("status"))); break;
                case "early": in = recs.stream().anyMatch(r -> "早退".equals(r.get("status"))); break;
                case "leave": in = "qingjia".equals(away); break;
                case "out": in = "waichu".equals(away); break;
                case "trip": in = "chuchai".equals(away); break;
                case "kuang": in = recs.isEmpty() && away == null; break;
                case "que": in = recs.size() == 1; break;
                case "sign": in = !rows(state, "attendance_signs", m, date).isEmpty(); break;
                default: in = true;
            }
            if (in) {
                Map<String, Object> row = new LinkedHashMap<>(m);
                row.put("dakaTime", recs.isEmpty() ? null : recs.get(0).get("dakaTime"));
                out.add(row);
            }
        }
        return out;
    }

    /** The code of the member's approved leave, outing or trip covering date, or null. */
    private static String away(StandInServer.State state, Map<String, Object> m, String date) {
        for (Map<String, Object> a : state.table("attendance_applications")) {
            if (str(m.get("identityId")).equals(str(a.get("applyIdentityId"))) && "2".equals(str(a.get("approvalStatus")))
                    && str(a.get("startTime")).compareTo(date) <= 0 && str(a.get("endTime")).substring(0, Math.min(10, str(a.get("endTime")).length())).compareTo(date) >= 0) {
                return str(state.find("attendance_apply_types", "definitionId", a.get("definitionId")).get("definitionCode"));
            }
        }
        return null;
    }

    private static Map<String, Object> shown(StandInServer.State state, Map<String, Object> a) {
        Map<String, Object> row = new LinkedHashMap<>(a);
        row.put("definitionName", state.find("attendance_apply_types", "definitionId", a.get("definitionId")).get("definitionName"));
        row.put("applyUserName", state.find("attendance_members", "identityId", a.get("applyIdentityId")).get("memberName"));
        Map<String, Object> status = state.find("attendance_dict", "value", a.get("approvalStatus"));
        row.put("approvalStatusName", status == null ? null : status.get("label"));
        return row;
    }

    private static List<Map<String, Object>> members(StandInServer.State state, String group) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : state.table("attendance_members")) {
            if (group == null || "attend_group_all".equals(group) || group.equals(str(m.get("attendgroupId")))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The member's rows of table whose dakaDate starts with date (a day or a month), in time order. */
    private static List<Map<String, Object>> rows(StandInServer.State state, String table, Map<String, Object> m, String date) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : state.table(table)) {
            if (str(m.get("identityId")).equals(str(r.get("identityId"))) && date != null && str(r.get("dakaDate")).startsWith(date)) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparing(r -> str(r.get("dakaDate")) + str(r.get("dakaTime"))));
        return out;
    }

    private static Map<String, Object> point(StandInServer.Call call, Map<String, Object> me, String date, String time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("identityId", me.get("identityId"));
        row.put("dakaDate", date);
        row.put("dakaTime", time);
        row.put("locationLat", call.param("locationLat"));
        row.put("locationLon", call.param("locationLon"));
        row.put("address", call.param("address"));
        return row;
    }

    private static Map<String, Object> member(StandInServer.Call call, StandInServer.State state) {
        Map<String, Object> me = state.find("attendance_members", "userId", call.signedIn(state));
        if (me == null) {
            throw new StandInServer.Refusal(404, "您不在任何考勤组");
        }
        return me;
    }


    private static double num(Object o) {
        return Double.parseDouble(str(o));
    }

    private static String str(Object o) {
        return String.valueOf(StandInServer.State.str(o));
    }
}
