// Stand-in for the app's backend server (which can't be had): balance payments, third-party trades and their settling, recharge, deposit, coupons.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer.Fault;

/**
 * Paying orders from the balance (pay password), third-party trades (Alipay order string / WeChat PayReq) that are
 * settled when the app reports a success result or when settle() is called, recharge, deposit, and coupons.
 */
public class Payments extends Domain {

    Payments(StandInServer sv) {
        super(sv);
        sv.service("payorder", b -> {
            JsonObject c = customer(b), r = toPay(b);
            password(c, s(b, "paypassword"));
            return payFromBalance(c, r, coupon(c, r, any(b, "couponid", "couponno")), "5019");
        });
        sv.service("accountpay", b -> {
            JsonObject c = customer(b), r = store.find("orders", "orderno", s(b, "orderno"));
            if (!s(c, "paypassword").equals(s(b, "paypassword"))) throw fault("1003", "支付密码错误");
            // 较早的预定流程（HomeOrderDetailsActivity）在预定时（1010）付款
            if (r == null || !s(r, "customerid").equals(s(c, "customerid")) || !s(r, "orderstatus").matches("1010|1050")) throw fault("1002", "支付失败");
            return payFromBalance(c, r, get("coupons", s(r, "couponno")), "1001");
        });
        sv.service("getpayinfo", b -> {
            JsonObject c = customer(b);
            String purpose = s(b, "paypurpose");
            if ("order".equals(purpose)) {
                JsonObject r = toPay(b);
                JsonObject coupon = coupon(c, r, s(b, "couponid"));
                return trade(c, purpose, s(b, "paytype"), due(r, coupon), s(r, "orderid"), coupon == null ? "" : s(coupon, "couponno"));
            }
            if (d(b, "amount") <= 0) throw fault("2001", "金额不正确");
            return trade(c, purpose, s(b, "paytype"), d(b, "amount"), "", "");
        });
        sv.service("apppaycallback", b -> {
            JsonObject r = store.find("orders", "orderno", s(b, "orderno"));
            if (r == null) throw fault("2001", "订单不存在");
            if ("0".equals(s(b, "paystatus")) && i(r, "orderstatus", 0) == 1050) {
                JsonObject t = pending("orderid", s(r, "orderid"));
                if (t == null) t = orderTrade(r);
                settle(s(t, "tradeno"));
            }
            return o("orderstatus", s(r, "orderstatus"));
        });
        sv.service("postpayresult", b -> {
            customer(b);
            JsonObject t = null;
            boolean paid = false;
            for (String k : new String[]{"orderid", "amount", "paytoken", "tradeno"}) {
                if (t == null) t = pending("tradeno", s(b, k));
                // 成功的结果码：支付宝 9000，微信 0；其余（取消、失败、8000 确认中）交易仍待支付
                paid |= s(b, k).matches("9000|0");
            }
            if (t == null) throw fault("5049", "未找到待确认的支付");
            server.log("trade " + s(t, "tradeno") + " reported " + (paid ? "paid" : "unpaid"));
            if (paid) settle(s(t, "tradeno"));
            return o("tradeno", s(t, "tradeno"), "status", s(t, "status"));
        });
        sv.service("topayorder", b -> {
            JsonObject r = store.find("orders", "orderno", s(b, "orderno"));
            if (r == null || i(r, "orderstatus", 0) != 1050) throw fault("1001", "订单不能支付");
            JsonObject t = orderTrade(r);
            return o("tn", s(t, "tradeno"), "orderno", s(r, "orderno"));
        });
        sv.service("getcouponbycustomer", b -> {
            JsonObject c = customer(b);
            List<String> want = Arrays.asList(s(b, "couponstatus").split(","));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : reversed(of("coupons", c)))
                if (s(b, "couponstatus").isEmpty() || want.contains(status(k))) rows.add(json(k));
            return page("coupons", rows, i(b, "page", 1), 10);
        });
        // 优惠码兑换：码对应的优惠券放入用户账户
        sv.service("getcouponbycode", b -> o("list", arr(Arrays.asList(exchange(b)))));
        sv.service("exchangecoupon", b -> o("coupon", arr(Arrays.asList(exchange(b)))));
        sv.service("getbeastcoupon", b -> {
            JsonObject c = customer(b), best = null;
            for (JsonObject k : of("coupons", c))
                if ("1002".equals(status(k)) && (best == null || d(k, "amount") > d(best, "amount"))) best = k;
            return best == null ? o() : o("coupon", json(best));
        });
    }

    /** 1002 usable, 1003 used, 1004 expired. */
    static String status(JsonObject k) {
        return !s(k, "usedorder").isEmpty() ? "1003" : time(s(k, "expiretime"), Long.MAX_VALUE) < System.currentTimeMillis() ? "1004" : "1002";
    }

    static JsonObject json(JsonObject k) {
        String st = status(k);
        return with(k.deepCopy(), "couponid", s(k, "couponno"), "status", st, "statusname", "1002".equals(st) ? "有效" : "1003".equals(st) ? "已使用" : "已过期");
    }

    /** Gives the customer a coupon of the code's kind, once per code. */
    JsonObject exchange(JsonObject b) throws Fault {
        JsonObject c = customer(b), k = template(s(b, "code"));
        for (JsonObject x : of("coupons", c))
            if (s(x, "code").equals(s(k, "code"))) throw fault("1001", "已兑换过该优惠码");
        JsonObject mine = k.deepCopy();
        with(mine, "couponno", "C" + store.newId(), "customerid", s(c, "customerid"), "gettime", now());
        store.add("coupons", mine);
        return json(mine);
    }

    /** A code anyone may exchange. */
    JsonObject template(String code) throws Fault {
        for (JsonObject k : store.where("coupons", "customerid", ""))
            if (!code.isEmpty() && s(k, "code").equalsIgnoreCase(code) && "1002".equals(status(k))) return k;
        throw fault("5011", "优惠码无效");
    }

    /** The customer's usable coupon for the order (none when no id is given). */
    JsonObject coupon(JsonObject c, JsonObject r, String id) throws Fault {
        if (id.isEmpty()) return null;
        JsonObject k = get("coupons", id);
        if (k == null || !s(k, "customerid").equals(s(c, "customerid")) || !"1002".equals(status(k))) throw fault("5011", "优惠券无效");
        JsonObject st = get("stations", s(r, "getstationid")), city = get("cities", s(st, "citycode"));
        if (!s(k, "cityname").isEmpty() && city != null && !s(k, "cityname").equals(s(city, "cityname"))) throw fault("5039", "优惠卡券和城市不相符");
        return k;
    }

    /** The customer's order that waits to be paid. */
    JsonObject toPay(JsonObject b) throws Fault {
        JsonObject r = server.orders.order(b, "2001");
        if (i(r, "orderstatus", 0) != 1050) throw fault("2001", "订单不是待支付状态");
        return r;
    }

    static double due(JsonObject r, JsonObject coupon) {
        return Math.max(0, d(r, "totalamount") - d(r, "payedamount") - (coupon == null ? 0 : d(coupon, "amount")));
    }

    void password(JsonObject c, String pw) throws Fault {
        if (s(c, "paypassword").isEmpty()) throw fault("5016", "未设置支付密码");
        if (!s(c, "paypassword").equals(pw)) throw fault("5017", "支付密码不正确");
    }

    /** Takes an amount from the grant account first, then from the available balance. */
    void debit(JsonObject c, double due, String shortCode, String summary, String ref) throws Fault {
        double grant = Math.min(d(c, "grant"), due), bal = d(c, "balance");
        if (due - grant > bal - d(c, "frozen") + 0.001) throw fault(shortCode, "余额不足");
        with(c, "grant", d(c, "grant") - grant, "balance", bal - (due - grant));
        flow(c, "store", grant - due, bal, summary, "余额支付", ref);
    }

    JsonObject payFromBalance(JsonObject c, JsonObject r, JsonObject coupon, String shortCode) throws Fault {
        double due = due(r, coupon);
        debit(c, due, shortCode, "订单支付", s(r, "orderno"));
        complete(r, due, "余额支付", coupon);
        return o("orderid", s(r, "orderid"), "payamount", money(due), "balance", money(d(c, "balance")));
    }

    void complete(JsonObject r, double paid, String how, JsonObject coupon) {
        // 预定时付的款：订单仍待取车，还车后只付余下的（due）
        with(r, "orderstatus", i(r, "orderstatus", 0) == 1010 ? 1010 : 1070, "payedamount", money(d(r, "payedamount") + paid), "paytypename", how, "tradedate", now());
        if (coupon != null) r.add("couponno", with(coupon, "usedorder", s(r, "orderid")).get("couponno"));
        server.log("order " + s(r, "orderid") + " paid " + money(paid) + " by " + how);
    }

    JsonObject pending(String field, String value) {
        for (JsonObject t : store.where("trades", field, value)) if ("0".equals(s(t, "status"))) return t;
        return null;
    }

    /** A third-party trade waiting for its result: paytype 1001 WeChat (PayReq fields), else an Alipay order string. */
    JsonObject trade(JsonObject c, String purpose, String paytype, double amount, String orderid, String couponno) {
        String no = "T" + store.newId();
        JsonObject t = store.add("trades", o("tradeno", no, "customerid", s(c, "customerid"), "purpose", purpose, "paytype", paytype,
                "amount", money(amount), "orderid", orderid, "couponno", couponno, "status", "0", "createtime", now()));
        Object info;
        if ("1001".equals(paytype)) {
            String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
            // The sign is the upper-case hex of Java's String.hashCode over the trade number and
            // nonce, whereas WeChat Pay signs a PayReq with an MD5 or HMAC-SHA256 digest of its
            // sorted fields and the merchant's API key, so these fields only have the shape of a
            // WeChat PayReq.
            info = o("appId", "wxstandin0001", "partnerId", "1900000001", "prepayId", "wx" + no, "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((no + nonce).hashCode()).toUpperCase());
        } else {
            String biz = "partner=\"standin\"&out_trade_no=\"" + no + "\"&subject=\"" + purpose + "\"&total_fee=\"" + money(amount)
                    + "\"&notify_url=\"" + server.url() + "/pay/notify\"";
            // The sign is the hex of String.hashCode over the parameter string even though
            // sign_type says RSA; Alipay expects an RSA signature of that string made with the
            // merchant's private key.
            info = biz + "&sign=\"" + Integer.toHexString(biz.hashCode()) + "\"&sign_type=\"RSA\"";
        }
        server.log("trade " + no + " " + purpose + " " + money(amount) + " waiting");
        return o("tradeno", no, "amount", d(t, "amount"), "payinfo", info, "payInfo", info);
    }

    /** A trade (paytype 1003) of the order's customer for the order's whole amount. */
    JsonObject orderTrade(JsonObject r) {
        return trade(get("customers", s(r, "customerid")), "order", "1003", due(r, null), s(r, "orderid"), "");
    }

    /** The payment provider's confirmation of a trade: credits the recharge or deposit, or pays the order. */
    public boolean settle(String tradeno) {
        synchronized (store) {
            JsonObject t = pending("tradeno", tradeno);
            if (t == null) return false;
            t.addProperty("status", "1");
            JsonObject c = get("customers", s(t, "customerid"));
            double amount = d(t, "amount");
            String how = "1001".equals(s(t, "paytype")) ? "微信支付" : "1002".equals(s(t, "paytype")) ? "支付宝" : "银联支付";
            switch (s(t, "purpose")) {
                case "recharge":
                    flow(c, "store", amount, d(c, "balance"), "充值", how, tradeno);
                    c.addProperty("balance", d(c, "balance") + amount);
                    break;
                case "deposit":
                    flow(c, "bond", amount, d(c, "deposit"), "缴纳押金", how, tradeno);
                    c.addProperty("deposit", d(c, "deposit") + amount);
                    break;
                case "special":
                    server.special.paid(s(t, "orderid"), amount);
                    break;
                default:
                    JsonObject r = get("orders", s(t, "orderid"));
                    // 订单只付一次：另一笔交易已付过的订单，旧的待付交易不再付它
                    if (i(r, "orderstatus", 0) == 1050) complete(r, amount, how, get("coupons", s(t, "couponno")));
            }
            server.log("trade " + tradeno + " settled");
            return true;
        }
    }
}
