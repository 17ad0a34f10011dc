/*
 * Stand-in back end, news: the campus news feed by category with paging (nnews_list.php), the likes
 * of an article and its neighbours in its category (digg.php, showdig.php), the one-word news of
 * AwordNewsHandler.ashx (list by state, detail, post, edit while awaiting audit, audit) and the
 * yellow pages (YellowPageHandler.ashx: departments, their numbers, the service numbers).
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class NewsArea implements Backend.Area {

    /** Articles a page of nnews_list.php. */
    private static final int NEWS_PAGE = 8;

    @Override
    public void register(Backend b) {
        b.on("news", "nnews_list.php", req -> {
            List<JsonObject> rows = category(b, req.p("category"));
            JsonArray data = new JsonArray();
            for (JsonObject row : Backend.page(rows, req.i("page", 1), NEWS_PAGE)) {
                data.add(Backend.obj("id", Backend.text(row, "id"), "title", Backend.text(row, "title"), "author", Backend.text(row, "author"),
                        "date", Backend.text(row, "date"), "image", Backend.text(row, "image"), "link", Backend.text(row, "link")));
            }
            JsonObject reply = Backend.obj("totalpage", (rows.size() + NEWS_PAGE - 1) / NEWS_PAGE);
            reply.add("data", data);
            return reply;
        });
        b.on("dianzan", "digg.php", req -> {
            JsonObject row = b.row("news", "id", req.p("id"));
            if (row == null) {
                return Backend.obj("data", null);
            }
            synchronized (b) {
                row.addProperty("digg", String.valueOf(Integer.parseInt(Backend.text(row, "digg")) + 1));
            }
            return Backend.obj("data", Backend.obj("id", Backend.text(row, "id"), "digg", Backend.text(row, "digg")));
        });
        b.on("dianzan", "showdig.php", req -> {
            JsonObject row = b.row("news", "id", req.p("id"));
            if (row == null) {
                return Backend.obj("data", null);
            }
            List<JsonObject> rows = category(b, Backend.text(row, "category"));
            int at = rows.indexOf(row);
            return Backend.obj("data", Backend.obj("digg", Backend.text(row, "digg"),
                    "prev", at > 0 ? Backend.text(rows.get(at - 1), "id") : "",
                    "next", at < rows.size() - 1 ? Backend.text(rows.get(at + 1), "id") : ""));
        });
        oneWordNews(b);
        b.on("czlapp", "YellowPageHandler.ashx", "GetDeptInfoList", req -> {
            List<JsonObject> rows = b.rows("yellow_depts", null, null);
            rows.sort(Comparator.comparing((JsonObject row) -> Backend.text(row, "orderby")));
            return Backend.obj("result", rows);
        });
        b.on("czlapp", "YellowPageHandler.ashx", "YellowPageDetail", req -> {
            String type = req.p("type").isEmpty() ? "0" : req.p("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : b.rows("yellow_numbers", "Syp_Type", type)) {
                if (req.p("dnum").isEmpty() || req.p("dnum").equals(Backend.text(row, "Syp_DepartID"))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> row.get("Syp_NameSort").getAsInt()));
            return Backend.obj("result", rows);
        });
    }

    /** The articles of a category, newest first. */
    private static List<JsonObject> category(Backend b, String category) {
        List<JsonObject> rows = b.rows("news", "category", category);
        rows.sort(Comparator.comparing((JsonObject row) -> Backend.text(row, "date")).reversed());
        return rows;
    }

    /** One-word news: Awn_IsExamine "0" awaits audit, "1" passed, "2" not passed; auditors (power 2) see everyone's. */
    private static void oneWordNews(Backend b) {
        b.on("czlapp", "AwordNewsHandler.ashx", "AwordNewsList", req -> {
            JsonObject user = AccountArea.user(b, req.p("euid"));
            boolean auditor = user != null && "2".equals(Backend.text(user, "power"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : b.rows("oneword_news", "Awn_IsExamine", req.p("state"))) {
                if ("0".equals(Backend.text(row, "Awn_IsDelete")) && (auditor || req.p("euid").equals(Backend.text(row, "Awn_Creater")))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> Backend.text(row, "Awn_CreateTime")).reversed());
            int size = req.i("pagesize", 10);
            JsonArray list = new JsonArray();
            int number = (Math.max(req.i("pageindex", 1), 1) - 1) * size;
            for (JsonObject row : Backend.page(rows, req.i("pageindex", 1), size)) {
                JsonObject item = row.deepCopy();
                item.addProperty("rownum", ++number);
                list.add(item);
            }
            JsonArray page = new JsonArray();
            page.add(Backend.obj("PageCount", size <= 0 ? 1 : (rows.size() + size - 1) / size, "RecordCount", rows.size()));
            JsonObject reply = Backend.obj("page", page);
            reply.add("list", list);
            return reply;
        });
        b.on("czlapp", "AwordNewsHandler.ashx", "AwordNewsDetail", req -> {
            JsonObject row = b.row("oneword_news", "Awn_Id", req.p("id"));
            return row == null ? new JsonObject() : row;
        });
        b.on("czlapp", "AwordNewsHandler.ashx", "AwordNewsAdd", req -> {
            if (AccountArea.user(b, req.p("Awn_Creater")) == null) {
                return error("未登录，请重新登录！");
            }
            if (req.p("Awn_Titile").trim().isEmpty() || req.p("Awn_Content").trim().isEmpty()) {
                return error("标题和内容不能为空");
            }
            String now = now();
            JsonObject row = Backend.obj("Awn_Titile", req.p("Awn_Titile"), "Awn_Content", req.p("Awn_Content"),
                    "Awn_Author", req.p("Awn_Author"), "Awn_InfoSource", req.p("Awn_InfoSource"), "Awn_Creater", req.p("Awn_Creater"),
                    "Awn_CreateTime", now, "Awn_IsExamine", "2".equals(req.p("IsAuditor")) ? "1" : "0", "Awn_IsDelete", "0",
                    "Awn_Updater", "", "Awn_Updatetime", "", "Awn_Deleter", "");
            b.insert("oneword_news", "Awn_Id", row);
            return ok();
        });
        b.on("czlapp", "AwordNewsHandler.ashx", "AwordNewsUpdate", req -> {
            JsonObject row = b.row("oneword_news", "Awn_Id", req.p("Awn_Id"));
            if (row == null || !"0".equals(Backend.text(row, "Awn_IsExamine"))) {
                return error("只能修改待审核的新闻");
            }
            if (req.p("Awn_Titile").trim().isEmpty() || req.p("Awn_Content").trim().isEmpty()) {
                return error("标题和内容不能为空");
            }
            synchronized (b) {
                for (String field : new String[]{"Awn_Titile", "Awn_Content", "Awn_Author", "Awn_InfoSource", "Awn_Updater"}) {
                    row.addProperty(field, req.p(field));
                }
                row.addProperty("Awn_Updatetime", now());
            }
            return ok();
        });
        b.on("czlapp", "AwordNewsHandler.ashx", "ExamineAwordNews", req -> {
            JsonObject row = b.row("oneword_news", "Awn_Id", req.p("Awn_Id"));
            if (row == null || !"0".equals(Backend.text(row, "Awn_IsExamine"))) {
                return error("该新闻已审核");
            }
            if (!req.p("Awn_IsExamine").matches("[12]")) {
                return error("审核结果不正确");
            }
            synchronized (b) {
                row.addProperty("Awn_IsExamine", req.p("Awn_IsExamine"));
            }
            return ok();
        });
    }

    private static JsonObject ok() {
        return Backend.obj("errorCode", "0", "errorMsg", "");
    }

    private static JsonObject error(String message) {
        return Backend.obj("errorCode", "1", "errorMsg", message);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
