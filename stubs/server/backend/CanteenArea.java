/*
 * Stand-in back end, the canteen (GoodsInfoCommonHandler.ashx on host_getpower_url2): who may order or
 * sell (GetPower), the menu and a dish, the diner's canteen record (GetUserInfo, UpdateUserInfo),
 * ordering and paying (CreateGoodsOrder, CreateAlipayOrder), the diner's and the merchant's order
 * lists, an order, the consume-code check, and the statistics (OrderSummary, DeptDetail), all computed
 * from the orders held. Tables: canteen_stores, canteen_goods, canteen_users (the canteen's diners, keyed
 * by Euid; Power "2" is a merchant), canteen_orders. An order counts once it is paid (Order_PayState
 * "1"); the billing stand-in never pays, so an order made here stays unpaid. The seed's orders are dated
 * Days_Ago days before the day the server starts, so that the canteen always has recent business.
 * Part of the backend stand-in (Backend).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class CanteenArea implements Backend.Area {

    private static final String P = "getpower2";
    private static final String H = "GoodsInfoCommonHandler.ashx";
    private static final String[] MEALS = {"BreakFast", "Lunch", "Dinner"};
    private static final String[] MEAL_TIMES = {"07:10", "11:40", "17:30"};

    private final Random random = new Random();
    private String privateKey, publicKey;

    @Override
    public void register(Backend b) {
        for (JsonObject o : b.rows("canteen_orders", null, null)) {
            if (o.has("Days_Ago")) {
                String day = LocalDate.now().minusDays(o.get("Days_Ago").getAsInt()).toString();
                o.addProperty("Meals_Date", day);
                o.addProperty("Order_CreateTime", day + " " + MEAL_TIMES[period(o) - 1]);
            }
        }
        b.on(P, H, "GetPower", req -> {
            JsonObject diner = diner(b, req.p("euid"));
            if (diner == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "用户不存在");
            }
            return Backend.obj("errorCode", "0", "power", Backend.text(diner, "Power"), "errorMsg", "Success");
        });
        b.on(P, H, "GetGoodsList", req -> {
            List<JsonObject> goods = b.rows("canteen_goods", "Goods_State", "1");
            JsonArray list = new JsonArray();
            for (JsonObject g : Backend.page(goods, req.i("pageindex", 1), req.i("pagesize", 10))) {
                list.add(pick(g, "Goods_ID", "Goods_Name", "Goods_Thumb", "Goods_CurrentPrice", "Goods_OriginalPrice", "Goods_IsRecommend"));
            }
            JsonObject store = b.row("canteen_stores", null, null);
            return Backend.obj("errorCode", "0", "servicePhone", store == null ? "" : Backend.text(store, "Store_Phone"), "list", list);
        });
        b.on(P, H, "GetGoodsDetail", req -> {
            JsonObject g = b.row("canteen_goods", "Goods_ID", req.p("Goods_ID"));
            if (g == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "商品不存在", "goods", new JsonObject());
            }
            return Backend.obj("errorCode", "0", "goods", g);
        });
        b.on(P, H, "GetUserInfo", req -> {
            JsonObject u = b.row("canteen_users", "User_Euid", req.p("UserEuid"));
            if (u == null) {
                if (AccountArea.user(b, req.p("UserEuid")) == null) {
                    return Backend.obj("errorCode", "1", "errorMsg", "用户不存在");
                }
                // known to the school, not yet registered at the canteen
                return Backend.obj("errorCode", "0", "remark", "0", "userinfo", JsonNull.INSTANCE);
            }
            JsonObject info = pick(u, "User_Euid", "User_Name", "User_Phone", "User_Height", "User_Weight", "User_Birth");
            info.addProperty("ID", u.get("User_Euid").getAsString());
            for (String f : new String[] {"User_Height", "User_Weight", "User_Birth"}) {
                if (Backend.text(u, f).isEmpty()) {
                    info.add(f, JsonNull.INSTANCE);
                }
            }
            double spent = spent(b, req.p("UserEuid"));
            info.addProperty("User_TotalFee", money(spent));
            info.addProperty("User_Integral", String.valueOf((int) spent));
            return Backend.obj("errorCode", "0", "remark", "1", "userinfo", info);
        });
        b.on(P, H, "UpdateUserInfo", req -> {
            JsonObject u = b.row("canteen_users", "User_Euid", req.p("UserEuid"));
            JsonObject school = AccountArea.user(b, req.p("UserEuid"));
            if (u == null && school == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "用户不存在");
            }
            if (!req.p("Height").matches("\\d{2,3}") || !req.p("Weight").matches("\\d{2,3}") || !req.p("Birth").matches("\\d{4}-?\\d{2}")) {
                return Backend.obj("errorCode", "2", "errorMsg", "身高、体重或出生年月有误");
            }
            if (u == null) {
                u = b.insert("canteen_users", null, fromSchool(school));
            }
            if (!req.p("UserName").isEmpty()) {
                u.addProperty("User_Name", req.p("UserName"));
            }
            if (!req.p("Phone").isEmpty()) {
                u.addProperty("User_Phone", req.p("Phone"));
            }
            u.addProperty("User_Height", req.p("Height"));
            u.addProperty("User_Weight", req.p("Weight"));
            u.addProperty("User_Birth", req.p("Birth").replace("-", ""));
            return Backend.obj("errorCode", "0", "errorMsg", "");
        });
        b.on(P, H, "CreateGoodsOrder", req -> {
            JsonObject g = b.row("canteen_goods", "Goods_ID", req.p("Goods_ID"));
            if (g == null || !"1".equals(Backend.text(g, "Goods_State"))) {
                return Backend.obj("errorCode", "1", "errorMsg", "商品不存在或已下架");
            }
            if (diner(b, req.p("euid")) == null) {
                return Backend.obj("errorCode", "2", "errorMsg", "用户不存在");
            }
            Date now = new Date();
            JsonObject order = Backend.obj("Order_Num", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", random.nextInt(10000)),
                    "Order_UserEuid", req.p("euid"), "Goods_ID", Backend.text(g, "Goods_ID"), "Goods_Count", "1",
                    "Order_TotalPrice", Backend.text(g, "Goods_CurrentPrice"), "Meals_Period", periodAt(now),
                    "Meals_Date", new SimpleDateFormat("yyyy-MM-dd").format(now), "Order_CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now),
                    "Order_PayState", "0", "Order_UseState", "1", "ConsumeCode", newConsumeCode(b));
            b.insert("canteen_orders", "Order_ID", order);
            JsonObject store = b.row("canteen_stores", "Store_Euid", Backend.text(g, "Store_Euid"));
            // The key pair returned here is made at random in this process on the first order and
            // then reused, not a pair a store has registered with Alipay, so Alipay would not
            // accept a payment signed with it.
            keys();
            JsonObject pay = Backend.obj("payPlatSystemID", Backend.text(store, "PayPlatSystemID"), "aliPayPID", Backend.text(store, "AliPay_PID"),
                    "aliPayRSAPublicKey", publicKey, "aliPayRSAPrivateKey", privateKey, "aliPayNotifyURL", Backend.text(store, "AliPay_NotifyURL"));
            return Backend.obj("errorCode", "0", "orderNum", Backend.text(order, "Order_Num"), "aliPay", pay);
        });
        b.on(P, H, "CreateAlipayOrder", req -> {
            JsonObject o = b.row("canteen_orders", "Order_Num", req.p("OrderNum"));
            if (o == null || !Backend.text(o, "Order_UserEuid").equals(req.p("euid"))) {
                return Backend.obj("errorCode", "1", "errorMsg", "订单不存在");
            }
            if ("1".equals(Backend.text(o, "Order_PayState"))) {
                return Backend.obj("errorCode", "2", "errorMsg", "订单已支付");
            }
            if (!money(number(req.p("payAmount"))).equals(money(number(Backend.text(o, "Order_TotalPrice"))))) {
                return Backend.obj("errorCode", "3", "errorMsg", "支付金额与订单不符");
            }
            // The trade number is made locally from the order number rather than returned by
            // Alipay.
            String tradeNo = "AP" + Backend.text(o, "Order_Num");
            o.addProperty("Trade_No", tradeNo);
            return Backend.obj("errorCode", "0", "tradeNo", tradeNo);
        });
        b.on(P, H, "GetUserOrderList", req -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : newestFirst(paid(b, o -> Backend.text(o, "Order_UserEuid").equals(req.p("euid"))))) {
                if (req.p("status").isEmpty() || req.p("status").equals(Backend.text(o, "Order_UseState"))) {
                    mine.add(o);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject o : Backend.page(mine, req.i("pageindex", 1), req.i("pagesize", 10))) {
                list.add(orderRow(b, o));
            }
            double spent = spent(b, req.p("euid"));
            return Backend.obj("errorCode", "0", "User_TotalFee", money(spent), "User_Integral", String.valueOf((int) spent), "list", list);
        });
        b.on(P, H, "GetUserOrderDetail", req -> {
            JsonObject o = b.row("canteen_orders", "Order_Num", req.p("OrderNum"));
            if (o == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "订单不存在", "order", new JsonObject());
            }
            JsonObject row = orderRow(b, o);
            row.addProperty("ConsumeCode", Backend.text(o, "ConsumeCode"));
            return Backend.obj("errorCode", "0", "order", row);
        });
        b.on(P, H, "GetStoreOrderList", req -> {
            String start = req.p("startDate"), end = req.p("endDate"), goodsId = req.p("goodsID"), status = req.p("status");
            if (b.row("canteen_stores", "Store_Euid", req.p("euid")) == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "您不是商家", "TotalCount", "0", "UnUsedCount", "0", "UsedCount", "0");
            }
            List<JsonObject> inRange = newestFirst(paid(b, o -> store(b, o).equals(req.p("euid"))
                    && between(Backend.text(o, "Meals_Date"), start, end)));
            List<JsonObject> shown = new ArrayList<>();
            int unused = 0, used = 0;
            for (JsonObject o : inRange) {
                if (goodsId.isEmpty() || goodsId.equals(Backend.text(o, "Goods_ID"))) {
                    if ("1".equals(Backend.text(o, "Order_UseState"))) {
                        unused++;
                    } else {
                        used++;
                    }
                    if (status.isEmpty() || status.equals(Backend.text(o, "Order_UseState"))) {
                        shown.add(o);
                    }
                }
            }
            JsonArray orders = new JsonArray();
            for (JsonObject o : Backend.page(shown, req.i("pageindex", 1), req.i("pagesize", 10))) {
                orders.add(orderRow(b, o));
            }
            JsonArray goodsList = new JsonArray();
            for (JsonObject g : b.rows("canteen_goods", "Store_Euid", req.p("euid"))) {
                int sold = 0;
                for (JsonObject o : inRange) {
                    sold += Backend.text(o, "Goods_ID").equals(Backend.text(g, "Goods_ID")) ? count(o) : 0;
                }
                goodsList.add(Backend.obj("Goods_ID", Backend.text(g, "Goods_ID"), "Goods_Name", Backend.text(g, "Goods_Name"), "SaleCount", String.valueOf(sold)));
            }
            return Backend.obj("errorCode", "0", "TotalCount", String.valueOf(unused + used), "UnUsedCount", String.valueOf(unused),
                    "UsedCount", String.valueOf(used), "ordersList", orders, "goodsList", goodsList);
        });
        b.on(P, H, "ValidateConsumeCode", req -> {
            for (JsonObject o : paid(b, o -> Backend.text(o, "ConsumeCode").equals(req.p("ConsumeCode")) && store(b, o).equals(req.p("euid")))) {
                if (!"1".equals(Backend.text(o, "Order_UseState"))) {
                    return Backend.obj("errorCode", "3", "errorMsg", "消费码已使用");
                }
                o.addProperty("Order_UseState", "2");
                o.addProperty("Order_UseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                return Backend.obj("errorCode", "0", "errorMsg", JsonNull.INSTANCE);
            }
            return Backend.obj("errorCode", "2", "errorMsg", "消费码不存在");
        });
        b.on(P, H, "OrderSummary", req -> summary(b, req));
        b.on(P, H, "DeptDetail", req -> {
            Predicate<JsonObject> when = dates(req.p("Date"), req.p("endDate"));
            if (when == null) {
                return Backend.obj("errorCode", "1", "errorMsg", "日期有误");
            }
            Map<String, List<JsonObject>> byClass = new LinkedHashMap<>();
            for (JsonObject o : paid(b, when)) {
                JsonObject d = diner(b, Backend.text(o, "Order_UserEuid"));
                if ("2".equals(Backend.text(d, "RoleCode")) && req.p("DeptID").equals(Backend.text(d, "Dept_ID"))) {
                    byClass.computeIfAbsent(Backend.text(d, "Class_ID"), k -> new ArrayList<>()).add(o);
                }
            }
            JsonArray rows = new JsonArray();
            for (List<JsonObject> os : byClass.values()) {
                JsonObject d = diner(b, Backend.text(os.get(0), "Order_UserEuid"));
                JsonObject row = Backend.obj("RowNum", String.valueOf(rows.size() + 1), "ClassID", Backend.text(d, "Class_ID"), "ClassName", Backend.text(d, "Class_Name"),
                        "StudentCount", String.valueOf(diners(os).size()), "StudentTotalPrice", money(total(os)));
                meals(row, os, true);
                rows.add(row);
            }
            return Backend.obj("errorCode", "0", "errorMsg", "", "DetailList", rows);
        });
    }

    /** OrderSummary: goods sold, diners by role and students by department, for a day, month, year, a meal of a day or a range. */
    private Object summary(Backend b, Backend.Req req) {
        String type = req.p("SearchType");
        Predicate<JsonObject> when = "time".equals(type) && req.p("EndDate").isEmpty()
                ? o -> Backend.text(o, "Meals_Date").equals(req.p("Date")) && Backend.text(o, "Meals_Period").equals(req.p("period"))
                : dates(req.p("Date"), "time".equals(type) ? req.p("EndDate") : "");
        String form = "day".equals(type) || "time".equals(type) ? "\\d{4}-\\d{2}-\\d{2}" : "month".equals(type) ? "\\d{4}-\\d{2}" : "\\d{4}";
        if (when == null || !type.matches("day|month|year|time") || !req.p("Date").matches(form)) {
            return Backend.obj("errorCode", "1", "errorMsg", "查询条件有误");
        }
        List<JsonObject> orders = paid(b, when);
        double allCount = 0, allPrice = total(orders);
        for (JsonObject o : orders) {
            allCount += count(o);
        }
        List<JsonObject> goodsRows = new ArrayList<>();
        for (JsonObject g : b.rows("canteen_goods", null, null)) {
            List<JsonObject> os = new ArrayList<>();
            for (JsonObject o : orders) {
                if (Backend.text(o, "Goods_ID").equals(Backend.text(g, "Goods_ID"))) {
                    os.add(o);
                }
            }
            int sold = 0;
            for (JsonObject o : os) {
                sold += count(o);
            }
            if (sold == 0) {
                continue;
            }
            JsonObject row = Backend.obj("Goods_Name", "【" + Backend.text(g, "Goods_Type") + "】" + Backend.text(g, "Goods_Name"),
                    "SaleCount", String.valueOf(sold), "SalePrice", money(total(os)),
                    "CountPercent", money(sold * 100 / allCount), "PricePercent", money(total(os) * 100 / allPrice));
            if ("time".equals(type)) {
                meals(row, os, false);
            } else if ("month".equals(type)) {
                int[] days = new int[YearMonth.parse(req.p("Date")).lengthOfMonth()];
                for (JsonObject o : os) {
                    days[Integer.parseInt(Backend.text(o, "Meals_Date").substring(8, 10)) - 1] += count(o);
                }
                row.addProperty("Daylist", join(days));
            } else if ("year".equals(type)) {
                int[] months = new int[12];
                for (JsonObject o : os) {
                    months[Integer.parseInt(Backend.text(o, "Meals_Date").substring(5, 7)) - 1] += count(o);
                }
                row.addProperty("Monlist", join(months));
            }
            goodsRows.add(row);
        }
        goodsRows.sort((x, y) -> Integer.parseInt(Backend.text(y, "SaleCount")) - Integer.parseInt(Backend.text(x, "SaleCount")));
        JsonArray goods = new JsonArray();
        for (JsonObject row : goodsRows) {
            row.addProperty("RowNum", String.valueOf(goods.size() + 1));
            goods.add(row);
        }
        JsonArray people = new JsonArray();
        for (String[] role : new String[][] {{"1", "教师"}, {"2", "学生"}}) {
            List<JsonObject> os = new ArrayList<>();
            for (JsonObject o : orders) {
                if (role[0].equals(Backend.text(diner(b, Backend.text(o, "Order_UserEuid")), "RoleCode"))) {
                    os.add(o);
                }
            }
            JsonObject row = Backend.obj("RoleCode", role[0], "RoleName", role[1], "RoleCount", String.valueOf(diners(os).size()), "RoleTotalPrice", money(total(os)));
            if ("time".equals(type)) {
                meals(row, os, true);
            }
            people.add(row);
        }
        Map<String, List<JsonObject>> byDept = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            JsonObject d = diner(b, Backend.text(o, "Order_UserEuid"));
            if ("2".equals(Backend.text(d, "RoleCode"))) {
                byDept.computeIfAbsent(Backend.text(d, "Dept_ID"), k -> new ArrayList<>()).add(o);
            }
        }
        List<JsonObject> deptRows = new ArrayList<>();
        for (List<JsonObject> os : byDept.values()) {
            JsonObject d = diner(b, Backend.text(os.get(0), "Order_UserEuid"));
            JsonObject row = Backend.obj("SD_ID", Backend.text(d, "Dept_ID"), "SD_Name", Backend.text(d, "Dept_Name"),
                    "StudentCount", String.valueOf(diners(os).size()), "StudentPrice", money(total(os)));
            if ("time".equals(type)) {
                meals(row, os, true);
            }
            deptRows.add(row);
        }
        deptRows.sort((x, y) -> Integer.parseInt(Backend.text(y, "StudentCount")) - Integer.parseInt(Backend.text(x, "StudentCount")));
        JsonArray students = new JsonArray();
        for (JsonObject row : deptRows) {
            row.addProperty("RowNum", String.valueOf(students.size() + 1));
            students.add(row);
        }
        return Backend.obj("errorCode", "0", "errorMsg", "", "summaryType", type, "GoodsSummary", goods, "PeopleSummary", people, "StudentSummary", students);
    }

    /** Adds the breakfast, lunch and dinner figures of the orders: diners (people) or portions sold, and the money. */
    private static void meals(JsonObject row, List<JsonObject> orders, boolean people) {
        for (int m = 0; m < 3; m++) {
            List<JsonObject> os = new ArrayList<>();
            for (JsonObject o : orders) {
                if (period(o) == m + 1) {
                    os.add(o);
                }
            }
            int portions = 0;
            for (JsonObject o : os) {
                portions += count(o);
            }
            row.addProperty(MEALS[m] + "Count", String.valueOf(people ? diners(os).size() : portions));
            row.addProperty(MEALS[m] + "Price", money(total(os)));
        }
    }

    /** Orders whose meal date is the day, or lies in the month or year given (yyyy-MM-dd, yyyy-MM, yyyy), or from it to end (inclusive); null for a bad date. */
    private static Predicate<JsonObject> dates(String date, String end) {
        if (!date.matches("\\d{4}(-\\d{2}(-\\d{2})?)?") || !(end == null || end.isEmpty() || end.matches("\\d{4}-\\d{2}-\\d{2}"))) {
            return null;
        }
        if (end == null || end.isEmpty()) {
            return o -> Backend.text(o, "Meals_Date").startsWith(date);
        }
        return o -> between(Backend.text(o, "Meals_Date"), date, end);
    }

    private static boolean between(String day, String start, String end) {
        return (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static List<JsonObject> paid(Backend b, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : b.rows("canteen_orders", "Order_PayState", "1")) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> orders) {
        orders.sort((x, y) -> Backend.text(y, "Order_CreateTime").compareTo(Backend.text(x, "Order_CreateTime")));
        return orders;
    }

    /** An order as the lists and the detail show it: the dish and the diner filled in. */
    private static JsonObject orderRow(Backend b, JsonObject o) {
        JsonObject g = b.row("canteen_goods", "Goods_ID", Backend.text(o, "Goods_ID"));
        JsonObject d = diner(b, Backend.text(o, "Order_UserEuid"));
        JsonObject row = pick(o, "Order_ID", "Order_Num", "Goods_ID", "Goods_Count", "Order_TotalPrice", "Order_UseState", "Meals_Date", "Order_CreateTime");
        row.addProperty("Goods_Name", g == null ? "" : Backend.text(g, "Goods_Name"));
        row.addProperty("Goods_Thumb", g == null ? "" : Backend.text(g, "Goods_Thumb"));
        row.addProperty("Order_UserEuid", Backend.text(o, "Order_UserEuid"));
        row.addProperty("Order_UserName", d == null ? "" : Backend.text(d, "User_Name"));
        row.addProperty("Order_UserPhone", d == null ? "" : Backend.text(d, "User_Phone"));
        return row;
    }

    /** The canteen's record of a diner, or one made from the school's user record (a diner not yet registered); null when unknown. */
    private static JsonObject diner(Backend b, String euid) {
        JsonObject u = b.row("canteen_users", "User_Euid", euid);
        if (u != null || euid.isEmpty()) {
            return u;
        }
        JsonObject school = AccountArea.user(b, euid);
        return school == null ? null : fromSchool(school);
    }

    private static JsonObject fromSchool(JsonObject user) {
        boolean student = "student".equals(Backend.text(user, "UserRole"));
        return Backend.obj("User_Euid", Backend.text(user, "Euid"), "User_Name", Backend.text(user, "UserName"), "User_Phone", Backend.text(user, "Mobile"),
                "RoleCode", student ? "2" : "1", "RoleName", student ? "学生" : "教师", "Dept_ID", Backend.text(user, "D_num"), "Dept_Name", Backend.text(user, "D_Name"),
                "Class_ID", "", "Class_Name", "", "User_Height", "", "User_Weight", "", "User_Birth", "", "Power", "1");
    }

    private static String store(Backend b, JsonObject order) {
        JsonObject g = b.row("canteen_goods", "Goods_ID", Backend.text(order, "Goods_ID"));
        return g == null ? "" : Backend.text(g, "Store_Euid");
    }

    private static double spent(Backend b, String euid) {
        return total(paid(b, o -> Backend.text(o, "Order_UserEuid").equals(euid)));
    }

    private static Set<String> diners(Collection<JsonObject> orders) {
        Set<String> who = new LinkedHashSet<>();
        for (JsonObject o : orders) {
            who.add(Backend.text(o, "Order_UserEuid"));
        }
        return who;
    }

    private static double total(Collection<JsonObject> orders) {
        double sum = 0;
        for (JsonObject o : orders) {
            sum += number(Backend.text(o, "Order_TotalPrice"));
        }
        return sum;
    }

    private static int count(JsonObject o) {
        return Integer.parseInt(Backend.text(o, "Goods_Count"));
    }

    private static int period(JsonObject o) {
        return Integer.parseInt(Backend.text(o, "Meals_Period"));
    }

    /** The meal an order made now is for: breakfast until 9:30, lunch until 14:00, then dinner. */
    private static String periodAt(Date now) {
        String hm = new SimpleDateFormat("HH:mm").format(now);
        return hm.compareTo("09:30") < 0 ? "1" : hm.compareTo("14:00") < 0 ? "2" : "3";
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String join(int[] values) {
        StringBuilder sb = new StringBuilder();
        for (int v : values) {
            sb.append(sb.length() == 0 ? "" : ",").append(v);
        }
        return sb.toString();
    }

    private static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            out.addProperty(f, Backend.text(row, f));
        }
        return out;
    }

    private String newConsumeCode(Backend b) {
        String code;
        do {
            code = String.format("%08d", random.nextInt(100000000));
        } while (b.row("canteen_orders", "ConsumeCode", code) != null);
        return code;
    }

    /** The merchant's signing key pair that the app is handed with an order (base64 PKCS#8 / X.509), made once. */
    private synchronized void keys() throws Exception {
        if (privateKey == null) {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            java.security.KeyPair pair = gen.generateKeyPair();
            privateKey = Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded());
            publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        }
    }
}
