/*
 * Stand-in back end, target and task management: the module's base address (apiUrl), and under the
 * prefix "target" its API ("api/...": dictionaries, roles and people, targets, tasks with their key
 * results, quotas, diagnoses, feedback and change requests, related files, memos, the home page)
 * and its file store ("uploader/upload" in two steps, "uploader/download"). States follow the dates,
 * claims and closes: 0 not started, 10 going, 11 overdue, 20 done, 21 done late.
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class TargetArea implements Backend.Area {

    private static final String P = "target";
    private Backend b;
    /** Files received by the first upload step, waiting for the second (key → name, bytes). */
    private final Map<String, Object[]> pending = new ConcurrentHashMap<>();

    @Override
    public void register(Backend backend) {
        b = backend;
        b.on("apiUrl", "", req -> ok("http://127.0.0.1:" + b.port() + "/" + P));
        on("dictionary/getItems", req -> {
            JsonArray items = new JsonArray();
            for (JsonObject r : b.rows("target_dictionary", "diccode", req.p("diccode"))) {
                items.add(Backend.obj("name", t(r, "name"), "value", t(r, "value"), "checked", false));
            }
            return ok(items);
        });
        on("getUserRole", req -> {
            JsonObject s = staff(req.p("usercode"));
            return s == null ? fail("未开通目标管理") : ok(Backend.obj("id", t(s, "Euid"), "deptcode", t(s, "deptcode"), "leader", isLeader(s)));
        });
        on("person/getPersonByDeptcode", req -> {
            JsonArray people = new JsonArray();
            for (String id : subordinates(req.p("deptcode"), req.p("usercode"))) {
                people.add(person(id));
            }
            return ok(people);
        });
        on("person/getPersonList", req -> {
            JsonArray depts = new JsonArray();
            for (JsonElement e : b.table("target_depts")) {
                JsonArray users = new JsonArray();
                for (JsonObject s : b.rows("target_staff", "deptcode", t((JsonObject) e, "code"))) {
                    if (t(s, "name").contains(req.p("keyword"))) {
                        JsonObject u = person(t(s, "Euid"));
                        u.addProperty("checked", false);
                        users.add(u);
                    }
                }
                if (users.size() > 0) {
                    depts.add(Backend.obj("name", t((JsonObject) e, "name"), "user", users));
                }
            }
            return ok(depts);
        });
        on("person/getListByDeptCode", req -> {
            JsonArray users = new JsonArray();
            for (JsonObject s : b.rows("target_staff", "deptcode", req.p("deptcode"))) {
                users.add(person(t(s, "Euid")));
            }
            return ok(users);
        });
        on("quota/calalog", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.table("target_quota_catalog")) {
                list.add(Backend.obj("code", t((JsonObject) e, "code"), "name", t((JsonObject) e, "name")));
            }
            return ok(list);
        });
        on("quota/getList", req -> {
            JsonObject m = b.row("target_missions", "id", req.p("missionId"));
            List<String> linked = m == null ? new ArrayList<>() : ids(t(m, "quotas"));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject q : b.rows("target_quotas", "code", req.p("code"))) {
                if (t(q, "name").contains(req.p("keyword"))) {
                    JsonObject o = quota(t(q, "id"));
                    o.addProperty("checked", linked.contains(t(q, "id")));
                    groups.computeIfAbsent(t(q, "group"), k -> new JsonArray()).add(o);
                }
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
                list.add(Backend.obj("name", g.getKey(), "quotas", g.getValue()));
            }
            return ok(list);
        });
        registerTargets();
        registerMissions();
        registerOthers();
    }

    private void registerTargets() {
        on("target/targetList", req -> {
            String user = req.p("usercode");
            int type = req.i("queryType", 0);
            if (type == 3 && !isLeader(staff(user))) {
                return fail("没有权限");
            }
            List<String> subs = subordinates(req.p("deptcode"), user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : all("target_targets")) {
                String owner = t(r, "owner");
                boolean mine = type == 1 ? t(r, "creater").equals(user) : type == 2 ? owner.equals(user)
                        : type == 3 ? subs.contains(owner) && (req.p("deptUser").isEmpty() || owner.equals(req.p("deptUser")))
                        : t(r, "creater").equals(user) || owner.equals(user) || isLeader(staff(user)) && subordinates(t(staff(user), "deptcode"), user).contains(owner);
                if (mine && t(r, "title").contains(req.p("keyword")) && match(req.p("type"), t(r, "type"))
                        && match(req.p("state"), targetState(r)) && match(req.p("level"), t(r, "level"))) {
                    found.add(r);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject r : Backend.page(found, req.i("page", 1), req.i("pageSize", 10))) {
                rows.add(target(r, user, false));
            }
            return ok(Backend.obj("total", String.valueOf(found.size()), "rows", rows));
        });
        on("target/targetDetail", req -> {
            JsonObject r = b.row("target_targets", "id", req.p("id"));
            return r == null ? fail("目标不存在") : ok(target(r, req.p("usercode"), true));
        });
        on("target/createTarget", req -> {
            String user = req.p("usercode");
            JsonObject r = req.p("id").isEmpty() ? new JsonObject() : b.row("target_targets", "id", req.p("id"));
            String error = r == null ? "目标不存在" : r.has("creater") && !t(r, "creater").equals(user) ? "只有创建人可以修改目标"
                    : staff(user) == null ? "未开通目标管理" : req.p("title").trim().isEmpty() ? "标题不能为空"
                    : staff(req.p("owner")) == null ? "责任人不存在" : datesError(req.p("sdate"), req.p("edate"));
            if (error != null) {
                return fail(error);
            }
            for (String f : new String[]{"title", "level", "type", "owner", "sdate", "edate", "content", "guarantee", "tType", "tSort", "tBase", "tQuestion", "tTask"}) {
                r.addProperty(f, req.p(f));
            }
            if (req.params.containsKey("quotas")) {
                r.addProperty("quotas", req.p("quotas"));
            }
            r.addProperty("updatetime", now());
            if (!r.has("creater")) {
                r.addProperty("creater", user);
                r.addProperty("ptarget_id", req.p("ptarget_id"));
                r.addProperty("closeTime", "");
                if (!r.has("quotas")) {
                    r.addProperty("quotas", "");
                }
                b.insert("target_targets", "id", r);
            }
            history("target", t(r, "id"), user, req.p("id").isEmpty() ? "创建了目标" : "修改了目标");
            return ok(t(r, "id"));
        });
        on("target/close", req -> {
            JsonObject r = b.row("target_targets", "id", req.p("id"));
            String error = r == null ? "目标不存在" : !t(r, "owner").equals(req.p("usercode")) ? "只有责任人可以完成目标"
                    : !t(r, "closeTime").isEmpty() ? "目标已完成" : datesError(t(r, "sdate"), req.p("closeTime")) != null ? "完成时间不能早于开始时间" : null;
            if (error != null) {
                return fail(error);
            }
            r.addProperty("closeTime", req.p("closeTime"));
            r.addProperty("updatetime", now());
            history("target", t(r, "id"), req.p("usercode"), "完成了目标");
            return ok(null);
        });
        on("target/delete", req -> {
            JsonObject r = b.row("target_targets", "id", req.p("id"));
            if (r == null || !t(r, "creater").equals(req.p("usercode"))) {
                return fail("只有创建人可以删除目标");
            }
            if (b.row("target_targets", "ptarget_id", t(r, "id")) != null || b.row("target_missions", "ptarget_id", t(r, "id")) != null) {
                return fail("目标已分解，请先删除下级目标和任务");
            }
            b.delete("target_targets", "id", t(r, "id"));
            forget("target", t(r, "id"));
            return ok(null);
        });
        on("quota/addTargetQuota", req -> linkQuotas(b.row("target_targets", "id", req.p("targetId")), req.p("id"), true, req.p("usercode"), "target"));
        on("quota/delTargetQuota", req -> linkQuotas(b.row("target_targets", "id", req.p("targetId")), req.p("id"), false, req.p("usercode"), "target"));
        on("target/getFiles", req -> files("target", req.p("targetId"), req.p("keyword")));
        on("target/addFiles", req -> addFile("target", b.row("target_targets", "id", req.p("targetId")), req));
        on("target/deleteFile", req -> deleteFile("target", req));
    }

    private void registerMissions() {
        on("mission/missionList", req -> {
            String user = req.p("usercode");
            int type = req.i("queryType", 0);
            if (type == 5 && !isLeader(staff(user))) {
                return fail("没有权限");
            }
            List<String> subs = subordinates(req.p("deptcode"), user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : all("target_missions")) {
                String owner = t(r, "owner");
                boolean mine = !req.p("target").isEmpty() ? t(r, "ptarget_id").equals(req.p("target"))
                        : !req.p("pmission").isEmpty() ? t(r, "pmission_id").equals(req.p("pmission"))
                        : type == 1 ? t(r, "creater").equals(user) : type >= 2 && type <= 4 ? owner.equals(user)
                        : type == 5 ? subs.contains(owner) && (req.p("deptUser").isEmpty() || owner.equals(req.p("deptUser")))
                        : t(r, "creater").equals(user) || owner.equals(user);
                if (mine && t(r, "title").contains(req.p("keyword")) && match(req.p("claimed"), r.get("claimd").getAsBoolean() ? "1" : "0")
                        && match(req.p("state"), missionState(r)) && match(req.p("level"), t(r, "level"))) {
                    found.add(r);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject r : Backend.page(found, req.i("page", 1), req.i("pageSize", 10))) {
                rows.add(mission(r, user, false));
            }
            return ok(Backend.obj("total", String.valueOf(found.size()), "rows", rows));
        });
        on("mission/missionDetail", req -> {
            JsonObject r = b.row("target_missions", "id", req.p("id"));
            return r == null ? fail("任务不存在") : ok(mission(r, req.p("usercode"), true));
        });
        on("mission/createMission", req -> {
            String user = req.p("usercode");
            List<String> owners = ids(req.p("owner"));
            JsonObject old = req.p("id").isEmpty() ? null : b.row("target_missions", "id", req.p("id"));
            String error = !req.p("id").isEmpty() && old == null ? "任务不存在" : old != null && !t(old, "creater").equals(user) ? "只有创建人可以修改任务"
                    : staff(user) == null ? "未开通目标管理" : req.p("title").trim().isEmpty() ? "主题不能为空" : owners.isEmpty() ? "执行人不能为空"
                    : req.p("ptarget_id").isEmpty() && req.p("pmission_id").isEmpty() ? "必须要一个父任务或者父目标"
                    : datesError(req.p("sdate"), req.p("edate"));
            for (String o : owners) {
                error = error == null && staff(o) == null ? "执行人不存在" : error;
            }
            if (error != null) {
                return fail(error);
            }
            for (String o : old != null ? owners.subList(0, 1) : owners) {
                JsonObject r = old != null ? old : new JsonObject();
                for (String f : new String[]{"title", "level", "type", "sdate", "edate", "content", "guarantee", "tSort"}) {
                    r.addProperty(f, req.p(f));
                }
                r.addProperty("updatetime", now());
                if (old != null && !t(r, "owner").equals(o)) {
                    r.addProperty("claimd", false);
                    r.addProperty("claimtime", "");
                }
                r.addProperty("owner", o);
                if (old == null) {
                    r.addProperty("creater", user);
                    r.addProperty("ptarget_id", req.p("ptarget_id"));
                    r.addProperty("pmission_id", req.p("pmission_id"));
                    r.addProperty("claimd", false);
                    r.addProperty("claimtime", "");
                    r.addProperty("closeTime", "");
                    r.addProperty("quotas", "");
                    b.insert("target_missions", "id", r);
                    r.addProperty("no", String.format("RW%d%03d", LocalDate.now().getYear(), Integer.parseInt(t(r, "id"))));
                    for (String m : ids(req.p("mileposts"))) {
                        JsonObject k = b.row("target_mileposts", "id", m);
                        if (k != null) {
                            k.addProperty("missionId", t(r, "id"));
                        }
                    }
                }
                history("mission", t(r, "id"), user, old == null ? "创建了任务" : "修改了任务");
            }
            return ok(null);
        });
        on("mission/claim", req -> {
            JsonObject r = b.row("target_missions", "id", req.p("id"));
            String error = r == null ? "任务不存在" : !t(r, "owner").equals(req.p("usercode")) ? "只有执行人可以认领任务"
                    : r.get("claimd").getAsBoolean() ? "任务已被认领" : null;
            if (error != null) {
                return fail(error);
            }
            r.addProperty("claimd", true);
            r.addProperty("claimtime", now());
            history("mission", t(r, "id"), req.p("usercode"), "认领了任务");
            return ok(null);
        });
        on("mission/close", req -> {
            JsonObject r = b.row("target_missions", "id", req.p("id"));
            String error = r == null ? "任务不存在" : !t(r, "owner").equals(req.p("usercode")) ? "只有执行人可以完成任务"
                    : !r.get("claimd").getAsBoolean() ? "请先认领任务" : !t(r, "closeTime").isEmpty() ? "任务已完成"
                    : datesError(t(r, "sdate"), req.p("closeTime")) != null ? "完成时间不能早于开始时间" : null;
            if (error != null) {
                return fail(error);
            }
            r.addProperty("closeTime", req.p("closeTime"));
            r.addProperty("updatetime", now());
            history("mission", t(r, "id"), req.p("usercode"), "完成了任务");
            return ok(null);
        });
        on("mission/delete", req -> {
            JsonObject r = b.row("target_missions", "id", req.p("id"));
            if (r == null || !t(r, "creater").equals(req.p("usercode"))) {
                return fail("只有创建人可以删除任务");
            }
            if (b.row("target_missions", "pmission_id", t(r, "id")) != null) {
                return fail("任务已分解，请先删除子任务");
            }
            b.delete("target_missions", "id", t(r, "id"));
            for (String table : new String[]{"target_mileposts", "target_diagnoses", "target_feedbacks", "target_changes"}) {
                b.delete(table, "missionId", t(r, "id"));
            }
            forget("mission", t(r, "id"));
            return ok(null);
        });
        on("mission/addMilepost", req -> {
            JsonObject m = b.row("target_missions", "id", req.p("missionId"));
            JsonObject k = req.p("id").isEmpty() ? new JsonObject() : b.row("target_mileposts", "id", req.p("id"));
            String type = req.p("type");
            int progress = req.i("progress", -1);
            int max = "1".equals(type) ? 100 : "3".equals(type) ? 1 : req.i("targetNum", -1);
            String error = k == null ? "关键结果不存在" : m == null && !req.p("missionId").isEmpty() ? "任务不存在"
                    : m != null && !t(m, "closeTime").isEmpty() ? "任务已完成" : !type.matches("[123]") ? "关键结果类型不正确"
                    : req.p("content").trim().isEmpty() ? "请输入标题" : req.i("weight", 0) <= 0 ? "请选择权重"
                    : max <= 0 ? "请输入数值" : progress < 0 || progress > max ? "进度超出范围" : null;
            if (error != null) {
                return fail(error);
            }
            for (String f : new String[]{"missionId", "type", "content", "targetNum"}) {
                k.addProperty(f, req.p(f));
            }
            k.addProperty("weight", req.i("weight", 1));
            k.addProperty("progress", progress);
            if (req.p("id").isEmpty()) {
                b.insert("target_mileposts", "id", k);
            }
            if (m != null) {
                history("mission", t(m, "id"), req.p("usercode"), req.p("id").isEmpty() ? "添加了关键结果" : "更新了关键结果进度");
            }
            return ok(t(k, "id"));
        });
        on("mission/deleteMilepost", req -> deleteChild("target_mileposts", req, true));
        on("mission/addDiagnosis", req -> {
            JsonObject m = b.row("target_missions", "id", req.p("missionId"));
            JsonObject r = req.p("id").isEmpty() ? new JsonObject() : b.row("target_diagnoses", "id", req.p("id"));
            String error = m == null || r == null ? "任务不存在" : !t(m, "closeTime").isEmpty() ? "任务已完成"
                    : req.p("problem").trim().isEmpty() ? "诊断问题不能为空" : req.p("measure").trim().isEmpty() ? "描述不能为空" : null;
            if (error != null) {
                return fail(error);
            }
            r.addProperty("missionId", t(m, "id"));
            r.addProperty("type", t(m, "owner").equals(req.p("usercode")) ? 1 : 2);
            r.addProperty("problem", req.p("problem"));
            r.addProperty("measure", req.p("measure"));
            r.addProperty("owner", req.p("usercode"));
            r.addProperty("time", now());
            if (req.p("id").isEmpty()) {
                b.insert("target_diagnoses", "id", r);
            }
            history("mission", t(m, "id"), req.p("usercode"), "添加了诊断改进");
            return ok(null);
        });
        on("mission/deleteDiagnosis", req -> deleteChild("target_diagnoses", req, false));
        on("mission/addFeedback", req -> {
            JsonObject m = b.row("target_missions", "id", req.p("missionId"));
            JsonObject r = req.p("id").isEmpty() ? new JsonObject() : b.row("target_feedbacks", "id", req.p("id"));
            String error = m == null || r == null ? "任务不存在" : !t(m, "closeTime").isEmpty() ? "任务已完成，不可添加反馈"
                    : !req.p("type").matches("[123]") ? "请选择类型"
                    : req.p("content").trim().isEmpty() ? "请填写执行情况" : null;
            if (error != null) {
                return fail(error);
            }
            for (String f : new String[]{"type", "content", "teffect", "tquestion", "ttarget"}) {
                r.addProperty(f, req.p(f));
            }
            r.addProperty("missionId", t(m, "id"));
            r.addProperty("owner", req.p("usercode"));
            r.addProperty("updatetime", now());
            if (req.p("id").isEmpty()) {
                b.insert("target_feedbacks", "id", r);
            }
            history("mission", t(m, "id"), req.p("usercode"), "添加了执行反馈");
            return ok(null);
        });
        on("mission/deleteFeedback", req -> deleteChild("target_feedbacks", req, false));
        on("mission/addMissionChange", req -> {
            JsonObject m = b.row("target_missions", "id", req.p("missionId"));
            JsonObject r = req.p("id").isEmpty() ? new JsonObject() : b.row("target_changes", "id", req.p("id"));
            String error = m == null || r == null ? "任务不存在" : !t(m, "owner").equals(req.p("usercode")) ? "只有执行人可以申请变更"
                    : r.has("state") && r.get("state").getAsInt() != 0 ? "申请已审核，不能修改"
                    : ids(req.p("type")).isEmpty() ? "申请变更项不能为空" : req.p("reason").trim().isEmpty() ? "申请原因不能为空" : null;
            if (error != null) {
                return fail(error);
            }
            r.addProperty("missionId", t(m, "id"));
            r.addProperty("type", req.p("type"));
            r.addProperty("reason", req.p("reason"));
            r.addProperty("owner", req.p("usercode"));
            r.addProperty("updatetime", now());
            r.addProperty("state", 0);
            r.addProperty("failReason", "");
            if (req.p("id").isEmpty()) {
                b.insert("target_changes", "id", r);
            }
            history("mission", t(m, "id"), req.p("usercode"), "申请了任务变更");
            return ok(null);
        });
        on("mission/deleteChange", req -> {
            JsonObject r = b.row("target_changes", "id", req.p("id"));
            if (r != null && r.get("state").getAsInt() != 0) {
                return fail("申请已审核，不能删除");
            }
            return deleteChild("target_changes", req, false);
        });
        on("mission/missionChangeList", req -> {
            String user = req.p("usercode");
            List<String> subs = isLeader(staff(user)) ? subordinates(t(staff(user), "deptcode"), user) : new ArrayList<>();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : all("target_changes")) {
                JsonObject m = b.row("target_missions", "id", t(c, "missionId"));
                if (m != null && !t(c, "owner").equals(user) && (t(m, "creater").equals(user) || subs.contains(t(m, "owner")))) {
                    found.add(c);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject c : Backend.page(found, req.i("page", 1), req.i("pageSize", 10))) {
                rows.add(Backend.obj("id", t(c, "id"), "typeStr", names("changeType", t(c, "type")), "time", t(c, "updatetime"), "reason", t(c, "reason"),
                        "failReason", t(c, "failReason"), "state", c.get("state").getAsInt(), "mission", mission(b.row("target_missions", "id", t(c, "missionId")), user, false)));
            }
            return ok(Backend.obj("total", String.valueOf(found.size()), "rows", rows));
        });
        on("missionChange/passChange", req -> audit(req, 1));
        on("missionChange/failChange", req -> audit(req, 2));
        on("quota/addMissionQuota", req -> linkQuotas(b.row("target_missions", "id", req.p("missionId")), req.p("id"), true, req.p("usercode"), "mission"));
        on("quota/delMissionQuota", req -> linkQuotas(b.row("target_missions", "id", req.p("missionId")), req.p("id"), false, req.p("usercode"), "mission"));
        on("mission/getFiles", req -> files("mission", req.p("missionId"), req.p("keyword")));
        on("mission/addFiles", req -> addFile("mission", b.row("target_missions", "id", req.p("missionId")), req));
        on("mission/deleteFile", req -> deleteFile("mission", req));
    }

    private void registerOthers() {
        on("homePageData", req -> {
            String user = req.p("usercode");
            if (staff(user) == null) {
                return fail("未开通目标管理");
            }
            LocalDate today = LocalDate.now();
            LocalDate sunday = today.plusDays(7 - today.getDayOfWeek().getValue());
            JsonArray week = new JsonArray(), delay = new JsonArray(), todo = new JsonArray(), todayList = new JsonArray();
            int[] chart = new int[6];
            for (JsonObject r : b.rows("target_missions", "owner", user)) {
                String state = missionState(r);
                if (state.startsWith("2")) {
                    chart[process(r) < 100 ? 5 : state.equals("20") ? 3 : 4]++;
                    continue;
                }
                chart[state.equals("0") ? 0 : state.equals("10") ? 1 : 2]++;
                LocalDate end = LocalDate.parse(t(r, "edate"));
                JsonObject m = mission(r, user, false);
                (end.isBefore(today) ? delay : end.isAfter(sunday) ? todo : week).add(m);
                if (end.isEqual(today)) {
                    todayList.add(m);
                }
            }
            int ing = 0, soon = 0, overdue = 0;
            for (JsonObject r : b.rows("target_targets", "owner", user)) {
                String state = targetState(r);
                ing += state.equals("10") ? 1 : 0;
                soon += state.equals("10") && !LocalDate.parse(t(r, "edate")).isAfter(today.plusDays(30)) ? 1 : 0;
                overdue += state.equals("11") ? 1 : 0;
            }
            return ok(Backend.obj("mission_week", week, "mission_delay", delay, "mission_todo", todo, "mission_today", todayList,
                    "numData", Arrays.asList(String.valueOf(ing), String.valueOf(soon), String.valueOf(overdue)), "chartData", chart));
        });
        on("memo/list", req -> {
            List<JsonObject> mine = b.rows("target_memos", "usercode", req.p("usercode"));
            mine.sort((x, y) -> t(y, "time").compareTo(t(x, "time")));
            JsonArray rows = new JsonArray();
            for (JsonObject r : Backend.page(mine, req.i("page", 1), req.i("pageSize", 10))) {
                rows.add(Backend.obj("id", t(r, "id"), "title", t(r, "title"), "content", t(r, "content"), "time", t(r, "time")));
            }
            return ok(Backend.obj("rows", rows));
        });
        on("memo/create", req -> {
            JsonObject r = req.p("id").isEmpty() ? new JsonObject() : b.row("target_memos", "id", req.p("id"));
            String error = r == null || r.has("usercode") && !t(r, "usercode").equals(req.p("usercode")) ? "备忘录不存在"
                    : staff(req.p("usercode")) == null ? "未开通目标管理" : req.p("title").trim().isEmpty() ? "请填写标题"
                    : !req.p("time").matches("\\d{4}-\\d{2}-\\d{2}") ? "请选择时间" : req.p("content").trim().isEmpty() ? "请填写描述" : null;
            if (error != null) {
                return fail(error);
            }
            for (String f : new String[]{"usercode", "title", "content", "time"}) {
                r.addProperty(f, req.p(f));
            }
            if (req.p("id").isEmpty()) {
                b.insert("target_memos", "id", r);
            }
            return ok(t(r, "id"));
        });
        on("memo/delete", req -> {
            JsonObject r = b.row("target_memos", "id", req.p("id"));
            if (r == null || !t(r, "usercode").equals(req.p("usercode"))) {
                return fail("备忘录不存在");
            }
            b.delete("target_memos", "id", req.p("id"));
            return ok(null);
        });
        on("uploader/upload", req -> {
            if (req.files.containsKey("file")) {
                String key = UUID.randomUUID().toString();
                pending.put(key, new Object[]{req.fileNames.get("file"), req.files.get("file")});
                return Backend.obj("url", "http://127.0.0.1:" + b.port() + "/" + P + "/uploader/upload?key=" + key);
            }
            Object[] file = pending.remove(req.p("key"));
            if (file == null) {
                return fail("未收到文件");
            }
            JsonObject r = b.insert("target_uploads", "id", Backend.obj("name", file[0], "data", Base64.getEncoder().encodeToString((byte[]) file[1])));
            return ok(t(r, "id"));
        });
        on("uploader/download", req -> {
            JsonObject r = b.row("target_uploads", "id", req.p("id"));
            return r == null ? fail("文件不存在") : Base64.getDecoder().decode(t(r, "data"));
        });
    }

    // ---- replies and rows ----------------------------------------------------------------------

    /** Registers an API path of the module; the handlers work on the tables one at a time. */
    private void on(String path, Backend.Handler handler) {
        b.on(P, path.startsWith("uploader/") ? path : "api/" + path, req -> {
            synchronized (b) {
                return handler.handle(req);
            }
        });
    }

    private static JsonObject ok(Object data) {
        return Backend.obj("success", true, "message", "", "data", data);
    }

    private static JsonObject fail(String message) {
        return Backend.obj("success", false, "message", message, "data", null);
    }

    private static String t(JsonObject row, String field) {
        return Backend.text(row, field);
    }

    /** Newest first. */
    private List<JsonObject> all(String table) {
        List<JsonObject> rows = b.rows(table, "id", null);
        rows.sort((x, y) -> Integer.parseInt(t(y, "id")) - Integer.parseInt(t(x, "id")));
        return rows;
    }

    private static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String s : list.split(",")) {
            if (!s.trim().isEmpty() && !out.contains(s.trim())) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** An empty filter matches all; else the value is one of the comma-separated codes. */
    private static boolean match(String filter, String value) {
        return filter.isEmpty() || ids(filter).contains(value);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static String datesError(String start, String end) {
        try {
            return LocalDate.parse(end).isBefore(LocalDate.parse(start)) ? "结束时间不能早于开始时间" : null;
        } catch (RuntimeException e) {
            return "请选择开始和结束时间";
        }
    }

    private JsonObject staff(String euid) {
        return euid.isEmpty() ? null : b.row("target_staff", "Euid", euid);
    }

    private static boolean isLeader(JsonObject staff) {
        return staff != null && staff.get("leader").getAsBoolean();
    }

    private JsonObject person(String euid) {
        JsonObject s = staff(euid);
        return Backend.obj("id", euid, "name", s == null ? euid : t(s, "name"));
    }

    private String name(String euid) {
        return t(person(euid), "name");
    }

    /** The people of a department and of the departments under it, but the asking user. */
    private List<String> subordinates(String deptcode, String user) {
        List<String> depts = new ArrayList<>();
        if (!deptcode.isEmpty()) {
            depts.add(deptcode);
        }
        for (int i = 0; i < depts.size(); i++) {
            for (JsonObject d : b.rows("target_depts", "parent", depts.get(i))) {
                depts.add(t(d, "code"));
            }
        }
        List<String> out = new ArrayList<>();
        for (String d : depts) {
            for (JsonObject s : b.rows("target_staff", "deptcode", d)) {
                if (!t(s, "Euid").equals(user)) {
                    out.add(t(s, "Euid"));
                }
            }
        }
        return out;
    }

    private String names(String diccode, String values) {
        StringBuilder sb = new StringBuilder();
        for (String v : ids(values)) {
            for (JsonObject d : b.rows("target_dictionary", "diccode", diccode)) {
                if (t(d, "value").equals(v)) {
                    sb.append(sb.length() > 0 ? "," : "").append(t(d, "name"));
                }
            }
        }
        return sb.toString();
    }

    private JsonObject quota(String id) {
        JsonObject q = b.row("target_quotas", "id", id);
        return Backend.obj("id", id, "name", q == null ? "" : t(q, "name"), "checked", false);
    }

    /** Drops the history and the related files of a deleted target or task (a new one may get its id). */
    private void forget(String kind, String id) {
        for (String table : new String[]{"target_history", "target_files"}) {
            JsonArray rows = b.table(table);
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (t(rows.get(i).getAsJsonObject(), "kind").equals(kind) && t(rows.get(i).getAsJsonObject(), "parentId").equals(id)) {
                    rows.remove(i);
                }
            }
        }
    }

    private void history(String kind, String id, String user, String title) {
        b.insert("target_history", null, Backend.obj("kind", kind, "parentId", id, "owner", user, "title", title, "updatetime", now()));
    }

    private static String stateOf(String close, String start, String end, boolean started) {
        LocalDate today = LocalDate.now();
        if (!close.isEmpty()) {
            return LocalDate.parse(close).isAfter(LocalDate.parse(end)) ? "21" : "20";
        }
        return !started ? "0" : today.isAfter(LocalDate.parse(end)) ? "11" : "10";
    }

    private static String targetState(JsonObject r) {
        return stateOf(t(r, "closeTime"), t(r, "sdate"), t(r, "edate"), !LocalDate.now().isBefore(LocalDate.parse(t(r, "sdate"))));
    }

    /** A task starts when its owner claims it. */
    private static String missionState(JsonObject r) {
        return stateOf(t(r, "closeTime"), t(r, "sdate"), t(r, "edate"), r.get("claimd").getAsBoolean());
    }

    private static String delay(String state, String end) {
        return state.equals("11") ? String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(end), LocalDate.now())) : "0";
    }

    /** A task's progress: its key results weighed (percent, number out of the target, checked). */
    private int process(JsonObject r) {
        double done = 0;
        int weights = 0;
        for (JsonObject k : b.rows("target_mileposts", "missionId", t(r, "id"))) {
            int w = k.get("weight").getAsInt();
            int p = k.get("progress").getAsInt();
            String type = t(k, "type");
            done += w * (type.equals("1") ? p / 100.0 : type.equals("2") ? p / Double.parseDouble(t(k, "targetNum")) : p);
            weights += w;
        }
        return weights == 0 ? (t(r, "closeTime").isEmpty() ? 0 : 100) : (int) (done * 100 / weights);
    }

    private JsonArray quotas(String list) {
        JsonArray out = new JsonArray();
        for (String id : ids(list)) {
            out.add(quota(id));
        }
        return out;
    }

    private JsonArray historyOf(String kind, String id) {
        JsonArray out = new JsonArray();
        for (JsonObject h : b.rows("target_history", "parentId", id)) {
            if (t(h, "kind").equals(kind)) {
                out.add(Backend.obj("owner", name(t(h, "owner")), "title", t(h, "title"), "updatetime", t(h, "updatetime")));
            }
        }
        return out;
    }

    private JsonObject target(JsonObject r, String user, boolean full) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "content", "guarantee", "sdate", "edate", "level", "type", "updatetime", "tType", "tSort", "tBase", "tQuestion", "tTask"}) {
            o.addProperty(f, t(r, f));
        }
        String state = targetState(r);
        o.addProperty("state", state);
        o.addProperty("delay", delay(state, t(r, "edate")));
        o.addProperty("showDel", t(r, "creater").equals(user));
        o.add("owner", person(t(r, "owner")));
        o.add("creater", person(t(r, "creater")));
        List<JsonObject> subs = b.rows("target_targets", "ptarget_id", t(r, "id"));
        List<JsonObject> missions = b.rows("target_missions", "ptarget_id", t(r, "id"));
        int doneTargets = 0, doneMissions = 0;
        for (JsonObject s : subs) {
            doneTargets += targetState(s).startsWith("2") ? 1 : 0;
        }
        for (JsonObject m : missions) {
            doneMissions += missionState(m).startsWith("2") ? 1 : 0;
        }
        o.add("process", Backend.obj("finishedmission", doneMissions, "mission", missions.size(), "finishedTarget", doneTargets, "target", subs.size()));
        o.add("quotas", quotas(t(r, "quotas")));
        if (full) {
            JsonObject parent = b.row("target_targets", "id", t(r, "ptarget_id"));
            o.add("ptarget", parent == null || t(r, "ptarget_id").isEmpty() ? null : target(parent, user, false));
            JsonArray children = new JsonArray();
            for (JsonObject s : subs) {
                children.add(target(s, user, false));
            }
            o.add("stargets", children);
            o.add("history", historyOf("target", t(r, "id")));
        }
        return o;
    }

    private JsonObject mission(JsonObject r, String user, boolean full) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "no", "title", "content", "guarantee", "sdate", "edate", "level", "type", "claimtime", "updatetime", "tSort"}) {
            o.addProperty(f, t(r, f));
        }
        String state = missionState(r);
        o.addProperty("state", state);
        o.addProperty("delay", delay(state, t(r, "edate")));
        o.addProperty("process", String.valueOf(process(r)));
        o.addProperty("claimd", r.get("claimd").getAsBoolean());
        o.addProperty("showDel", t(r, "creater").equals(user));
        o.add("owner", person(t(r, "owner")));
        o.add("creater", person(t(r, "creater")));
        JsonObject pt = t(r, "ptarget_id").isEmpty() ? null : b.row("target_targets", "id", t(r, "ptarget_id"));
        JsonObject pm = t(r, "pmission_id").isEmpty() ? null : b.row("target_missions", "id", t(r, "pmission_id"));
        o.addProperty("ptype", pt != null ? "target" : "mission");
        o.addProperty("ptitle", pt != null ? t(pt, "title") : pm != null ? t(pm, "title") : "");
        o.add("quotas", quotas(t(r, "quotas")));
        if (full) {
            o.add("ptarget", pt == null ? null : target(pt, user, false));
            o.add("pmission", pm == null ? null : mission(pm, user, false));
            JsonArray subs = new JsonArray();
            for (JsonObject s : b.rows("target_missions", "pmission_id", t(r, "id"))) {
                subs.add(mission(s, user, false));
            }
            o.add("smissions", subs);
            JsonArray mileposts = new JsonArray();
            for (JsonObject k : b.rows("target_mileposts", "missionId", t(r, "id"))) {
                mileposts.add(Backend.obj("id", t(k, "id"), "type", t(k, "type"), "weight", k.get("weight").getAsInt(), "content", t(k, "content"),
                        "progress", k.get("progress").getAsInt(), "targetNum", t(k, "targetNum")));
            }
            o.add("mileposts", mileposts);
            JsonArray diagnoses = new JsonArray();
            for (JsonObject d : b.rows("target_diagnoses", "missionId", t(r, "id"))) {
                diagnoses.add(Backend.obj("id", t(d, "id"), "type", d.get("type").getAsInt(), "problem", t(d, "problem"), "measure", t(d, "measure"),
                        "owner", name(t(d, "owner")), "time", t(d, "time")));
            }
            o.add("diagnosises", diagnoses);
            JsonArray feedbacks = new JsonArray();
            for (JsonObject f : b.rows("target_feedbacks", "missionId", t(r, "id"))) {
                feedbacks.add(Backend.obj("id", t(f, "id"), "type", t(f, "type"), "content", t(f, "content"), "teffect", t(f, "teffect"),
                        "tquestion", t(f, "tquestion"), "ttarget", t(f, "ttarget"), "owner", name(t(f, "owner")), "updatetime", t(f, "updatetime")));
            }
            o.add("feedbacks", feedbacks);
            JsonArray changes = new JsonArray();
            for (JsonObject c : b.rows("target_changes", "missionId", t(r, "id"))) {
                changes.add(Backend.obj("id", t(c, "id"), "type", t(c, "type"), "reason", t(c, "reason"), "updatetime", t(c, "updatetime"),
                        "owner", name(t(c, "owner")), "state", c.get("state").getAsInt()));
            }
            o.add("changes", changes);
            o.add("history", historyOf("mission", t(r, "id")));
        }
        return o;
    }

    // ---- shared actions ------------------------------------------------------------------------

    private JsonObject linkQuotas(JsonObject r, String list, boolean add, String user, String kind) {
        if (r == null) {
            return fail(kind.equals("target") ? "目标不存在" : "任务不存在");
        }
        if (!t(r, "closeTime").isEmpty()) {
            return fail(kind.equals("target") ? "目标已完成" : "任务已完成");
        }
        List<String> linked = ids(t(r, "quotas"));
        for (String id : ids(list)) {
            if (b.row("target_quotas", "id", id) == null) {
                return fail("指标不存在");
            }
            linked.remove(id);
            if (add) {
                linked.add(id);
            }
        }
        r.addProperty("quotas", linked.isEmpty() ? "" : String.join(",", linked) + ",");
        history(kind, t(r, "id"), user, add ? "关联了指标" : "删除了指标");
        return ok(null);
    }

    private JsonObject files(String kind, String parentId, String keyword) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonObject f : b.rows("target_files", "parentId", parentId)) {
            if (t(f, "kind").equals(kind) && t(f, "name").contains(keyword)) {
                groups.computeIfAbsent(t(f, "type"), k -> new JsonArray()).add(Backend.obj("id", t(f, "id"), "fileId", t(f, "fileId"),
                        "name", t(f, "name"), "owner", name(t(f, "owner")), "updatetime", t(f, "updatetime")));
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            list.add(Backend.obj("type", g.getKey(), "list", g.getValue()));
        }
        return ok(list);
    }

    private JsonObject addFile(String kind, JsonObject parent, Backend.Req req) {
        String error = parent == null ? "内容不存在" : !t(parent, "closeTime").isEmpty() ? "已完成，不能添加内容"
                : b.row("target_uploads", "id", req.p("fileId")) == null ? "请先上传文件" : req.p("name").trim().isEmpty() ? "请输入名称"
                : b.rows("target_dictionary", "diccode", "fileType").stream().noneMatch(d -> t(d, "value").equals(req.p("type"))) ? "请选择类型" : null;
        if (error != null) {
            return fail(error);
        }
        b.insert("target_files", "id", Backend.obj("kind", kind, "parentId", t(parent, "id"), "fileId", req.p("fileId"), "type", req.p("type"),
                "name", req.p("name"), "owner", req.p("usercode"), "updatetime", now()));
        history(kind, t(parent, "id"), req.p("usercode"), "上传了" + req.p("name"));
        return ok(null);
    }

    private JsonObject deleteFile(String kind, Backend.Req req) {
        JsonObject f = b.row("target_files", "id", req.p("id"));
        if (f == null || !t(f, "kind").equals(kind) || !t(f, "owner").equals(req.p("usercode"))) {
            return fail("只能删除自己上传的内容");
        }
        b.delete("target_files", "id", req.p("id"));
        return ok(null);
    }

    /** Deletes a key result, diagnosis, feedback or change of an open task (key results: by the task's creator only). */
    private JsonObject deleteChild(String table, Backend.Req req, boolean creatorOnly) {
        JsonObject r = b.row(table, "id", req.p("id"));
        JsonObject m = r == null ? null : b.row("target_missions", "id", t(r, "missionId"));
        String error = m == null ? "记录不存在" : !t(m, "closeTime").isEmpty() ? "任务已完成"
                : creatorOnly ? (t(m, "creater").equals(req.p("usercode")) ? null : "只有创建人可以删除")
                : t(r, "owner").equals(req.p("usercode")) ? null : "只能删除自己添加的记录";
        if (error != null) {
            return fail(error);
        }
        b.delete(table, "id", req.p("id"));
        return ok(null);
    }

    private JsonObject audit(Backend.Req req, int state) {
        JsonObject c = b.row("target_changes", "id", req.p("id"));
        JsonObject m = c == null ? null : b.row("target_missions", "id", t(c, "missionId"));
        String user = req.p("usercode");
        String error = m == null ? "申请不存在" : c.get("state").getAsInt() != 0 ? "申请已审核"
                : !t(m, "creater").equals(user) && !(isLeader(staff(user)) && subordinates(t(staff(user), "deptcode"), user).contains(t(m, "owner"))) ? "没有权限"
                : state == 2 && req.p("failReason").trim().isEmpty() ? "请填写理由" : null;
        if (error != null) {
            return fail(error);
        }
        c.addProperty("state", state);
        c.addProperty("failReason", req.p("failReason"));
        history("mission", t(m, "id"), user, state == 1 ? "通过了变更申请" : "驳回了变更申请");
        return ok(null);
    }
}
