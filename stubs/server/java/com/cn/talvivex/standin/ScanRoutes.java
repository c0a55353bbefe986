package com.cn.talvivex.standin;

import com.google.gson.JsonObject;

/** The stand-in's routes for the paths that the scan screens call: reading a coupon code and using it up. */
final class ScanRoutes {

    static void register(final StandInServer s) {
        // A code that the shop issued and that is not used yet answers its coupon; an expired one too (the app shows it as unusable).
        s.route("/scanqrcode", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject code = issued(s, req.get("qrcode"), req.get("shopid"));
                if (code == null || "1".equals(code.get("status").getAsString())) {
                    return StandInServer.fail("该券码无效或已使用");
                }
                JsonObject coupon = new JsonObject();
                for (String k : new String[] {"title", "body", "endtime"}) {
                    coupon.add(k, code.get(k));
                }
                coupon.addProperty("nowtime", Long.toString(System.currentTimeMillis() / 1000));
                JsonObject r = StandInServer.ok();
                r.add("coupon", coupon);
                return r;
            }
        });
        s.route("/getcoupon", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject code = issued(s, req.get("couponcode"), req.get("shopid"));
                if (code == null || "1".equals(code.get("status").getAsString())) {
                    return StandInServer.fail("该券码无效或已使用");
                }
                if (Long.parseLong(code.get("endtime").getAsString()) <= System.currentTimeMillis() / 1000) {
                    return StandInServer.fail("该券已过期");
                }
                code.addProperty("status", "1");
                code.addProperty("usedtime", Long.toString(System.currentTimeMillis() / 1000));
                return StandInServer.ok();
            }
        });
    }

    /** The code's record when this shop issued it, else null. */
    private static JsonObject issued(StandInServer s, String code, String shopid) {
        JsonObject row = s.find("couponcodes", "code", code.trim());
        return row != null && shopid.equals(row.get("shopid").getAsString()) ? row : null;
    }
}
