package com.cn.talvivex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's routes for the paths that the order screens call: booking orders by tab and their status, paid
 * in-shop orders, a 3-hour coupon's repeat dates and the 百秒送 settings of a shop.
 */
final class OrderRoutes {

    static void register(final StandInServer s) {
        s.route("/orderlist", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject o : s.select("orders", "shopid", req.get("shopid"))) {
                if (tab(o.get("statusdetail").getAsString()).equals(req.get("status"))) {
                    rows.add(o);
                }
            }
            return renamed(StandInServer.page(rows, req.get("page"), req.get("num")));
        });
        s.route("/updorderstatus", req -> {
            JsonObject o = s.find("orders", "orderid", req.get("orderid"));
            if (o == null || !o.get("userid").getAsString().equals(req.get("userid"))) {
                return StandInServer.fail("订单不存在");
            }
            o.addProperty("statusdetail", req.get("statusdetail"));
            String now = Long.toString(System.currentTimeMillis() / 1000);
            if ("2".equals(req.get("statusdetail"))) {
                o.getAsJsonObject("recordinfo").addProperty("sendtime", now);
            } else if ("5".equals(req.get("statusdetail"))) {
                o.getAsJsonObject("recordinfo").addProperty("receivetime", now);
            }
            return StandInServer.ok();
        });
        s.route("/orderpaylist", req -> renamed(StandInServer.page(s.select("payorders", "shopid", req.get("shopid")),
                req.get("page"), req.get("num"))));
        s.route("/editthreehourrules", req -> {
            JsonObject c = s.find("coupons", "couponid", req.get("coupon_id"));
            if (c == null || !c.get("shopid").getAsString().equals(req.get("shopid"))) {
                return StandInServer.fail("优惠券不存在");
            }
            JsonArray dates = new JsonArray();
            for (String d : req.get("repeatdates").split("_")) {
                dates.add(d);
            }
            c.add("repeatdates", dates);
            return StandInServer.ok();
        });
        s.route("/getbmssetting", req -> {
            JsonObject r = bms(s, req.get("shopid")).deepCopy();
            r.remove("shopid");
            r.addProperty("code", "1");
            r.addProperty("msg", "成功");
            return r;
        });
        s.route("/setbmsstatus", req -> {
            bms(s, req.get("shopid")).addProperty("bmsstatus", req.get("code"));
            return StandInServer.ok();
        });
        s.route("/setbmsswitch", req -> {
            JsonObject item = switchItem(bms(s, req.get("shopid")).getAsJsonObject("bmsswitch"), req.get("code"));
            if (item == null) {
                return StandInServer.fail("开关不存在");
            }
            item.addProperty("status", req.get("cmd"));
            return StandInServer.ok();
        });
        s.route("/setbmsservicetime", req -> {
            bms(s, req.get("shopid")).addProperty("bmsshoptime", req.get("servicetime"));
            return StandInServer.ok();
        });
        // state is the 充值加赠 switch and bmsplus its value, as BasePriceActivity sends them
        s.route("/setbmsstartprice", req -> {
            int price = StandInServer.parse(req.get("startprice"), -1);
            if (price < 0) {
                return StandInServer.fail("起送价格式不正确");
            }
            JsonObject b = bms(s, req.get("shopid"));
            b.addProperty("bmsstartprice", price);
            b.addProperty("bmsplus", req.get("state"));
            b.addProperty("bmsplusvalue", req.get("bmsplus"));
            return StandInServer.ok();
        });
    }

    /** The booking tab of an order: 11 waits for the shop (1 待发货, 3 待付款, 4 付款确认中), 12 is sent, 13 is done. */
    static String tab(String statusdetail) {
        return "2".equals(statusdetail) ? "12" : "5".equals(statusdetail) ? "13" : "11";
    }

    /** The order lists read their rows under "orderlist". */
    private static JsonObject renamed(JsonObject page) {
        page.add("orderlist", page.remove("datalist"));
        return page;
    }

    private static JsonObject bms(StandInServer s, String shopid) {
        JsonObject b = s.find("bms", "shopid", shopid);
        if (b == null) {
            throw new IllegalArgumentException("no 百秒送 settings for shop " + shopid);
        }
        return b;
    }

    /** The switch with this code anywhere in the switch groups. */
    private static JsonObject switchItem(JsonObject group, String code) {
        if (group.has("code") && code.equals(group.get("code").getAsString())) {
            return group;
        }
        for (java.util.Map.Entry<String, JsonElement> e : group.entrySet()) {
            if (e.getValue().isJsonObject()) {
                JsonObject found = switchItem(e.getValue().getAsJsonObject(), code);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
