/*
 * Stand-in back end, the principal's mailbox (HeadMasterMailBoxHandler.ashx): who may read it (the
 * readers table), writing a letter, a writer's own letters, the mailbox by state (待回复 / 已回复, paged)
 * and the principal's reply. Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class MailboxArea implements Backend.Area {

    private static final String H = "HeadMasterMailBoxHandler.ashx";
    private static final String WAITING = "待回复";
    private static final String ANSWERED = "已回复";

    @Override
    public void register(Backend b) {
        b.on("czlapp", H, "HeadMasterMailBoxViewpermissions", req ->
                Backend.obj("result", true, "msg", reader(b, req.p("str_Euid")) ? "1" : "0"));
        b.on("czlapp", H, "HeadMasterMailBoxAdd", req -> {
            if (AccountArea.user(b, req.p("Hm_Creater")) == null) {
                return Backend.obj("result", false, "msg", "未登录，请重新登录！");
            }
            if (req.p("Hm_Title").trim().isEmpty() || req.p("Hm_Content").trim().isEmpty()) {
                return Backend.obj("result", false, "msg", "标题和内容不能为空");
            }
            JsonObject letter = Backend.obj("Hm_Title", req.p("Hm_Title"), "Hm_Content", req.p("Hm_Content"),
                    "Hm_Contactway", req.p("Hm_Tel"), "Hm_Createtime", LostFoundArea.now(), "Hm_Creater", req.p("Hm_Creater"),
                    "Hm_IsDelete", "0", "Hm_IsRead", "0", "Hm_IsReview", "0", "Hm_Result", "", "Hm_State", WAITING,
                    "Hm_StateTime", "", "Hm_StateName", "", "Hm_Emid", "");
            b.insert("mailbox", "Hm_Id", letter);
            return Backend.obj("result", true, "msg", "提交成功");
        });
        b.on("czlapp", H, "SelectHeadMasterMailBoxCreater", req -> {
            JsonArray msg = new JsonArray();
            for (JsonObject letter : newestFirst(b.rows("mailbox", "Hm_Creater", req.p("str_Euid")))) {
                msg.add(letter);
            }
            return Backend.obj("result", true, "msg", msg);
        });
        b.on("czlapp", H, "SelectHeadMasterMailBoxList", req ->
                LostFoundArea.pageReply(newestFirst(b.rows("mailbox", "Hm_State", req.p("Hm_State"))), req.i("pageindex", 1), req.i("pagesize", 10)));
        b.on("czlapp", H, "HeadMasterMailBoxResult", req -> {
            JsonObject letter = b.row("mailbox", "Hm_Id", req.p("id"));
            if (!reader(b, req.p("Emid"))) {
                return Backend.obj("result", false, "msg", "没有回复权限");
            }
            if (letter == null) {
                return Backend.obj("result", false, "msg", "信件不存在");
            }
            if (req.p("Result").trim().isEmpty()) {
                return Backend.obj("result", false, "msg", "回复内容不能为空");
            }
            synchronized (b) {
                letter.addProperty("Hm_Result", req.p("Result"));
                letter.addProperty("Hm_State", ANSWERED);
                letter.addProperty("Hm_StateTime", LostFoundArea.now());
                letter.addProperty("Hm_StateName", req.p("StateName"));
                letter.addProperty("Hm_Emid", req.p("Emid"));
                letter.addProperty("Hm_IsRead", "1");
            }
            return Backend.obj("result", true, "msg", "回复成功");
        });
    }

    /** Whether the user reads the principal's mailbox. */
    private static boolean reader(Backend b, String euid) {
        return !euid.isEmpty() && b.row("mailbox_readers", "Euid", euid) != null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> letters) {
        letters.removeIf(letter -> "1".equals(Backend.text(letter, "Hm_IsDelete")));
        letters.sort(Comparator.comparing((JsonObject letter) -> Backend.text(letter, "Hm_Createtime")).reversed());
        return letters;
    }
}
