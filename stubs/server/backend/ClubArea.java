/*
 * Stand-in back end, the clubs (the club site's st_list.php, st_show.php, my_gz.php, is_gz.php, gz_add.php,
 * gz_del.php and art_list.php): the list of clubs, a club's page (its view count goes up), the clubs a user
 * follows, following and unfollowing (the club's follower count goes with it) and a club's articles by
 * category (its activities and its news). Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ClubArea implements Backend.Area {

    private static final int PAGE_SIZE = 10;

    @Override
    public void register(Backend b) {
        b.on("shetuan", "st_list.php", req -> listReply(b.rows("clubs", null, null), req.i("page", 1)));
        b.on("shetuan", "my_gz.php", req -> {
            JsonArray data = new JsonArray();
            for (JsonObject follow : b.rows("club_follows", "uid", req.p("uid"))) {
                JsonObject club = b.row("clubs", "cid", Backend.text(follow, "cid"));
                if (club != null) {
                    data.add(club);
                }
            }
            return Backend.obj("data", data);
        });
        b.on("shetuan", "st_show.php", req -> {
            JsonObject club = b.row("clubs", "cid", req.p("cid"));
            if (club == null) {
                return Backend.obj("data", null);
            }
            JsonObject data;
            synchronized (b) {
                data = club.deepCopy();
                club.addProperty("hit", String.valueOf(Integer.parseInt(Backend.text(club, "hit")) + 1));
            }
            return Backend.obj("data", data);
        });
        b.on("shetuan", "art_list.php", req -> listReply(b.rows("club_articles", "category", req.p("category")), req.i("page", 1)));
        b.on("shetuan", "is_gz.php", req -> {
            boolean following = follow(b, req) != null;
            return Backend.obj("success", following, "message", following ? "已关注" : "未关注");
        });
        b.on("shetuan", "gz_add.php", req -> {
            JsonObject club = b.row("clubs", "cid", req.p("cid"));
            if (club == null || AccountArea.user(b, req.p("uid")) == null) {
                return Backend.obj("success", false, "message", club == null ? "社团不存在" : "请先登录");
            }
            synchronized (b) {
                if (follow(b, req) != null) {
                    return Backend.obj("success", false, "message", "您已关注过该社团");
                }
                b.insert("club_follows", null, Backend.obj("uid", req.p("uid"), "cid", req.p("cid")));
                club.addProperty("gz", String.valueOf(Integer.parseInt(Backend.text(club, "gz")) + 1));
            }
            return Backend.obj("success", true, "message", "关注成功");
        });
        b.on("shetuan", "gz_del.php", req -> {
            JsonObject club = b.row("clubs", "cid", req.p("cid"));
            synchronized (b) {
                JsonObject follow = follow(b, req);
                if (club == null || follow == null) {
                    return Backend.obj("success", false, "message", "您还没有关注该社团");
                }
                b.table("club_follows").remove(follow);
                club.addProperty("gz", String.valueOf(Math.max(0, Integer.parseInt(Backend.text(club, "gz")) - 1)));
            }
            return Backend.obj("success", true, "message", "取消关注成功");
        });
    }

    /** The follow row of the user (uid) for the club (cid), or null. */
    private static JsonObject follow(Backend b, Backend.Req req) {
        for (JsonObject row : b.rows("club_follows", "uid", req.p("uid"))) {
            if (req.p("cid").equals(Backend.text(row, "cid"))) {
                return row;
            }
        }
        return null;
    }

    /** One page of a list in the club site's shape: {totalpage, data:[...]}. */
    private static JsonObject listReply(List<JsonObject> rows, int page) {
        JsonArray data = new JsonArray();
        for (JsonObject row : Backend.page(new ArrayList<>(rows), page, PAGE_SIZE)) {
            data.add(row);
        }
        return Backend.obj("totalpage", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE, "data", data);
    }
}
