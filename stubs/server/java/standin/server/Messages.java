// Stand-in for the app's backend server (which can't be had): notices, messages, system codes, start page, feedback, version, violations.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Notices, per-user messages with read state, system codes, start page, feedback, version, violations, favours, Zhima credit. */
class Messages extends Domain {

    Messages(StandInServer sv) {
        super(sv);
        StandInServer.Op notices = b -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : reversed(store.rows("notices")))
                if (s(b, "noticetype").isEmpty() || "0".equals(s(b, "noticetype")) || s(n, "noticetype").equals(s(b, "noticetype"))) rows.add(n);
            JsonObject out = page("notices", rows, i(b, "page", 1), i(b, "pagesize", 20));
            out.add("list", out.get("notices"));
            return out;
        };
        sv.service("getnotice", notices);
        sv.service("getnotify", notices);
        sv.service("getmessage", b -> {
            JsonObject c = customer(b);
            int last = i(b, "lastid", -1), size = i(b, "pagesize", 20);
            List<JsonObject> rows = new ArrayList<>();
            // lastid: app 已有的最后 (最旧) 一条, 取比它更早的; <= 0 时从最新的取起
            for (JsonObject m : reversed(mine(c, s(b, "type")))) if (last <= 0 || i(m, "msgid", 0) < last) rows.add(msg(c, m));
            return o("list", arr(rows.subList(0, Math.min(size, rows.size()))));
        });
        sv.service("setmessageread", b -> {
            JsonObject c = customer(b);
            if (get("messages", s(b, "msgid")) == null) throw fault("1001", "消息不存在");
            if (!read(c, s(b, "msgid"))) store.add("reads", o("customerid", s(c, "customerid"), "msgid", s(b, "msgid")));
            return o();
        });
        sv.service("getlatestmsg", b -> {
            JsonObject c = customer(b);
            List<JsonObject> rows = mine(c, s(b, "type"));
            return rows.isEmpty() ? o() : o("result", msg(c, rows.get(rows.size() - 1)));
        });
        sv.service("getmsglist", b -> {
            JsonObject c = customer(b);
            long since = time(s(b, "lastupdatetime"), 0);
            List<JsonObject> rows = new ArrayList<>();
            int unread = 0;
            for (JsonObject m : reversed(mine(c, s(b, "type")))) {
                // 这里的 isread 是"新消息"标记: app 本地以 true 为未读 (MessageBusiness.markRead 置 false)
                if (time(s(m, "createtime"), 0) > since) rows.add(with(msg(c, m), "isread", !read(c, s(m, "msgid"))));
                if (!read(c, s(m, "msgid"))) unread++;
            }
            // pagenum: 要取的条数 (app 传 20 / 50)
            return o("results", arr(rows.subList(0, Math.min(Math.max(i(b, "pagenum", 20), 1), rows.size()))), "num_rows", unread);
        });
        sv.service("getsyscode", b -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.where("syscodes", "typeid", s(b, "typeid"))) rows.add(o("code", s(r, "code"), "name", s(r, "name")));
            return o("list", arr(rows));
        });
        sv.service("getstartpage", b -> {
            List<JsonObject> p = store.rows("startpages");
            return p.isEmpty() ? o() : o("startpage", o("url", img(s(p.get(p.size() - 1), "img"))));
        });
        sv.service("feedback", b -> {
            JsonObject c = customer(b), f = o("id", store.newId(), "customerid", s(c, "customerid"), "phone", any(b, "phone").isEmpty() ? s(c, "phone") : s(b, "phone"),
                    "type", s(b, "type"), "content", s(b, "content"), "createtime", now());
            if (s(b, "content").trim().isEmpty()) throw fault("1001", "内容不能为空");
            store.add("feedbacks", f);
            server.log("feedback " + s(f, "id") + " from " + s(c, "customerid") + ": " + s(f, "content"));
            return o("id", s(f, "id"));
        });
        sv.service("getversion", b -> {
            List<JsonObject> v = store.rows("versions");
            if (v.isEmpty()) throw fault("1001", "没有版本信息");
            JsonObject last = v.get(v.size() - 1);
            return o("Version", s(last, "version"), "version", s(last, "version"), "url", server.url() + "/" + s(last, "url"),
                    "forceupdate", i(last, "forceupdate", 0), "versiondesc", s(last, "versiondesc"));
        });
        sv.service("vehicleinfringe", b -> page("infringes", of("infringes", customer(b)), i(b, "page", 1), i(b, "pagesize", 10)));
        sv.service("favorablepowers", b -> {
            customer(b);
            return page("favorablepowers", store.rows("favorablepowers"), 1, i(b, "pagesize", 10));
        });
        sv.service("applynodeposit", b -> {
            JsonObject c = customer(b);
            c.addProperty("zmxy", "2");
            return o("result", o("authurl", server.url() + "/zmxy/auth.htm?customerid=" + s(c, "customerid")));
        });
        sv.service("queryzmxyauth", b -> {
            String zmxy = s(customer(b), "zmxy");
            return o("result", o("authstatus", zmxy.isEmpty() ? "2" : zmxy));
        });
    }

    /** Messages of a type for everyone or for this customer, oldest first. */
    List<JsonObject> mine(JsonObject c, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : store.rows("messages"))
            if ((type.isEmpty() || s(m, "type").equals(type)) && (s(m, "customerid").isEmpty() || s(m, "customerid").equals(s(c, "customerid")))) out.add(m);
        return out;
    }

    boolean read(JsonObject c, String msgid) {
        for (JsonObject r : store.where("reads", "msgid", msgid)) if (s(r, "customerid").equals(s(c, "customerid"))) return true;
        return false;
    }

    JsonObject msg(JsonObject c, JsonObject m) {
        JsonObject r = m.deepCopy();
        r.remove("customerid");
        with(r, "img", img(s(m, "img")), "pushimg", img(s(m, "img")), "realpushtime", s(m, "createtime"), "isread", read(c, s(m, "msgid")),
                "url", s(m, "url").startsWith("/") ? server.url() + s(m, "url") : s(m, "url"));
        return r;
    }
}
