/*
 * Registers the manager handlers on the given server; they find, add, edit or remove JSON rows in
 * the server's shared tables. /updateshop copies every parameter outside COMMON onto the shop
 * record, and /publishproduct and /updateproduct share one handler that branches on the path, only
 * the first adding a row with a new productid. Uploaded files pass through keep, whose result is
 * stored on the row. remove deletes only the first row whose key matches, else answers a failure;
 * /deleteproduct then adds info 0 when remove's code is 1, otherwise 1.
 */
package com.cn.talvivex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** The stand-in's routes for the paths that the manager screens call. */
final class ManagerRoutes {

    /** Parameters that every request carries; the rest of an /updateshop request are shop fields. */
    private static final List<String> COMMON = Arrays.asList("shopid", "signature", "interfaceid", "mtime", "key",
            "token", "device", "ver", "timestamp");

    static void register(final StandInServer s) {
        s.route("/getopencities", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject r = StandInServer.ok();
                r.add("citylist", s.table("cities"));
                return r;
            }
        });
        s.route("/myshopinfo", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
                if (shop == null) {
                    return StandInServer.fail("店铺不存在");
                }
                JsonObject r = StandInServer.ok();
                r.add("shopinfo", ShopRoutes.shopInfo(s, shop, null, null));
                return r;
            }
        });
        s.route("/updateshop", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
                if (shop == null) {
                    return StandInServer.fail("店铺不存在");
                }
                for (String k : req.params.keySet()) {
                    if (!COMMON.contains(k)) {
                        shop.addProperty(k, req.get(k));
                    }
                }
                return StandInServer.ok();
            }
        });
        s.route("/updateshopimage", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
                if (shop == null || !req.files.containsKey("main_img")) {
                    return StandInServer.fail("上传失败");
                }
                shop.addProperty("main_img", s.keep("shop" + shop.get("shopid").getAsString(), req.files.get("main_img")));
                JsonObject r = StandInServer.ok();
                r.add("main_img", shop.get("main_img"));
                return r;
            }
        });
        s.route("/changepassword", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject user = s.find("users", "uid", req.get("uid"));
                if (user == null || !user.get("password").getAsString().equals(req.get("oldpassword"))) {
                    return StandInServer.fail("原密码错误");
                }
                user.addProperty("password", req.get("newpassword"));
                return StandInServer.ok();
            }
        });
        s.route("/feedback", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                s.table("feedback").add(StandInServer.record(req, "shopid", "uid", "content"));
                return StandInServer.ok();
            }
        });
        // ---- products and categories ----
        s.route("/getproductsandcategories", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject r = StandInServer.ok();
                r.add("typelist", array(s.select("producttypes", "shopid", req.get("shopid"))));
                r.add("productlist", array(s.select("products", "shopid", req.get("shopid"))));
                return r;
            }
        });
        s.route("/addproductcategory", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject type = new JsonObject();
                type.addProperty("id", s.nextId("producttypes"));
                type.addProperty("shopid", req.get("shopid"));
                type.addProperty("classname", req.get("typename"));
                s.table("producttypes").add(type);
                JsonObject r = StandInServer.ok();
                r.add("typeid", type.get("id"));
                r.add("typename", type.get("classname"));
                return r;
            }
        });
        s.route("/updateproductcategory", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject type = s.find("producttypes", "id", req.get("categoryid"));
                JsonObject r = StandInServer.ok();
                if (type == null) {
                    r.addProperty("info", "1");
                    r.addProperty("msg", "分类不存在");
                } else {
                    type.addProperty("classname", req.get("typename"));
                    r.addProperty("info", "0");
                }
                return r;
            }
        });
        s.route("/removeproductcategory", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return remove(s, "producttypes", "id", req.get("typeid"));
            }
        });
        s.route("/deleteproduct", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject r = remove(s, "products", "productid", req.get("productid"));
                r.addProperty("info", r.get("code").getAsInt() == 1 ? "0" : "1");
                return r;
            }
        });
        StandInServer.Route saveProduct = new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject product = null;
                if (req.path.equals("/updateproduct")) {
                    product = s.find("products", "productid", req.get("productid"));
                    if (product == null) {
                        return StandInServer.fail("商品不存在");
                    }
                } else {
                    product = new JsonObject();
                    product.addProperty("productid", s.nextId("products", "productid"));
                    product.addProperty("shopid", req.get("shopid"));
                    product.addProperty("url", "");
                    s.table("products").add(product);
                }
                product.addProperty("name", req.get("name"));
                product.addProperty("price", req.get("price"));
                product.addProperty("wzprice", req.get("wzprice"));
                product.addProperty("type", req.get("typeid"));
                if (req.files.containsKey("url")) {
                    product.addProperty("url", s.keep("product" + product.get("productid").getAsString(), req.files.get("url")));
                }
                JsonObject r = StandInServer.ok();
                r.add("imgurl", product.get("url"));
                r.add("productid", product.get("productid"));
                r.add("price", product.get("price"));
                r.add("wzprice", product.get("wzprice"));
                return r;
            }
        };
        s.route("/publishproduct", saveProduct);
        s.route("/updateproduct", saveProduct);
        // ---- environment images ----
        s.route("/environmentimages", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject r = StandInServer.ok();
                r.add("datalist", array(s.select("envimages", "shopid", req.get("shopid"))));
                return r;
            }
        });
        s.route("/addenvironmentimage", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                if (!req.files.containsKey("photourl")) {
                    return StandInServer.fail("没有图片");
                }
                JsonObject img = new JsonObject();
                img.addProperty("id", s.nextId("envimages"));
                img.addProperty("shopid", req.get("shopid"));
                img.addProperty("url", s.keep("env" + img.get("id").getAsString(), req.files.get("photourl")));
                s.table("envimages").add(img);
                return StandInServer.ok();
            }
        });
        s.route("/removeenvironmentimage", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return remove(s, "envimages", "id", req.get("id"));
            }
        });
        // ---- ratings, messages, coupons ----
        s.route("/getshopratings", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject rating : s.select("ratings", "shopid", req.get("shopid"))) {
                    JsonObject row = rating.deepCopy();
                    row.add("busshopname", shop == null ? null : shop.get("busshopname"));
                    rows.add(row);
                }
                return StandInServer.page(rows, req.get("page"), req.get("num"));
            }
        });
        s.route("/replyshoprating", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject rating = s.find("ratings", "id", req.get("id"));
                if (rating == null) {
                    return StandInServer.fail("点评不存在");
                }
                rating.addProperty("answer", req.get("answer"));
                rating.addProperty("updated_at", Long.toString(System.currentTimeMillis() / 1000));
                return StandInServer.ok();
            }
        });
        s.route("/getshopmessage", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return StandInServer.page(s.select("shopmessages", "shopid", req.get("shopid")), req.get("page"), req.get("num"));
            }
        });
        s.route("/disablecoupon", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject coupon = s.find("coupons", "couponid", req.get("couponid"));
                if (coupon == null) {
                    return StandInServer.fail("优惠券不存在");
                }
                coupon.addProperty("status", "3");
                return StandInServer.ok();
            }
        });
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }

    private static JsonObject remove(StandInServer s, String table, String key, String value) {
        Iterator<JsonElement> it = s.table(table).iterator();
        while (it.hasNext()) {
            JsonObject o = it.next().getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                it.remove();
                return StandInServer.ok();
            }
        }
        return StandInServer.fail("记录不存在");
    }
}
