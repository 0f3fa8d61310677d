// Stand-in for the app's backend server (which can't be had): the official-car API, company accounts and their approval of applications.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer.Fault;

/**
 * Official cars (flat JSON under /crbp-api-app-user/customer/): company accounts, their stations and cars, and
 * applications. status: 0 submitted, 1 approved, 2 cancelled; useCarStatus: -1 in review, 0 to fetch, 1 in use,
 * 2 returned, 3 cancelled. The company approves with approve(applyId) or POST /standin/official/approve.
 */
public class Official extends Domain {
    static final String P = "/crbp-api-app-user/customer/";

    Official(StandInServer sv) {
        super(sv);
        sv.path("/standin/official/approve", b -> {
            if (!approve(i(b, "applyId", 0))) throw fault("9010", "没有待审批的该申请");
            return o();
        });
        sv.path(P + "checkaccount", b -> {
            JsonObject co = company(b);
            return o("company", o("companyId", i(co, "companyId", 0), "companyName", s(co, "companyName")));
        });
        sv.path(P + "getadvertisements", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : store.rows("adverts"))
                if (s(a, "city").matches("|" + s(b, "city"))) out.add(o("title", s(a, "title"), "turnTo", server.url() + s(a, "turnTo")));
            return o("list", arr(out));
        });
        sv.path(P + "getstations", b -> {
            JsonObject co = company(b);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : store.where("offstations", "companyId", s(co, "companyId"))) {
                int n = 0;
                for (JsonObject v : cars(co, s(st, "id"))) if (user(v) == null) n++;
                JsonObject r = st.deepCopy();
                r.addProperty("canUseNum", String.valueOf(n));
                out.add(r);
            }
            return o("list", arr(out));
        });
        sv.path(P + "canusevehicles", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : cars(company(b), s(b, "stationId"))) {
                JsonArray sched = new JsonArray();
                for (JsonObject a : store.where("applications", "vehicleId", s(v, "vehicleid")))
                    if (i(a, "status", 0) <= 1 && i(a, "useCarStatus", 0) <= 1)
                        sched.add(o("startTime", time(s(a, "expectStartTime"), 0), "endTime", time(s(a, "expectEndTime"), 0)));
                String type = s(typeOf(v), "vehicletypename");
                out.add(o("vehicleid", s(v, "vehicleid"), "license", s(v, "license"), "vehicleType", o("vehicleTypeName", type), "schedule", sched));
            }
            return o("list", arr(out));
        });
        sv.path(P + "listapplication", b -> {
            company(b);
            String[] f = new String[4];
            JsonArray st = b.has("orderState") && b.get("orderState").isJsonArray() ? b.getAsJsonArray("orderState") : new JsonArray();
            for (int n = 0; n < 4; n++) f[n] = n < st.size() && !st.get(n).isJsonNull() ? st.get(n).getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : reversed(mine(b)))
                if (in(f[0], a, "status") && in(f[1], a, "businessType") && in(f[2], a, "useCarStatus") && (f[3].isEmpty() || !in(f[3], a, "useCarStatus")))
                    rows.add(a);
            return page("list", rows, i(b, "page", 1), 10);
        });
        sv.path(P + "detailapplication", b -> o("application", application(b)));
        sv.path(P + "submitapplication", this::submit);
        sv.path(P + "cancelapplication", b -> {
            JsonObject a = application(b);
            if (i(a, "status", 0) == 2) throw fault("9011", "该申请已被取消");
            if (i(a, "useCarStatus", 0) >= 1) throw fault("9012", "已用车的申请不能取消");
            with(a, "status", 2, "useCarStatus", 3);
            return o();
        });
        sv.path(P + "getvkey", b -> {
            JsonObject a = usable(b, false), v = vehicle(a);
            if (s(a, "vkey").isEmpty()) a.addProperty("vkey", Long.toHexString(Double.doubleToLongBits(Math.random())).toUpperCase());
            return o("data", Orders.vkey(v, s(a, "vkey"), s(a, "expectStartTime"), s(a, "expectEndTime")));
        });
        sv.path(P + "getcar", b -> {
            JsonObject a = usable(b, false);
            if (i(a, "useCarStatus", 0) == 0) {
                with(a, "useCarStatus", 1, "realStartTime", now());
                server.log("application " + s(a, "id") + " car fetched");
            }
            return o();
        });
        sv.path(P + "vechicleoperatingdata", b -> {
            JsonObject v = get("vehicles", s(b, "vehicleId"));
            if (v == null) throw fault("1001", "车辆不存在");
            return o("data", o("location", o("latitude", d(v, "latitude"), "longitude", d(v, "longtitude")), "vechicleData",
                    o("handbrake", 1, "ign", 0, "cmzt", i(v, "door", 1), "zxzt", "false".equals(s(v, "online")) ? 0 : 1,
                            "xhlc", i(v, "range", 0), "dcdl", d(v, "soc"), "dw", "P")));
        });
        sv.path(P + "vechiclecontrol", b -> {
            JsonObject a = usable(b, true);
            server.orders.control(vehicle(a), s(b, "controlType"));
            return o();
        });
        sv.path(P + "returncar", b -> {
            JsonObject a = null;
            for (JsonObject x : mine(b)) if (i(x, "useCarStatus", 0) == 1) a = x;
            if (a == null) {
                List<JsonObject> all = mine(b);
                throw !all.isEmpty() && i(all.get(all.size() - 1), "status", 0) == 2 ? fault("9011", "该申请已被取消") : fault("9044", "没有用车中的申请");
            }
            if (!"1".equals(s(vehicle(a), "door"))) throw fault("9046", "请锁好车门后再还车");
            with(a, "useCarStatus", 2, "realEndTime", now());
            server.log("application " + s(a, "id") + " car returned");
            return o();
        });
    }

    /** The company's act: approves a submitted application. */
    public boolean approve(int applyId) {
        synchronized (store) {
            JsonObject a = get("applications", String.valueOf(applyId));
            if (a == null || i(a, "status", -1) != 0) return false;
            with(a, "status", 1, "useCarStatus", 0, "passTime", now(), "replyDesc", "同意");
            server.log("application " + applyId + " approved");
            return true;
        }
    }

    /** The company that has this account (the app sends the phone as account). */
    JsonObject company(JsonObject b) throws Fault {
        for (JsonObject co : store.rows("companies"))
            for (JsonElement e : co.getAsJsonArray("accounts"))
                if (e.getAsString().equals(s(b, "account")) && (s(b, "companyId").isEmpty() || s(b, "companyId").equals(s(co, "companyId")))) return co;
        throw fault("9001", "该账号不是公务用车用户");
    }

    List<JsonObject> cars(JsonObject co, String stationid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : store.where("vehicles", "companyId", s(co, "companyId"))) if (stationid.isEmpty() || s(v, "stationid").equals(stationid)) out.add(v);
        return out;
    }

    /** The application whose car is fetched now, if any. */
    JsonObject user(JsonObject v) {
        for (JsonObject a : store.where("applications", "vehicleId", s(v, "vehicleid"))) if (i(a, "useCarStatus", 0) == 1) return a;
        return null;
    }

    JsonObject vehicle(JsonObject a) {
        return get("vehicles", s(a, "vehicleId"));
    }

    List<JsonObject> mine(JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.where("applications", "account", s(b, "account")))
            if (s(b, "companyId").isEmpty() || s(a, "companyId").equals(s(b, "companyId"))) out.add(a);
        return out;
    }

    static boolean in(String set, JsonObject a, String k) {
        return set.isEmpty() || Arrays.asList(set.split(",")).contains(s(a, k));
    }

    JsonObject application(JsonObject b) throws Fault {
        company(b);
        JsonObject a = get("applications", s(b, "applyId"));
        if (a == null || !s(a, "account").equals(s(b, "account"))) throw fault("9010", "申请不存在");
        return a;
    }

    /** The account's approved application for the car: 9011 cancelled, 9044 none, 6014 car taken by another, 9045 too early. */
    JsonObject usable(JsonObject b, boolean inUse) throws Fault {
        company(b);
        JsonObject a = null;
        for (JsonObject x : mine(b))
            if (s(x, "vehicleId").equals(s(b, "vehicleId")) && (a == null || i(a, "status", 0) != 1 || i(a, "useCarStatus", 0) > 1)) a = x;
        if (a != null && i(a, "status", 0) == 2) throw fault("9011", "该申请已被取消");
        if (a == null || i(a, "status", 0) != 1 || i(a, "useCarStatus", 0) > 1 || inUse && i(a, "useCarStatus", 0) != 1)
            throw fault("9044", "没有可用的用车申请");
        JsonObject other = user(vehicle(a));
        if (other != null && other != a) throw fault("6014", "该车辆已被绑定");
        if (time(s(a, "expectStartTime"), 0) > System.currentTimeMillis() + 1800000) throw fault("9045", "未到用车时间");
        return a;
    }

    JsonObject submit(JsonObject b) throws Fault {
        JsonObject co = company(b), v = get("vehicles", s(b, "vehicleId"));
        if (v == null || !s(v, "companyId").equals(s(co, "companyId"))) throw fault("9002", "车辆不可用");
        long from = time(s(b, "startTime"), 0), to = time(s(b, "endTime"), 0);
        if (to <= from) throw fault("9003", "还车时间应大于取车时间");
        for (JsonObject x : store.where("applications", "vehicleId", s(v, "vehicleid")))
            if (i(x, "status", 0) <= 1 && i(x, "useCarStatus", 0) <= 1 && time(s(x, "expectStartTime"), 0) < to && time(s(x, "expectEndTime"), 0) > from)
                throw fault("9003", "该时段车辆已被预约");
        JsonObject st = get("offstations", s(v, "stationid")), ret = get("offstations", s(b, "retStationId"));
        if (!s(b, "getStationId").equals(s(st, "id")) || ret == null || !s(ret, "companyId").equals(s(co, "companyId"))) throw fault("9002", "站点不可用");
        String type = s(typeOf(v), "vehicletypename");
        JsonObject a = store.add("applications", o("id", Integer.parseInt(store.newId()), "account", s(b, "account"), "companyId", s(co, "companyId"),
                "businessType", 0, "status", 0, "useCarStatus", -1, "vehicleId", Integer.parseInt(s(v, "vehicleid")), "license", s(v, "license"),
                "vehicleType", type, "getStationId", s(st, "id"), "getStationName", s(st, "stationnName"), "getStationAddress", s(st, "stationAddress"),
                "retStationName", s(ret, "stationnName"), "retStationAddress", s(ret, "stationAddress"), "applyTime", now(),
                "expectStartTime", fmt(from), "expectEndTime", fmt(to), "description", s(b, "description")));
        server.log("application " + s(a, "id") + " submitted by " + s(b, "account"));
        return o("apply", a);
    }
}
