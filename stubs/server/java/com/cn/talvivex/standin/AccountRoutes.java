/*
 * Registers handlers on the given server for version check, merchant count, login and logout, each
 * reading or changing the server's shared data and token set. Login answers the user record minus
 * its password, plus a new token and the user's shop; logout drops the request's token.
 */
package com.cn.talvivex.standin;

import com.google.gson.JsonObject;

/** The stand-in's routes for the start: version check, merchant count, login, re-login and logout. */
final class AccountRoutes {

    static void register(final StandInServer s) {
        s.route("/latestappversion", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject latest = s.data.getAsJsonObject("versioninfo");
                JsonObject info = new JsonObject();
                String version = latest.get("version").getAsString();
                // 3: the app is current; 2: a forced upgrade; 1: an optional one
                int updateVer = version.equals(req.get("ver")) ? 3 : "1".equals(latest.get("force").getAsString()) ? 2 : 1;
                info.addProperty("update_ver", Integer.toString(updateVer));
                info.addProperty("version", version);
                info.addProperty("download", System.getProperty("weizhic.api.host", "") + latest.get("download").getAsString());
                info.addProperty("description", latest.get("description").getAsString());
                JsonObject r = StandInServer.ok();
                r.add("versioninfo", info);
                r.add("adv_url", s.data.getAsJsonObject("config").get("adv_url"));
                return r;
            }
        });
        s.route("/getallnum", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject r = StandInServer.ok();
                JsonObject config = s.data.getAsJsonObject("config");
                for (String k : new String[] {"contactphone", "weixin_name", "yixin_name"}) {
                    r.add(k, config.get(k));
                }
                JsonObject count = new JsonObject();
                count.addProperty("shopnum", Integer.toString(s.table("shops").size()));
                r.add("datalist", count);
                return r;
            }
        });
        StandInServer.Route login = new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject user = s.find("users", "username", req.get("username"));
                if (user == null || !user.get("password").getAsString().equals(req.get("password"))) {
                    return StandInServer.fail("用户名或密码错误");
                }
                JsonObject userinfo = user.deepCopy();
                userinfo.remove("password");
                userinfo.addProperty("token", s.newToken());
                JsonObject r = StandInServer.ok();
                r.add("userinfo", userinfo);
                r.add("shopinfo", s.find("shops", "shopid", user.get("shopid").getAsString()));
                return r;
            }
        };
        s.route("/login", login);
        s.route("/logout", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                s.tokens.remove(req.get("token"));
                return StandInServer.ok();
            }
        });
    }
}
