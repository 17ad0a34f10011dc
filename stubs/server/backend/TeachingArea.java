/*
 * Stand-in back end, teaching affairs: the weekly timetables of a teacher, a student, a class or a
 * training room (RowOfClassInfo.ashx), online course selection and the terms (OnlineCourseCommon.ashx),
 * class-adjust applications and their audit (ClassApplyCommon.ashx; CheckPower is AccountArea's) and
 * messages pushed to staff (MessagePushCommonHandler.ashx). Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class TeachingArea implements Backend.Area {

    /** The audit states of a class-adjust application (CAA_IsExamine). */
    private static final String[][] STATES = {{"-3", "未提交"}, {"0", "未审核"}, {"1", "系部分管主任通过"}, {"2", "系部分管主任未通过"},
            {"3", "系部教学科长通过"}, {"4", "系部教学科长未通过"}, {"5", "教务处通过"}, {"6", "教务处未通过"}, {"-1", "已调课"}};
    /** The adjustment types the 教学科长 picks on approval (CAA_Type). */
    private static final String[][] TYPES = {{"0", "临时调课(覆盖课表)"}, {"1", "长期调课"}, {"2", "临时调课(不覆盖课表)"}};

    private Backend b;

    @Override
    public void register(Backend backend) {
        b = backend;
        for (String doType : new String[]{"GetTeacherSchedule", "GetClassSchedule", "GetTrainingRoomSchedule", "GetStudentSchedule"}) {
            b.on("main", "RowOfClassInfo.ashx", doType, this::schedule);
        }
        String course = "OnlineCourseCommon.ashx";
        b.on("select_class", course, "GetTerm", req -> Backend.obj("list", b.table("terms")));
        b.on("select_class", course, "Alternative", this::alternative);
        b.on("select_class", course, "SelectCourse", this::selectCourse);
        b.on("select_class", course, "Selected", req -> Backend.obj("list", selections(req.p("UserID"), true)));
        b.on("select_class", course, "MySubject", req -> Backend.obj("list", selections(req.p("UserID"), false)));
        b.on("select_class", course, "QuitCourse", req -> {
            JsonObject sel = b.row("elective_selections", "Tss_ID", req.p("CourseID"));
            if (sel == null) {
                return reply(false, "该选课记录不存在");
            }
            if ("已审核".equals(Backend.text(sel, "Tss_State"))) {
                return reply(false, "已审核的课程不能退选");
            }
            b.delete("elective_selections", "Tss_ID", req.p("CourseID"));
            return reply(true, "退选成功");
        });
        String apply = "ClassApplyCommon.ashx";
        b.on("main", apply, "AdjustType", req -> Backend.obj("result", b.table("adjust_types")));
        b.on("main", apply, "CheckClass", req -> b.row("timetable_classes", "ClassNo", req.p("ClassName").trim()) != null
                ? reply(true, "班级存在") : reply(false, "班级“" + req.p("ClassName") + "”不存在"));
        b.on("main", apply, "AddNew", req -> save(req, null));
        b.on("main", apply, "Edit", req -> save(req, own(req)));
        b.on("main", apply, "ApplyList", req -> applyList(req, b.rows("class_applies", "CAA_TeacherID", req.p("TeacherEuid")), 0));
        b.on("main", apply, "Delete", req -> {
            JsonObject app = own(req);
            if (app == null || !"-3".equals(Backend.text(app, "CAA_IsExamine"))) {
                return reply(false, "只能删除未提交的申请");
            }
            b.delete("class_applies", "CAA_ID", req.p("CAA_ID"));
            return reply(true, "删除成功");
        });
        b.on("main", apply, "Commit", req -> {
            JsonObject app = own(req);
            if (app == null || !"-3".equals(Backend.text(app, "CAA_IsExamine"))) {
                return reply(false, "只能提交未提交的申请");
            }
            app.addProperty("CAA_IsExamine", "0");
            return reply(true, "提交成功，等待审核");
        });
        b.on("main", apply, "ExamineList", req -> {
            int power = power(req);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject app : b.rows("class_applies", null, null)) {
                int state = Integer.parseInt(Backend.text(app, "CAA_IsExamine"));
                boolean dept = power == 3 || Backend.text(app, "CAA_Dept").equals(req.p("UserDept"));
                // 分管主任 sees every submitted one, 教学科长 those his director passed, 教务处 those the 科长 passed
                if (power > 0 && dept && state != -3 && (power == 1 || state == -1 || state >= 3 || (power == 2 && state == 1))) {
                    out.add(app);
                }
            }
            return applyList(req, out, power);
        });
        b.on("main", apply, "Examine", req -> {
            int power = power(req);
            JsonObject app = b.row("class_applies", "CAA_ID", req.p("CAA_ID"));
            if (power == 0 || app == null) {
                return reply(false, "您没有调课审核权限");
            }
            int state = Integer.parseInt(Backend.text(app, "CAA_IsExamine"));
            if (state != (power == 1 ? 0 : 2 * power - 3)) {
                return reply(false, "该申请当前不在您的审核环节");
            }
            boolean yes = "yes".equals(req.p("ExamineValue"));
            if (yes && power == 2 && name(TYPES, req.p("CAA_Type")).isEmpty()) {
                return reply(false, "请选择调课类型");
            }
            if (yes && power == 2) {
                app.addProperty("CAA_Type", req.p("CAA_Type"));
            }
            app.addProperty("CAA_IsExamine", String.valueOf(yes ? 2 * power - 1 : 2 * power));
            app.addProperty("Examiner" + power, Backend.text(AccountArea.user(b, req.p("TeacherEuid")), "UserName"));
            return reply(true, yes ? "审核通过" : "审核不通过");
        });
        b.on("main", apply, "ExamineBack", req -> {
            int power = power(req);
            JsonObject app = b.row("class_applies", "CAA_ID", req.p("CAA_ID"));
            int state = app == null ? -9 : Integer.parseInt(Backend.text(app, "CAA_IsExamine"));
            if (power == 0 || (state != 2 * power - 1 && state != 2 * power)) {
                return reply(false, "该申请不能反审核");
            }
            app.addProperty("CAA_IsExamine", String.valueOf(power == 1 ? 0 : 2 * power - 3));
            app.addProperty("Examiner" + power, "");
            if (power == 2) {
                app.addProperty("CAA_Type", "");
            }
            return reply(true, "已退回到上一审核环节");
        });
        String push = "MessagePushCommonHandler.ashx";
        b.on("ykt_czlsgz_com", push, "GetDept", req -> Backend.obj("list", b.table("push_departments")));
        b.on("ykt_czlsgz_com", push, "GetTeacher", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject s : b.rows("push_staff", null, null)) {
                if ((req.p("DeptNum").isEmpty() || req.p("DeptNum").equals(Backend.text(s, "TI_Depart")))
                        && Backend.text(s, "TI_EmpName").contains(req.p("TeacherName"))
                        && (req.p("TeacherEuid").isEmpty() || req.p("TeacherEuid").equals(Backend.text(s, "TI_Euid")))) {
                    JsonObject one = s.deepCopy();
                    one.addProperty("isSelected", false);
                    out.add(one);
                }
            }
            return Backend.obj("list", out);
        });
        b.on("ykt_czlsgz_com", push, "MessagePush", req -> {
            String[] ids = req.p("PushID").split(",");
            if (req.p("Title").trim().isEmpty() || req.p("Content").trim().isEmpty() || req.p("PushID").isEmpty()) {
                return Backend.obj("errorCode", "1", "msg", "标题、内容和推送对象不能为空", "result", false);
            }
            for (String id : ids) {
                if (b.row("push_staff", "TI_Euid", id) == null) {
                    return Backend.obj("errorCode", "1", "msg", "推送对象" + id + "不存在", "result", false);
                }
            }
            for (String id : ids) {
                b.insert("pushed_messages", "PM_ID", Backend.obj("Euid", id, "Title", req.p("Title"), "Content", req.p("Content"), "PushTime", now()));
            }
            return Backend.obj("errorCode", "0", "msg", "已推送给" + ids.length + "人", "result", true);
        });
    }

    // ---- timetables ----------------------------------------------------------------------------

    private Object schedule(Backend.Req req) {
        String code = req.p("Euid").isEmpty() ? req.p("ClassID").trim() : req.p("Euid").trim();
        String field;
        String owner;
        switch (req.action()) {
            case "GetTeacherSchedule":
                field = "Teachers";
                JsonObject staff = b.row("push_staff", "TI_Euid", code);
                owner = staff == null ? null : Backend.text(staff, "TI_EmpName");
                break;
            case "GetStudentSchedule":
                field = "ClassNo";
                JsonObject student = b.row("class_students", "Euid", code);
                owner = student == null ? null : Backend.text(student, "UserName");
                code = student == null ? "" : Backend.text(student, "ClassNo");
                break;
            case "GetClassSchedule":
                field = "ClassNo";
                owner = b.row("timetable_classes", "ClassNo", code) == null ? null : code;
                break;
            default:
                field = "Room";
                owner = code;
        }
        String[][] grid = new String[8][7];
        boolean found = false;
        for (JsonObject l : b.rows("timetable_lessons", null, null)) {
            if (owner != null && (" " + Backend.text(l, field) + " ").contains(" " + code + " ")) {
                // "\n" stays two characters here: the app turns it into a line break
                grid[l.get("Hour").getAsInt() - 1][l.get("Day").getAsInt() - 1] = Backend.text(l, "Course") + "\\n(" + Backend.text(l, "Teachers")
                        + ")\\n" + Backend.text(l, "Room") + " " + Backend.text(l, "ClassNo");
                found = true;
            }
        }
        JsonArray courses = new JsonArray();
        for (int h = 0; h < 8; h++) {
            JsonObject row = Backend.obj("ClassHour", String.valueOf(h + 1));
            for (int d = 0; d < 7; d++) {
                row.addProperty("day" + (d + 1), grid[h][d] == null ? "" : grid[h][d]);
            }
            courses.add(row);
        }
        JsonArray versions = new JsonArray();
        JsonObject term = current();
        if (owner != null) {
            versions.add(Backend.obj("CVL_ID", "1", "CVL_Version", "1", "CVL_Term", Backend.text(term, "Ti_Type"), "CVL_Creater", owner, "CVL_IsUse", "1"));
        }
        return Backend.obj("result", found, "msg", Backend.obj("CourseList", courses, "CourseVersionList", versions));
    }

    // ---- course selection ----------------------------------------------------------------------

    private Object alternative(Backend.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : b.rows("elective_courses", "Ti_Code", Backend.text(current(), "Ti_Code"))) {
            JsonObject item = course(c);
            String depts = Backend.text(c, "Sm_Depts");
            if ("1".equals(Backend.text(c, "Sm_IsOff")) && (depts.isEmpty() || depts.contains(req.p("DeptNum")))
                    && (req.p("Sm_IsHave").isEmpty() || Backend.text(c, "Sm_IsHave").equals("1".equals(req.p("Sm_IsHave")) ? "有" : "无"))
                    && (req.p("SYME").isEmpty() || (item.get("Sm_SYCount").getAsInt() > 0) == "1".equals(req.p("SYME")))
                    && Backend.text(c, "Sm_ClassTime").startsWith(req.p("ClassTime"))) {
                item.addProperty("rownum", out.size() + 1);
                out.add(item);
            }
        }
        return Backend.obj("result", true, "page", pages(out.size(), req.i("pagesize", 10)), "list", Backend.page(out, req.i("pageindex", 1), req.i("pagesize", 10)));
    }

    private Object selectCourse(Backend.Req req) {
        JsonObject c = b.row("elective_courses", "Sm_ID", req.p("Sm_ID"));
        if (c == null || !"1".equals(Backend.text(c, "Sm_IsOff"))) {
            return reply(false, "该课程未开放选课");
        }
        for (JsonObject sel : b.rows("elective_selections", "Euid", req.p("UserName"))) {
            if (req.p("Sm_ID").equals(Backend.text(sel, "Sm_ID"))) {
                return reply(false, "您已选过该课程，不能重复选择");
            }
        }
        if (course(c).get("Sm_SYCount").getAsInt() <= 0) {
            return reply(false, "该课程名额已满");
        }
        b.insert("elective_selections", "Tss_ID", Backend.obj("Euid", req.p("UserName"), "Sm_ID", req.p("Sm_ID"), "Tss_State", "待审核", "Tss_Result", "",
                "Tss_isSchedule", req.p("Tss_isSchedule"), "Tss_CreateTime", now()));
        return reply(true, "选课成功，等待审核");
    }

    /** A course with its counts worked out from the selections. */
    private JsonObject course(JsonObject c) {
        JsonObject item = c.deepCopy();
        int chosen = 0;
        int audited = 0;
        for (JsonObject sel : b.rows("elective_selections", "Sm_ID", Backend.text(c, "Sm_ID"))) {
            chosen++;
            audited += "已审核".equals(Backend.text(sel, "Tss_State")) ? 1 : 0;
        }
        item.addProperty("Sm_YXCount", chosen);
        item.addProperty("Sm_YSHCount", audited);
        item.addProperty("Sm_SYCount", Math.max(0, Integer.parseInt(Backend.text(c, "Sm_planCount")) - chosen));
        item.addProperty("Ti_Type", Backend.text(b.row("terms", "Ti_Code", Backend.text(c, "Ti_Code")), "Ti_Type"));
        return item;
    }

    /** A user's selections: those of the current term (the selected list) or all of them with their results (my courses). */
    private JsonArray selections(String euid, boolean currentOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject sel : b.rows("elective_selections", "Euid", euid)) {
            JsonObject c = b.row("elective_courses", "Sm_ID", Backend.text(sel, "Sm_ID"));
            if (c == null || (currentOnly && !Backend.text(c, "Ti_Code").equals(Backend.text(current(), "Ti_Code")))) {
                continue;
            }
            JsonObject item = course(c);
            for (String k : sel.keySet()) {
                item.add(k, sel.get(k));
            }
            String q = Backend.text(sel, "Re_isQualified");
            item.addProperty("Qualification", q.isEmpty() ? "未考核" : "1".equals(q) ? "合格" : "不合格");
            item.addProperty("Si_ID", euid);
            item.addProperty("TI_ID", Backend.text(c, "TI_Euid"));
            out.add(item);
        }
        return out;
    }

    // ---- class-adjust applications -------------------------------------------------------------

    /** The application of CAA_ID when it is the caller's own, else null. */
    private JsonObject own(Backend.Req req) {
        JsonObject app = b.row("class_applies", "CAA_ID", req.p("CAA_ID"));
        return app != null && Backend.text(app, "CAA_TeacherID").equals(req.p("TeacherEuid")) ? app : null;
    }

    /** Adds an application (app null) or changes one that isn't submitted yet. */
    private Object save(Backend.Req req, JsonObject app) throws Exception {
        JsonObject user = AccountArea.user(b, req.p("TeacherEuid"));
        String start = time(req.p("StartTime"));
        String end = time(req.p("EndTime"));
        String error = user == null ? "请重新登录" : name(b.table("adjust_types"), req.p("CAA_AdjustType")).isEmpty() ? "请选择调课类型"
                : start == null ? "请选择开始时间" : end == null || (!end.isEmpty() && end.compareTo(start) <= 0) ? "结束时间不能小于开始时间" : null;
        for (String pair : req.p("ClassAndCourse").split(",")) {
            String[] cc = pair.split("/");
            if (error == null && (cc.length != 2 || b.row("timetable_classes", "ClassNo", cc[0]) == null)) {
                error = "请选择需要调课的班级与课程";
            }
        }
        if (error == null && req.action().equals("Edit") && (app == null || !"-3".equals(Backend.text(app, "CAA_IsExamine")))) {
            error = "只能修改未提交的申请";
        }
        if (error != null) {
            return Backend.obj("result", false, "msg", error, "errorMsg", error);
        }
        if (app == null) {
            app = b.insert("class_applies", "CAA_ID", Backend.obj("CAA_TeacherID", req.p("TeacherEuid"), "Applier", Backend.text(user, "UserName"),
                    "CAA_Dept", Backend.text(user, "D_num"), "CAA_TermID", Backend.text(current(), "Ti_Code"), "CAA_IsExamine", "-3", "CAA_Type", "",
                    "CAA_CreateTime", now()));
            app.addProperty("CAA_NO", "TK" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + Backend.text(app, "CAA_ID"));
        }
        app.addProperty("CAA_AdjustType", req.p("CAA_AdjustType"));
        app.addProperty("CAA_StartTime", start);
        app.addProperty("CAA_EndTime", end);
        app.addProperty("ClassAndCourse", req.p("ClassAndCourse"));
        app.addProperty("CAA_Explain", req.p("Explain"));
        return Backend.obj("result", true, "msg", "申请已保存", "errorMsg", "");
    }

    /** A page of applications, filtered by term, adjustment type and state, as the list items read them. */
    private Object applyList(Backend.Req req, List<JsonObject> apps, int power) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject app : apps) {
            String type = Backend.text(app, "CAA_Type");
            if ((req.p("TermID").isEmpty() || req.p("TermID").equals(Backend.text(app, "CAA_TermID")))
                    && (req.p("CAA_IsExamine").isEmpty() || req.p("CAA_IsExamine").equals(Backend.text(app, "CAA_IsExamine")))
                    && (req.p("CAA_Type").isEmpty() || ("1".equals(req.p("CAA_Type")) ? type.equals("1") : type.equals("0") || type.equals("2")))) {
                JsonObject item = app.deepCopy();
                item.addProperty("rownum", out.size() + 1);
                item.addProperty("CAA_ClassAndCourse", Backend.text(app, "ClassAndCourse"));
                item.addProperty("AdjustTypeName", name(b.table("adjust_types"), Backend.text(app, "CAA_AdjustType")));
                item.addProperty("CAA_ExamineState", name(STATES, Backend.text(app, "CAA_IsExamine")));
                item.addProperty("CAA_TypeName", name(TYPES, type));
                item.addProperty("Ti_Type", Backend.text(b.row("terms", "Ti_Code", Backend.text(app, "CAA_TermID")), "Ti_Type"));
                item.addProperty("Examiner", (Backend.text(app, "Examiner3") + " " + Backend.text(app, "Examiner2") + " " + Backend.text(app, "Examiner1")).trim().split(" +")[0]);
                item.addProperty("SD_Code", Backend.text(app, "CAA_Dept"));
                item.addProperty("SD_Name", Backend.text(b.row("push_departments", "D_Num", Backend.text(app, "CAA_Dept")), "D_Name"));
                item.addProperty("IsDelete", "0");
                item.addProperty("UserPower", power);
                out.add(item);
            }
        }
        out.sort((x, y) -> Integer.parseInt(Backend.text(y, "CAA_ID")) - Integer.parseInt(Backend.text(x, "CAA_ID")));
        return Backend.obj("result", true, "page", pages(out.size(), req.i("pageSize", 10)), "list", Backend.page(out, req.i("pageIndex", 1), req.i("pageSize", 10)));
    }

    /** The caller's audit power (1 分管主任, 2 教学科长, 3 教务处) when it is the one sent, else 0. */
    private int power(Backend.Req req) {
        JsonObject user = AccountArea.user(b, req.p("TeacherEuid"));
        String power = user == null ? "" : Backend.text(user, "ClassPower");
        return power.matches("[123]") && power.equals(req.p("UserPower")) ? Integer.parseInt(power) : 0;
    }

    /** "yyyyMMddHHmm[ss]" → "yyyy-MM-dd HH:mm"; "" stays ""; anything else null. */
    private static String time(String s) {
        if (s.isEmpty()) {
            return "";
        }
        if (!s.matches("\\d{12}(\\d{2})?")) {
            return null;
        }
        return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8) + " " + s.substring(8, 10) + ":" + s.substring(10, 12);
    }

    // ---- helpers -------------------------------------------------------------------------------

    private JsonObject current() {
        JsonObject term = b.row("terms", "Ti_IsCurrent", "1");
        return term == null ? new JsonObject() : term;
    }

    private static JsonArray pages(int count, int size) {
        JsonArray page = new JsonArray();
        page.add(Backend.obj("PageCount", size <= 0 ? 1 : (count + size - 1) / size, "RecordCount", count));
        return page;
    }

    private static String name(String[][] names, String code) {
        for (String[] n : names) {
            if (n[0].equals(code)) {
                return n[1];
            }
        }
        return "";
    }

    private static String name(JsonArray rows, String code) {
        for (JsonElement e : rows) {
            if (Backend.text(e.getAsJsonObject(), "code").equals(code)) {
                return Backend.text(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static JsonObject reply(boolean ok, String msg) {
        return Backend.obj("result", ok, "msg", msg);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
