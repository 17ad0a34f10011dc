/*
 * Stand-in back end, leave and attendance: students' leave requests and their types
 * (StudentLeaveInfo.ashx), the class sections and class lists (getbaseinfo.ashx), roll calls and the
 * records made from them (RollCallHandler.ashx), and the door-access records by day, state,
 * department and class (AccessControlInquiryApp.ashx, school getbaseinfo.ashx).
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AttendanceArea implements Backend.Area {

    private static final String[] LEAVE_STATES = {"", "待审核", "已通过", "未通过"};

    @Override
    public void register(Backend b) {
        registerLeave(b);
        registerRollCall(b);
        registerDoor(b);
    }

    private void registerLeave(Backend b) {
        b.on("leaves", "StudentLeaveInfo.ashx", "GetLeaveType", req -> Backend.obj("result", true, "msg", b.table("leave_types")));
        // a student: her requests made in the month of date; a head teacher: his classes' requests made on date
        b.on("leaves", "StudentLeaveInfo.ashx", "GetStudentLeaveInfo", req -> {
            JsonObject user = AccountArea.user(b, req.p("Euid"));
            if (user == null) {
                return Backend.obj("result", false, "msg", new JsonArray());
            }
            boolean student = "student".equals(Backend.text(user, "UserRole"));
            String day = req.p("date").replace("-", "");
            String made = student ? day.substring(0, Math.min(6, day.length())) : day;
            List<String> mine = student ? List.of(req.p("Euid")) : studentsOfHeadTeacher(b, req.p("Euid"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.table("leave_requests")) {
                JsonObject row = e.getAsJsonObject();
                if (mine.contains(Backend.text(row, "LI_Euid")) && Backend.text(row, "LI_CreateTime").startsWith(made)) {
                    found.add(row);
                }
            }
            found.sort(Comparator.comparing((JsonObject row) -> Backend.text(row, "LI_CreateTime")).reversed());
            return Backend.obj("result", true, "msg", found);
        });
        b.on("leaves", "StudentLeaveInfo.ashx", "AddStudentLeave", req -> {
            JsonObject leave = JsonParser.parseString(req.p("Data")).getAsJsonObject();
            JsonObject user = AccountArea.user(b, Backend.text(leave, "LI_Euid"));
            JsonObject type = b.row("leave_types", "LIT_Code", Backend.text(leave, "LI_Type"));
            String start = Backend.text(leave, "LI_StartTime");
            String end = Backend.text(leave, "LI_EndTime");
            String refusal = user == null || !"student".equals(Backend.text(user, "UserRole")) ? "只有学生可以请假"
                    : type == null ? "请假类型不存在"
                    : !start.matches("\\d{14}") || !end.matches("\\d{14}") || end.compareTo(start) <= 0 ? "请假时间不正确"
                    : Backend.text(leave, "LI_Reason").trim().isEmpty() ? "请输入请假理由" : null;
            if (refusal != null) {
                return Backend.obj("result", false, "msg", refusal);
            }
            leave.remove("LI_ID");
            leave.addProperty("LI_Creater", Backend.text(user, "UserName"));
            leave.addProperty("LI_TypeName", Backend.text(type, "LIT_Name"));
            leave.addProperty("LI_State", "1");
            leave.addProperty("LI_StateName", LEAVE_STATES[1]);
            leave.addProperty("LI_Remark", "");
            b.insert("leave_requests", "LI_ID", leave);
            return Backend.obj("result", true, "msg", "请假申请已提交，请等待审核");
        });
        // a head teacher passes (2) or refuses (3) a waiting request, with a remark
        b.on("leaves", "StudentLeaveInfo.ashx", "CheckStudentLeave", req -> {
            JsonObject check = JsonParser.parseString(req.p("Data")).getAsJsonObject();
            JsonObject leave = b.row("leave_requests", "LI_ID", Backend.text(check, "LI_ID"));
            String state = Backend.text(check, "LI_State");
            String refusal = leave == null ? "请假记录不存在"
                    : !"1".equals(Backend.text(leave, "LI_State")) ? "该请假已审核"
                    : !"2".equals(state) && !"3".equals(state) ? "审核状态不正确" : null;
            if (refusal != null) {
                return Backend.obj("result", false, "msg", refusal);
            }
            leave.addProperty("LI_State", state);
            leave.addProperty("LI_StateName", LEAVE_STATES[Integer.parseInt(state)]);
            leave.addProperty("LI_Remark", Backend.text(check, "LI_Remark"));
            leave.addProperty("LI_Approver", Backend.text(check, "LI_Approver"));
            leave.addProperty("LI_ApprovalTime", Backend.text(check, "LI_ApprovalTime"));
            return Backend.obj("result", true, "msg", "审核成功");
        });
        // the class's students whose approved leave covers the section on that day
        b.on("leaves", "StudentLeaveInfo.ashx", "IsStudentLeaveClass", req -> {
            JsonObject section = b.row("class_sections", "DTI_ID", req.p("Section"));
            JsonArray onLeave = new JsonArray();
            if (section != null) {
                String day = req.p("Date").replace("-", "");
                String from = day + Backend.text(section, "DTI_Start").replace(":", "") + "00";
                String to = day + Backend.text(section, "DTI_End").replace(":", "") + "00";
                for (JsonObject student : classStudents(b, req.p("ClassName"))) {
                    for (JsonObject leave : b.rows("leave_requests", "LI_Euid", Backend.text(student, "Si_Euid"))) {
                        if ("2".equals(Backend.text(leave, "LI_State")) && Backend.text(leave, "LI_StartTime").compareTo(to) <= 0
                                && Backend.text(leave, "LI_EndTime").compareTo(from) >= 0) {
                            onLeave.add(Backend.obj("Li_Euid", Backend.text(student, "Si_Euid")));
                            break;
                        }
                    }
                }
            }
            return Backend.obj("result", true, "msg", onLeave);
        });
    }

    private void registerRollCall(Backend b) {
        b.on("ykt_czlsgz_com", "getbaseinfo.ashx", "GetDailyTimeInfo", req -> {
            JsonArray sections = new JsonArray();
            for (JsonElement e : b.table("class_sections")) {
                sections.add(Backend.obj("DTI_ID", Backend.text(e.getAsJsonObject(), "DTI_ID"), "DTI_Name", Backend.text(e.getAsJsonObject(), "DTI_Name")));
            }
            return Backend.obj("result", sections);
        });
        b.on("ykt_czlsgz_com", "getbaseinfo.ashx", "GetStudentInfoByClass", req -> {
            JsonArray students = new JsonArray();
            for (JsonObject s : classStudents(b, req.p("str_ClassCode"))) {
                students.add(Backend.obj("Si_Euid", Backend.text(s, "Si_Euid"), "Si_XM_CName", Backend.text(s, "Si_XM_CName"),
                        "Si_ZP_Photo", Backend.text(s, "Si_ZP_Photo"), "status", 0));
            }
            return Backend.obj("result", students);
        });
        // one roll call: its marks replace those sent before for the same class, day and section
        b.on("czlapp", "RollCallHandler.ashx", "RollCallAdd", req -> {
            JsonObject call = JsonParser.parseString(req.p("addinfo")).getAsJsonObject();
            String className = Backend.text(call, "ClassName");
            List<JsonObject> students = classStudents(b, className);
            JsonObject section = b.row("class_sections", "DTI_Name", Backend.text(call, "Section"));
            JsonObject teacher = AccountArea.user(b, Backend.text(call, "TeacherNo"));
            if (students.isEmpty() || section == null || teacher == null || !Backend.text(call, "ClassTime").matches("\\d{8}")) {
                return Backend.obj("errorCode", "1", "errorMsg", students.isEmpty() ? "班级不存在" : "点名信息不完整");
            }
            String time = Backend.text(call, "ClassTime") + Backend.text(section, "DTI_Start").replace(":", "") + "00";
            List<JsonObject> marks = new ArrayList<>();
            for (JsonElement e : call.getAsJsonArray("StudentEntity")) {
                JsonObject mark = e.getAsJsonObject();
                JsonObject student = null;
                for (JsonObject s : students) {
                    if (Backend.text(s, "Si_Euid").equals(Backend.text(mark, "StudentNo"))) {
                        student = s;
                    }
                }
                if (student == null || !Backend.text(mark, "Type").matches("[0-3]")) {
                    return Backend.obj("errorCode", "1", "errorMsg", "学生" + Backend.text(mark, "StudentNo") + "不在该班级");
                }
                marks.add(Backend.obj("Rc_ClassName", className, "Rc_ClassTime", time, "Rc_Section", Backend.text(section, "DTI_Name"),
                        "Rc_StudentNo", Backend.text(student, "Si_Euid"), "Rc_StudentName", Backend.text(student, "Si_XM_CName"),
                        "Rc_TeacherNo", Backend.text(teacher, "Euid"), "Rc_TeacherName", Backend.text(teacher, "UserName"),
                        "Rc_Type", Backend.text(mark, "Type")));
            }
            synchronized (b) {
                JsonArray all = b.table("rollcalls");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject r = all.get(i).getAsJsonObject();
                    if (Backend.text(r, "Rc_ClassName").equals(className) && Backend.text(r, "Rc_ClassTime").equals(time)) {
                        all.remove(i);
                    }
                }
                for (JsonObject mark : marks) {
                    b.insert("rollcalls", null, mark);
                }
            }
            return Backend.obj("errorCode", "0", "errorMsg", "提交成功");
        });
        // month is yyyyMM
        b.on("czlapp", "RollCallHandler.ashx", "MyRollCallList", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject r : b.rows("rollcalls", "Rc_StudentNo", req.p("studentno"))) {
                if (Backend.text(r, "Rc_ClassTime").startsWith(req.p("month"))) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> Backend.text(r, "Rc_ClassTime")).reversed());
            return Backend.obj("result", found);
        });
        // the records of the classes whose head teacher username is, the day shown as yyyy-MM-dd
        b.on("czlapp", "RollCallHandler.ashx", "ClassRollCallList", req -> {
            List<String> mine = studentsOfHeadTeacher(b, req.p("username"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : b.table("rollcalls")) {
                JsonObject r = e.getAsJsonObject();
                String t = Backend.text(r, "Rc_ClassTime");
                if (mine.contains(Backend.text(r, "Rc_StudentNo")) && t.startsWith(req.p("month"))) {
                    JsonObject shown = r.deepCopy();
                    shown.addProperty("Rc_ClassTime", t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8));
                    found.add(shown);
                }
            }
            found.sort(Comparator.comparing((JsonObject r) -> Backend.text(r, "Rc_ClassTime")).reversed());
            return Backend.obj("result", found);
        });
    }

    private void registerDoor(Backend b) {
        b.on("door", "AccessControlInquiryApp.ashx", "GetStateName", req -> Backend.obj("result", true, "msg", b.table("door_states")));
        // who may look (UI_Name holds door power), and each department's records of the day
        b.on("door", "AccessControlInquiryApp.ashx", "Department", req -> {
            if (b.row("door_powers", "Euid", req.p("UI_Name")) == null) {
                return Backend.obj("result", false, "msg", new JsonArray());
            }
            JsonArray departments = new JsonArray();
            for (JsonElement e : b.table("school_departments")) {
                String id = Backend.text(e.getAsJsonObject(), "SD_ID");
                departments.add(Backend.obj("SD_ID", id, "SD_Name", Backend.text(e.getAsJsonObject(), "SD_Name"),
                        "RunNum", String.valueOf(passes(b, req.p("AC_Date"), "", id, "").size())));
            }
            return Backend.obj("result", true, "msg", departments);
        });
        // the department's classes, most records of the state first
        b.on("door", "AccessControlInquiryApp.ashx", "Class", req -> {
            List<JsonObject> classes = new ArrayList<>();
            for (JsonObject c : b.rows("school_classes", "SD_ID", req.p("Si_XiBu"))) {
                classes.add(Backend.obj("SD_ID", req.p("Si_XiBu"), "Ci_ClassName", Backend.text(c, "Ci_ClassName"),
                        "RunNum", String.valueOf(passes(b, req.p("AC_Date"), req.p("Si_key"), req.p("Si_XiBu"), Backend.text(c, "Ci_ClassName")).size())));
            }
            classes.sort(Comparator.comparing((JsonObject c) -> Integer.parseInt(Backend.text(c, "RunNum"))).reversed());
            return Backend.obj("result", true, "msg", classes);
        });
        b.on("door", "AccessControlInquiryApp.ashx", "Student", req -> {
            String className = "-1".equals(req.p("ClassName")) ? "" : req.p("ClassName");
            List<JsonObject> found = passes(b, req.p("AC_Date"), req.p("str_ACID"), "", className);
            int size = req.i("pageSize", 10);
            List<JsonObject> students = new ArrayList<>();
            for (JsonObject pass : Backend.page(found, req.i("pageIndex", 1), size)) {
                JsonObject s = b.row("school_students", "Si_Euid", Backend.text(pass, "Si_Euid"));
                students.add(Backend.obj("SD_Name", Backend.text(s, "SD_Name"), "Si_Euid", Backend.text(s, "Si_Euid"),
                        "RealName", Backend.text(s, "Si_XM_CName"), "Ci_ClassName", Backend.text(s, "Ci_ClassName")));
            }
            return Backend.obj("result", true, "page", Backend.obj("PageCount", (found.size() + size - 1) / size, "RecordCount", found.size()), "msg", students);
        });
        b.on("school", "getbaseinfo.ashx", "GetSchoolDepartment", req -> Backend.obj("result", b.table("school_departments")));
        b.on("school", "getbaseinfo.ashx", "GetClassBySchoolDepartment", req -> {
            JsonArray classes = new JsonArray();
            for (JsonObject c : b.rows("school_classes", "SD_ID", req.p("Sdid"))) {
                classes.add(Backend.obj("Ci_ID", Backend.text(c, "Ci_ID"), "Ci_ClassName", Backend.text(c, "Ci_ClassName")));
            }
            return Backend.obj("result", classes);
        });
    }

    /** The door records of a day (yyyyMMdd or yyyy-MM-dd) in a state, department and class; an empty filter takes all. */
    private static List<JsonObject> passes(Backend b, String date, String state, String department, String className) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject pass : b.rows("door_passes", "AC_Date", date.replace("-", ""))) {
            JsonObject s = b.row("school_students", "Si_Euid", Backend.text(pass, "Si_Euid"));
            if (s != null && (state.isEmpty() || state.equals(Backend.text(pass, "AC_ID")))
                    && (department.isEmpty() || department.equals(Backend.text(s, "SD_ID")))
                    && (className.isEmpty() || className.equals(Backend.text(s, "Ci_ClassName")) || className.equals(Backend.text(s, "ClassCode")))) {
                found.add(pass);
            }
        }
        return found;
    }

    /** The students of a class, by its number or its name. */
    static List<JsonObject> classStudents(Backend b, String classCodeOrName) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.table("school_students")) {
            JsonObject s = e.getAsJsonObject();
            if (!classCodeOrName.isEmpty() && (classCodeOrName.equals(Backend.text(s, "ClassCode")) || classCodeOrName.equals(Backend.text(s, "Ci_ClassName")))) {
                found.add(s);
            }
        }
        return found;
    }

    private static List<String> studentsOfHeadTeacher(Backend b, String euid) {
        List<String> found = new ArrayList<>();
        for (JsonObject c : b.rows("school_classes", "HeadTeacher", euid)) {
            for (JsonObject s : classStudents(b, Backend.text(c, "ClassCode"))) {
                found.add(Backend.text(s, "Si_Euid"));
            }
        }
        return found;
    }
}
