// Stand-in for the app's backend server (which can't be had): special-car orders, the driver's acts and the special-car socket.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.server.StandInServer.Fault;

/**
 * Special cars (chauffeured rides, envelopes to /api/special). An order is requested (order_flag 1), accepted by a
 * driver (flag 2, order_status 1001), the driver arrives, the trip starts (travel_status 1) and ends (1002, to pay),
 * then it is paid (1003) or cancelled (1004). The driver's acts are the public methods; they push line-delimited
 * JSON {"header":{"service":..},"body":..} to the customer's socket (HTTP port + 1).
 */
public class Special extends Domain {
    final Map<Socket, String> clients = new ConcurrentHashMap<>();

    Special(StandInServer sv) {
        super(sv);
        op("registcustomer", b -> {
            JsonObject c = store.find("customers", "phone", s(b, "openid"));
            if (c == null) c = get("customers", s(b, "companyname"));
            if (c == null) throw fault("4007", "用户不存在");
            if (!s(b, "referreraccount").isEmpty() && !s(b, "referreraccount").equals(s(c, "sessionkey"))) throw fault("4004", "登录已失效，请重新登录");
            c.addProperty("special", "1");
            return o("customerid", s(c, "customerid"));
        });
        op("getnearbyvehicle", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject dr : store.rows("drivers"))
                if (busy(dr) == null && km(d(b, "latitude"), d(b, "longitude"), d(dr, "latitude"), d(dr, "longtitude")) < 20) out.add(vehicle(dr));
            return o("vehicles", arr(out));
        });
        op("calcorder", b -> {
            double km = km(d(b, "fromlat"), d(b, "fromlon"), d(b, "tolat"), d(b, "tolon")) * 1.3, min = Math.ceil(km * 2);
            return o("baseprice", price("base", 1), "mileageprice", price("km", km), "timeprice", price("minute", min));
        });
        op("callcc", b -> {
            JsonObject c = customer(b);
            if (current(c) != null) throw fault("5004", "有未完成的订单");
            String id = store.newId();
            store.add("specialorders", o("orderid", id, "preorderid", "P" + id, "customerid", s(c, "customerid"), "order_flag", 1,
                    "start", o("addr", s(b, "frompoi"), "latitude", d(b, "fromlat"), "longtitude", d(b, "fromlon")),
                    "end", o("addr", s(b, "topoi"), "latitude", d(b, "tolat"), "longtitude", d(b, "tolon")), "ordertime", s(b, "ordertime")));
            server.log("special " + id + " requested");
            return o("preorderid", "P" + id);
        });
        op("getreason", b -> o("reasons", arr(store.rows("reasons"))));
        op("cancelorder", b -> {
            JsonObject r = order(b, any(b, "preorderid", "orderid"));
            if (!s(r, "travel_status").isEmpty() || !s(r, "order_status").isEmpty() && !"1001".equals(s(r, "order_status")))
                throw fault("2001", "行程已开始，不能取消");
            with(r, "order_status", "1004", "reason", s(b, "reason"));
            push(r, "order_status", status(r));
            return o();
        });
        op("getcurrentorder", b -> {
            JsonObject r = current(customer(b)), dr = driver(r);
            return r == null ? o() : o("detail", o("customer_id", s(r, "customerid"), "order", status(r), "start", r.get("start"), "end", r.get("end"),
                    "real_start", r.get("real_start"), "real_end", r.get("real_end"), "driver", dr == null ? null : o("name", s(dr, "name"), "phone", s(dr, "phone")),
                    "vehicle", dr == null ? null : vehicle(dr)));
        });
        op("getorderlist", b -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : reversed(store.where("specialorders", "customerid", s(customer(b), "customerid"))))
                if (!s(r, "order_status").isEmpty()) rows.add(info(r, "order_id", s(r, "orderid")));
            return page("orders", rows, i(b, "current", 1), i(b, "pagesize", 10));
        });
        op("getorderdetail", b -> {
            JsonObject r = order(b, s(b, "orderid")), dr = driver(r);
            return o("order", info(r, "totalamount", s(r, "totalamount"), "payamount", s(r, "payamount"), "driver_name", s(dr, "name"),
                    "driver_mobile", s(dr, "phone"), "driver_portrait", img(s(dr, "portrait")), "vehicle_license", s(dr, "license"), "vehicle_type", s(dr, "type")));
        });
        op("getordercost", b -> {
            JsonObject r = order(b, s(b, "orderid"));
            if (!r.has("costs")) throw fault("2001", "行程未结束");
            return o("ordercost", o("totalamount", s(r, "totalamount"), "reduceamount", "0.00", "payamount", any(r, "payamount", "totalamount"),
                    "orderstatus", s(r, "order_status"), "costs", r.get("costs")));
        });
        op("confirmpayorder", b -> {
            JsonObject r = toPay(b), dr = driver(r);
            return o("order", o("orderno", s(r, "orderid"), "vehicle_type", s(dr, "type"), "licenseno", s(dr, "license"),
                    "totalamount", s(r, "totalamount"), "payamount", s(r, "totalamount")));
        });
        op("payorderaccount", b -> {
            JsonObject c = customer(b), r = toPay(b);
            server.payments.password(c, any(b, "paypassword", "fronttype"));
            server.payments.debit(c, d(r, "totalamount"), "5019", "专车支付", s(r, "orderid"));
            paid(s(r, "orderid"), d(r, "totalamount"));
            return o();
        });
        op("payorderalipay", b -> server.payments.trade(customer(b), "special", "1002", d(toPay(b), "totalamount"), s(b, "orderid"), ""));
        op("payorderwxpay", b -> server.payments.trade(customer(b), "special", "1001", d(toPay(b), "totalamount"), s(b, "orderid"), ""));
    }

    void op(String name, StandInServer.Op op) {
        server.service("special/" + name, op);
    }

    double price(String k, double n) {
        return Math.round(d(store.rows("specialprice").get(0), k) * n * 100) / 100.0;
    }

    JsonObject order(JsonObject b, String id) throws Fault {
        JsonObject c = customer(b), r = byId(id);
        if (r == null || !s(r, "customerid").equals(s(c, "customerid"))) throw fault("2001", "订单不存在");
        return r;
    }

    JsonObject byId(String id) {
        JsonObject r = get("specialorders", id);
        return r != null ? r : store.find("specialorders", "preorderid", id);
    }

    JsonObject toPay(JsonObject b) throws Fault {
        JsonObject r = order(b, s(b, "orderid"));
        if (!"1002".equals(s(r, "order_status"))) throw fault("2001", "订单不是待支付状态");
        return r;
    }

    JsonObject driver(JsonObject r) {
        return r == null ? null : get("drivers", s(r, "driverid"));
    }

    /** The customer's order that is not paid or cancelled. */
    JsonObject current(JsonObject c) {
        for (JsonObject r : of("specialorders", c))
            if (s(r, "order_status").matches("|1001|1002")) return r;
        return null;
    }

    JsonObject busy(JsonObject dr) {
        for (JsonObject r : store.where("specialorders", "driverid", s(dr, "driverid"))) if ("1001".equals(s(r, "order_status"))) return r;
        return null;
    }

    JsonObject vehicle(JsonObject dr) {
        return o("id", i(dr, "vehicleid", 0), "license", s(dr, "license"), "type", s(dr, "type"), "location",
                o("latitude", d(dr, "latitude"), "longtitude", d(dr, "longtitude"), "bearing", d(dr, "bearing"), "time", System.currentTimeMillis()));
    }

    JsonObject status(JsonObject r) {
        return o("orderid", s(r, "orderid"), "preorderid", s(r, "preorderid"), "order_flag", i(r, "order_flag", 1),
                "order_status", s(r, "order_status").isEmpty() ? null : s(r, "order_status"), "travel_status", s(r, "travel_status").isEmpty() ? null : s(r, "travel_status"));
    }

    JsonObject info(JsonObject r, Object... more) {
        return with(o("order_status", s(r, "order_status"), "order_start_addr", s(r.getAsJsonObject("start"), "addr"),
                "order_arrive_addr", s(r.getAsJsonObject("end"), "addr"), "order_start_time", r.get("starttime"), "order_arrive_time", r.get("endtime")), more);
    }

    /** The trip so far: fare by start price, kilometre and minute since the start. */
    JsonObject trip(JsonObject r) {
        JsonObject dr = driver(r), st = r.getAsJsonObject("real_start");
        double km = km(d(st, "latitude"), d(st, "longtitude"), d(dr, "latitude"), d(dr, "longtitude")) * 1.3;
        long min = Math.max(1, (System.currentTimeMillis() - r.get("starttime").getAsLong() + 59999) / 60000);
        return o("license", s(dr, "license"), "amount", money(price("base", 1) + price("km", km) + price("minute", min)),
                "mileages", String.format("%.1f", km), "duration", String.valueOf(min), "location", vehicle(dr).get("location"), "km", km, "min", min);
    }

    /** A driver takes the requested order (the nearest free one when driverid is null). */
    public boolean accept(String orderid, String driverid) {
        synchronized (store) {
            JsonObject r = byId(orderid), dr = driverid == null ? null : get("drivers", driverid);
            if (r == null || !s(r, "order_status").isEmpty()) return false;
            if (dr == null) {
                List<JsonObject> free = new ArrayList<>();
                for (JsonObject x : store.rows("drivers")) if (busy(x) == null) free.add(x);
                dr = Stations.nearest(free, d(r.getAsJsonObject("start"), "latitude"), d(r.getAsJsonObject("start"), "longtitude"));
            }
            if (dr == null || busy(dr) != null) return false;
            with(r, "driverid", s(dr, "driverid"), "order_flag", 2, "order_status", "1001");
            server.log("special " + s(r, "orderid") + " accepted by driver " + s(dr, "driverid"));
            push(r, "order_status", status(r));
            push(r, "waitreceive_vehicle", vehicle(dr));
            return true;
        }
    }

    /** The driver reaches the pick-up point. */
    public boolean arrive(String orderid) {
        return move(orderid, "arrived");
    }

    /** The customer is on board: travel_status 1, the fare runs. */
    public boolean startTrip(String orderid) {
        return move(orderid, "started");
    }

    /** At the destination: the fare is fixed and the order is to be paid (1002). */
    public boolean endTrip(String orderid) {
        return move(orderid, "ended");
    }

    boolean move(String orderid, String act) {
        synchronized (store) {
            JsonObject r = byId(orderid);
            boolean end = "ended".equals(act);
            if (r == null || !"1001".equals(s(r, "order_status")) || end == s(r, "travel_status").isEmpty()) return false;
            JsonObject dr = driver(r), to = r.getAsJsonObject(end ? "end" : "start");
            dr.add("latitude", to.get("latitude"));
            dr.add("longtitude", to.get("longtitude"));
            if ("started".equals(act)) {
                r.addProperty("travel_status", "1");
                r.add("real_start", to.deepCopy());
                r.addProperty("starttime", System.currentTimeMillis());
            }
            if (end) {
                JsonObject t = trip(r);
                r.add("real_end", to.deepCopy());
                with(r, "endtime", System.currentTimeMillis(), "order_status", "1002", "totalamount", s(t, "amount"));
                List<JsonObject> costs = new ArrayList<>();
                String[][] k = {{"base", "起步价", "1"}, {"km", "里程费", s(t, "km")}, {"minute", "时长费", s(t, "min")}};
                for (int n = 0; n < 3; n++)
                    costs.add(o("cost_type", String.valueOf(n + 1), "cost_type_name", k[n][1], "cost_price", money(price(k[n][0], 1)),
                            "cost_num", String.format("%.1f", Double.parseDouble(k[n][2])), "cost_amount", money(price(k[n][0], Double.parseDouble(k[n][2])))));
                r.add("costs", arr(costs));
            }
            server.log("special " + s(r, "orderid") + " " + act + " " + s(r, "totalamount"));
            push(r, "waitreceive_vehicle", vehicle(dr));
            if (!s(r, "travel_status").isEmpty()) push(r, "triving_vehicle", trip(r));
            push(r, "order_status", status(r));
            return true;
        }
    }

    void paid(String orderid, double amount) {
        JsonObject r = byId(orderid);
        with(r, "order_status", "1003", "payamount", money(amount));
        server.log("special " + orderid + " paid " + money(amount));
        push(r, "order_status", status(r));
    }

    /** Listens for the app's long connection on 127.0.0.1:port, once for the server's life (a client could take the port between resets). */
    void listen(int port) {
        if (server.listening != null) return;
        ServerSocket socket;
        try {
            socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            server.log("socket " + port + ": " + e);
            return;
        }
        server.listening = socket;
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    Socket s = socket.accept();
                    Special now = server.special;
                    now.clients.put(s, "");
                    Thread r = new Thread(() -> now.read(s));
                    r.setDaemon(true);
                    r.start();
                }
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** Drops the connected clients (reset); stop() also closes the listening socket. */
    void close() {
        for (Socket s : clients.keySet()) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    void stop() {
        close();
        try {
            ServerSocket socket = server.listening;
            server.listening = null;
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
    }

    /** A client names itself by a customer's phone in a message header; waitreceive_vehicle / triving_vehicle are answered in kind. */
    void read(Socket sock) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().isEmpty()) continue;
                synchronized (store) {
                    JsonObject m = JsonParser.parseString(line).getAsJsonObject(), h = m.has("header") ? m.getAsJsonObject("header") : o(), body = m.getAsJsonObject("body");
                    for (Map.Entry<String, JsonElement> e : h.entrySet()) {
                        JsonObject c = e.getValue().isJsonPrimitive() ? store.find("customers", "phone", e.getValue().getAsString()) : null;
                        if (c != null && !s(c, "customerid").equals(clients.put(sock, s(c, "customerid")))) server.log("socket customer " + s(c, "customerid"));
                    }
                    JsonObject r = byId(any(body, "orderid", "travelstatus"));
                    if (r == null) r = current(o("customerid", clients.get(sock)));
                    String type = any(h, "service", "type");
                    if (driver(r) != null && "waitreceive_vehicle".equals(type)) send(sock, type, vehicle(driver(r)));
                    if (driver(r) != null && "triving_vehicle".equals(type) && r.has("starttime")) send(sock, type, trip(r));
                }
            }
        } catch (IOException | RuntimeException e) {
            server.log("socket closed: " + e);
        } finally {
            clients.remove(sock);
        }
    }

    void push(JsonObject r, String type, JsonObject body) {
        for (Map.Entry<Socket, String> e : clients.entrySet()) if (e.getValue().equals(s(r, "customerid"))) send(e.getKey(), type, body);
    }

    void send(Socket sock, String type, JsonObject body) {
        try {
            sock.getOutputStream().write((o("header", o("service", type), "body", body) + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            clients.remove(sock);
        }
    }
}
