/*
 * Stand-in back end, scores: a student's scores of a term and the make-up exams with the term's review
 * and the start of the next term (AchievementCommonHandler.ashx ScoreQueryStu, MakeupScoreQueryStu).
 * The terms are TeachingArea's (table terms).
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ScoreArea implements Backend.Area {

    @Override
    public void register(Backend b) {
        b.on("select_class", "AchievementCommonHandler.ashx", "ScoreQueryStu", req -> {
            if (AccountArea.user(b, req.p("UserEuid")) == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "学生不存在", "list", new JsonArray());
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : ofTerm(b, "scores", req)) {
                list.add(Backend.obj("CC_Name", Backend.text(row, "CC_Name"), "AF_GeneralResults", Backend.text(row, "AF_GeneralResults")));
            }
            return Backend.obj("errorCode", "0", "errorMsg", "", "list", list);
        });
        b.on("select_class", "AchievementCommonHandler.ashx", "MakeupScoreQueryStu", req -> {
            JsonObject term = b.row("terms", "Ti_Code", req.p("TermID"));
            if (AccountArea.user(b, req.p("UserEuid")) == null || term == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "没有该学期的成绩", "list", new JsonObject());
            }
            JsonArray makeups = new JsonArray();
            for (JsonObject row : ofTerm(b, "score_makeups", req)) {
                makeups.add(Backend.obj("CC_Name", Backend.text(row, "CC_Name"), "MARD_Results", Backend.text(row, "MARD_Results")));
            }
            List<JsonObject> review = ofTerm(b, "score_reviews", req);
            // school opens again at the start of the next term
            String enroll = "";
            for (JsonObject next : terms(b)) {
                if (Backend.text(next, "Ti_Start").compareTo(Backend.text(term, "Ti_End")) > 0) {
                    enroll = Backend.text(next, "Ti_Start");
                }
            }
            JsonObject list = Backend.obj("makeupTime", makeups.size() == 0 ? "" : Backend.text(ofTerm(b, "score_makeups", req).get(0), "MakeupTime"), "enrollTime", enroll,
                    "comment", review.isEmpty() ? "" : Backend.text(review.get(0), "comment"),
                    "conduct", review.isEmpty() ? "" : Backend.text(review.get(0), "conduct"), "makeupInfo", makeups);
            return Backend.obj("errorCode", "0", "errorMsg", "", "list", list);
        });
    }

    /** All terms, newest first. */
    static List<JsonObject> terms(Backend b) {
        List<JsonObject> rows = b.rows("terms", null, null);
        rows.sort(Comparator.comparing((JsonObject row) -> Backend.text(row, "Ti_Start")).reversed());
        return rows;
    }

    /** A table's rows of the student (UserEuid) and term (TermID) asked for. */
    private static List<JsonObject> ofTerm(Backend b, String table, Backend.Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : b.rows(table, "Si_Euid", req.p("UserEuid"))) {
            if (req.p("TermID").equals(Backend.text(row, "Ti_Code"))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
