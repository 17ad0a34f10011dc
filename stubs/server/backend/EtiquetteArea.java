/*
 * Stand-in back end, etiquette scoring (EtiquetteStandardHandler.ashx): a student found by the code
 * scanned or by number/name, the rule types, the rules of a type, the items of a rule or found by
 * keywords, and the scores given. Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class EtiquetteArea implements Backend.Area {

    private static final String PATH = "EtiquetteStandardHandler.ashx";

    @Override
    public void register(Backend b) {
        // type 1: the code scanned (a student number); type 2: a number or a part of a name
        b.on("czlapp", PATH, "GetStudentInfo", req -> {
            String key = req.p("studentNOName").trim();
            JsonArray found = new JsonArray();
            for (JsonElement e : b.table("school_students")) {
                JsonObject s = e.getAsJsonObject();
                String euid = Backend.text(s, "Si_Euid");
                if (!key.isEmpty() && (euid.equals(key) || "2".equals(req.p("type")) && Backend.text(s, "Si_XM_CName").contains(key))) {
                    found.add(Backend.obj("Si_Euid", euid, "Si_XM_CName", Backend.text(s, "Si_XM_CName"), "Si_ZP_Photo", Backend.text(s, "Si_ZP_Photo"),
                            "XiBuName", Backend.text(s, "SD_Name"), "ClassName", Backend.text(s, "Ci_ClassName")));
                }
            }
            return Backend.obj("result", found);
        });
        b.on("czlapp", PATH, "EtiquetteItemsSecondAll", req -> Backend.obj("result", b.table("etiquette_types")));
        // the rules (contents) of a type, once each
        b.on("czlapp", PATH, "EtiquetteItemsBySecond", req -> {
            Set<String> seen = new LinkedHashSet<>();
            JsonArray rules = new JsonArray();
            for (JsonObject item : items(b, req.p("KeyWords"))) {
                if (Backend.text(item, "EST_ID").equals(req.p("SecondType")) && seen.add(Backend.text(item, "ES_Content"))) {
                    rules.add(Backend.obj("ES_ID", Backend.text(item, "ES_ID"), "ES_Content", Backend.text(item, "ES_Content")));
                }
            }
            return Backend.obj("result", rules);
        });
        b.on("czlapp", PATH, "EtiquetteItemsByContent", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : items(b, req.p("KeyWords"))) {
                if (Backend.text(item, "ES_Content").equals(req.p("ES_Content"))) {
                    found.add(item);
                }
            }
            return Backend.obj("result", found);
        });
        b.on("czlapp", PATH, "EtiquetteItems", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject item : req.p("KeyWords").trim().isEmpty() ? new ArrayList<JsonObject>() : items(b, req.p("KeyWords"))) {
                JsonObject shown = item.deepCopy();
                shown.addProperty("SecondName", Backend.text(b.row("etiquette_types", "EST_ID", Backend.text(item, "EST_ID")), "EST_Name"));
                found.add(shown);
            }
            return Backend.obj("result", found);
        });
        // the score must lie in the item's range (a maximum of 10000 means the one score given by the minimum)
        b.on("czlapp", PATH, "SaveEtiquette", req -> {
            JsonObject student = b.row("school_students", "Si_Euid", req.p("StudentID"));
            JsonObject item = b.row("etiquette_items", "ES_ID", req.p("EtiquetteID"));
            int score = req.i("Score", Integer.MIN_VALUE);
            if (student == null || item == null) {
                return Backend.obj("errorCode", "1", "errorMsg", student == null ? "请先扫描学生的二维码" : "没有该评分项");
            }
            int min = Integer.parseInt(Backend.text(item, "ES_MinScore"));
            int max = Integer.parseInt(Backend.text(item, "ES_MaxScore"));
            if (score < min || score > (max == 10000 ? min : max)) {
                return Backend.obj("errorCode", "1", "errorMsg", "分值不在评分范围内");
            }
            b.insert("etiquette_scores", "ID", Backend.obj("StudentID", req.p("StudentID"), "EtiquetteID", req.p("EtiquetteID"),
                    "Score", String.valueOf(score), "Time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
            return Backend.obj("errorCode", "0", "errorMsg", "评分成功");
        });
    }

    /** The items matching any of the keywords (in their keywords, content or explanation); all when none is given. */
    private static List<JsonObject> items(Backend b, String keywords) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.table("etiquette_items")) {
            JsonObject item = e.getAsJsonObject();
            String text = Backend.text(item, "ES_KeyWords") + " " + Backend.text(item, "ES_Content") + " " + Backend.text(item, "ES_Explain");
            boolean match = keywords.trim().isEmpty();
            for (String word : keywords.trim().split("[\\s,，]+")) {
                match |= !word.isEmpty() && text.contains(word);
            }
            if (match) {
                found.add(item);
            }
        }
        return found;
    }
}
