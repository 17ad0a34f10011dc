/*
 * Stand-in back end, one-card services and salary: the card's consumption records by date range
 * (NewOneCard.ashx), fault reports and their list (TroubleReportCardHandler.ashx), reporting a card
 * lost (CardAsyncHandler.ashx, plain body true/false) and the salary slips by month and kind
 * (newGZCXListnew.ashx). Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class OneCardArea implements Backend.Area {

    @Override
    public void register(Backend b) {
        // records of the card whose holder is UserNo, BDate..EDate (yyyyMMdd) inclusive, newest first
        b.on("tour", "NewOneCard.ashx", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : b.rows("card_records", "IDNO", req.p("UserNo"))) {
                String day = Backend.text(row, "OccurTime").replace("-", "").substring(0, 8);
                if (day.compareTo(req.p("BDate")) >= 0 && day.compareTo(req.p("EDate")) <= 0) {
                    found.add(row);
                }
            }
            found.sort((x, y) -> Backend.text(y, "OccurTime").compareTo(Backend.text(x, "OccurTime")));
            return Backend.obj("data", found);
        });
        b.on("onecard", "TroubleReportCardHandler.ashx", "addTroubleReport", req -> {
            JsonElement data = JsonParser.parseString(req.p("Data"));
            JsonObject report = (data.isJsonArray() ? data.getAsJsonArray().get(0) : data).getAsJsonObject();
            JsonObject user = AccountArea.user(b, Backend.text(report, "TRC_Euid"));
            if (user == null || Backend.text(report, "TRC_Type").isEmpty() || Backend.text(report, "TRC_Remark").trim().isEmpty()) {
                return Backend.obj("result", false, "msg", user == null ? "用户不存在" : "请填写问题类型和故障描述");
            }
            report.remove("TRC_ID");
            report.addProperty("TRC_Creater", Backend.text(user, "UserName"));
            report.addProperty("TRC_CreateTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            report.addProperty("TRC_State", "0");
            report.addProperty("TRC_IsDelete", "0");
            report.addProperty("TRC_Result", "");
            b.insert("card_reports", "TRC_ID", report);
            return Backend.obj("result", true, "msg", "报修成功，我们会尽快处理");
        });
        // the user's reports, newest first, a page at a time
        b.on("onecard", "TroubleReportCardHandler.ashx", "GetTroubleReportCard", req -> {
            List<JsonObject> mine = b.rows("card_reports", "TRC_Euid", req.p("euid"));
            mine.sort((x, y) -> Backend.text(y, "TRC_CreateTime").compareTo(Backend.text(x, "TRC_CreateTime")));
            int size = req.i("PageSize", 10);
            JsonArray page = new JsonArray();
            page.add(Backend.obj("PageCount", (mine.size() + size - 1) / size, "RecordCount", mine.size()));
            return Backend.obj("msg", Backend.page(mine, req.i("PageIndex", 1), size), "page", page);
        });
        // card is the holder's Euid
        b.on("onecardlose", "CardAsyncHandler.ashx", "lost", req -> {
            JsonObject card = b.row("cards", "Euid", req.p("card"));
            if (card == null) {
                return "false";
            }
            card.addProperty("State", "挂失");
            return "true";
        });
        // ID 01 工资, 02 津贴, 03 其他; Date yyyyMM
        b.on("gongzi", "newGZCXListnew.ashx", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject row : b.rows("salaries", "Euid", req.p("UserNo"))) {
                if (Backend.text(row, "Month").equals(req.p("Date")) && Backend.text(row, "Kind").equals(req.p("ID"))) {
                    items.add(Backend.obj("paytype", Backend.text(row, "paytype"), "paycount", Backend.text(row, "paycount")));
                }
            }
            return Backend.obj("data", items);
        });
    }
}
