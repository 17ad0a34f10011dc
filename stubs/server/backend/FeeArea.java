/*
 * Stand-in back end, term registration and fees (TermRegisterCommonHandler.ashx): a student's terms
 * with their registration state and the payment platform's keys (RegisterDetail), the fees of a term
 * (StudentFee), the payment declaration, a trade number for a payment (GetTrade_no: the trade is kept
 * unpaid until the pay platform says otherwise), and for staff their power (GetPower), the terms and
 * the payment status by department, by class and the unpaid students of a class, all computed from
 * the fee standards and the payment records. The platform's RSA key pair is made when the stand-in
 * starts. The terms are TeachingArea's (table terms); fee_terms says which terms' registration is open or closed.
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

final class FeeArea implements Backend.Area {

    private static final String HANDLER = "TermRegisterCommonHandler.ashx";

    private KeyPair keys;

    @Override
    public void register(Backend b) {
        on(b, "GetPower", req -> {
            JsonObject power = b.row("fee_powers", "Euid", req.p("UserEuid"));
            if (power == null) {
                return Backend.obj("result", "false", "errorMsg", "您没有权限查询！");
            }
            JsonObject dept = b.row("fee_depts", "SD_ID", Backend.text(power, "SD_ID"));
            JsonArray classes = new JsonArray();
            for (String name : Backend.text(power, "Classes").split(",")) {
                JsonObject cls = b.row("fee_classes", "Ci_ClassName", name);
                if (cls != null) {
                    classes.add(Backend.obj("Ci_ID", Backend.text(cls, "Ci_ID"), "Ci_ClassName", name,
                            "SD_Name", Backend.text(b.row("fee_depts", "SD_ID", Backend.text(cls, "SD_ID")), "SD_Name")));
                }
            }
            return Backend.obj("result", "true", "PowerNo", Backend.text(power, "PowerNo"), "PowerName", Backend.text(power, "PowerName"),
                    "PowerSchoolDept", dept == null ? new JsonObject() : dept, "PowerClass", classes);
        });
        on(b, "GetTermAll", req -> Backend.obj("list", ScoreArea.terms(b)));
        on(b, "GetSummaryDept", req -> {
            JsonArray list = new JsonArray();
            BigDecimal[] all = {BigDecimal.ZERO, BigDecimal.ZERO};
            int n = 0;
            for (JsonObject dept : b.rows("fee_depts", null, null)) {
                List<JsonObject> students = b.rows("fee_students", "SD_ID", Backend.text(dept, "SD_ID"));
                JsonObject row = summary(b, students, req.p("TermID"), all);
                row.addProperty("RowNum", String.valueOf(++n));
                row.addProperty("RowID", Backend.text(dept, "SD_ID"));
                row.addProperty("Name", Backend.text(dept, "SD_Name"));
                list.add(row);
            }
            return Backend.obj("result", "true", "Amount", amount(all), "list", list);
        });
        on(b, "GetSummaryClass", req -> {
            List<JsonObject> rows = new ArrayList<>();
            BigDecimal[] all = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject cls : b.rows("fee_classes", "SD_ID", req.p("SchoolDeptID"))) {
                JsonObject row = summary(b, b.rows("fee_students", "Ci_ClassName", Backend.text(cls, "Ci_ClassName")), req.p("TermID"), all);
                row.addProperty("Name", Backend.text(cls, "Ci_ClassName"));
                rows.add(row);
            }
            return Backend.obj("Amount", amount(all), "list", Backend.page(rows, req.i("PageIndex", 1), req.i("PageSize", 10)));
        });
        on(b, "GetNoPayByClass", req -> {
            List<JsonObject> unpaid = new ArrayList<>();
            BigDecimal[] all = {BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject student : b.rows("fee_students", "Ci_ClassName", req.p("ClassName"))) {
                List<JsonObject> one = new ArrayList<>();
                one.add(student);
                if ("0".equals(Backend.text(summary(b, one, req.p("TermID"), all), "PayCount"))) {
                    unpaid.add(Backend.obj("Si_Euid", Backend.text(student, "Si_Euid"), "Si_XM_CName", Backend.text(student, "Si_XM_CName"),
                            "SD_Name", Backend.text(b.row("fee_depts", "SD_ID", Backend.text(student, "SD_ID")), "SD_Name")));
                }
            }
            return Backend.obj("Amount", amount(all), "list", Backend.page(unpaid, req.i("PageIndex", 1), req.i("PageSize", 10)));
        });
        on(b, "GetClassList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject cls : b.rows("fee_classes", null, null)) {
                if (Backend.text(cls, "Ci_ClassName").contains(req.p("ClassName").trim())) {
                    list.add(Backend.obj("Ci_ClassName", Backend.text(cls, "Ci_ClassName")));
                }
            }
            return Backend.obj("result", "true", "list", list);
        });
        on(b, "RegisterDetail", req -> {
            JsonObject student = b.row("fee_students", "Si_Euid", req.p("StudentEuid"));
            if (student == null) {
                return Backend.obj("result", "false", "errorMsg", "没有您的学籍信息");
            }
            JsonArray list = new JsonArray();
            for (JsonObject term : ScoreArea.terms(b)) {
                String state = regState(b, student, term);
                list.add(Backend.obj("Ti_Code", Backend.text(term, "Ti_Code"), "RegState", state,
                        "RegStateName", new String[]{"未开放", "已注册", "待缴费", "已欠费"}[Integer.parseInt(state)],
                        "Ti_Type", Backend.text(term, "Ti_Year") + "学年\\n" + ("1".equals(Backend.text(term, "Ti_Num")) ? "第一学期" : "第二学期"),
                        "Ti_IsCJ", "0"));
            }
            JsonObject platform = b.row("fee_settings", "Name", "pay_platform");
            return Backend.obj("result", "true", "PayPlatSystemID", Backend.text(platform, "PayPlatSystemID"), "AliPayPID", Backend.text(platform, "AliPayPID"),
                    "RSApublicKey", Base64.getEncoder().encodeToString(keys(b).getPublic().getEncoded()),
                    "RSAprivateKey", Base64.getEncoder().encodeToString(keys(b).getPrivate().getEncoded()),
                    "notify_url", Backend.text(platform, "notify_url"), "list", list);
        });
        on(b, "StudentFee", req -> {
            JsonObject student = b.row("fee_students", "Si_Euid", req.p("StudentEuid"));
            JsonObject term = b.row("terms", "Ti_Code", req.p("TermID"));
            if (student == null || term == null) {
                return Backend.obj("result", "false", "errorMsg", "没有该学期的缴费信息");
            }
            JsonArray fees = new JsonArray();
            int n = 0;
            for (JsonObject item : standards(b, student)) {
                fees.add(Backend.obj("RowNum", String.valueOf(++n), "CCTD_Name", Backend.text(item, "CCTD_Name"), "CCTD_Fee", Backend.text(item, "CCTD_Fee")));
            }
            JsonObject detail = student.deepCopy();
            detail.addProperty("SD_Name", Backend.text(b.row("fee_depts", "SD_ID", Backend.text(student, "SD_ID")), "SD_Name"));
            detail.addProperty("TotalFee", due(b, student).toPlainString());
            return Backend.obj("result", "true", "StudentDetail", detail, "FeeDetail", fees);
        });
        on(b, "PaymentDeclaration", req -> Backend.obj("result", "true", "msg", Backend.text(b.row("fee_settings", "Name", "declaration"), "Text")));
        on(b, "GetTrade_no", req -> {
            JsonObject student = b.row("fee_students", "Si_Euid", req.p("Creater"));
            JsonObject term = b.row("terms", "Ti_Code", req.p("TermID"));
            String error = null;
            if (!req.p("SystemID").equals(Backend.text(b.row("fee_settings", "Name", "pay_platform"), "PayPlatSystemID"))) {
                error = "支付平台不正确";
            } else if (student == null || term == null) {
                error = "没有该学期的缴费信息";
            } else if ("0".equals(regState(b, student, term)) || "1".equals(regState(b, student, term))) {
                error = "该学期不需要缴费";
            } else if (!isAmount(req.p("PayAmount")) || due(b, student).compareTo(new BigDecimal(req.p("PayAmount"))) != 0) {
                error = "缴费金额不正确";
            }
            if (error != null) {
                return Backend.obj("result", "false", "errorMsg", error);
            }
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            JsonObject trade;
            synchronized (b) {
                trade = b.insert("fee_trades", "Id", Backend.obj("Si_Euid", req.p("Creater"), "Ti_Code", req.p("TermID"),
                        "PayAmount", req.p("PayAmount"), "State", "0", "CreateTime", now));
                trade.addProperty("Trade_no", "XQ" + now + Backend.text(trade, "Id"));
            }
            return Backend.obj("result", "true", "msg", Backend.text(trade, "Trade_no"));
        });
    }

    private static void on(Backend b, String action, Backend.Handler handler) {
        b.on("getpower", HANDLER, action, handler);
    }

    private synchronized KeyPair keys(Backend b) throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        return keys;
    }

    /** "0" not open yet, "1" paid (registered), "2" open and unpaid, "3" closed and unpaid (in arrears). */
    private static String regState(Backend b, JsonObject student, JsonObject term) {
        if (paid(b, student, Backend.text(term, "Ti_Code")) != null) {
            return "1";
        }
        JsonObject registration = b.row("fee_terms", "Ti_Code", Backend.text(term, "Ti_Code"));
        switch (registration == null ? "" : Backend.text(registration, "Reg_State")) {
            case "open":
                return "2";
            case "closed":
                return "3";
            default:
                return "0";
        }
    }

    /** The payment record of a student for a term, or null. */
    private static JsonObject paid(Backend b, JsonObject student, String termCode) {
        for (JsonObject payment : b.rows("fee_payments", "Si_Euid", Backend.text(student, "Si_Euid"))) {
            if (termCode.equals(Backend.text(payment, "Ti_Code"))) {
                return payment;
            }
        }
        return null;
    }

    /** The fee items of a student's department (SD_ID "" is for every department). */
    private static List<JsonObject> standards(Backend b, JsonObject student) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : b.rows("fee_standards", null, null)) {
            if (Backend.text(item, "SD_ID").isEmpty() || Backend.text(item, "SD_ID").equals(Backend.text(student, "SD_ID"))) {
                items.add(item);
            }
        }
        return items;
    }

    private static BigDecimal due(Backend b, JsonObject student) {
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JsonObject item : standards(b, student)) {
            sum = sum.add(new BigDecimal(Backend.text(item, "CCTD_Fee")));
        }
        return sum;
    }

    /** TotalCount and PayCount of the students for a term; adds what they owe and paid to all[0], all[1]. */
    private static JsonObject summary(Backend b, List<JsonObject> students, String termCode, BigDecimal[] all) {
        int payCount = 0;
        for (JsonObject student : students) {
            all[0] = all[0].add(due(b, student));
            JsonObject payment = paid(b, student, termCode);
            if (payment != null) {
                payCount++;
                all[1] = all[1].add(new BigDecimal(Backend.text(payment, "PayAmount")));
            }
        }
        return Backend.obj("TotalCount", String.valueOf(students.size()), "PayCount", String.valueOf(payCount));
    }

    private static JsonObject amount(BigDecimal[] all) {
        return Backend.obj("AllAmount", all[0].setScale(2).toPlainString(), "AllPayAmount", all[1].setScale(2).toPlainString());
    }

    private static boolean isAmount(String text) {
        return text.matches("\\d+(\\.\\d+)?");
    }
}
