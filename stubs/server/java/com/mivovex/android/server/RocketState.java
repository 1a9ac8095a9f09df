// Stand-in for the Rocket Browser app's own server (which can't be had), written from the app's callers:
// the Retrofit services LoginService, ShortCutService and RankService and the repositories reading their answers.
// Endpoint logic and in-memory state (accounts, tokens, verify codes, per-user home entries) for one process.
package com.mivovex.android.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mivovex.android.server.RocketServer.ApiError;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RocketState {
    static final String DATA = "/rocket-server/data.json";
    private static final long CODE_TTL_MS = 10 * 60 * 1000;

    /** Home entry; field names are the JSON names of the app's ShortCutEntry. */
    static final class Entry {
        int id, type, is_root;
        String icon, module_name, module_link;

        Entry(int id, int type, String name, String link, String icon, int root) {
            this.id = id; this.type = type; module_name = name; module_link = link; this.icon = icon; is_root = root;
        }
    }

    /** Hot-search rank; field names are the JSON names of the app's Rank. */
    static final class Rank {
        int id, cate_id, sort;
        String title, url;
    }

    static final class Account {
        int id, gender;
        String nickname, headImgUrl, birth, mobile, wechat;
        final List<Entry> entries = new ArrayList<>();
        final Set<Integer> hiddenDefaults = new HashSet<>();
        final Set<String> tokens = new HashSet<>();
    }

    private static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) { this.code = code; this.expires = expires; }
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Map<String, Object>> categories = new ArrayList<>(); // cate_id, cate_name, list of links
    private final Map<Integer, Map<String, Object>> links = new HashMap<>();  // catalogue link by id
    private final List<Entry> defaults = new ArrayList<>();
    private final Map<Integer, List<Rank>> ranks = new HashMap<>();
    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byMobile = new HashMap<>();
    private final Map<String, Account> byWechat = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private int nextAccountId = 10001;
    private int nextEntryId = 1000;

    RocketState() {
        JsonObject root;
        try (InputStream in = RocketState.class.getResourceAsStream(DATA)) {
            if (in == null) throw new IllegalStateException(DATA + " is not on the classpath");
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                root = RocketServer.GSON.fromJson(r, JsonObject.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA, e);
        }
        Map<String, Map<String, Object>> byName = new HashMap<>();
        int cateId = 0, linkId = 0;
        for (JsonElement c : root.getAsJsonArray("categories")) {
            List<Map<String, Object>> list = new ArrayList<>();
            cateId++;
            for (JsonElement l : c.getAsJsonObject().getAsJsonArray("links")) {
                JsonArray a = l.getAsJsonArray();
                String name = a.get(0).getAsString(), url = a.get(1).getAsString();
                Map<String, Object> link = map("id", ++linkId, "cate_id", cateId, "icon", favicon(url), "link", url,
                        "module_name", name, "is_select", 0, "sort", list.size() + 1);
                list.add(link);
                links.put(linkId, link);
                byName.put(name, link);
            }
            categories.add(map("cate_id", cateId, "cate_name", c.getAsJsonObject().get("name").getAsString(), "list", list));
        }
        for (JsonElement h : root.getAsJsonArray("home")) {
            Map<String, Object> link = byName.get(h.getAsString());
            if (link == null) throw new IllegalStateException("home entry not in catalogue: " + h);
            defaults.add(new Entry(defaults.size() + 1, 1, (String) link.get("module_name"), (String) link.get("link"),
                    (String) link.get("icon"), 0));
        }
        int rankId = 0;
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("ranks").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            List<Rank> list = new ArrayList<>();
            for (JsonElement t : o.getAsJsonArray("titles")) {
                Rank r = new Rank();
                r.id = ++rankId;
                r.cate_id = Integer.parseInt(e.getKey());
                r.title = t.getAsString();
                r.url = o.get("search").getAsString() + URLEncoder.encode(r.title, StandardCharsets.UTF_8);
                r.sort = list.size() + 1;
                list.add(r);
            }
            ranks.put(Integer.parseInt(e.getKey()), list);
        }
    }

    /** Answers one request: returns the envelope's data or throws ApiError. */
    synchronized Object call(String path, Map<String, String> f, String token) {
        switch (path) {
            case "/login/doRegisterTourist": {
                Account a = newAccount();
                a.nickname = "游客" + a.id;
                return login(a);
            }
            case "/login/sendVerifyCode": {
                String mobile = mobile(f);
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(mobile, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
                System.out.println("[rocket-server] 验证码 verify code for " + mobile + ": " + code);
                return map("mobile", mobile, "expireSeconds", CODE_TTL_MS / 1000);
            }
            case "/login/doRegisterByMobile": {
                String mobile = mobile(f), given = f.getOrDefault("verifyCode", "").trim();
                if (given.isEmpty()) throw new ApiError(400, "请输入验证码");
                Code code = codes.get(mobile);
                if (code == null || code.expires < System.currentTimeMillis()) {
                    codes.remove(mobile);
                    throw new ApiError(400, "验证码已失效，请重新获取");
                }
                if (!code.code.equals(given)) throw new ApiError(400, "验证码错误");
                codes.remove(mobile);
                Account a = byMobile.get(mobile);
                if (a == null) {
                    a = newAccount();
                    a.nickname = "用户" + mobile.substring(7);
                    a.mobile = mobile;
                    byMobile.put(mobile, a);
                }
                return login(a);
            }
            case "/login/doRegisterByWechat": {
                String code = f.getOrDefault("code", "").trim();
                if (code.isEmpty()) throw new ApiError(400, "微信授权码不能为空");
                Account a = byWechat.get(code);
                if (a == null) {
                    a = newAccount();
                    a.nickname = "微信用户" + a.id;
                    a.wechat = code;
                    byWechat.put(code, a);
                }
                return login(a);
            }
            case "/center/mineInfo":
                return map("userInfo", userInfo(user(token)));
            case "/center/editMineInfo": {
                Account a = user(token);
                String gender = f.get("gender"), birth = f.get("birth");
                if (gender == null && birth == null) throw new ApiError(400, "没有要修改的内容");
                int g = gender == null ? a.gender : intParam(f, "gender", null);
                if (g < 0 || g > 2) throw new ApiError(400, "性别参数错误 (0 未知, 1 男, 2 女)");
                if (birth != null) {
                    try {
                        LocalDate.parse(birth.trim());
                    } catch (DateTimeParseException e) {
                        throw new ApiError(400, "生日格式应为 yyyy-MM-dd");
                    }
                    a.birth = birth.trim();
                }
                a.gender = g;
                return map("userInfo", userInfo(a));
            }
            case "/center/unregister": {
                Account a = user(token);
                for (String t : a.tokens) byToken.remove(t);
                if (a.mobile != null) byMobile.remove(a.mobile);
                if (a.wechat != null) byWechat.remove(a.wechat);
                return map("id", a.id, "headImgUrl", a.headImgUrl, "nickname", a.nickname, "token", token);
            }
            case "/browser/getAllModules": {
                Set<String> selected = new HashSet<>();
                for (Entry e : visible(token == null ? null : user(token))) if (e.type == 1) selected.add(e.module_link);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> c : categories) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (Object o : (List<?>) c.get("list")) {
                        Map<String, Object> link = new LinkedHashMap<>(castMap(o));
                        link.put("is_select", selected.contains(link.get("link")) ? 1 : 0);
                        list.add(link);
                    }
                    out.add(map("cate_id", c.get("cate_id"), "cate_name", c.get("cate_name"), "list", list));
                }
                return out;
            }
            case "/browser/getFirstPageList":
                return visible(token == null ? null : user(token));
            case "/browser/addBookMark":
                return addLink(user(token), 2, f.get("linkName"), f.get("linkUrl"), f.get("icon"));
            case "/browser/addHistory":
                return addLink(user(token), 3, f.get("moduleName"), f.get("link"), f.get("icon"));
            case "/browser/addUserModule": {
                Account a = user(token);
                int type = intParam(f, "type", null);
                if ("1".equals(f.get("isRoot"))) {
                    if (type != 2 && type != 3) throw new ApiError(400, "根目录的 type 只能是 2 (收藏夹) 或 3 (历史)");
                    for (Entry e : a.entries) if (e.is_root == 1 && e.type == type) return e;
                    return add(a, new Entry(nextEntryId++, type, type == 2 ? "收藏夹" : "历史", null, null, 1));
                }
                if (type != 1) throw new ApiError(400, "type 参数错误");
                Map<String, Object> link = links.get(intParam(f, "moduleId", null));
                if (link == null) throw new ApiError(404, "模块不存在");
                for (Entry e : visible(a)) if (e.type == 1 && e.module_link.equals(link.get("link"))) return e;
                return add(a, new Entry(nextEntryId++, 1, (String) link.get("module_name"), (String) link.get("link"),
                        (String) link.get("icon"), 0));
            }
            case "/browser/delUserModule": {
                Account a = user(token);
                int id = intParam(f, "id", null);
                if (!a.entries.removeIf(e -> e.id == id)) {
                    boolean isDefault = defaults.stream().anyMatch(e -> e.id == id);
                    if (!isDefault || !a.hiddenDefaults.add(id)) throw new ApiError(404, "快捷方式不存在");
                }
                return map();
            }
            case "/rankList/getNewListByCateLimit": {
                List<Rank> list = ranks.get(intParam(f, "cate_id", null));
                if (list == null) throw new ApiError(404, "榜单分类不存在");
                int limit = intParam(f, "limit", 10);
                if (limit < 1) throw new ApiError(400, "limit 必须大于 0");
                return list.subList(0, Math.min(limit, list.size()));
            }
            default:
                throw new ApiError(404, "接口不存在: " + path);
        }
    }

    private Account newAccount() {
        Account a = new Account();
        a.id = nextAccountId++;
        return a;
    }

    private Map<String, Object> login(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) token.append(String.format("%02x", x));
        a.tokens.add(token.toString());
        byToken.put(token.toString(), a);
        return map("id", a.id, "headImgUrl", a.headImgUrl, "nickname", a.nickname, "token", token.toString());
    }

    private Account user(String token) {
        if (token == null || token.isBlank()) throw new ApiError(401, "请先登录");
        Account a = byToken.get(token.trim());
        if (a == null) throw new ApiError(401, "登录已失效，请重新登录");
        return a;
    }

    private static Map<String, Object> userInfo(Account a) {
        return map("id", a.id, "nickname", a.nickname, "head_img_url", a.headImgUrl, "birth", a.birth,
                "gender", a.gender, "mobile", a.mobile);
    }

    /** Default entries the user has not deleted, then the user's own, oldest first (anonymous: the defaults). */
    private List<Entry> visible(Account a) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : defaults) if (a == null || !a.hiddenDefaults.contains(e.id)) out.add(e);
        if (a != null) out.addAll(a.entries);
        return out;
    }

    private Entry addLink(Account a, int type, String name, String url, String icon) {
        url = url == null ? "" : url.trim();
        if (favicon(url) == null) throw new ApiError(400, "链接无效，需以 http:// 或 https:// 开头");
        name = name == null || name.isBlank() ? url : name.trim();
        icon = icon == null || icon.isBlank() ? favicon(url) : icon.trim();
        return add(a, new Entry(nextEntryId++, type, name, url, icon, 0));
    }

    private static Entry add(Account a, Entry e) {
        a.entries.add(e);
        return e;
    }

    /** The site's /favicon.ico, or null when url is not an absolute http(s) URL. */
    private static String favicon(String url) {
        try {
            URI u = new URI(url);
            String s = u.getScheme();
            if (u.getHost() == null || !("http".equalsIgnoreCase(s) || "https".equalsIgnoreCase(s))) return null;
            return s.toLowerCase() + "://" + u.getRawAuthority() + "/favicon.ico";
        } catch (Exception e) {
            return null;
        }
    }

    private static String mobile(Map<String, String> f) {
        String m = f.getOrDefault("mobile", "").trim();
        if (m.isEmpty()) throw new ApiError(400, "手机号不能为空");
        if (!m.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
        return m;
    }

    private static int intParam(Map<String, String> f, String name, Integer fallback) {
        String v = f.get(name);
        if (v == null || v.isBlank()) {
            if (fallback == null) throw new ApiError(400, "缺少参数 " + name);
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "参数 " + name + " 应为整数");
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
