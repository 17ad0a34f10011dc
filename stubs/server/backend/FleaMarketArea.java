/*
 * Stand-in back end, the flea market (FleaMarketInfoHandler.ashx): the item types, the list of items on
 * sale (keyword, type, price or time order, paging) or of one seller's own items, an item's detail (its
 * view count goes up when a buyer opens it), posting an item, and taking down or deleting one's own.
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class FleaMarketArea implements Backend.Area {

    private static final String H = "FleaMarketInfoHandler.ashx";

    @Override
    public void register(Backend b) {
        b.on("czlapp", H, "GetFleaMarketType", req -> Backend.obj("result", b.rows("flea_types", "Fmt_IsDelete", "0")));
        b.on("czlapp", H, "FleaMarketList", req -> {
            String personal = req.p("personal");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : b.rows("flea_market", "Fmi_IsDelete", "0")) {
                boolean mine = personal.equals(Backend.text(row, "Fmi_Creater"));
                if ((personal.isEmpty() ? !"1".equals(Backend.text(row, "Fmi_IsClose")) : mine)
                        && (req.p("typeid").isEmpty() || req.p("typeid").equals(Backend.text(row, "Fmi_Type")))
                        && (Backend.text(row, "Fmi_Title").contains(req.p("keyword")) || Backend.text(row, "Fmi_Content").contains(req.p("keyword")))) {
                    rows.add(row);
                }
            }
            // newest first unless timeorder 0 (oldest first); a price order (0 low to high, 1 high to low) comes before the time
            Comparator<JsonObject> byTime = Comparator.comparing((JsonObject row) -> Backend.text(row, "Fmi_Createtime"));
            rows.sort(req.i("timeorder", 1) == 0 ? byTime : byTime.reversed());
            if (!req.p("priceorder").isEmpty()) {
                Comparator<JsonObject> byPrice = Comparator.comparingInt((JsonObject row) -> row.get("Fmi_price").getAsInt());
                rows.sort(req.i("priceorder", 0) == 1 ? byPrice.reversed() : byPrice);
            }
            return LostFoundArea.pageReply(rows, req.i("pageindex", 1), req.i("pagesize", 10));
        });
        b.on("czlapp", H, "GetFleaMarketDetail", req -> {
            JsonObject row = b.row("flea_market", "Fmi_Id", req.p("id"));
            if (row == null || "1".equals(Backend.text(row, "Fmi_IsDelete"))) {
                return LostFoundArea.error("商品不存在");
            }
            JsonObject reply;
            synchronized (b) {
                if ("1".equals(req.p("IsupdateVn"))) {
                    row.addProperty("Fmi_ViewNum", row.get("Fmi_ViewNum").getAsInt() + 1);
                }
                reply = row.deepCopy();
            }
            // the seller is shown by name
            JsonObject seller = AccountArea.user(b, Backend.text(row, "Fmi_Creater"));
            if (seller != null) {
                reply.addProperty("Fmi_Creater", Backend.text(seller, "UserName"));
            }
            return reply;
        });
        b.on("czlapp", H, "FleaMarketAdd", req -> {
            if (req.p("Fmi_Title").trim().isEmpty() || req.p("Fmi_Content").trim().isEmpty() || req.p("Fmi_Tel").trim().isEmpty()) {
                return LostFoundArea.error("标题、描述和联系电话不能为空");
            }
            if (b.row("flea_types", "Fmt_Id", req.p("Fmi_Type")) == null) {
                return LostFoundArea.error("请选择商品类型");
            }
            if (!req.p("Fmi_OriginalCost").trim().matches("\\d{1,7}") || !req.p("Fmi_price").trim().matches("\\d{1,7}")) {
                return LostFoundArea.error("价格请填写整数（元）");
            }
            if (AccountArea.user(b, req.p("Fmi_Creater")) == null) {
                return LostFoundArea.error("未登录，请重新登录！");
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"Fmi_Title", "Fmi_Content", "Fmi_Type", "Fmi_Tel", "Fmi_QQ", "Fmi_WeChart", "Fmi_image", "Fmi_Creater", "Fmi_CreaterName"}) {
                row.addProperty(field, req.p(field));
            }
            row.addProperty("Fmi_OriginalCost", Integer.parseInt(req.p("Fmi_OriginalCost").trim()));
            row.addProperty("Fmi_price", Integer.parseInt(req.p("Fmi_price").trim()));
            row.addProperty("Fmi_ViewNum", 0);
            String time = LostFoundArea.now();
            row.addProperty("Fmi_Createtime", time);
            row.addProperty("Fmi_Updater", req.p("Fmi_Creater"));
            row.addProperty("Fmi_Updatetime", time);
            row.addProperty("Fmi_IsClose", "0");
            row.addProperty("Fmi_IsDelete", "0");
            b.insert("flea_market", "Fmi_Id", row);
            return LostFoundArea.ok();
        });
        b.on("czlapp", H, "FleaMarketClosed", req -> own(b, req, "Fmi_IsClose"));
        b.on("czlapp", H, "FleaMarketDelete", req -> own(b, req, "Fmi_IsDelete"));
    }

    /** Sets the flag field of the seller's own item to "1" (taken down or deleted). */
    private static JsonObject own(Backend b, Backend.Req req, String flag) {
        JsonObject row = b.row("flea_market", "Fmi_Id", req.p("id"));
        if (row == null || "1".equals(Backend.text(row, "Fmi_IsDelete"))) {
            return LostFoundArea.error("商品不存在");
        }
        if (!req.p("Operator").equals(Backend.text(row, "Fmi_Creater"))) {
            return LostFoundArea.error("只能操作自己发布的商品");
        }
        synchronized (b) {
            row.addProperty(flag, "1");
            row.addProperty("IsDelete".equals(flag.substring(4)) ? "Fmi_Deletetime" : "Fmi_Updatetime", LostFoundArea.now());
            row.addProperty("IsDelete".equals(flag.substring(4)) ? "Fmi_Deleter" : "Fmi_Updater", req.p("Operator"));
        }
        return LostFoundArea.ok();
    }
}
