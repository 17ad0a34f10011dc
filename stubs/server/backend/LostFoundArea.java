/*
 * Stand-in back end, lost & found: found items (LostProperty*, fields Lp_*) and lost items
 * (LostThing*, fields Lt_*) of LostAndFoundAddHandler.ashx — lists (keyword, paging, one poster's own),
 * details, posting, marking claimed/found and deleting (by the poster only) — and the photo upload that
 * lost & found and the flea market share (CommonHandler.ashx?doType=UploadImg).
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
import java.util.Map;

final class LostFoundArea implements Backend.Area {

    @Override
    public void register(Backend b) {
        kind(b, "LostProperty", "lost_found", "Lp_", new String[]{"Lp_Title", "Lp_Content", "Lp_Images", "Lp_Tel", "Lp_Contactor", "Lp_FindAddress", "Lp_MeetAddress", "Lp_FindTime"});
        kind(b, "LostThing", "lost_things", "Lt_", new String[]{"Lt_Title", "Lt_Content", "Lt_Images", "Lt_Tel", "Lt_Contactor", "Lt_LostAddress", "Lt_LostTime"});
        b.on("czlapp", "CommonHandler.ashx", "UploadImg", req -> {
            List<String> urls = new ArrayList<>();
            int n = 0;
            for (Map.Entry<String, byte[]> file : req.files.entrySet()) {
                if (file.getValue().length == 0) {
                    continue;
                }
                String fileName = req.fileNames.get(file.getKey());
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
                String name = (req.p("fileType").isEmpty() ? "upload" : req.p("fileType")) + "/" + now() + "_" + (n++) + ext;
                b.putFile(name, file.getValue());
                urls.add(b.fileUrl(name));
            }
            return Backend.obj("result", !urls.isEmpty(), "msg", String.join(",", urls));
        });
    }

    /** The five actions of one kind (found or lost items); p is its field prefix. */
    private static void kind(Backend b, String action, String table, String p, String[] postFields) {
        b.on("czlapp", "LostAndFoundAddHandler.ashx", action + "List", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : b.rows(table, p + "IsDelete", "0")) {
                if ((req.p("personal").isEmpty() || req.p("personal").equals(Backend.text(row, p + "Creater")))
                        && (Backend.text(row, p + "Title").contains(req.p("keyword")) || Backend.text(row, p + "Content").contains(req.p("keyword")))) {
                    rows.add(row);
                }
            }
            rows.sort(Comparator.comparing((JsonObject row) -> Backend.text(row, p + "Createtime")).reversed());
            return pageReply(rows, req.i("pageindex", 1), req.i("pagesize", 10));
        });
        b.on("czlapp", "LostAndFoundAddHandler.ashx", action + "Detail", req -> {
            JsonObject row = b.row(table, p + "Id", req.p("id"));
            return row == null || "1".equals(Backend.text(row, p + "IsDelete")) ? error("信息不存在") : row;
        });
        b.on("czlapp", "LostAndFoundAddHandler.ashx", action + "Add", req -> {
            if (req.p(p + "Title").trim().isEmpty() || req.p(p + "Content").trim().isEmpty() || req.p(p + "Tel").trim().isEmpty()) {
                return error("标题、内容和联系电话不能为空");
            }
            if (AccountArea.user(b, req.p(p + "Creater")) == null) {
                return error("未登录，请重新登录！");
            }
            JsonObject row = new JsonObject();
            for (String field : postFields) {
                row.addProperty(field, req.p(field));
            }
            String time = now();
            row.addProperty(p + "Creater", req.p(p + "Creater"));
            row.addProperty(p + "Createtime", time);
            row.addProperty(p + "Updater", req.p(p + "Creater"));
            row.addProperty(p + "Updatetime", time);
            row.addProperty(p + "IsClose", "0");
            row.addProperty(p + "IsDelete", "0");
            row.addProperty(p + "Deletetime", "");
            b.insert(table, p + "Id", row);
            return ok();
        });
        b.on("czlapp", "LostAndFoundAddHandler.ashx", action + "Closed", req -> own(b, table, p, req, p + "IsClose"));
        b.on("czlapp", "LostAndFoundAddHandler.ashx", action + "Delete", req -> own(b, table, p, req, p + "IsDelete"));
    }

    /** Sets the flag field of the poster's own item to "1" (closed or deleted). */
    private static JsonObject own(Backend b, String table, String p, Backend.Req req, String flag) {
        JsonObject row = b.row(table, p + "Id", req.p("id"));
        if (row == null || "1".equals(Backend.text(row, p + "IsDelete"))) {
            return error("信息不存在");
        }
        if (!req.p("Operator").equals(Backend.text(row, p + "Creater"))) {
            return error("只能操作自己发布的信息");
        }
        synchronized (b) {
            row.addProperty(flag, "1");
            row.addProperty(flag.endsWith("IsDelete") ? p + "Deletetime" : p + "Updatetime", now());
            row.addProperty(p + "Updater", req.p("Operator"));
        }
        return ok();
    }

    /** One page of rows, numbered, with the page count: {page:[{PageCount, RecordCount}], list:[...]}. */
    static JsonObject pageReply(List<JsonObject> rows, int page, int size) {
        JsonArray list = new JsonArray();
        int number = (Math.max(page, 1) - 1) * Math.max(size, 0);
        for (JsonObject row : Backend.page(rows, page, size)) {
            JsonObject item = row.deepCopy();
            item.addProperty("rownum", ++number);
            list.add(item);
        }
        int pages = size <= 0 ? 1 : (rows.size() + size - 1) / size;
        JsonArray pageInfo = new JsonArray();
        pageInfo.add(Backend.obj("PageCount", pages, "RecordCount", rows.size()));
        JsonObject reply = Backend.obj("errorCode", "0", "errorMsg", "");
        reply.add("page", pageInfo);
        reply.add("list", list);
        return reply;
    }

    static JsonObject ok() {
        return Backend.obj("errorCode", "0", "errorMsg", "");
    }

    static JsonObject error(String message) {
        return Backend.obj("errorCode", "1", "errorMsg", message);
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
