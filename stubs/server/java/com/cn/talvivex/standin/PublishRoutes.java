package com.cn.talvivex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in's routes for the paths that the publish screens call: member count and notices, coupon and image
 * uploads, game red-packet tasks, the envelope balance ("redenvelopes") and its budget rows, buy-and-give settings
 * and broadcasts. A purchase is stored as an unpaid order: the wallet payment (paytype 9) is refused, the other pay
 * types get an order that the Alipay/UnionPay stand-ins then leave unpaid, so no envelope is ever added by buying.
 */
final class PublishRoutes {

    static String now() {
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /** The envelope account of a shop: balance and whether the free envelopes were claimed. */
    static JsonObject envelopes(StandInServer s, String shopid) {
        JsonObject e = s.find("redenvelopes", "shopid", shopid);
        if (e == null) {
            e = new JsonObject();
            e.addProperty("shopid", shopid);
            e.addProperty("num", "0");
            e.addProperty("freeredenvelope", "0");
            s.table("redenvelopes").add(e);
        }
        return e;
    }

    static void budget(StandInServer s, String shopid, String type, String num) {
        JsonObject b = new JsonObject();
        b.addProperty("shopid", shopid);
        b.addProperty("type", type);
        b.addProperty("num", num);
        b.addProperty("created_at", now());
        s.table("redenvelopebudget").add(b);
    }

    static JsonObject url(String path) {
        JsonObject r = StandInServer.ok();
        r.addProperty("url", System.getProperty("weizhic.api.host", "") + path);
        return r;
    }

    static JsonObject renamed(JsonObject page, String key) {
        page.add(key, page.remove("datalist"));
        return page;
    }

    static void register(final StandInServer s) {
        final JsonObject config = s.data.getAsJsonObject("publishconfig");
        s.route("/shopmembercount", req -> {
            JsonObject r = StandInServer.ok();
            r.addProperty("total", Integer.toString(s.select("shopmembers", "shopid", req.get("shopid")).size()));
            return r;
        });
        s.route("/addshopmessage", req -> {
            if (req.get("title") == null || req.get("title").isEmpty() || req.get("content") == null || req.get("content").isEmpty()) {
                return StandInServer.fail("标题和内容不能为空");
            }
            JsonObject m = StandInServer.record(req, "shopid", "title", "content");
            m.addProperty("createtime", now());
            s.table("shopmessages").add(m);
            JsonObject r = StandInServer.ok();
            r.addProperty("msg", "发送成功");
            return r;
        });
        s.route("/sendimagefile", req -> {
            if (!req.files.containsKey("img")) {
                return StandInServer.fail("没有图片");
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", s.nextId("uploads"));
            u.addProperty("filetype", req.get("filetype"));
            u.addProperty("size", req.files.get("img").length);
            s.table("uploads").add(u);
            JsonObject r = StandInServer.ok();
            r.addProperty("filepath", s.keep("upload" + u.get("id").getAsString(), req.files.get("img")));
            return r;
        });
        // The picture comes as the file "imgpath" or, when editing, as the URL old_imgpath; a 3-hour coupon
        // sends its start as HH:mm of its first date and its length in minutes, and both are stored as seconds.
        StandInServer.Route publishCoupon = req -> {
            String couponid = Integer.toString(3000 + s.table("coupons").size() + 1);
            byte[] img = req.files.get("imgpath");
            String imgurl = img != null && img.length > 0 ? s.keep("coupon" + couponid, img) : req.get("old_imgpath");
            if (imgurl.isEmpty()) {
                return StandInServer.fail("请上传优惠图片");
            }
            JsonObject c = StandInServer.record(req, "shopid", "coupontype", "title", "body", "xianzhi", "price", "bargainprice",
                    "rebate", "salenum", "starttime", "endtime", "longtime");
            StringBuilder desc = new StringBuilder();
            for (String k : new String[] {"old_descimglist", "descimglist"}) {
                if (req.get(k) != null && !req.get(k).isEmpty()) {
                    desc.append(desc.length() > 0 ? "," : "").append(req.get(k));
                }
            }
            c.addProperty("desc_url_list", desc.toString());
            JsonArray dates = new JsonArray();
            for (String d : req.get("repeatdates").split("_")) {
                if (!d.isEmpty()) {
                    dates.add(d);
                }
            }
            c.add("repeatdates", dates);
            if (req.path.equals("/publishthreehourrules")) {
                long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dates.get(0).getAsString() + " " + req.get("starttime")).getTime() / 1000;
                c.addProperty("starttime", Long.toString(start));
                c.addProperty("endtime", Long.toString(start + 60L * StandInServer.parse(req.get("longtime"), 0)));
            }
            c.addProperty("couponid", couponid);
            c.addProperty("type", req.path.equals("/publishthreehourrules") ? "1" : "0");
            c.addProperty("status", "0");
            c.addProperty("getnum", "0");
            c.addProperty("usenum", "0");
            c.addProperty("imgurl", imgurl);
            s.table("coupons").add(c);
            return StandInServer.ok();
        };
        s.route("/publishcoupon", publishCoupon);
        s.route("/publishthreehourrules", publishCoupon);

        // games
        s.route("/redpapertasklist", req -> {
            List<JsonObject> rows = s.select("redpapertasks", "shopid", req.get("shopid"));
            Collections.reverse(rows);
            return renamed(StandInServer.page(rows, req.get("page"), req.get("num")), "redpapertasklist");
        });
        s.route("/getshopgameinfo", req -> {
            JsonObject r = StandInServer.ok();
            r.addProperty("freeredenvelope", WalletRoutes.str(envelopes(s, req.get("shopid")), "freeredenvelope"));
            return r;
        });
        s.route("/getfreeredenvelope", req -> {
            JsonObject e = envelopes(s, req.get("shopid"));
            if ("1".equals(WalletRoutes.str(e, "freeredenvelope"))) {
                return StandInServer.fail("已领取过免费红包封");
            }
            String free = config.get("freenum").getAsString();
            e.addProperty("freeredenvelope", "1");
            e.addProperty("num", Integer.toString(StandInServer.parse(WalletRoutes.str(e, "num"), 0) + Integer.parseInt(free)));
            budget(s, req.get("shopid"), "1", free);
            JsonObject r = StandInServer.ok();
            r.addProperty("num", free);
            return r;
        });
        s.route("/shopredenvelopenum", req -> {
            JsonObject r = StandInServer.ok();
            r.addProperty("num", WalletRoutes.str(envelopes(s, req.get("shopid")), "num"));
            return r;
        });
        s.route("/getshopgameruleurl", req -> {
            JsonObject r = StandInServer.ok();
            r.addProperty("gameruleurl", System.getProperty("weizhic.api.host", "") + config.get("gameruleurl").getAsString());
            return r;
        });
        s.route("/getredenvelopebuypara", req -> {
            JsonObject r = StandInServer.ok();
            for (String k : new String[] {"price", "halfprice", "minnum", "maxnum"}) {
                r.add(k, config.get(k));
            }
            return r;
        });
        s.route("/buyredenvelope", req -> {
            int num = StandInServer.parse(req.get("num"), 0);
            boolean wallet = "9".equals(req.get("paytype"));
            int fee = num * config.get(wallet ? "halfprice" : "price").getAsInt();
            JsonObject order = StandInServer.record(req, "uid", "shopid", "num", "paytype");
            order.addProperty("tradeno", "RE" + System.currentTimeMillis());
            order.addProperty("order_fee", Integer.toString(fee));
            order.addProperty("status", "unpaid");
            s.table("redenvelopeorders").add(order);
            if (wallet) {
                return StandInServer.fail("支付失败");
            }
            JsonObject r = StandInServer.ok();
            r.add("tradeno", order.get("tradeno"));
            r.add("order_fee", order.get("order_fee"));
            r.addProperty("tn", order.get("tradeno").getAsString().substring(2));
            r.addProperty("callbackurl", System.getProperty("weizhic.api.host", "") + "/redenvelopenotify");
            return r;
        });
        s.route("/shopredenvelopelist", req -> {
            List<JsonObject> rows = s.select("redenvelopebudget", "shopid", req.get("shopid"));
            Collections.reverse(rows);
            return renamed(StandInServer.page(rows, req.get("page"), req.get("num")), "redenvelopelist");
        });
        s.route("/publishredpapertask", req -> {
            JsonObject e = envelopes(s, req.get("shopid"));
            int num = StandInServer.parse(req.get("num"), 0);
            int balance = StandInServer.parse(WalletRoutes.str(e, "num"), 0);
            if (num < 1) {
                return StandInServer.fail("发布数量最少为1");
            }
            if (num > balance) {
                return StandInServer.fail("剩余红包封不足");
            }
            if (!req.files.containsKey("img")) {
                return StandInServer.fail("请上传红包图片!");
            }
            JsonObject t = StandInServer.record(req, "shopid", "uid", "type", "num", "money", "money_min_consume", "gift_content",
                    "gift_min_consume", "e_time", "rule");
            for (String k : new String[] {"money", "money_min_consume", "gift_content", "gift_min_consume", "rule"}) {
                if (t.get(k).isJsonNull()) {
                    t.addProperty(k, "");
                }
            }
            if (t.get("e_time").isJsonNull()) {
                t.addProperty("e_time", Long.toString(System.currentTimeMillis() / 1000 + 7 * 86400));
            }
            t.addProperty("redpapertaskid", Integer.toString(5000 + s.table("redpapertasks").size() + 1));
            t.addProperty("img", s.keep("redpaper" + t.get("redpapertaskid").getAsString(), req.files.get("img")));
            t.addProperty("created_at", now());
            t.addProperty("getnum", "0");
            t.addProperty("usednum", "0");
            t.addProperty("restnum", req.get("num"));
            t.addProperty("restmoney", "0");
            t.addProperty("status", "0");
            s.table("redpapertasks").add(t);
            e.addProperty("num", Integer.toString(balance - num));
            budget(s, req.get("shopid"), "2", "-" + num);
            return StandInServer.ok();
        });

        // buy-and-give
        s.route("/getgivestatus", req -> {
            JsonObject g = s.find("givesettings", "shopid", req.get("shopid"));
            JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
            JsonObject r = StandInServer.ok();
            r.addProperty("status", g == null ? "0" : WalletRoutes.str(g, "status"));
            r.addProperty("rate", g == null ? "" : WalletRoutes.str(g, "rate"));
            r.addProperty("online_pay", shop == null ? "0" : WalletRoutes.str(shop, "onlinepay"));
            return r;
        });
        s.route("/getgiveprotocolurl", req -> url(config.get("giveprotocolurl").getAsString()));
        s.route("/getgiveinfourl", req -> url(config.get("giveinfourl").getAsString()));
        s.route("/setgivestatus", req -> {
            if ("1".equals(req.get("status"))) {
                int rate = StandInServer.parse(req.get("rate"), -1);
                if (rate < 10 || rate > 99) {
                    return StandInServer.fail("扣除金额比例范围不正确");
                }
            }
            JsonObject g = s.find("givesettings", "shopid", req.get("shopid"));
            if (g == null) {
                g = new JsonObject();
                g.addProperty("shopid", req.get("shopid"));
                s.table("givesettings").add(g);
            }
            g.addProperty("status", req.get("status"));
            g.addProperty("rate", req.get("rate"));
            return StandInServer.ok();
        });

        // broadcasts
        s.route("/getbroadcastinfo", req -> {
            JsonObject info = new JsonObject();
            info.addProperty("buy_num", Integer.toString(s.select("broadcasttrades", "shopid", req.get("shopid")).size()));
            info.add("price", config.get("broadcastprice"));
            info.addProperty("last_days", broadcastDays(s, req.get("shopid")));
            JsonObject r = StandInServer.ok();
            r.add("datainfo", info);
            return r;
        });
        // is_stop "1": running (from the start day through the end day), is_end "1": past the end day
        s.route("/getbroadcastlist", req -> {
            long now = System.currentTimeMillis() / 1000;
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject b : s.select("broadcasts", "shopid", req.get("shopid"))) {
                JsonObject row = b.deepCopy();
                long end = StandInServer.parse(WalletRoutes.str(b, "endtime"), 0) + 86400L;
                row.addProperty("is_end", now >= end ? "1" : "0");
                row.addProperty("is_stop", now >= StandInServer.parse(WalletRoutes.str(b, "starttime"), 0) && now < end ? "1" : "0");
                rows.add(row);
            }
            Collections.reverse(rows);
            return StandInServer.page(rows, req.get("page"), req.get("num"));
        });
        s.route("/addbroadcast", req -> {
            long start = StandInServer.parse(req.get("starttime"), 0);
            long end = StandInServer.parse(req.get("endtime"), 0);
            int days = (int) ((end - start) / 86400) + 1;
            if (req.get("content") == null || req.get("content").isEmpty() || end < start) {
                return StandInServer.fail("广播内容或时间不正确");
            }
            if (days > StandInServer.parse(broadcastDays(s, req.get("shopid")), 0)) {
                return StandInServer.fail("可用天数不足");
            }
            JsonObject b = StandInServer.record(req, "shopid", "content", "starttime", "endtime");
            b.addProperty("id", s.nextId("broadcasts"));
            b.addProperty("createtme", now());
            s.table("broadcasts").add(b);
            JsonObject t = new JsonObject();
            t.addProperty("shopid", req.get("shopid"));
            t.addProperty("type", "2");
            t.addProperty("days", "-" + days);
            t.addProperty("datetime", now());
            s.table("broadcasttrades").add(t);
            return StandInServer.ok();
        });
        s.route("/getbroadcasttradinglist", req -> {
            JsonObject r = StandInServer.page(s.select("broadcasttrades", "shopid", req.get("shopid")), req.get("page"), req.get("num"));
            r.addProperty("last_days", broadcastDays(s, req.get("shopid")));
            return r;
        });
    }

    /** The days left: the sum of the shop's trades (bought days are positive, published ones negative). */
    static String broadcastDays(StandInServer s, String shopid) {
        int days = 0;
        for (JsonObject t : s.select("broadcasttrades", "shopid", shopid)) {
            days += StandInServer.parse(WalletRoutes.str(t, "days").replace("+", ""), 0);
        }
        return Integer.toString(days);
    }
}
