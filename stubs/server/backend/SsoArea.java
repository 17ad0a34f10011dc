/*
 * Stand-in back end, the new-student welcome service on the SSO host (api/Welcome/): HasAuth tells a
 * signed-in staff member which welcome jobs are theirs (GetKey, GetItems, Teacher), GetKey hands a new
 * student the key of the dorm room, GetItems the student's items; each hand-out is kept and given once.
 * Requests are signed: elong_auth_token = MD5(account + the app's salt). Replies are JSON-RPC results
 * {"result": {"code", "ret", "msg"}}. Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

final class SsoArea implements Backend.Area {

    private static final String SALT = "AUTH_SALT_PLACEHOLDER";

    @Override
    public void register(Backend b) {
        b.on("sso", "api/Welcome/HasAuth", req -> {
            if (!signed(req)) {
                return result(1, false, "身份验证失败");
            }
            JsonObject staff = b.row("welcome_staff", "Euid", req.p("elong_auth_account"));
            return staff == null ? result(0, false, "无迎新权限") : result(0, true, Backend.text(staff, "Auth"));
        });
        b.on("sso", "api/Welcome/GetKey", req -> handOut(b, req, "GetKey", "KeyBy", "Dorm", "已发放钥匙：", "钥匙已领取"));
        b.on("sso", "api/Welcome/GetItems", req -> handOut(b, req, "GetItems", "ItemsBy", "Items", "已发放物品：", "物品已领取"));
    }

    /** Gives the scanned student (stuEid) the thing once, when the signed-in staff member may hand it out. */
    private static JsonObject handOut(Backend b, Backend.Req req, String job, String byField, String whatField, String done, String twice) throws Exception {
        if (!signed(req)) {
            return result(1, false, "身份验证失败");
        }
        JsonObject staff = b.row("welcome_staff", "Euid", req.p("elong_auth_account"));
        if (staff == null || !Backend.text(staff, "Auth").contains(job)) {
            return result(0, false, "无迎新权限");
        }
        synchronized (b) {
            JsonObject student = b.row("welcome_students", "StuEid", req.p("stuEid"));
            if (student == null) {
                return result(0, false, "查无此新生：" + req.p("stuEid"));
            }
            if (!Backend.text(student, byField).isEmpty()) {
                return result(0, false, Backend.text(student, "StuName") + twice);
            }
            student.addProperty(byField, req.p("elong_auth_account"));
            return result(0, true, done + Backend.text(student, whatField) + "（" + Backend.text(student, "StuName") + "）");
        }
    }

    private static boolean signed(Backend.Req req) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest((req.p("elong_auth_account") + SALT).getBytes(StandardCharsets.UTF_8));
        return !req.p("elong_auth_account").isEmpty() && String.format("%032x", new BigInteger(1, digest)).equals(req.p("elong_auth_token"));
    }

    private static JsonObject result(int code, boolean ret, String msg) {
        return Backend.obj("jsonrpc", "1.0", "id", "1", "result", Backend.obj("code", code, "ret", ret, "msg", msg));
    }
}
