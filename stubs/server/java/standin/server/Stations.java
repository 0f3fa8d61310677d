// Stand-in for the app's backend server (which can't be had): cities, areas, stations, vehicle types with prices, free cars.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Cities, areas, stations (free-car counts computed from the vehicles), vehicle types with prices, service items, free vehicles. */
class Stations extends Domain {

    Stations(StandInServer sv) {
        super(sv);
        sv.service("getcitys", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.rows("cities"))
                if (s(c, "baidu_code").equals(s(b, "baidu_code")) || any(b, "cityname", "baidu_code").startsWith(s(c, "cityname").replace("市", "")))
                    out.add(pick(c, "citycode", "cityname"));
            return o("list", arr(out.isEmpty() ? store.rows("cities") : out));
        });
        sv.service("getareas", b -> {
            // 城市代码，或城市名（如 "北京市"）
            JsonObject c = store.find("cities", "cityname", s(b, "citycode"));
            return o("list", arr(store.where("areas", "citycode", c == null ? s(b, "citycode") : s(c, "citycode"))));
        });
        sv.service("getstations", this::getstations);
        sv.service("updatestationinfo", b -> {
            long since = time(s(b, "updatetime"), 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : inCity(s(b, "citycode"))) if (time(s(st, "updatetime"), 1) > since) out.add(station(st));
            return o("station", arr(out), "updatetime", now());
        });
        sv.service("getstationcanusenum", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : inCity(s(b, "citycode")))
                if (i(b, "stationid", 0) == 0 || s(st, "id").equals(s(b, "stationid")))
                    out.add(o("ssid", Long.parseLong(s(st, "id")), "canusenum", free(s(st, "id"), null).size()));
            return o("result", arr(out));
        });
        sv.service("getnearstation", b -> {
            JsonObject near = nearest(store.rows("stations"), d(b, "latitude"), d(b, "longtitude"));
            if (near == null) throw fault("1001", "附近没有网点");
            return station(near);
        });
        sv.service("getvehicletypesbystationid", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.rows("vehicletypes")) {
                int n = free(s(b, "stationid"), s(t, "vehicletypeid")).size();
                if (n == 0) continue;
                out.add(with(type(t), "idelvehiclecount", n, "rentalprices", prices(t)));
            }
            return page("vehicletypes", out, i(b, "page", 1), i(b, "pagesize", 20));
        });
        sv.service("getvehiclesbystationid", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : free(s(b, "stationid"), null)) {
                JsonObject t = typeOf(v);
                out.add(with(type(t), "vehicleid", s(v, "vehicleid"), "vehiclelicense", s(v, "license"), "vehicletypeurl", img(s(t, "img")),
                        "mileage", s(v, "mileage"), "gearshifname", s(t, "gearshiftname"), "vehiclecolorname", s(v, "colorname"),
                        "rentalprice", s(t, "hourprice"), "rentaltypecode", "1000", "rentaltypename", "按小时", "rentalchargeunitname", "小时",
                        "rentprices", prices(t), "reserveperiods", server.orders.periods(s(v, "vehicleid")), "limitperiods", new JsonArray()));
            }
            return page("vehicles", out, i(b, "page", 1), i(b, "pagesize", 20));
        });
        sv.service("getvehicletype", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.rows("vehicletypes"))
                if (s(b, "vehicletypeid").isEmpty() || s(t, "vehicletypeid").equals(s(b, "vehicletypeid"))) out.add(type(t));
            return o("vehicletypes", arr(out));
        });
        sv.service("getvehicletypeimg", b -> {
            JsonObject t = typeOf(b);
            if (t == null) throw fault("5001", "车型不存在");
            return o("name", s(t, "vehicletypename"), "url", img(s(t, "img")), "vehicletypepyjx", s(t, "vehicletypepyjx"));
        });
        sv.service("getservice", b -> o("list", arr(store.rows("serviceitems"))));
        sv.service("serviceitems", b -> {
            if (!s(b, "getstationid").isEmpty() && get("stations", s(b, "getstationid")) == null) throw fault("5002", "网点不存在");
            return o("list", arr(store.rows("serviceitems")));
        });
        sv.service("getvehicles", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : free(s(b, "stationid"), null)) out.add(car(v));
            return o("list", arr(out));
        });
    }

    JsonObject getstations(JsonObject b) {
        List<JsonObject> st = new ArrayList<>(), piles = new ArrayList<>();
        if (!"0".equals(s(b, "station")))
            for (JsonObject r : inCity(s(b, "citycode")))
                if ((s(b, "areaid").isEmpty() || s(r, "areaid").equals(s(b, "areaid")))
                        && (s(b, "vehicletype").isEmpty() || !free(s(r, "id"), s(b, "vehicletype")).isEmpty())) st.add(station(r));
        if ("1".equals(s(b, "chargingpile")))
            for (JsonObject r : store.rows("chargingpiles")) if (s(b, "citycode").isEmpty() || s(r, "citycode").equals(s(b, "citycode"))) piles.add(r);
        return o("station", arr(st), "presetstation", new JsonArray(), "chargingpile", arr(piles), "presetchargingpile", new JsonArray());
    }

    /** The stations of a city ("", "0" or "100000": all). */
    List<JsonObject> inCity(String citycode) {
        return citycode.matches("0?|100000") ? store.rows("stations") : store.where("stations", "citycode", citycode);
    }

    JsonObject station(JsonObject st) {
        JsonObject r = st.deepCopy();
        with(r, "ssid", Long.parseLong(s(st, "id")), "cityid", s(st, "citycode"), "stationid", s(st, "id"),
                "canusenum", free(s(st, "id"), null).size());
        r.add("location", loc(st));
        return r;
    }

    static JsonObject nearest(List<JsonObject> rows, double lat, double lon) {
        JsonObject best = null;
        for (JsonObject r : rows)
            if (best == null || km(lat, lon, d(r, "latitude"), d(r, "longtitude")) < km(lat, lon, d(best, "latitude"), d(best, "longtitude"))) best = r;
        return best;
    }

    /** Rental cars standing free at a station (of one type when typeid is set). */
    List<JsonObject> free(String stationid, String typeid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.where("vehicles", "stationid", stationid))
            if (s(v, "orderid").isEmpty() && s(v, "companyId").isEmpty() && (typeid == null || s(v, "vehicletypeid").equals(typeid))) out.add(v);
        return out;
    }

    JsonObject type(JsonObject t) {
        JsonObject r = o("imgurl", img(s(t, "img")));
        for (String k : new String[]{"vehicletypeid", "vehicletypename", "vehicletypepyjx", "seats", "doors", "rooms", "mileage", "gearshiftname", "energytypename"})
            r.addProperty(k, s(t, k));
        return r;
    }

    static JsonArray prices(JsonObject t) {
        JsonArray a = new JsonArray();
        a.add(o("rentaltypecode", "1000", "rentaltypename", "按小时", "rentalprice", s(t, "hourprice"), "rentalchargeunit", "1000", "rentalchargeunitname", "小时"));
        a.add(o("rentaltypecode", "1001", "rentaltypename", "按天", "rentalprice", s(t, "dayprice"), "rentalchargeunit", "1001", "rentalchargeunitname", "天"));
        return a;
    }

    /** A car as the order replies show it. */
    JsonObject car(JsonObject v) {
        JsonObject t = typeOf(v);
        return o("vehicleid", s(v, "vehicleid"), "license", s(v, "license"), "vehiclelicense", s(v, "license"), "vehicletype", type(t),
                "vehicletypename", s(t, "vehicletypename"), "imgurl", img(s(t, "img")), "location", loc(v),
                "latitude", s(v, "latitude"), "longitude", s(v, "longtitude"), "operatingdata", operating(v), "vehicleoperatingdata", operating(v));
    }

    /** The car's running data (cmzt as the unit's door status: 3 locked, 2 unlocked; the row's door is 1 locked, 2 unlocked). */
    static JsonObject operating(JsonObject v) {
        boolean on = !"false".equals(s(v, "online"));
        return o("xssd", "0", "cmzt", "1".equals(s(v, "door")) ? "3" : s(v, "door"), "dw", "P", "xhlc", s(v, "range"), "ljlc", s(v, "mileage"), "xjlc", s(v, "range"),
                "zxzt", on ? "1" : "0", "dcdl", s(v, "soc"), "cdzt", "1", "ss", "1", "dhys", "0");
    }
}
