package com.cn.talvivex.standin;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The stand-in's routes for push and update: the shop's push id, and the APK that versioninfo.download names. */
final class PushRoutes {

    static void register(final StandInServer s) {
        s.route("/addshoptoken", new StandInServer.Route() {
            @Override
            public JsonObject handle(StandInServer.Req req) {
                JsonObject row = s.find("shoptokens", "shopid", req.get("shopid"));
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("shopid", req.get("shopid"));
                    s.table("shoptokens").add(row);
                }
                row.addProperty("tokenkey", req.get("tokenkey"));
                return StandInServer.ok();
            }
        });
        JsonObject latest = s.data.getAsJsonObject("versioninfo");
        s.downloads.put(latest.get("download").getAsString(), apk(latest.get("version").getAsString()));
    }

    /** The stand-in's package file: no real build of a newer version exists, so it is a file of ~24 KB naming the version. */
    private static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] line = ("weizhic merchant " + version + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < 1200; i++) {
            out.write(line, 0, line.length);
        }
        return out.toByteArray();
    }
}
