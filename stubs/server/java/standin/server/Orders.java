// Stand-in for the app's backend server (which can't be had): rental orders, billing, and the car's key, doors and running data.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import standin.server.StandInServer.Fault;

/**
 * Rental orders: 1010 to pick up, 1030 in use (billing runs), 1050 returned (to pay), 1070 paid, 1091 cancelled.
 * Also the car itself (key, door, running data) and the older reserve flow (submitreserve, then reserveorder).
 */
class Orders extends Domain {

    Orders(StandInServer sv) {
        super(sv);
        sv.service("createorder", this::createorder);
        sv.service("getmyorder", b -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : reversed(of("orders", customer(b))))
                if (s(b, "orderstatus").isEmpty() || Arrays.asList(s(b, "orderstatus").split(",")).contains(s(r, "orderstatus"))) rows.add(summary(r));
            return page("orders", rows, i(b, "page", 1), i(b, "pagesize", 10));
        });
        sv.service("orderdetail", b -> detail(order(b, "1001")));
        sv.service("takecar", b -> {
            JsonObject r = order(b, "5005");
            if (i(r, "orderstatus", 0) == 1091) throw fault("5009", "订单已经取消");
            if (i(r, "orderstatus", 0) != 1010) throw fault("5008", "订单不是待取车状态");
            if (time(s(r, "gettime"), 0) > System.currentTimeMillis() + 1800000) throw fault("5007", "未到取车时间");
            with(r, "orderstatus", 1030, "realgettime", now());
            server.log("order " + s(r, "orderid") + " car taken");
            return o("vehicle", server.stations.car(vehicle(r)));
        });
        sv.service("calcorder", b -> {
            JsonObject r = order(b, "5005"), t = typeOf(r);
            long[] sp = span(r);
            return o("renttype", "1000", "renttypename", "按小时", "rentprice", s(t, "hourprice"), "rentcount", hours(sp[0], sp[1]),
                    "rentamount", money(rent(t, sp[0], sp[1])), "sum", money(total(r)), "timeprice", s(t, "hourprice"), "timeprice_unit", "60");
        });
        sv.service("calcrental", b -> {
            customer(b);
            JsonObject t = typeOf(b);
            if (t == null) throw fault("5001", "车型不存在");
            long from = time(s(b, "gettime"), System.currentTimeMillis());
            return o("amount", money(rent(t, from, time(s(b, "rettime"), from)) + services(o("serviceitems", b.get("servicefee")))));
        });
        sv.service("cancelorder", b -> {
            JsonObject r = order(b, "5005");
            if (i(r, "orderstatus", 0) != 1010) throw fault("2001", "订单当前状态不能取消");
            r.addProperty("orderstatus", 1091);
            vehicle(r).remove("orderid");
            return o();
        });
        sv.service("returncar", this::returncar);
        sv.service("vehiclelist", b -> {
            List<JsonObject> list = new ArrayList<>(), cars = new ArrayList<>();
            for (JsonObject r : of("orders", customer(b)))
                if (i(r, "orderstatus", 0) == 1030) {
                    JsonObject v = vehicle(r);
                    cars.add(server.stations.car(v));
                    list.add(o("vehicleId", s(v, "vehicleid"), "hphm", s(v, "license"), "getTime", s(r, "realgettime"), "lat", d(v, "latitude"),
                            "lng", d(v, "longtitude"), "imgUrl", img(s(typeOf(r), "img"))));
                }
            return with(page("list", list, i(b, "page", 1), i(b, "pagesize", 20)), "vehicles", arr(cars), "vehicle", cars.isEmpty() ? null : cars.get(0));
        });
        sv.service("vehicleoperatingdata", b -> {
            JsonObject r = s(b, "vehicleid").isEmpty() ? using(customer(b), "") : null;
            return Stations.operating(r != null ? vehicle(r) : car(s(b, "vehicleid")));
        });
        sv.service("vehiclecontrol", b -> {
            JsonObject r = using(customer(b), s(b, "vehicleid")), v = vehicle(r);
            if (r == null) throw fault("6002", "订单状态已改变");
            if ("false".equals(s(v, "online"))) throw fault("6015", "车辆离线，控车失败");
            control(v, s(b, "controltype"));
            return o("result", "1".equals(s(v, "door")) ? "1" : "0");
        });
        sv.service("getvkey", b -> {
            JsonObject r = null;
            for (JsonObject x : of("orders", customer(b)))
                if ((s(b, "vehicleid").isEmpty() || s(x, "vehicleid").equals(s(b, "vehicleid"))) && s(x, "orderstatus").matches("1010|1030")) r = x;
            if (r == null) throw fault("6002", "没有该车辆的有效订单");
            if (!r.has("vkey")) r.addProperty("vkey", UUID.randomUUID().toString().substring(24).toUpperCase());
            return vkey(vehicle(r), s(r, "vkey"), s(r, "gettime"), s(r, "rettime"));
        });
        sv.service("queryreserveperiods", b -> o("reserveperiods", periods(s(b, "vehicleid")), "limitperiods", new JsonArray()));
        sv.service("submitreserve", b -> {
            JsonObject c = customer(b), v = car(s(b, "vehicleid")), t = typeOf(v);
            certified(c, "1002");
            long now = System.currentTimeMillis(), from = time(s(b, "starttime"), now), to = time(s(b, "endtime"), 0);
            if (to <= from || from > now + 7 * 86400000L || to - from > 15 * 86400000L) throw fault("1003", "时间不正确");
            if (!s(v, "orderid").isEmpty()) throw fault("1004", "该车辆在该时段已经被预定");
            if (server.accounts.hasOpenOrder(c)) throw fault("1005", "同一时段里不能租两辆车");
            c.add("reserve", o("vehicleid", s(v, "vehicleid"), "stationid", s(v, "stationid"), "starttime", fmt(from), "endtime", fmt(to)));
            String rent = money(rent(t, from, to));
            return o("preauth", d(t, "deposit"), "displayfeeinfos", arr(Arrays.asList(o("renttype", "1000", "name", "租金", "price", s(t, "hourprice"),
                    "count", hours(from, to), "sum", rent))), "defaultattatchservicechargeunit", "1005",
                    "attatchservicecount", store.rows("serviceitems").size(), "serviceitems", arr(store.rows("serviceitems")), "sumfee", rent);
        });
        sv.service("reserveorder", b -> {
            JsonObject c = customer(b), res = c.getAsJsonObject("reserve");
            if (res == null) throw fault("1001", "没有待提交的预定");
            JsonObject v = car(s(res, "vehicleid"));
            if (!s(v, "orderid").isEmpty()) throw fault("1004", "该车辆在该时段已经被预定");
            JsonArray items = new JsonArray();
            if (b.has("attatchservices")) for (JsonElement e : b.getAsJsonArray("attatchservices")) items.add(s(e.getAsJsonObject(), "serviceitemid"));
            JsonObject r = create(c, v, s(res, "stationid"), s(res, "stationid"), s(res, "starttime"), s(res, "endtime"), items);
            r.add("couponno", b.get("couponno"));
            c.remove("reserve");
            return with(pick(r, "orderid", "orderno", "gettime", "rettime"), "customername", s(c, "name"), "phone", s(c, "phone"),
                    "getstationname", s(get("stations", s(r, "getstationid")), "stationname"), "vehicletype", s(typeOf(r), "vehicletypename"),
                    "payamount", s(r, "totalamount"));
        });
    }

    /** The customer's order named by orderid or orderno. */
    JsonObject order(JsonObject b, String missing) throws Fault {
        JsonObject c = customer(b), r = get("orders", s(b, "orderid"));
        if (r == null) r = store.find("orders", "orderno", any(b, "orderno", "orderid"));
        if (r == null || !s(r, "customerid").equals(s(c, "customerid"))) throw fault(missing, "订单不存在");
        return r;
    }

    JsonObject vehicle(JsonObject r) {
        return get("vehicles", s(r, "vehicleid"));
    }

    JsonObject car(String id) throws Fault {
        JsonObject v = get("vehicles", id);
        if (v == null) throw fault("1001", "车辆不存在");
        return v;
    }

    /** The customer's order in use (with this car when one is named), or null. */
    JsonObject using(JsonObject c, String vehicleid) {
        for (JsonObject r : of("orders", c))
            if (i(r, "orderstatus", 0) == 1030 && (vehicleid.isEmpty() || s(r, "vehicleid").equals(vehicleid))) return r;
        return null;
    }

    /** Door command: 0 unlock, 1 lock (2 find: no change); door 1 locked, 2 unlocked. */
    void control(JsonObject v, String cmd) {
        if (cmd.matches("[01]")) v.addProperty("door", "0".equals(cmd) ? "2" : "1");
        server.log("vehicle " + s(v, "vehicleid") + " control " + cmd + " door " + s(v, "door"));
    }

    static JsonObject vkey(JsonObject v, String key, String from, String to) {
        return o("sysconfig", o("wifissid", "ICU-" + s(v, "vehicleid"), "wifipwd", s(v, "bluetoothpwd"), "wifienable", "0",
                        "bluetoothssid", s(v, "bluetoothssid"), "bluetoothpwd", s(v, "bluetoothpwd"), "bluetoothenable", "1"),
                "vkey", o("vkey", key, "vehicleid", s(v, "vehicleid"), "validfrom", from, "validto", to));
    }

    static int hours(long from, long to) {
        return (int) Math.max(1, (to - from + 3599999) / 3600000);
    }

    /** Rental by the hour, each day capped at the day price. */
    static double rent(JsonObject t, long from, long to) {
        int h = hours(from, to);
        return h / 24 * d(t, "dayprice") + Math.min(h % 24 * d(t, "hourprice"), d(t, "dayprice"));
    }

    double services(JsonObject r) {
        double sum = 0;
        if (r.has("serviceitems")) for (JsonElement e : r.getAsJsonArray("serviceitems")) sum += d(get("serviceitems", e.getAsString()), "price");
        return sum;
    }

    /** The billed span: planned before pick-up, up to now while in use, the real times after return. */
    static long[] span(JsonObject r) {
        long now = System.currentTimeMillis();
        if (s(r, "realgettime").isEmpty()) return new long[]{time(s(r, "gettime"), now), time(s(r, "rettime"), now)};
        return new long[]{time(s(r, "realgettime"), now), time(s(r, "realrettime"), now)};
    }

    double total(JsonObject r) {
        long[] sp = span(r);
        return rent(typeOf(r), sp[0], sp[1]) + services(r);
    }

    JsonObject create(JsonObject c, JsonObject v, String getst, String retst, String gettime, String rettime, JsonArray items) {
        String id = store.newId();
        long get = time(gettime, System.currentTimeMillis());
        JsonObject r = store.add("orders", o("orderid", id, "orderno", "R" + now().replaceAll("\\D", "").substring(0, 8) + id,
                "customerid", s(c, "customerid"), "vehicleid", s(v, "vehicleid"), "vehicletypeid", s(v, "vehicletypeid"), "getstationid", getst,
                "retstationid", retst, "createtime", now(), "gettime", fmt(get), "rettime", fmt(time(rettime, get + 3600000)), "orderstatus", 1010,
                "serviceitems", items, "payedamount", "0.00"));
        r.addProperty("totalamount", money(total(r)));
        v.addProperty("orderid", id);
        server.log("order " + id + " created, car " + s(v, "vehicleid"));
        return r;
    }

    void certified(JsonObject c, String code) throws Fault {
        if (s(c, "ischeck").matches("0|2")) throw fault(code, "未进行实名认证");
    }

    JsonObject createorder(JsonObject b) throws Fault {
        JsonObject c = customer(b), v = get("vehicles", s(b, "vehicleid"));
        certified(c, "4010");
        if (server.accounts.hasOpenOrder(c)) throw fault("5004", "有未完成订单，不能预定");
        JsonObject t = get("vehicletypes", s(b, "vehicletypeid").isEmpty() ? s(v, "vehicletypeid") : s(b, "vehicletypeid"));
        if (t == null) throw fault("5001", "车型不存在");
        String getst = s(b, "getstationid"), retst = s(b, "retstationid").isEmpty() ? getst : s(b, "retstationid");
        if (get("stations", getst) == null || get("stations", retst) == null) throw fault("5002", "网点不存在");
        if (d(c, "deposit") < d(t, "deposit")) throw fault("5000", "保证金不足请充值保证金");
        List<JsonObject> free = server.stations.free(getst, s(t, "vehicletypeid"));
        if (v == null && !free.isEmpty()) v = free.get(0);
        if (v == null || !free.contains(v)) throw fault("5003", "该网点暂时还没有可用车辆");
        JsonObject r = create(c, v, getst, retst, s(b, "gettime"), s(b, "rettime"), b.has("serviceitems") ? b.getAsJsonArray("serviceitems") : new JsonArray());
        return o("ordered", "1", "orderid", s(r, "orderid"), "orderno", s(r, "orderno"), "createtime", s(r, "createtime"), "vehicle", server.stations.car(v));
    }

    /** Return: 5009 no order in use, 5045 car offline and no ICU data sent, 5046 doors not locked. Billing stops. */
    JsonObject returncar(JsonObject b) throws Fault {
        JsonObject c = customer(b), r = get("orders", any(b, "orderid", "activitycode"));
        if (r == null || !s(r, "customerid").equals(s(c, "customerid")) || i(r, "orderstatus", 0) != 1030) r = using(c, s(b, "vehicleid"));
        if (r == null) throw fault("5009", "订单状态已改变");
        JsonObject v = vehicle(r), icu = b.has("icu") && b.get("icu").isJsonObject() ? b.getAsJsonObject("icu") : null;
        if (icu == null && "false".equals(s(v, "online"))) throw fault("5045", "无法获取车辆状态，请连接蓝牙后再还车");
        if (!(icu != null && !s(icu, "door").isEmpty() ? s(icu, "door") : s(v, "door")).matches("1|3")) throw fault("5046", "请锁好车门后再还车");
        if (d(b, "latitude") != 0) {
            v.add("latitude", b.get("latitude"));
            v.addProperty("longtitude", any(b, "longtitude", "longitude"));
        }
        v.addProperty("stationid", s(r, "retstationid"));
        v.remove("orderid");
        with(r, "realrettime", now(), "orderstatus", 1050, "totalamount", money(total(r)));
        server.log("order " + s(r, "orderid") + " returned, due " + s(r, "totalamount"));
        return pick(r, "orderid", "totalamount");
    }

    JsonObject summary(JsonObject r) {
        JsonObject t = typeOf(r), ret = get("stations", s(r, "retstationid"));
        if (i(r, "orderstatus", 0) == 1030) r.addProperty("totalamount", money(total(r)));
        int st = i(r, "orderstatus", 0);
        return with(pick(r, "orderid", "orderno", "createtime", "gettime", "rettime", "realgettime", "realrettime", "totalamount", "payedamount"),
                "orderstatus", st, "orderstatusname", st == 1010 ? "待取车" : st == 1030 ? "用车中" : st == 1050 ? "待支付" : st == 1070 ? "已完成" : "已取消",
                "customername", s(get("customers", s(r, "customerid")), "name"),
                "getstationname", s(get("stations", s(r, "getstationid")), "stationname"), "retstationname", s(ret, "stationname"),
                "vehicletypename", s(t, "vehicletypename"), "imgurl", img(s(t, "img")), "vehicletype", server.stations.type(t),
                "retstation", ret == null ? null : server.stations.station(ret));
    }

    JsonObject detail(JsonObject r) {
        JsonObject out = summary(r), t = typeOf(r), v = vehicle(r), coupon = get("coupons", s(r, "couponno"));
        long[] sp = span(r);
        List<JsonObject> add = new ArrayList<>(), reduce = new ArrayList<>();
        if (r.has("serviceitems")) for (JsonElement e : r.getAsJsonArray("serviceitems")) add.add(pick(get("serviceitems", e.getAsString()), "name", "price"));
        if (coupon != null) reduce.add(o("name", s(coupon, "name"), "price", s(coupon, "amount")));
        boolean paid = i(r, "orderstatus", 0) == 1070;
        return with(out, "phone", s(get("customers", s(r, "customerid")), "phone"), "license", s(v, "license"),
                "vehicletype", s(t, "vehicletypename"), "rentaltypename", "按小时", "rentalprice", s(t, "hourprice"), "paystatus", paid ? "1" : "0",
                "paystatusname", paid ? "已支付" : "未支付", "canappraise", "0", "amount", s(r, "payedamount"),
                "reduceamount", coupon == null ? "0.00" : s(coupon, "amount"), "additionalamount", money(services(r)),
                "getstation", server.accounts.station(s(r, "getstationid")), "retstation", server.accounts.station(s(r, "retstationid")),
                "vehicle", o("vehicleid", s(v, "vehicleid"), "license", s(v, "license"), "vehicletype", server.stations.type(t), "location", loc(v)),
                "orderfee", o("startfee", "0.00", "timefee", money(rent(t, sp[0], sp[1])), "milefee", "0.00", "timeprice", s(t, "hourprice"), "timeprice_unit", "60"),
                "additional", arr(add), "reduce", arr(reduce), "payinfo", o("paytypename", s(r, "paytypename"), "payamount", s(r, "payedamount"), "tradedate", s(r, "tradedate")));
    }

    /** Times the car is booked by open orders. */
    JsonArray periods(String vehicleid) {
        JsonArray a = new JsonArray();
        for (JsonObject r : store.where("orders", "vehicleid", vehicleid))
            if (i(r, "orderstatus", 0) <= 1030)
                a.add(o("starttime", s(r, "gettime"), "endtime", s(r, "rettime"), "startpoint", time(s(r, "gettime"), 0), "endpoint", time(s(r, "rettime"), 0),
                        "zeropoint", time(s(r, "gettime").substring(0, 10), 0)));
        return a;
    }
}
