// Stand-in for the app's backend server (which can't be had): customers, SMS codes, logins, profile, certification, accounts, deposit, invoices.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import standin.server.StandInServer.Fault;

/** Customers: SMS codes, registration, login sessions, profile, certification, pay password, accounts, deposit, invoices, addresses. */
class Accounts extends Domain {
    /** The SMS codes this server sent, by phone. */
    final Map<String, String> codes = new HashMap<>();

    Accounts(StandInServer sv) {
        super(sv);
        sv.service("getcheckcode", b -> {
            if (!s(b, "phone").matches("1\\d{10}")) throw fault("1001", "手机号码格式不正确");
            String code = String.format("%06d", new Random().nextInt(1000000));
            codes.put(s(b, "phone"), code);
            server.log("sms " + s(b, "phone") + " " + code);
            return o();
        });
        sv.service("checkphone", b -> {
            if (store.find("customers", "phone", s(b, "phone")) == null) throw fault("1001", "该手机号未注册");
            return o();
        });
        sv.service("regist", b -> {
            // Regst_Activity（经 IUserCentImp，带 devicetoken）读 4005；RegistActivity（经 LoginApi，不带）读 1001
            if (store.find("customers", "phone", s(b, "phone")) != null) throw b.has("devicetoken") ? fault("4005", "用户名已存在") : fault("1001", "该手机号已经注册");
            // the older form (Regst_Activity) registers by phone and password alone, with no code
            if (!s(b, "checkcode").isEmpty() && !code(s(b, "phone"), s(b, "checkcode"))) throw fault("4006", "短信验证码错误");
            newCustomer(s(b, "phone"), s(b, "password"));
            return o();
        });
        sv.service("login", this::login);
        sv.service("getpassword", b -> {
            JsonObject c = store.find("customers", "phone", s(b, "phone"));
            if (c == null) throw fault("1001", "绑定手机号不存在");
            if (!code(s(b, "phone"), s(b, "checkcode"))) throw fault("1002", "短信验证码错误");
            c.addProperty("password", s(b, "newpassword"));
            return o();
        });
        sv.service("changepassword", b -> {
            JsonObject c = customer(b);
            if (!s(c, "password").equals(s(b, "oldpassword"))) throw fault("1001", "原密码错误");
            c.addProperty("password", s(b, "newpassword"));
            return o();
        });
        sv.service("logout", b -> {
            // the app clears customerid before it logs out: the session key names the customer
            JsonObject c = s(b, "sessionkey").isEmpty() ? null : store.find("customers", "sessionkey", s(b, "sessionkey"));
            return set(c != null ? c : customer(b), o("sessionkey", ""), "sessionkey");
        });
        sv.service("getpersonalinfo", b -> {
            JsonObject c = customer(b), r = pick(c, "nickname", "sex", "birthday", "mail", "ischeck", "checkremark", "name", "phone");
            r.addProperty("portrait", img(s(c, "portrait")));
            return r;
        });
        sv.service("editpersonalinfo", b -> set(customer(b), b, "nickname", "sex", "birthday", "mail"));
        sv.service("submitportrait", b -> set(customer(b), b, "portrait"));
        sv.service("400", b -> {
            JsonObject c = customer(b), cert = c.has("cert") ? c.getAsJsonObject("cert") : o();
            if (b.has("rivingurl")) b.add("drivingurl", b.get("rivingurl"));
            set(cert, b, "idcardurl", "idcardurlback", "drivingurl", "customername", "certificatecode", "drivingliccode");
            c.add("cert", cert);
            if (cert.has("customername")) c.add("name", cert.get("customername"));
            if (!"1".equals(s(c, "ischeck"))) c.addProperty("ischeck", "3");
            return o();
        });
        sv.service("querycertification", b -> {
            JsonObject cert = customer(b).getAsJsonObject("cert");
            if (cert == null) throw fault("1001", "未提交实名认证");
            return cert;
        });
        sv.service("hassuperpassword", b -> {
            // 运行中的询问（UsercenterApi，带 sessionkey）读 1000 为已设置；较早的 AccountInfoFragment（LoginApi，不带）读 1001
            if (b.has("sessionkey") && !s(customer(b), "paypassword").isEmpty()) return o();
            throw s(customer(b), "paypassword").isEmpty() ? fault("1002", "未设置支付密码") : fault("1001", "已设置支付密码");
        });
        sv.service("submitsuperpassword", b -> {
            JsonObject c = customer(b);
            if (!s(b, "checkcode").isEmpty() && !code(s(c, "phone"), s(b, "checkcode"))) throw fault("4006", "短信验证码错误");
            if (s(b, "checkcode").isEmpty() && !s(c, "paypassword").isEmpty() && !s(c, "paypassword").equals(s(b, "oldsuperpassword")))
                throw fault("4011", "原支付密码错误");
            if (s(b, "newsuperpassword").isEmpty()) throw fault("2001", "支付密码不能为空");
            c.add("paypassword", b.get("newsuperpassword"));
            return o();
        });
        sv.service("querymyaccount", b -> {
            JsonObject c = customer(b);
            double frozen = d(c, "frozen");
            return o("accounts", arr(Arrays.asList(account(c, 1000, "储值账户", d(c, "balance"), frozen), account(c, 1001, "保证金账户", frozen, 0),
                    account(c, 1002, "赠送账户", d(c, "grant"), 0), account(c, 1003, "押金账户", d(c, "deposit"), 0))));
        });
        sv.service("modifydeposit", b -> {
            JsonObject c = customer(b);
            if (d(b, "deposit") > d(c, "balance")) throw fault("5019", "余额不足");
            c.addProperty("frozen", d(b, "deposit"));
            return o();
        });
        sv.service("querydeposit", b -> {
            JsonObject c = customer(b);
            // 押金按数值给出，不补小数位（押金 200 时界面显示“还需支付800元”）
            return o("deposit", new java.math.BigDecimal(money(d(c, "deposit"))).stripTrailingZeros().toPlainString(), "frozenamount", money(d(c, "frozen")), "refundstatus", c.has("refund") ? "1" : "0");
        });
        sv.service("askforbackdeposit", b -> refund(b, d(customer(b), "deposit")));
        sv.service("applyrefund", b -> refund(b, b.has("refundamount") ? d(b, "refundamount") : d(customer(b), "deposit")));
        sv.service("getrefundmoneyday", b -> {
            long last = 0;
            if (customer(b).has("refund")) return o("day", -1); // 退款审核中
            for (JsonObject r : of("orders", customer(b))) last = Math.max(last, time(s(r, "realrettime"), 0));
            return o("day", Math.max(0, 7 - (System.currentTimeMillis() - last) / 86400000L));
        });
        sv.service("storeaccountflow", b -> flows(b, "store", "list", 10));
        sv.service("bondaccountflow", b -> flows(b, "bond", "list", 10));
        sv.service("transdetail", b -> flows(b, "", "journal", i(b, "pagesize", 10)));
        sv.service("queryinvoice", b -> o("invoiceamount", money(invoiceable(customer(b)))));
        sv.service("queryinvoicecontent", b -> {
            List<JsonObject> inv = of("invoices", customer(b));
            if (inv.isEmpty()) throw fault("1001", "暂无发票邮寄信息"); // 界面此时不带出地址
            return pick(inv.get(inv.size() - 1), "receiver", "receiverPhone", "invoiceaddress", "postcode", "invoicetitle");
        });
        sv.service("askforinvoice", this::invoice);
        sv.service("getresidentaddress", b -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : of("addresses", customer(b))) {
                JsonObject r = a.deepCopy();
                r.add("getstation", station(s(a, "getstationid")));
                r.add("retstation", station(s(a, "retstationid")));
                out.add(r);
            }
            return o("addresses", arr(out));
        });
        sv.service("editresidentaddress", b -> {
            JsonObject c = customer(b), in = b.has("address") ? b.getAsJsonObject("address") : o(), a = address(c, s(in, "id"));
            if (a == null) a = store.add("addresses", o("id", store.newId(), "customerid", s(c, "customerid")));
            set(a, in, "type", "name", "getstationid", "gettime", "retstationid", "retime");
            with(a, "getstationname", s(station(s(a, "getstationid")), "stationname"),
                    "retstationname", s(station(s(a, "retstationid")), "stationname"));
            return o("id", s(a, "id"));
        });
        sv.service("deleteresidentaddress", b -> {
            JsonObject a = address(customer(b), s(b, "id"));
            if (a == null) throw fault("1001", "地址不存在");
            store.rows("addresses").remove(a);
            return o();
        });
        sv.service("getrecommendcode", b -> o("code", s(customer(b), "recommendcode")));
    }

    /** Copies the fields that were sent onto the row. */
    static JsonObject set(JsonObject row, JsonObject b, String... keys) {
        for (String k : keys) if (b.has(k)) row.add(k, b.get(k));
        return o();
    }

    /** Whether the code is the one sent to the phone; a code is good once. */
    boolean code(String phone, String code) {
        boolean ok = !code.isEmpty() && code.equals(codes.get(phone));
        if (ok) codes.remove(phone);
        return ok;
    }

    JsonObject newCustomer(String phone, String password) {
        String id = store.newId();
        return store.add("customers", o("customerid", id, "phone", phone, "password", password, "nickname", "用户" + phone.substring(7),
                "customerlevelname", "普通会员", "ischeck", "0", "recommendcode", Long.toString(Long.parseLong(id) * 7919 + 100000, 36).toUpperCase(),
                "balance", 0, "grant", 0, "deposit", 0, "frozen", 0, "score", 0));
    }

    /** Login with the SMS code (a new number is registered by it) or with the password. */
    JsonObject login(JsonObject b) throws Fault {
        String phone = s(b, "phone"), code = s(b, "checkcode"), pw;
        JsonObject c = store.find("customers", "phone", phone);
        boolean sent = codes.containsKey(phone);
        if (code(phone, code)) {
            if (c == null) c = newCustomer(phone, "");
        } else if (c == null) {
            throw sent ? fault("4006", "短信验证码错误") : fault("4007", "用户名不存在");
        } else if ((pw = s(c, "password")).isEmpty() || !pw.equals(code)) {
            throw sent ? fault("4006", "短信验证码错误") : pw.isEmpty() ? fault("4008", "未获取验证码") : fault("4011", "密码错误");
        }
        if ("1".equals(s(c, "restricted"))) throw fault("1003", "受限账户");
        c.addProperty("sessionkey", UUID.randomUUID().toString().replace("-", ""));
        JsonObject r = pick(c, "customerid", "sessionkey", "customerlevelname", "name", "nickname", "ischeck", "recommendcode", "score", "phone");
        with(r, "customername", s(c, "name"), "portrait", img(s(c, "portrait")));
        return r;
    }

    JsonObject account(JsonObject c, int type, String name, double balance, double frozen) {
        return o("accountid", s(c, "customerid") + type, "accounttype", type, "accounttypename", name, "accountbalance", money(balance),
                "frozenamount", money(frozen), "availableamount", money(balance - frozen));
    }

    boolean hasOpenOrder(JsonObject c) {
        for (JsonObject r : of("orders", c)) if (i(r, "orderstatus", 0) < 1070) return true;
        return false;
    }

    JsonObject refund(JsonObject b, double amount) throws Fault {
        JsonObject c = customer(b);
        if (hasOpenOrder(c)) throw fault("5036", "有未完成订单");
        if (c.has("refund")) throw fault("5037", "您已申请退款，请耐心等待");
        if (amount <= 0 || amount > d(c, "deposit")) throw fault("1001", "可退押金不足");
        c.add("refund", o("amount", money(amount), "applytime", now()));
        set(c.getAsJsonObject("refund"), b, "customername", "idcard", "refundname", "refundaccount");
        return o();
    }

    /** Money movements, newest first: one account's rows, or all as journal lines. */
    JsonObject flows(JsonObject b, String account, String key, int size) throws Fault {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : reversed(of("flows", customer(b))))
            if (account.isEmpty()) rows.add(o("account", s(f, "curamount"), "type", s(f, "paytypename"), "date", s(f, "createtime"), "summary", s(f, "summary")));
            else if (account.equals(s(f, "account"))) rows.add(f);
        return page(key, rows, i(b, "page", 1), size);
    }

    double invoiceable(JsonObject c) {
        double sum = 0;
        for (JsonObject r : of("orders", c)) if (i(r, "orderstatus", 0) == 1070) sum += d(r, "payedamount");
        for (JsonObject r : of("invoices", c)) sum -= d(r, "invoiceamount");
        return Math.max(sum, 0);
    }

    /** An invoice for one paid order (orderno) or for an amount of what was paid. */
    JsonObject invoice(JsonObject b) throws Fault {
        JsonObject c, order = store.find("orders", "orderno", s(b, "orderno"));
        double amount = d(b, "invoiceamount");
        if (!s(b, "orderno").isEmpty()) {
            if (order == null || i(order, "orderstatus", 0) != 1070) throw fault("1002", "订单未完成");
            if (store.find("invoices", "orderno", s(b, "orderno")) != null) throw fault("1001", "该订单已申请过发票");
            c = get("customers", s(order, "customerid"));
            if (amount <= 0) amount = d(order, "payedamount");
        } else c = customer(b);
        if (amount <= 0 || amount > invoiceable(c) + 0.001) throw fault("1002", "可开票金额不足");
        JsonObject inv = store.add("invoices", o("customerid", s(c, "customerid"), "invoiceamount", money(amount), "createtime", now()));
        set(inv, b, "orderno", "invoicetitle", "receiver", "receiverPhone", "invoiceaddress", "postcode", "invoiceContent");
        return o("invoiceamount", money(amount));
    }

    JsonObject address(JsonObject c, String id) {
        JsonObject a = get("addresses", id);
        return a != null && s(a, "customerid").equals(s(c, "customerid")) ? a : null;
    }

    JsonObject station(String id) {
        JsonObject st = get("stations", id), r = pick(st, "stationname", "stationaddress");
        r.addProperty("stationid", id);
        r.add("location", loc(st));
        return r;
    }
}
