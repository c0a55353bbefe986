package com.cn.talvivex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The stand-in's routes for the paths that the account, claim, registration and first-login screens call. Text
 * messages go to the "sms" table instead of a phone: a code sent is a row {mobile, purpose, code}; a checked code
 * must match the latest row of its mobile and purpose.
 */
final class RegisterRoutes {

    private static final Random RANDOM = new Random();

    static void register(final StandInServer s) {
        s.route("/findpasswordsms", req -> s.find("users", "mobile", req.get("mobile")) == null
                ? StandInServer.fail("该手机号未绑定商户") : sendCode(s, req.get("mobile"), "findpassword"));
        s.route("/findpassword", req -> {
            JsonObject user = s.find("users", "mobile", req.get("mobile"));
            if (user == null || !codeMatches(s, req.get("mobile"), "findpassword", req.get("captcha"))) {
                return StandInServer.fail("验证码错误");
            }
            user.addProperty("password", req.get("newpassword"));
            return StandInServer.ok();
        });
        s.route("/getshopnamesms", req -> s.find("users", "mobile", req.get("mobile")) == null
                ? StandInServer.fail("该手机号未绑定商户") : sendCode(s, req.get("mobile"), "shopname"));
        s.route("/getshopname", req -> {
            JsonObject user = s.find("users", "mobile", req.get("mobile"));
            if (user == null || !codeMatches(s, req.get("mobile"), "shopname", req.get("verifycode"))) {
                return StandInServer.fail("验证码错误");
            }
            JsonObject sms = StandInServer.record(req, "mobile");
            sms.addProperty("purpose", "username");
            sms.addProperty("text", "您的用户名：" + user.get("username").getAsString());
            s.table("sms").add(sms);
            return StandInServer.ok();
        });
        s.route("/takeover/searchshops", req -> {
            double lon = Double.parseDouble(req.get("lon"));
            double lat = Double.parseDouble(req.get("lat"));
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonElement e : s.table("shops")) {
                JsonObject shop = e.getAsJsonObject();
                long juli = Math.round(distance(lat, lon, shop.get("lat").getAsDouble(), shop.get("lon").getAsDouble()));
                if (shop.get("busshopname").getAsString().contains(req.get("q")) && juli <= StandInServer.parse(req.get("fw"), 5000)) {
                    JsonObject row = new JsonObject();
                    row.add("shopid", shop.get("shopid"));
                    row.add("busshopname", shop.get("busshopname"));
                    row.add("busshopaddr", shop.get("address"));
                    row.add("main_img", shop.get("main_img"));
                    row.add("takeover", shop.get("claimed"));
                    row.addProperty("juli", Long.toString(juli));
                    row.addProperty("quan", "0");
                    row.addProperty("quan3", "0");
                    rows.add(row);
                }
            }
            return StandInServer.page(rows, req.get("page"), req.get("num"));
        });
        s.route("/takeover/mobilecaptcha", req -> sendCode(s, req.get("mobile"), "takeover"));
        s.route("/takeovershop", req -> {
            JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
            if (!codeMatches(s, req.get("manager_mobile"), "takeover", req.get("captcha"))) {
                return StandInServer.fail("验证码错误");
            }
            if (shop == null || !"0".equals(shop.get("claimed").getAsString())) {
                return StandInServer.fail("该店铺已被认领");
            }
            if (!req.files.containsKey("photo")) {
                return StandInServer.fail("请上传证明照片");
            }
            JsonObject claim = StandInServer.record(req, "shopid", "manager", "manager_mobile", "phoneid");
            claim.addProperty("photo_bytes", req.files.get("photo").length);
            s.table("takeovers").add(claim);
            shop.addProperty("claimed", "1");
            return StandInServer.ok();
        });
        s.route("/registersms", req -> sendCode(s, req.get("mobile"), "register"));
        s.route("/register", req -> {
            if (!codeMatches(s, req.get("mobile"), "register", req.get("verifycode"))) {
                return StandInServer.fail("验证码错误");
            }
            if (!req.files.containsKey("shop_photo") || !req.files.containsKey("prove_photo")) {
                return StandInServer.fail("请上传店铺照片和营业执照");
            }
            JsonObject shop = StandInServer.record(req, "mobile", "shopname", "contacts", "worktel", "busshopaddr",
                    "xpoint", "ypoint", "big_type_id", "type_id", "phone_id");
            shop.addProperty("shop_photo_bytes", req.files.get("shop_photo").length);
            shop.addProperty("prove_photo_bytes", req.files.get("prove_photo").length);
            s.table("registrations").add(shop);
            return StandInServer.ok();
        });
        s.route("/getcategories", req -> {
            JsonObject datalist = new JsonObject();
            for (JsonElement e : s.table("categories")) {
                datalist.add(e.getAsJsonObject().get("id").getAsString(), e);
            }
            JsonObject r = StandInServer.ok();
            r.add("datalist", datalist);
            return r;
        });
        s.route("/submitshop", req -> {
            JsonObject user = s.find("users", "uid", req.get("uid"));
            JsonObject other = s.find("users", "username", req.get("username"));
            if (user == null) {
                return StandInServer.fail("用户不存在");
            }
            if (other != null && other != user) {
                return StandInServer.fail("该用户名已被使用");
            }
            user.addProperty("username", req.get("username"));
            user.addProperty("is_firstlogin", "0");
            JsonObject shop = s.find("shops", "shopid", user.get("shopid").getAsString());
            shop.addProperty("big_type_id", req.get("big_type_id"));
            shop.addProperty("type_id", req.get("type_id"));
            return StandInServer.ok();
        });
    }

    private static JsonObject sendCode(StandInServer s, String mobile, String purpose) {
        if (!mobile.matches("1\\d{10}")) {
            return StandInServer.fail("手机号码不正确");
        }
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("purpose", purpose);
        sms.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        s.table("sms").add(sms);
        JsonObject r = StandInServer.ok();
        r.addProperty("msg", "验证码已发送");
        return r;
    }

    private static boolean codeMatches(StandInServer s, String mobile, String purpose, String code) {
        JsonArray sms = s.table("sms");
        for (int i = sms.size() - 1; i >= 0; i--) {
            JsonObject o = sms.get(i).getAsJsonObject();
            if (o.has("code") && mobile.equals(o.get("mobile").getAsString()) && purpose.equals(o.get("purpose").getAsString())) {
                return code.equals(o.get("code").getAsString());
            }
        }
        return false;
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
