// Stand-in for the Rocket Browser app's own server (which can't be had), written from the app's callers:
// the Retrofit services LoginService, ShortCutService and RankService and the repositories reading their answers.
// HTTP side: form-encoded POSTs in, {"code","msg","data"} JSON out (HTTP 200 even for errors, as the app expects).
package com.mivovex.android.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the stand-in server on 127.0.0.1. In-process use: {@code RocketServer s = RocketServer.start(0); s.port(); s.stop();} */
public final class RocketServer {
    public static final int DEFAULT_PORT = 8080;
    /** System property naming the port for {@link #main}; {@code --port N} wins over it. */
    public static final String PORT_PROPERTY = "rocket.server.port";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final RocketState state;
    private final AdsEndpoints ads = new AdsEndpoints();

    private RocketServer(HttpServer http, ExecutorService pool, RocketState state) {
        this.http = http;
        this.pool = pool;
        this.state = state;
    }

    /** Starts a server with fresh in-memory state on 127.0.0.1:{@code port} (0 = any free port). */
    public static RocketServer start(int port) throws IOException {
        RocketState state = new RocketState();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newFixedThreadPool(4);
        RocketServer server = new RocketServer(http, pool, state);
        http.createContext("/", server::handle);
        http.createContext("/ip", server.ads::handleIp);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    /** The port actually bound. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. {@code http://127.0.0.1:8080/}, usable as the app's Retrofit base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The ads server's switches and logs (tests may turn ads on or blacklist a device). */
    public AdsEndpoints ads() {
        return ads;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger(PORT_PROPERTY, DEFAULT_PORT);
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--port") && i + 1 < args.length) port = Integer.parseInt(args[++i]);
            else if (args[i].startsWith("--port=")) port = Integer.parseInt(args[i].substring(7));
            else throw new IllegalArgumentException("usage: RocketServer [--port N]  (unknown argument " + args[i] + ")");
        }
        RocketServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[rocket-server] listening on " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            if (!"POST".equals(ex.getRequestMethod())) throw new ApiError(405, "只支持 POST 请求");
            Map<String, String> form = readForm(ex);
            boolean adsPath = path.startsWith("/ads/");
            Object data = adsPath ? ads.call(path, form) : state.call(path, form, ex.getRequestHeaders().getFirst("token"));
            body.put("code", adsPath ? 200 : 0);
            body.put("msg", "ok");
            body.put("data", data);
        } catch (ApiError e) {
            body.put("code", e.code);
            body.put("msg", e.getMessage());
            body.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.put("code", 500);
            body.put("msg", "服务器内部错误");
            body.put("data", null);
        }
        System.out.println("[rocket-server] " + ex.getRequestMethod() + " " + path + " -> " + body.get("code"));
        AdsEndpoints.send(ex, body);
    }

    /** Query string and form-encoded body, body values winning. */
    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        try (InputStream in = ex.getRequestBody()) {
            byte[] raw = in.readAllBytes();
            parse(new String(raw, StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new ApiError(400, "请求参数编码错误");
            }
        }
    }

    /** A refusal carried back to the app as {"code":code,"msg":message,"data":null}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }
}
