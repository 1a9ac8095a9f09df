// Stand-in for the ads server and the IP echo that the Rocket Browser app calls (rocketbrowser/net/AdsApi.kt,
// com/jallenia/startover_lib/repository/ReportRepository.kt), written from those callers. Ads are off and
// nobody is blacklisted unless a test's own call says otherwise; uploads are kept in memory.
package com.mivovex.android.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** /ads/* answers {"code":200,"msg","data"}; GET /ip answers {"origin": caller's address}. */
public final class AdsEndpoints {
    private volatile boolean adsOn;
    private final Set<String> blacklist = Collections.synchronizedSet(new HashSet<>());
    private final List<Map<String, String>> uploads = Collections.synchronizedList(new ArrayList<>());

    /** Test hook: the ad switch the server hands out (off by default). */
    public void setAdsOn(boolean on) {
        adsOn = on;
    }

    /** Test hook: puts a device (OAID) on the blacklist. */
    public void blacklist(String oaid) {
        blacklist.add(oaid);
    }

    /** The upload logs received so far, each with its path under "path". */
    public List<Map<String, String>> uploads() {
        synchronized (uploads) {
            return new ArrayList<>(uploads);
        }
    }

    Object call(String path, Map<String, String> form) {
        String oaid = form.getOrDefault("oaid", "");
        switch (path) {
            case "/ads/adSwitches":
                return Map.of("stauts", adsOn);
            case "/ads/getBlacklistCheck":
            case "/ads/addBlacklistCheck":
                return Map.of("stauts", blacklist.contains(oaid));
            case "/ads/adUploadLog":
            case "/ads/adUploadLogUser": {
                Map<String, String> log = new LinkedHashMap<>(form);
                log.put("path", path);
                uploads.add(log);
                return Map.of();
            }
            case "/ads/adSwitchV4": {
                String black = blacklist.contains(oaid) ? "1" : "0";
                return Map.of("businessId", form.getOrDefault("businessId", ""), "blackType", black,
                        "isBlack", black, "compliantAdInit", "1", "isCompliant", "1");
            }
            case "/ads/getBlackId":
                return blacklist.contains(oaid) ? "black-" + oaid : "";
            default:
                throw new RocketServer.ApiError(404, "接口不存在: " + path);
        }
    }

    void handleIp(HttpExchange ex) throws IOException {
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        send(ex, Map.of("origin", ip));
    }

    static void send(HttpExchange ex, Object body) throws IOException {
        byte[] bytes = RocketServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
