package com.cn.talvivex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The stand-in's routes for the paths that the shop screens call. */
final class ShopRoutes {

    static void register(final StandInServer s) {
        // Shops of the same category within fw metres of (lat, lon), nearest first.
        s.route("/searchshops", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                String lat = req.get("lat"), lon = req.get("lon");
                double fw = StandInServer.parse(req.get("fw"), 0);
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject shop : s.select("shops", "big_type_id", req.get("bigtypeid"))) {
                    String small = req.get("smalltypeid");
                    if (small != null && !small.isEmpty() && !small.equals(shop.get("type_id").getAsString())) {
                        continue;
                    }
                    JsonObject row = shopInfo(s, shop, lat, lon);
                    if (row.has("juli") && Double.parseDouble(row.get("juli").getAsString()) <= fw) {
                        rows.add(row);
                    }
                }
                Collections.sort(rows, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(Double.parseDouble(a.get("juli").getAsString()),
                                Double.parseDouble(b.get("juli").getAsString()));
                    }
                });
                return StandInServer.page(rows, req.get("page"), req.get("num"));
            }
        });
        s.route("/shopandcoupon", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
                if (shop == null) {
                    return StandInServer.fail("店铺不存在");
                }
                JsonObject r = StandInServer.ok();
                JsonObject info = shopInfo(s, shop, null, null);
                JsonArray products = new JsonArray();
                for (JsonObject p : s.select("products", "shopid", req.get("shopid"))) {
                    products.add(p);
                }
                info.add("product", products);
                r.add("shopinfo", info);
                String couponid = req.get("couponid");
                JsonObject coupon = couponid == null || couponid.isEmpty() ? null : s.find("coupons", "couponid", couponid);
                if (coupon != null) {
                    JsonObject c = coupon.deepCopy();
                    c.addProperty("nowtime", Long.toString(System.currentTimeMillis() / 1000));
                    r.add("couponinfo", c);
                }
                return r;
            }
        });
        // average: the mean of all marks (of 5) of the shop's ratings in half stars, 0 to 10, the steps of the shop page's bar.
        s.route("/ratingaggregation", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                List<JsonObject> ratings = s.select("ratings", "shopid", req.get("shopid"));
                double sum = 0;
                int marks = 0;
                for (JsonObject rating : ratings) {
                    for (String p : new String[] {"p1", "p2", "p3", "p4"}) {
                        if (rating.has(p)) {
                            sum += StandInServer.parse(rating.get(p).getAsString(), 0);
                            marks++;
                        }
                    }
                }
                JsonObject agg = new JsonObject();
                agg.addProperty("average", Long.toString(marks == 0 ? 0 : Math.round(2 * sum / marks)));
                agg.addProperty("count", Integer.toString(ratings.size()));
                JsonObject r = StandInServer.ok();
                r.add("datalist", agg);
                return r;
            }
        });
        s.route("/getallproducts", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonArray types = new JsonArray();
                for (JsonObject t : s.select("producttypes", "shopid", req.get("shopid"))) {
                    types.add(t);
                }
                // num: how many customers ordered the dish
                List<JsonObject> orders = s.select("orders", "shopid", req.get("shopid"));
                JsonArray products = new JsonArray();
                for (JsonObject p : s.select("products", "shopid", req.get("shopid"))) {
                    JsonObject c = p.deepCopy();
                    c.add("typeid", p.get("type"));
                    Set<String> customers = new HashSet<String>();
                    for (JsonObject o : orders) {
                        for (JsonElement line : o.getAsJsonArray("productlist")) {
                            if (p.get("productid").equals(line.getAsJsonObject().get("productid"))) {
                                customers.add(o.get("userid").getAsString());
                            }
                        }
                    }
                    c.addProperty("num", Integer.toString(customers.size()));
                    products.add(c);
                }
                JsonObject r = StandInServer.ok();
                r.add("classtypelist", types);
                r.add("productdatalist", products);
                return r;
            }
        });
        // type "1": the coupon counts down to its end; "2": it is sold out.
        s.route("/getmycouponsofshop", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonArray list = new JsonArray();
                for (JsonObject coupon : s.select("coupons", "shopid", req.get("shopid"))) {
                    JsonObject c = coupon.deepCopy();
                    boolean soldOut = StandInServer.parse(get(c, "getnum", "0"), 0) >= StandInServer.parse(get(c, "salenum", "0"), 0);
                    c.addProperty("type", soldOut ? "2" : "1");
                    c.addProperty("body", get(c, "body", ""));
                    list.add(c);
                }
                JsonObject r = StandInServer.ok();
                r.addProperty("nowtime", Long.toString(System.currentTimeMillis() / 1000));
                r.add("datalist", list);
                return r;
            }
        });
        // The review photos of the shop named by param, as a paged list of URLs.
        s.route("/getshopinfo", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                List<String> urls = new ArrayList<String>();
                for (JsonObject rating : s.select("ratings", "shopid", req.get("param"))) {
                    for (String url : get(rating, "img", "").split(",")) {
                        if (!url.isEmpty()) {
                            urls.add(url);
                        }
                    }
                }
                int page = StandInServer.parse(req.get("page"), 1), num = StandInServer.parse(req.get("num"), 18);
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * num; i < Math.min(urls.size(), page * num); i++) {
                    list.add(urls.get(i));
                }
                JsonObject r = StandInServer.ok();
                r.add("datalist", list);
                r.addProperty("totalpage", Integer.toString((urls.size() + num - 1) / num));
                return r;
            }
        });
    }

    private static String get(JsonObject o, String key, String otherwise) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? otherwise : e.getAsString();
    }

    /** A shop row under the names the shop screens read; juli is the distance in metres from (lat, lon). */
    static JsonObject shopInfo(StandInServer s, JsonObject shop, String lat, String lon) {
        JsonObject o = shop.deepCopy();
        o.addProperty("busshopaddr", get(shop, "busshopaddr", get(shop, "address", "")));
        o.addProperty("telphone", get(shop, "telphone", get(shop, "tel", "")));
        o.addProperty("teluserphone", get(shop, "teluserphone", ""));
        for (String k : new String[] {"evaluate", "like_num", "sw_card", "net_play", "park", "tel_destine"}) {
            o.addProperty(k, get(shop, k, "0"));
        }
        List<JsonObject> coupons = s.select("coupons", "shopid", get(shop, "shopid", ""));
        o.addProperty("quan", Integer.toString(coupons.size()));
        o.addProperty("quan3", "0");
        if (!coupons.isEmpty()) {
            o.add("couponid", coupons.get(0).get("couponid"));
        }
        if (lat != null && !lat.isEmpty() && lon != null && !lon.isEmpty()) {
            o.addProperty("juli", Long.toString(Math.round(distance(lat, lon, shop))));
        }
        return o;
    }

    private static double distance(String lat, String lon, JsonObject shop) {
        double lat1 = Math.toRadians(Double.parseDouble(lat)), lat2 = Math.toRadians(Double.parseDouble(get(shop, "lat", "0")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Double.parseDouble(get(shop, "lon", "0")) - Double.parseDouble(lon));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
