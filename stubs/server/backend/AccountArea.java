/*
 * Stand-in back end, accounts: logins (staff, teacher, student by number and password; parents by
 * the student's name and ID-card number), password change and reset, phone binding, the push tags
 * of a user's devices, the powers asked for after a login and the chat (IM) token of a user.
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountArea implements Backend.Area {

    private static final String[] LOGIN_FIELDS = {"Euid", "Mobile", "UserName", "power", "UserRole", "ClassPower", "D_num", "A_img", "D_Name"};

    @Override
    public void register(Backend b) {
        b.on("tour", "UserValidation.ashx", req -> login(b.row("users", "UserNo", req.p("UserNo")), "PassWord", req.p("PassWord")));
        b.on("tour", "UserIdCardValidation.ashx", req -> login(b.row("users", "UserName", req.p("UserName")), "IdCard", req.p("IdCard")));
        b.on("tour", "ModifyPass.ashx", req -> {
            JsonObject user = b.row("users", "UserNo", req.p("UserNo"));
            boolean ok = user != null && Backend.text(user, "PassWord").equals(req.p("oldPwd")) && !req.p("newPwd").isEmpty();
            if (ok) {
                user.addProperty("PassWord", req.p("newPwd"));
            }
            return Backend.obj("chgResult", ok ? "1" : "0", "result", ok, "msg", ok ? "修改成功" : "原密码错误");
        });
        b.on("tour", "resetPass.ashx", req -> {
            JsonObject user = b.row("users", "UserNo", req.p("No"));
            boolean ok = user != null && Backend.text(user, "UserName").equals(req.p("Name")) && Backend.text(user, "IdCard").equals(req.p("cardNo"));
            if (ok) {
                user.addProperty("PassWord", Backend.text(user, "IdCard").substring(Math.max(0, Backend.text(user, "IdCard").length() - 6)));
            }
            return Backend.obj("chgResult", ok ? "1" : "0", "result", ok, "msg", ok ? "密码已重置为身份证号后六位" : "工号、姓名与身份证号不符");
        });
        b.on("tour", "ChgMobile.ashx", req -> {
            JsonObject user = user(b, req.p("UserNo"));
            boolean ok = user != null && req.p("NewMobile").matches("1\\d{10}");
            if (ok) {
                user.addProperty("Mobile", req.p("NewMobile"));
            }
            return Backend.obj("chgResult", ok ? "1" : "0", "result", ok, "msg", ok ? "绑定成功" : "手机号不正确");
        });
        b.on("czlapp", "userdeviceref.ashx", req -> {
            JsonObject user = user(b, req.p("str_userno"));
            JsonObject ref = Backend.obj("Euid", req.p("str_userno"), "DeviceId", req.p("str_deviceid"));
            b.delete("devices", "DeviceId", req.p("str_deviceid"));
            b.insert("devices", null, ref);
            JsonArray tags = new JsonArray();
            if (user != null) {
                tags.add(Backend.text(user, "UserRole"));
                if (!Backend.text(user, "D_num").isEmpty()) {
                    tags.add(Backend.text(user, "D_num"));
                }
            }
            return Backend.obj("Tag", tags);
        });
        // asked right after a login: the one-word-news power (msg) and the class-adjust audit power
        b.on("czlapp", "AwordNewsHandler.ashx", "IsPowered", req -> {
            JsonObject user = user(b, req.p("str_userno"));
            return Backend.obj("result", user != null, "msg", user == null ? "0" : Backend.text(user, "power"));
        });
        b.on("rongim", "GetTokenHandler.ashx", req -> imToken(b, req.p("userId")));
        b.on("main", "ClassApplyCommon.ashx", "CheckPower", req -> {
            JsonObject user = user(b, req.p("TeacherEuid"));
            String power = user == null ? "0" : Backend.text(user, "ClassPower");
            return Backend.obj("result", power.matches("[123]"), "msg", power);
        });
    }

    /** The chat token of a user (Euid): issued once, kept in the table imtokens, the same on each later request. */
    private static JsonObject imToken(Backend b, String userId) {
        JsonObject user = user(b, userId);
        if (user == null) {
            return new JsonObject();
        }
        String euid = Backend.text(user, "Euid");
        JsonObject row;
        synchronized (b) {
            row = b.row("imtokens", "Euid", euid);
            if (row == null) {
                row = b.insert("imtokens", null, Backend.obj("Euid", euid, "token", java.util.UUID.randomUUID().toString().replace("-", "")));
            }
        }
        return Backend.obj("token", Backend.text(row, "token"), "petname", Backend.text(user, "UserName"), "headimg", Backend.text(user, "A_img"));
    }

    /** A user by Euid or by number. */
    static JsonObject user(Backend b, String key) {
        JsonObject user = b.row("users", "Euid", key);
        return user != null ? user : b.row("users", "UserNo", key);
    }

    private static JsonObject login(JsonObject user, String secretField, String secret) {
        JsonObject reply = new JsonObject();
        if (user == null || secret.isEmpty() || !Backend.text(user, secretField).equals(secret)) {
            reply.addProperty("ValidationResult", "0");
            return reply;
        }
        reply.addProperty("ValidationResult", "1");
        for (String field : LOGIN_FIELDS) {
            JsonElement value = user.get(field);
            if (value != null) {
                reply.add(field, value);
            }
        }
        return reply;
    }
}
