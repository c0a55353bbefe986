/*
 * Every route works on the server's shared JsonObject records in place, and each runs under the
 * server's lock, so changes take effect at once and later requests see them. wallet() adds a
 * default row the first time a shop is looked up, so even read-only routes such as /getpaytype
 * grow the wallets table. A password reset accepts only the code in the newest "sms" row for that
 * shop, so sending a second code makes the first one stop working. The list routes filter with
 * select(), page the rows through page() and then rename datalist to the key that screen reads.
 */
package com.cn.talvivex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The stand-in's routes for the paths that the wallet screens and the shared list fragments call: the wallet
 * password, balances, switches, withdrawal requests (kept as pending; the amount moves from the balance to withdraw), bank binding, coupons by
 * type/status and red-packet records. The SMS code of a password reset is kept in the "sms" table and printed.
 */
final class WalletRoutes {

    private static final Random RANDOM = new Random();

    /** The wallet of a shop; a shop without one gets an empty, unbound wallet. */
    static JsonObject wallet(StandInServer s, String shopid) {
        JsonObject w = s.find("wallets", "shopid", shopid);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("shopid", shopid);
            w.addProperty("walletpassword", "");
            for (String k : new String[] {"total_money", "may_withdraw", "no_withdraw", "total_in", "not_accounted", "total_out", "withdraw"}) {
                w.addProperty(k, "0");
            }
            w.addProperty("status", "3");
            s.table("wallets").add(w);
        }
        return w;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static void register(final StandInServer s) {
        s.route("/getpaytype", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject w = wallet(s, req.get("shopid"));
                JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
                JsonObject r = StandInServer.ok();
                r.addProperty("walletpassword", str(w, "walletpassword").isEmpty() ? "0" : "1");
                r.addProperty("onlinepay", shop == null ? "0" : str(shop, "onlinepay"));
                r.addProperty("redpaper", shop == null ? "0" : str(shop, "redpaper"));
                for (String k : new String[] {"status", "accountname", "bankname", "bankaccount", "description"}) {
                    r.addProperty(k, str(w, k));
                }
                return r;
            }
        });
        s.route("/setwalletpassword", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject w = wallet(s, req.get("shopid"));
                if (!str(w, "walletpassword").isEmpty()) {
                    return StandInServer.fail("钱包密码已设置");
                }
                if (req.get("password").length() != 6) {
                    return StandInServer.fail("密码须为6位");
                }
                w.addProperty("walletpassword", req.get("password"));
                return StandInServer.ok();
            }
        });
        s.route("/verifywalletpassword", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject w = wallet(s, req.get("shopid"));
                if (str(w, "walletpassword").isEmpty() || !str(w, "walletpassword").equals(req.get("password"))) {
                    return StandInServer.fail("钱包密码错误");
                }
                return StandInServer.ok();
            }
        });
        s.route("/resetwalletsendsms", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject user = s.find("users", "uid", req.get("uid"));
                if (user == null) {
                    return StandInServer.fail("用户不存在");
                }
                String mobile = str(user, "mobile");
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                JsonObject sms = new JsonObject();
                sms.addProperty("shopid", req.get("shopid"));
                sms.addProperty("mobile", mobile);
                sms.addProperty("code", code);
                s.table("sms").add(sms);
                System.out.println("stand-in: SMS to " + mobile + ": " + code);
                JsonObject r = StandInServer.ok();
                r.addProperty("mobile_tail", mobile.substring(Math.max(0, mobile.length() - 4)));
                return r;
            }
        });
        s.route("/resetwalletpassword", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                List<JsonObject> sent = s.select("sms", "shopid", req.get("shopid"));
                if (sent.isEmpty() || !str(sent.get(sent.size() - 1), "code").equals(req.get("captcha"))) {
                    return StandInServer.fail("验证码错误");
                }
                if (req.get("password").length() != 6) {
                    return StandInServer.fail("密码须为6位");
                }
                wallet(s, req.get("shopid")).addProperty("walletpassword", req.get("password"));
                return StandInServer.ok();
            }
        });
        s.route("/getwalletagreementurl", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject config = s.data.getAsJsonObject("config");
                JsonObject r = StandInServer.ok();
                String host = System.getProperty("weizhic.api.host", "");
                r.addProperty("onlinepayurl", host + config.get("onlinepayurl").getAsString());
                r.addProperty("redpaperurl", host + config.get("redpaperurl").getAsString());
                return r;
            }
        });
        s.route("/accountsummary", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject w = wallet(s, req.get("shopid"));
                JsonObject shop = s.find("shops", "shopid", req.get("shopid"));
                JsonObject info = new JsonObject();
                for (String k : new String[] {"total_money", "may_withdraw", "no_withdraw", "status", "bankname", "bankaccount"}) {
                    info.addProperty(k, str(w, k));
                }
                info.addProperty("redpaper", shop == null ? "0" : str(shop, "redpaper"));
                JsonObject detail = new JsonObject();
                for (String k : new String[] {"total_in", "not_accounted", "total_out", "withdraw"}) {
                    detail.addProperty(k, str(w, k));
                }
                JsonObject r = StandInServer.ok();
                r.add("accountinfo", info);
                r.add("accountdetail", detail);
                return r;
            }
        });
        s.route("/accountsummaryday", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject d : s.select("walletdays", "shopid", req.get("shopid"))) {
                    if (str(d, "type").equals(req.get("type"))) {
                        rows.add(d);
                    }
                }
                JsonObject r = StandInServer.page(rows, req.get("page"), "20");
                r.add("accountlist", r.remove("datalist"));
                return r;
            }
        });
        s.route("/setredpaperstatus", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return setShop(s, req.get("shopid"), "redpaper", req.get("status"));
            }
        });
        s.route("/openonlinepay", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return setShop(s, req.get("shopid"), "onlinepay", "1");
            }
        });
        s.route("/closeonlinepay", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return setShop(s, req.get("shopid"), "onlinepay", "0");
            }
        });
        // A withdrawal is recorded as a pending request (status "0", 待审核); its amount leaves may_withdraw and
        // total_money and is added to withdraw.
        s.route("/createwithdraw", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject w = wallet(s, req.get("shopid"));
                if (!"1".equals(str(w, "status"))) {
                    return StandInServer.fail("未绑定提现银行账户");
                }
                if (str(w, "walletpassword").isEmpty() || !str(w, "walletpassword").equals(req.get("password"))) {
                    return StandInServer.fail("钱包密码错误");
                }
                int money = StandInServer.parse(req.get("money"), 0);
                if (money <= 0 || money > StandInServer.parse(str(w, "may_withdraw"), 0)) {
                    return StandInServer.fail("提现金额错误");
                }
                long now = System.currentTimeMillis() / 1000;
                JsonObject note = new JsonObject();
                note.addProperty("operated_at", Long.toString(now));
                note.addProperty("result", "1");
                note.addProperty("content", "提交提现申请");
                JsonArray notes = new JsonArray();
                notes.add(note);
                JsonObject row = new JsonObject();
                row.addProperty("id", s.nextId("withdraws"));
                row.addProperty("shopid", req.get("shopid"));
                row.addProperty("uid", req.get("uid"));
                row.addProperty("withdraw_code", "W" + now + row.get("id").getAsString());
                row.addProperty("money", Integer.toString(money));
                row.addProperty("status", "0");
                row.addProperty("created_at", Long.toString(now));
                row.add("operatelist", notes);
                s.table("withdraws").add(row);
                for (String k : new String[] {"may_withdraw", "total_money", "withdraw"}) {
                    w.addProperty(k, Integer.toString(StandInServer.parse(str(w, k), 0) + (k.equals("withdraw") ? money : -money)));
                }
                return StandInServer.ok();
            }
        });
        s.route("/getwithdrawpending", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return withdraws(s, req, true);
            }
        });
        s.route("/getwithdrawhistory", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                return withdraws(s, req, false);
            }
        });
        s.route("/getshopauthstatus", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject w = wallet(s, req.get("shopid"));
                JsonObject r = StandInServer.ok();
                r.addProperty("status", str(w, "status"));
                r.addProperty("description", str(w, "description"));
                return r;
            }
        });
        // Bank binding: the account and photos are kept and the binding waits for review (status "0").
        s.route("/shopaddbank", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                if (req.get("bankaccount").isEmpty() || !req.files.containsKey("licenseimg") || !req.files.containsKey("licensehold")) {
                    return StandInServer.fail("资料不全");
                }
                JsonObject w = wallet(s, req.get("shopid"));
                for (String k : new String[] {"banktype", "accounttype", "bankaccount", "accountname", "bankname"}) {
                    w.addProperty(k, req.get(k));
                }
                for (String f : req.files.keySet()) {
                    w.addProperty(f, req.files.get(f).length);
                }
                w.addProperty("status", "0");
                w.addProperty("description", "");
                return StandInServer.ok();
            }
        });
        s.route("/couponslist", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : s.select("coupons", "shopid", req.get("shopid"))) {
                    if (str(c, "type").equals(req.get("type")) && str(c, "status").equals(req.get("status"))) {
                        rows.add(c);
                    }
                }
                return StandInServer.page(rows, req.get("page"), req.get("num"));
            }
        });
        // Red-packet records of one task: type "1" received, "2" used. The games API spells the page count "toatalpage".
        s.route("/redpapergetlist", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonObject c : s.select("redpaperrecords", "redpapertaskid", req.get("redpapertaskid"))) {
                    if (str(c, "type").equals(req.get("type"))) {
                        rows.add(c);
                    }
                }
                JsonObject r = StandInServer.page(rows, req.get("page"), req.get("num"));
                r.add("redpaperlist", r.remove("datalist"));
                r.add("toatalpage", r.get("totalpage"));
                return r;
            }
        });
    }

    static JsonObject setShop(StandInServer s, String shopid, String key, String value) {
        JsonObject shop = s.find("shops", "shopid", shopid);
        if (shop == null) {
            return StandInServer.fail("店铺不存在");
        }
        shop.addProperty(key, value);
        return StandInServer.ok();
    }

    /** Withdrawals of a shop, newest first, 20 a page: pending ("0" 待审核, "2" 转账中) or all. */
    static JsonObject withdraws(StandInServer s, StandInServer.Req req, boolean pending) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject w : s.select("withdraws", "shopid", req.get("shopid"))) {
            if (!pending || "0".equals(str(w, "status")) || "2".equals(str(w, "status"))) {
                rows.add(w);
            }
        }
        Collections.reverse(rows);
        JsonObject r = StandInServer.page(rows, req.get("page"), "20");
        r.add("withdrawlist", r.remove("datalist"));
        return r;
    }
}
