// Stand-in for the app's backend server (which can't be had): the helpers its operation classes share.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer.Fault;

/** Shared helpers of the stand-in's operation classes: field reads, reply building, sessions, times, money. */
abstract class Domain {
    final StandInServer server;
    final Store store;

    Domain(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static Fault fault(String code, String info) {
        return new Fault(code, info);
    }

    /** A field as text ("" when absent or null). */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k, int def) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first of the fields that is set (the app spells some keys several ways). */
    static String any(JsonObject o, String... ks) {
        for (String k : ks) if (!s(o, k).isEmpty()) return s(o, k);
        return "";
    }

    /** A JSON object of key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        return with(new JsonObject(), kv);
    }

    static JsonObject with(JsonObject r, Object... kv) {
        for (int n = 0; n < kv.length; n += 2) put(r, (String) kv[n], kv[n + 1]);
        return r;
    }

    static void put(JsonObject r, String k, Object v) {
        if (v instanceof JsonElement) r.add(k, (JsonElement) v);
        else if (v instanceof Number) r.addProperty(k, (Number) v);
        else if (v instanceof Boolean) r.addProperty(k, (Boolean) v);
        else if (v != null) r.addProperty(k, v.toString());
    }

    static JsonObject pick(JsonObject row, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, s(row, k));
        return r;
    }

    static final java.util.Map<String, String> KEY = new java.util.HashMap<>();

    static {
        String[] k = {"customers", "customerid", "vehicles", "vehicleid", "vehicletypes", "vehicletypeid", "stations", "id", "orders", "orderid",
                "serviceitems", "id", "coupons", "couponno", "drivers", "driverid", "offstations", "id", "applications", "id", "cities", "citycode",
                "specialorders", "orderid", "messages", "msgid", "addresses", "id"};
        for (int n = 0; n < k.length; n += 2) KEY.put(k[n], k[n + 1]);
    }

    /** A row by its id field. */
    JsonObject get(String table, String id) {
        return store.find(table, KEY.get(table), id);
    }

    /** The vehicle type a row (order, car, request) names by vehicletypeid. */
    JsonObject typeOf(JsonObject row) {
        return get("vehicletypes", s(row, "vehicletypeid"));
    }

    List<JsonObject> of(String table, JsonObject c) {
        return store.where(table, "customerid", s(c, "customerid"));
    }

    static JsonArray arr(List<JsonObject> rows) {
        return Store.array(rows);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** One page of rows under key (page counts from 1), with the page and row counts. */
    static JsonObject page(String key, List<JsonObject> rows, int page, int size) {
        size = Math.max(size, 1);
        int from = Math.min(Math.max(page - 1, 0) * size, rows.size());
        return o("totalpage", (rows.size() + size - 1) / size, "totalrecords", rows.size(), key, arr(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    static List<JsonObject> reversed(List<JsonObject> rows) {
        List<JsonObject> r = new ArrayList<>(rows);
        java.util.Collections.reverse(r);
        return r;
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long ms) {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date(ms));
    }

    /** Millis of a time sent as "yyyy-MM-dd HH:mm[:ss]" or as seconds/millis; def when empty or unreadable. */
    static long time(String t, long def) {
        t = t.trim();
        if (t.isEmpty()) return def;
        if (t.matches("\\d+")) {
            long v = Long.parseLong(t);
            return v < 100000000000L ? v * 1000 : v;
        }
        for (String p : new String[]{TIME, "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p, Locale.US).parse(t).getTime();
            } catch (ParseException ignored) {
            }
        }
        return def;
    }

    String img(String name) {
        return name == null || name.isEmpty() ? "" : name.startsWith("http") ? name : server.url() + "/img/" + name;
    }

    /**
     * The customer a request is for. A sessionkey that was sent must be the one this server issued at
     * the last login (4004 otherwise: the app logs out).
     */
    JsonObject customer(JsonObject b) throws Fault {
        JsonObject c = store.find("customers", "customerid", s(b, "customerid"));
        if (c == null) throw fault("4007", "用户不存在");
        String key = s(b, "sessionkey");
        if (!key.isEmpty() && !key.equals(s(c, "sessionkey"))) throw fault("4004", "登录已失效，请重新登录");
        return c;
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.PI / 180, a = Math.sin((lat2 - lat1) * p / 2), c = Math.sin((lon2 - lon1) * p / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * p) * Math.cos(lat2 * p) * c * c));
    }

    /** The location object the app reads (both spellings of longitude are in use). */
    static JsonObject loc(JsonObject row) {
        return o("latitude", s(row, "latitude"), "longtitude", s(row, "longtitude"), "longitude", s(row, "longtitude"));
    }

    /** A money movement on one of the customer's accounts, listed by storeaccountflow / bondaccountflow / transdetail. */
    void flow(JsonObject c, String account, double amount, double before, String summary, String paytype, String orderno) {
        if (Math.abs(amount) > 0.001)
            store.add("flows", o("customerid", s(c, "customerid"), "account", account, "accountid", s(c, "customerid") + ("bond".equals(account) ? "1003" : "1000"),
                    "curamount", money(amount), "lastaccountbalance", money(before), "curbalance", money(before + amount), "createtime", now(),
                    "summary", summary, "typename", summary, "paytypename", paytype, "paypurpose", summary, "refdocid", orderno, "orderno", orderno,
                    "productname", "分时租车", "customername", s(c, "name"), "payamount", money(Math.abs(amount))));
    }
}
