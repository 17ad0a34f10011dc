/*
 * Stand-in back end, finance: the official business cards of a holder (CardInfoCommonHandler.ashx:
 * list with the confirmation deadline, detail, confirm, correct; a card is confirmed or corrected
 * only by its holder, before the deadline and while it awaits confirmation) and who may open the
 * budget execution pages (euidvalid.php). Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class CardArea implements Backend.Area {

    private static final String HANDLER = "CardInfoCommonHandler.ashx";
    private static final String[] LIST_FIELDS = {"Card_ID", "Card_No", "Card_BankName", "Card_HolderName", "Card_ReleaseTime", "Card_State"};

    @Override
    public void register(Backend b) {
        b.on("gongzi", HANDLER, "CardList", req -> {
            JsonArray cards = new JsonArray();
            for (JsonObject card : b.rows("official_cards", "Card_HolderEuid", req.p("Euid"))) {
                JsonObject item = new JsonObject();
                for (String field : LIST_FIELDS) {
                    item.addProperty(field, Backend.text(card, field));
                }
                cards.add(item);
            }
            return Backend.obj("errorCode", "0", "errorMsg", "", "DeadLine", deadline(b), "cards", cards);
        });
        b.on("gongzi", HANDLER, "CardDetail", req -> {
            JsonObject card = b.row("official_cards", "Card_ID", req.p("CardID"));
            return card == null ? Backend.obj("errorCode", "1", "errorMsg", "卡片不存在", "card", new JsonObject())
                    : Backend.obj("errorCode", "0", "errorMsg", "", "card", card);
        });
        b.on("gongzi", HANDLER, "CardConfirm", req -> change(b, req.p("Euid"), req.p("CardID"), req, "1", "确认成功"));
        b.on("gongzi", HANDLER, "CardEdit", req -> {
            if (req.p("Card_No").trim().isEmpty() || req.p("Card_BankName").trim().isEmpty() || req.p("Card_HolderName").trim().isEmpty()
                    || !req.p("Card_ReleaseTime").matches("\\d{8}") || req.p("Card_IdentityCard").trim().isEmpty()) {
                return Backend.obj("errorCode", "1", "errorMsg", "卡片信息不完整");
            }
            return change(b, req.p("Euid"), req.p("Card_ID"), req, "2", "修改成功");
        });
        b.on("zxys_power", "euidvalid.php", req -> Backend.obj("IsSuccess", "true",
                "Datas", String.valueOf(b.row("budget_powers", "Euid", req.p("euid")) != null)));
    }

    /** Confirms (state "1") or corrects (state "2", with the fields sent) a card awaiting confirmation. */
    private static JsonObject change(Backend b, String euid, String cardId, Backend.Req req, String state, String done) {
        JsonObject card = b.row("official_cards", "Card_ID", cardId);
        String error = null;
        if (card == null || !euid.equals(Backend.text(card, "Card_HolderEuid"))) {
            error = "卡片不存在";
        } else if (new SimpleDateFormat("yyyyMMdd").format(new Date()).compareTo(deadline(b)) > 0) {
            error = "已过卡片确认截止时间";
        } else if (!"0".equals(Backend.text(card, "Card_State"))) {
            error = "卡片已确认或已修改，不能再次提交";
        }
        if (error != null) {
            return Backend.obj("errorCode", "1", "errorMsg", error);
        }
        synchronized (b) {
            if ("2".equals(state)) {
                for (String field : new String[]{"Card_No", "Card_BankName", "Card_HolderName", "Card_ReleaseTime", "Card_IdentityCard"}) {
                    card.addProperty(field, req.p(field).trim());
                }
            }
            card.addProperty("Card_State", state);
        }
        return Backend.obj("errorCode", "0", "errorMsg", done, "card", Backend.obj("Card_ID", cardId, "Card_State", state));
    }

    private static String deadline(Backend b) {
        return Backend.text(b.row("official_card_settings", "Name", "DeadLine"), "Value");
    }
}
