// Stand-in for the app's backend: the API server of api/ApiService (under "api/") and the update server (under "mmp/"), seeded from seed.json.
package com.telvovan.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * One loopback HTTP server. {@link #start(int)} returns its base URL; the app is pointed at it with
 * -Dyiqitou.api.url=BASE + "api/" and -Dyiqitou.update.url=BASE. Replies use the envelope
 * {"r": code, "m": message, "d": data} ("0" success, "401" session expired), computed from the store.
 */
public class StubServer {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 3600 * 1000;
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");
    private static final Comparator<Car> NEWEST = Comparator.comparing((Car c) -> c.shelfTime).reversed();
    /** The area code of the area picker's hot entry 全国: as a province it means no area filter. */
    private static final String WHOLE_COUNTRY = "100000";
    private static KeyPair keyPair;
    private static StubServer current;

    static class User { String userId, phone, password, nickname, headPicture, upgradeStatus; int status, verifyStatus; }
    static class Shop { String carShopId, carDealerId, ownerId, shopName, dealerName, dealerDesc, addressDetail, province, city, status, headPicture, templatePhotoUrl, shopIcon, createTime, modifiedTime; double daysAgo; }
    static class Goods { String goodsCode, goodsName, assoType, firstLetter, plateType, parentCode, parentName; }
    static class Area { String areaCode, areaName, areaType, parentCode, firstLetter; }
    static class Car {
        String id, uid, carName, carPicture, agency, carClassFirst, carClassSecond, carBrand, carVersion, province, city,
                mileage, produceYear, producePlace, status, shelfTime, modifiedTime, createTime, soldTime;
        double carPrice, chargesAmount, daysAgo;
        int hours, isTopped;
    }
    static class Rec { String uid, id; double daysAgo; long time; }
    static class Banner { String url, redirectUrl; int sort; boolean enabled; }
    static class Service { String title, icon, redirectUrl; }
    static class Loan { String loanId, carShopUid, submit, uidName, borrowerUid, mobile, uidCusName, lastModifyTime; int status; double daysAgo; }
    static class Trade { String id, sellerId, goodId, buyer, saleMoney, actualMoney, date, carName, imgUrl; double daysAgo; }
    static class Apply { String id, sellerId, goodId, saleMoney, dealMoney, commissionMoney, sendMan, saleMan, buyMan, date; int status; double daysAgo; }
    static class Report { String id, goodId, reportUid, reportReasonCode, extraDesc, createTime; double daysAgo; }
    static class Msg { int id, sendUid; String content, createTime; double minutesAgo; }
    static class Chat { int id, carId, ownerId, askerId, isSend; String sendCarTime; List<Msg> messages = new ArrayList<>(); Set<Integer> readBy = new LinkedHashSet<>(); }
    static class App { String appId, phoneType, versionInfo, downloadUrl, apk; int versionCode, minVersionCode; }
    static class Res { String appId, versionName, minVersion, updateTime; int versionCode; Map<String, String> files; }

    static class Seed {
        List<App> apps; List<Res> resources; List<User> users; List<String> oneAccountPhones; List<Shop> shops;
        List<Car> cars; List<Rec> collects, agents, shopCollects; List<Banner> banners; List<Service> services;
        List<Loan> loanOrders; List<Trade> tradeOrders; List<Apply> applications; Map<String, String> reportReasons;
        List<Report> reports; List<Chat> threads; List<Area> areas; List<Goods> goods;
        int recommendCount, hotBrandCount, newArrivalDays;
    }

    /** A reply other than success: the envelope's code and message. */
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    static class Req {
        String path, caller;
        Map<String, String> headers = new HashMap<>();
        Map<String, String> q = new HashMap<>();
        JsonObject body;

        String p(String k) {
            if (body != null && body.has(k) && !body.get(k).isJsonNull()) {
                JsonElement e = body.get(k);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return q.get(k);
        }

        int i(String k, int def) {
            Double d = num(p(k));
            return d == null ? def : d.intValue();
        }
    }

    private final HttpServer http;
    private final String base;
    private final Seed s;
    private final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> nonces = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final String pcid = "k" + Long.toHexString(System.currentTimeMillis());
    private int nextId = 100000;
    private int advCount;

    public static synchronized String start(int port) throws IOException {
        stop();
        current = new StubServer(port);
        return current.base;
    }

    public static synchronized void stop() {
        if (current != null) current.http.stop(0);
        current = null;
    }

    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + base);
        System.out.println("-Dyiqitou.api.url=" + base + "api/ -Dyiqitou.update.url=" + base);
    }

    private StubServer(int port) throws IOException {
        synchronized (StubServer.class) {
            if (keyPair == null) {
                try {
                    KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
                    g.initialize(2048);
                    keyPair = g.generateKeyPair();
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }
        // Listens only on the loopback address, so unlike the real backend it can be reached only
        // from this machine; port 0 lets the system choose the port, which base then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        InetAddress at = http.getAddress().getAddress();
        String host = at instanceof Inet6Address ? "[" + at.getHostAddress() + "]" : at.getHostAddress();
        base = "http://" + host + ":" + http.getAddress().getPort() + "/";
        // Every start re-reads seed.json from the working directory and keeps all records in
        // memory. Accounts, sessions, collects and orders changed through the API therefore last
        // only until stop() or the next start, while the real backend keeps its records.
        byte[] seed = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs/com/telvovan/backend/seed.json"));
        s = GSON.fromJson(new String(seed, StandardCharsets.UTF_8), Seed.class);
        // Seed times are given as days or minutes before now, so each start dates shelf, order,
        // report and message times afresh around the current clock rather than on fixed dates.
        long now = System.currentTimeMillis();
        for (Car c : s.cars) {
            c.shelfTime = c.modifiedTime = c.createTime = ago(now, c.daysAgo);
            c.carPicture = abs(c.carPicture);
            if ("3".equals(c.status)) c.soldTime = c.shelfTime;
        }
        for (Shop sh : s.shops) {
            sh.createTime = sh.modifiedTime = ago(now, sh.daysAgo);
            sh.headPicture = abs(sh.headPicture);
            sh.templatePhotoUrl = abs(sh.templatePhotoUrl);
            sh.shopIcon = abs(sh.shopIcon);
        }
        for (User u : s.users) u.headPicture = abs(u.headPicture);
        for (List<Rec> l : Arrays.asList(s.collects, s.agents, s.shopCollects))
            for (Rec r : l) r.time = now - (long) (r.daysAgo * DAY);
        for (Banner b : s.banners) b.url = abs(b.url);
        for (Service sv : s.services) sv.icon = abs(sv.icon);
        for (Loan l : s.loanOrders) l.lastModifyTime = ago(now, l.daysAgo);
        for (Trade t : s.tradeOrders) {
            t.date = ago(now, t.daysAgo);
            Car c = car(t.goodId);
            t.carName = c == null ? "" : c.carName;
            t.imgUrl = c == null ? "" : c.carPicture;
        }
        for (Apply a : s.applications) a.date = ago(now, a.daysAgo);
        for (Report r : s.reports) r.createTime = ago(now, r.daysAgo);
        int mid = 1;
        for (Chat ch : s.threads) {
            for (Msg m : ch.messages) {
                m.id = mid++;
                m.createTime = time(now - (long) (m.minutesAgo * 60000));
            }
            if (!ch.messages.isEmpty()) ch.readBy.add(ch.messages.get(ch.messages.size() - 1).sendUid);
        }
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private String abs(String url) {
        return url == null || url.isEmpty() || url.contains("://") ? url : base + url;
    }

    private String ago(long now, double days) {
        return time(now - (long) (days * DAY));
    }

    private String time(long ms) {
        return fmt.format(new Date(ms));
    }

    private long millis(String t) {
        try {
            return t == null ? 0 : fmt.parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static Double num(String v) {
        if (v == null) return null;
        Matcher m = NUMBER.matcher(v);
        return m.find() ? Double.valueOf(m.group()) : null;
    }

    private static double numOr0(String v) {
        Double d = num(v);
        return d == null ? 0 : d;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            parseForm(ex.getRequestURI().getRawQuery(), r.q);
            String raw = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (raw.startsWith("{")) r.body = new JsonParser().parse(raw).getAsJsonObject();
            else parseForm(raw, r.q);
            if (r.path.startsWith("mmp/") || r.path.startsWith("img/")) {
                synchronized (this) {
                    update(ex, r);
                }
                return;
            }
            if (!r.path.startsWith("api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            r.path = r.path.substring(4);
            JsonObject env = new JsonObject();
            synchronized (this) {
                try {
                    Object data = api(r);
                    if ("v1/servlet/ReceiveAdv".equals(r.path)) {
                        send(ex, 200, "text/plain; charset=UTF-8", String.valueOf(data).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    env.addProperty("r", "0");
                    env.addProperty("m", "success");
                    env.add("d", GSON.toJsonTree(data));
                } catch (Fail f) {
                    env.addProperty("r", f.code);
                    env.addProperty("m", f.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=UTF-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (empty(text)) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---------------------------------------------------------------- update server and pictures

    private void update(HttpExchange ex, Req r) throws IOException {
        String path = r.path;
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", picture(path));
            return;
        }
        if (path.equals("mmp/checkVersion")) {
            for (App a : s.apps) {
                if (a.appId.equals(r.q.get("appId")) && a.phoneType.equals(r.q.get("phoneType"))) {
                    sendD(ex, obj("versionCode", a.versionCode, "minVersionCode", a.minVersionCode, "versionInfo", a.versionInfo, "downloadUrl", a.downloadUrl));
                    return;
                }
            }
        } else if (path.equals("mmp/resourceVersion") || path.equals("mmp/manifest")) {
            Res best = null;
            for (Res res : s.resources) {
                if (res.appId.equals(r.q.get("appId")) && compareVersions(res.minVersion, r.q.get("minVersion")) <= 0
                        && (best == null || res.versionCode > best.versionCode)) best = res;
            }
            if (best != null) {
                JsonArray files = new JsonArray();
                for (String p : best.files.keySet()) files.add(obj("path", p, "url", "mmp/resource/" + best.versionCode + "/" + p));
                sendD(ex, path.equals("mmp/manifest") ? obj("files", files)
                        : obj("versionName", best.versionName, "versionCode", best.versionCode, "updateTime", best.updateTime));
                return;
            }
        } else if (path.startsWith("mmp/resource/")) {
            String[] parts = path.substring("mmp/resource/".length()).split("/", 2);
            for (Res res : s.resources) {
                if (parts.length == 2 && String.valueOf(res.versionCode).equals(parts[0]) && res.files.containsKey(parts[1])) {
                    String type = parts[1].endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream";
                    send(ex, 200, type, res.files.get(parts[1]).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        } else {
            for (App a : s.apps) {
                if (path.equals(a.downloadUrl)) {
                    // The download body is the seed's apk string encoded as UTF-8 and labelled as
                    // a package archive, not a built installer.
                    send(ex, 200, "application/vnd.android.package-archive", a.apk.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void sendD(HttpExchange ex, JsonObject d) throws IOException {
        send(ex, 200, "application/json; charset=UTF-8", obj("r", "0", "m", "success", "d", d).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int compareVersions(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Double.compare(i < x.length ? numOr0(x[i]) : 0, i < y.length ? numOr0(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** A solid placeholder picture whose colour follows from its name. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        // Only the lowest byte of the path's hash picks the hue, and saturation and brightness are
        // fixed. The path is never looked up, so any img/ path gets an image, where the real
        // backend would return the stored photo.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 160; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- API

    private static final Set<String> OPEN = new LinkedHashSet<>(Arrays.asList("login", "register", "register/pre",
            "password/reset", "user/isAccountExist", "vcode/sms", "security/crypto/pubkey", "user/logout"));

    private Object api(Req r) {
        String tok = r.headers.get("x-access-token");
        if (!empty(tok)) {
            r.caller = tokens.get(tok);
            if (r.caller == null && !OPEN.contains(r.path)) throw new Fail("401", "登录已过期，请重新登录");
        }
        if (r.caller == null) r.caller = r.headers.get("x-uid");
        switch (r.path) {
            case "security/crypto/pubkey": return pubKey();
            case "vcode/sms": return sms(r.p("phone"), r.p("type"));
            case "user/isAccountExist": return accountExist(r.p("phone"));
            case "register/pre": checkCode(r.p("phone"), "1", r.p("vcode"), false); return "验证码正确";
            case "register": return register(r);
            case "login": return login(r);
            case "password/reset": {
                User u = userByPhone(r.p("phone"));
                if (u == null) throw new Fail("10002", "该手机号未注册");
                checkCode(u.phone, "2", r.p("vcode"), true);
                u.password = r.p("password");
                tokens.values().removeIf(u.userId::equals);
                return "密码重置成功";
            }
            case "user/isAccountExistByuid": return user(r.p("uid")).upgradeStatus;
            case "user/password/update": {
                User u = user(r.p("userId"));
                if (!u.password.equals(r.p("oldPassword"))) throw new Fail("10003", "原密码错误");
                if (empty(r.p("password")) || r.p("password").length() < 6) throw new Fail("10004", "新密码至少6位");
                u.password = r.p("password");
                return "密码修改成功";
            }
            case "user/upgGradePassword": {
                User u = user(r.p("uid"));
                if (!empty(r.p("vcode"))) checkCode(r.p("phone"), "3", r.p("vcode"), true);
                u.upgradeStatus = "1";
                return "账号升级成功";
            }
            case "user/logout": {
                if (!empty(tok)) tokens.remove(tok);
                else tokens.values().removeIf(v -> v.equals(r.p("userId")));
                return "退出成功";
            }
            case "basic/myOptions": return myOptions(user(r.p("uid")));
            case "basic/getFinancialService": return services(r.p("uid"), r.p("phone"));
            case "basic/getHomePhotoList": {
                List<Banner> l = new ArrayList<>();
                for (Banner b : s.banners) if (b.enabled) l.add(b);
                l.sort(Comparator.comparingInt(b -> b.sort));
                JsonArray a = new JsonArray();
                for (Banner b : l) a.add(obj("url", b.url, "redirectUrl", b.redirectUrl));
                return a;
            }
            case "basic/topRecommend": return topRecommend(r.p("uid"));
            case "basic/getStatistics": return statistics(r.p("uid"));
            case "basic/hotGoodsCodeMenu": return hotBrands(r.p("code"));
            case "basic/goodsCode": return areaByName(r.p("areaType"), r.p("codeName"));
            case "car/source/getMenuByPlateType": return menu(r.p("assoType"), r.p("plateType"), r.p("parentCode"));
            case "car/source/saveGoodsCode": return saveGoodsCode(r.p("goodCode"), r.p("goodName"));
            case "car/source/QueryParam": return queryCars(r);
            case "car/source/getCarList": {
                String owner = r.p("ownerId"), status = empty(r.p("status")) ? "2" : r.p("status");
                boolean agency = "2".equals(r.p("soleType"));
                List<Car> l = filter(s.cars, c -> status.equals(c.status) && (agency ? has(s.agents, owner, c.id) : c.uid.equals(owner)));
                l.sort(NEWEST);
                return carVOs(page(l, r.i("pageNum", 1), r.i("pageSize", 10)), owner);
            }
            case "car/source/queryCarCollect": {
                String uid = r.p("uid");
                List<Car> l = new ArrayList<>();
                for (Rec rec : newest(s.collects, uid)) if (car(rec.id) != null) l.add(car(rec.id));
                return carVOs(page(l, r.i("pageNum", 1), r.i("pageSize", 10)), uid);
            }
            case "car/source/isCollect": return addRec(s.collects, r.p("uid"), carOrFail(r.p("goodId")).id, "收藏成功");
            case "car/source/isNotCollect": return removeRec(s.collects, r.p("uid"), r.p("goodId"), "已取消收藏");
            case "car/source/isAgent": {
                Car c = carOrFail(r.p("goodId"));
                if (c.uid.equals(r.p("uid"))) throw new Fail("10005", "不能代理自己的车源");
                return addRec(s.agents, r.p("uid"), c.id, "代理成功");
            }
            case "car/source/isNotAgent": return removeRec(s.agents, r.p("uid"), r.p("goodId"), "已取消代理");
            case "car/source/up": return ownCar(r, c -> { c.status = "2"; c.shelfTime = c.modifiedTime = time(System.currentTimeMillis()); }, "上架成功");
            case "car/source/down": return ownCar(r, c -> { c.status = "1"; c.modifiedTime = time(System.currentTimeMillis()); }, "下架成功");
            case "car/source/isDistribute": return ownCar(r, c -> { c.agency = "1"; c.modifiedTime = time(System.currentTimeMillis()); }, "分销成功");
            case "car/source/isNotDistribute": return ownCar(r, c -> {
                c.agency = "0";
                c.modifiedTime = time(System.currentTimeMillis());
                s.agents.removeIf(a -> a.id.equals(c.id));
            }, "已取消分销");
            case "car/source/delete": return ownCar(r, c -> {
                s.cars.remove(c);
                s.collects.removeIf(a -> a.id.equals(c.id));
                s.agents.removeIf(a -> a.id.equals(c.id));
            }, "删除成功");
            case "car/source/queryReportRecord": return reports(r.p("reporedUid"), r.i("pageNum", 1), r.i("pageSize", 10));
            case "car/source/deleteReportRecord": {
                String uid = r.p("reporedUid");
                for (Report rep : s.reports) {
                    Car c = car(rep.goodId);
                    if (rep.id.equals(r.p("id")) && c != null && c.uid.equals(uid)) {
                        s.reports.remove(rep);
                        return "删除成功";
                    }
                }
                throw new Fail("10000", "数据不存在");
            }
            case "car/shop/myCarShop": {
                String owner = empty(r.p("ownerId")) ? r.p("uid") : r.p("ownerId");
                return shopVO(shopOf(user(owner)), r.p("uid"));
            }
            case "car/shop/queryCarShopByName": {
                String kw = r.p("name") == null ? "" : r.p("name").trim();
                List<Shop> l = filter(s.shops, sh -> sh.shopName.contains(kw) || sh.dealerName.contains(kw) || user(sh.ownerId).nickname.contains(kw));
                return shopVOs(page(l, r.i("pageNum", 1), r.i("pageSize", 10)), r.p("uid"));
            }
            case "car/shop/myCollectedShopList": {
                List<Shop> l = new ArrayList<>();
                for (Rec rec : newest(s.shopCollects, r.p("uid"))) if (shop(rec.id) != null) l.add(shop(rec.id));
                return shopVOs(page(l, r.i("pageNum", 1), r.i("pageSize", 10)), r.p("uid"));
            }
            case "car/shop/collectCarShop": {
                Shop sh = shop(r.p("carShopId"));
                if (sh == null) throw new Fail("10000", "数据不存在");
                return addRec(s.shopCollects, r.p("uid"), sh.carShopId, "收藏成功");
            }
            case "car/shop/isNotCollectCarShop": return removeRec(s.shopCollects, r.p("uid"), r.p("carShopId"), "已取消收藏");
            case "loanmng/order/getStandardOrderVos": return loanOrders(r);
            case "loanmng/order/refuseOrder": {
                for (Loan l : s.loanOrders) {
                    if (l.loanId.equals(r.p("loanId")) && l.carShopUid.equals(r.p("uid"))) {
                        s.loanOrders.remove(l);
                        return "订单已删除";
                    }
                }
                throw new Fail("10000", "数据不存在");
            }
            case "order/list": {
                List<Trade> l = filter(s.tradeOrders, t -> t.sellerId.equals(r.p("userId")));
                l.sort(Comparator.comparing((Trade t) -> t.date).reversed());
                JsonArray a = new JsonArray();
                for (Trade t : page(l, r.i("page", 1), r.i("pageSize", 10)))
                    a.add(obj("id", t.id, "name", t.carName, "subname", "买家：" + t.buyer, "date", t.date, "imgUrl", t.imgUrl,
                            "saleMoney", t.saleMoney, "actualMoney", t.actualMoney));
                return obj("list", a);
            }
            case "order/app/list": return applications(r.p("sellerId"), r.i("page", 1), r.i("pageSize", 10));
            case "order/app/approve": return decide(r.p("id"), r.p("userId"), 1);
            case "order/app/reject": return decide(r.p("id"), r.p("userId"), 2);
            case "leaveMessage/popLeaveMessageWindow": {
                int asker = r.i("askerUid", 0), carId = r.i("carId", 0);
                Car c = carOrFail(String.valueOf(carId));
                int owner = Integer.parseInt(c.uid);
                if (asker == owner) throw new Fail("10006", "不能向自己询价");
                for (Chat ch : s.threads) if (ch.carId == carId && ch.askerId == asker && ch.ownerId == owner) return chatVO(ch, asker);
                Chat ch = new Chat();
                ch.id = s.threads.stream().mapToInt(t -> t.id).max().orElse(0) + 1;
                ch.carId = carId;
                ch.askerId = asker;
                ch.ownerId = owner;
                s.threads.add(ch);
                return chatVO(ch, asker);
            }
            case "leaveMessage/messageDetail": {
                Chat ch = chat(r.i("baseId", 0));
                return chatVO(ch, r.caller == null ? ch.askerId : Integer.parseInt(r.caller));
            }
            case "leaveMessage/sendMessage": {
                Chat ch = chat(r.i("baseId", 0));
                int from = r.i("sendUid", 0);
                if (from != ch.askerId && from != ch.ownerId) throw new Fail("10007", "无权在此留言");
                if (empty(r.p("content"))) throw new Fail("10008", "留言内容不能为空");
                Msg m = new Msg();
                m.id = nextId++;
                m.sendUid = from;
                m.content = r.p("content");
                m.createTime = time(System.currentTimeMillis());
                ch.messages.add(m);
                ch.readBy.clear();
                ch.readBy.add(from);
                return true;
            }
            case "leaveMessage/sendCar": {
                Chat ch = chat(r.i("baseId", 0));
                if (r.caller != null && !String.valueOf(ch.askerId).equals(r.caller)) throw new Fail("10009", "只有询价人可以发送车辆");
                if (ch.isSend == 1) return false;
                ch.isSend = 1;
                ch.sendCarTime = time(System.currentTimeMillis());
                return true;
            }
            case "v1/servlet/ReceiveAdv": return "received " + (++advCount);
            default: throw new Fail("404", "接口不存在: " + r.path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject pubKey() {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        long ts = System.currentTimeMillis() / 1000;
        nonces.put(nonce, ts);
        return obj("pubkey", Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()), "timestamp", String.valueOf(ts),
                "nonce", nonce, "pcid", pcid);
    }

    /** Decrypts "timestamp\tnonce\npassword" sent with the key of pcid; each nonce serves once. */
    private String decryptPassword(String enc, String keyId) {
        if (!pcid.equals(keyId)) throw new Fail("10010", "密钥已失效，请重试");
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            plain = new String(cipher.doFinal(Base64.getDecoder().decode(enc.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Fail("10011", "密码解密失败");
        }
        int nl = plain.indexOf('\n'), tab = plain.indexOf('\t');
        if (nl < 0 || tab < 0 || tab > nl) throw new Fail("10011", "密码解密失败");
        Long ts = nonces.remove(plain.substring(tab + 1, nl));
        if (ts == null || !String.valueOf(ts).equals(plain.substring(0, tab)) || System.currentTimeMillis() / 1000 - ts > 300)
            throw new Fail("10012", "请求已过期，请重试");
        return plain.substring(nl + 1);
    }

    private String sms(String phone, String type) {
        if (empty(phone) || !phone.matches("1\\d{10}")) throw new Fail("10013", "请输入正确的手机号");
        boolean exists = userByPhone(phone) != null;
        if ("1".equals(type) && exists) throw new Fail("10014", "该手机号已注册");
        if (!"1".equals(type) && !exists) throw new Fail("10002", "该手机号未注册");
        // The code goes back in the reply's d field and no text message is sent, while the real
        // service sends it to the phone. It is kept under phone and type for checkCode.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return code;
    }

    private void checkCode(String phone, String type, String code, boolean consume) {
        String[] c = smsCodes.get(phone + "|" + type);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > 10 * 60000)
            throw new Fail("10015", "验证码错误或已过期");
        if (consume) smsCodes.remove(phone + "|" + type);
    }

    private String accountExist(String phone) {
        User u = userByPhone(phone);
        if (u != null) return "1".equals(u.upgradeStatus) ? "1" : "2";
        return s.oneAccountPhones.contains(phone) ? "4" : "3";
    }

    private String register(Req r) {
        String phone = r.p("phone");
        if (userByPhone(phone) != null) throw new Fail("10014", "该手机号已注册");
        String password = decryptPassword(r.p("password"), r.p("pcid"));
        if (password.length() < 6) throw new Fail("10004", "密码至少6位");
        if (empty(r.p("nickname"))) throw new Fail("10016", "请输入昵称");
        checkCode(phone, "1", r.p("vcode"), true);
        User u = new User();
        u.userId = String.valueOf(s.users.stream().mapToInt(x -> Integer.parseInt(x.userId)).max().orElse(10000) + 1);
        u.phone = phone;
        u.password = password;
        u.nickname = r.p("nickname");
        u.headPicture = "";
        u.status = 1;
        u.upgradeStatus = "1";
        s.users.add(u);
        s.oneAccountPhones.remove(phone);
        return u.userId;
    }

    private JsonObject login(Req r) {
        User u = userByPhone(r.p("phone"));
        if (u == null) throw new Fail("10002", "该手机号未注册");
        if (!u.password.equals(decryptPassword(r.p("password"), r.p("pcid")))) throw new Fail("10017", "手机号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return obj("userId", u.userId, "phone", u.phone, "token", token, "tokenId", "t" + (nextId++), "nickname", u.nickname);
    }

    private User userByPhone(String phone) {
        for (User u : s.users) if (u.phone.equals(phone)) return u;
        return null;
    }

    private User findUser(String uid) {
        for (User u : s.users) if (u.userId.equals(uid)) return u;
        return null;
    }

    private User user(String uid) {
        User u = findUser(uid);
        if (u == null) throw new Fail("10001", "用户不存在");
        return u;
    }

    private JsonObject myOptions(User u) {
        int uid = Integer.parseInt(u.userId);
        boolean msg = false;
        for (Chat ch : s.threads)
            msg |= (ch.askerId == uid || ch.ownerId == uid) && !ch.messages.isEmpty() && !ch.readBy.contains(uid);
        boolean order = false;
        for (Apply a : s.applications) order |= a.sellerId.equals(u.userId) && a.status == 0;
        for (Loan l : s.loanOrders) order |= l.carShopUid.equals(u.userId) && "0".equals(l.submit);
        return obj("status", u.status, "verifyStatus", u.verifyStatus, "nickName", u.nickname, "headPicture", u.headPicture,
                "hasNewMessage", msg, "hasNewOrder", order);
    }

    private JsonArray services(String uid, String phone) {
        JsonArray a = new JsonArray();
        for (Service sv : s.services)
            a.add(obj("title", sv.title, "icon", sv.icon,
                    "redirectUrl", sv.redirectUrl.replace("{uid}", uid == null ? "" : uid).replace("{phone}", phone == null ? "" : phone)));
        return a;
    }

    // ---------------------------------------------------------------- goods codes and areas

    private Goods goods(String code) {
        for (Goods g : s.goods) if (g.goodsCode.equals(code)) return g;
        return null;
    }

    private String goodsName(String code) {
        Goods g = goods(code);
        return g == null ? "" : g.goodsName;
    }

    private List<Goods> menu(String assoType, String plateType, String parentCode) {
        if (!empty(parentCode)) {
            List<Goods> kids = filter(s.goods, g -> parentCode.equals(g.parentCode) && (empty(assoType) || assoType.equals(g.assoType)));
            String level = kids.stream().map(g -> g.assoType).min(String::compareTo).orElse("");
            return filter(kids, g -> g.assoType.equals(level));
        }
        String type = empty(assoType) ? "0" : assoType;
        return filter(s.goods, g -> g.assoType.equals(type) && (empty(plateType) || "2".equals(plateType) || plateType.equals(g.plateType)));
    }

    private List<Goods> hotBrands(String series) {
        List<Goods> brands = filter(s.goods, g -> "2".equals(g.assoType) && g.goodsCode != null && g.parentCode != null && g.parentCode.equals(series));
        Map<String, Integer> count = new HashMap<>();
        for (Car c : s.cars) if ("2".equals(c.status) && c.carClassSecond != null && c.carClassSecond.equals(series)) count.merge(c.carBrand, 1, Integer::sum);
        brands.sort(Comparator.comparing((Goods g) -> -count.getOrDefault(g.goodsCode, 0)).thenComparing(g -> g.firstLetter));
        return brands.subList(0, Math.min(s.hotBrandCount, brands.size()));
    }

    private JsonObject saveGoodsCode(String brandCode, String name) {
        Goods brand = goods(brandCode);
        if (brand == null || empty(name)) throw new Fail("10000", "数据不存在");
        Goods g = null;
        for (Goods x : s.goods) if (brandCode.equals(x.parentCode) && "3".equals(x.assoType) && x.goodsName.equalsIgnoreCase(name.trim())) g = x;
        if (g == null) {
            g = new Goods();
            g.goodsCode = brandCode + "-" + name.trim().toUpperCase().replaceAll("\\s+", "");
            g.goodsName = name.trim();
            g.assoType = "3";
            g.firstLetter = brand.firstLetter;
            g.plateType = brand.plateType;
            g.parentCode = brandCode;
            g.parentName = brand.goodsName;
            s.goods.add(g);
        }
        return obj("goodsCode", g.goodsCode, "goodsName", g.goodsName);
    }

    private JsonObject areaByName(String type, String name) {
        if (!empty(name)) {
            String n = name.trim();
            for (Area a : s.areas) {
                if ((empty(type) || a.areaType.equals(type)) && (a.areaName.equals(n) || a.areaName.replaceAll("[市省]$", "").equals(n.replaceAll("[市省]$", "")))) {
                    return obj("parentCode", a.parentCode, "areaCode", a.areaCode);
                }
            }
        }
        throw new Fail("10000", "数据不存在");
    }

    private String areaName(String code) {
        for (Area a : s.areas) if (a.areaCode.equals(code)) return a.areaName;
        return "";
    }

    // ---------------------------------------------------------------- cars

    private Car car(String id) {
        for (Car c : s.cars) if (c.id.equals(id)) return c;
        return null;
    }

    private Car carOrFail(String id) {
        Car c = car(id);
        if (c == null) throw new Fail("10000", "数据不存在");
        return c;
    }

    private String ownCar(Req r, Consumer<Car> change, String done) {
        Car c = carOrFail(r.p("id"));
        if (!c.uid.equals(r.p("uid"))) throw new Fail("10018", "无权操作该车源");
        change.accept(c);
        return done;
    }

    private JsonObject carVO(Car c, String uid) {
        JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
        o.remove("daysAgo");
        boolean col = has(s.collects, uid, c.id);
        o.addProperty("collectRecord", col);
        o.addProperty("isCollected", col);
        o.addProperty("agentRecord", has(s.agents, uid, c.id));
        o.addProperty("publishSite", areaName(c.city));
        Shop sh = shopOwnedBy(c.uid);
        User owner = findUser(c.uid);
        o.addProperty("dealerName", sh != null ? sh.dealerName : owner != null ? owner.nickname : "");
        o.addProperty("dealerStatus", sh != null ? sh.status : "1");
        return o;
    }

    private JsonArray carVOs(List<Car> cars, String uid) {
        JsonArray a = new JsonArray();
        for (Car c : cars) a.add(carVO(c, uid));
        return a;
    }

    private JsonArray queryCars(Req r) {
        String uid = r.p("uid");
        boolean pub = "1".equals(r.p("operaFlag"));
        String status = empty(r.p("status")) ? "2" : r.p("status");
        boolean agency = "2".equals(r.p("soleType"));
        String kw = empty(r.p("carName")) ? null : r.p("carName").trim().toLowerCase();
        long now = System.currentTimeMillis();
        Double shelf = num(r.p("shelfTime"));
        long maxAge = shelf == null ? -1 : new long[]{-2, 7, 30, 90, 365, -1}[Math.max(0, Math.min(5, shelf.intValue()))];
        String today = time(now).substring(0, 10);
        List<Car> l = filter(s.cars, c -> status.equals(c.status)
                && (pub || (agency ? has(s.agents, uid, c.id) : c.uid.equals(uid)))
                && (kw == null || c.carName.toLowerCase().contains(kw) || goodsName(c.carBrand).toLowerCase().contains(kw) || goodsName(c.carVersion).toLowerCase().contains(kw))
                && codeOrName(r.p("carBrand"), c.carBrand) && codeOrName(r.p("carVersion"), c.carVersion)
                && eq(r.p("carClassFirst"), c.carClassFirst) && eq(r.p("carClassSecond"), c.carClassSecond)
                && (WHOLE_COUNTRY.equals(r.p("province")) || eq(r.p("province"), c.province)) && eq(r.p("city"), c.city)
                && (!"1".equals(r.p("agency")) || "1".equals(c.agency))
                && range(r.p("startCarPrice"), r.p("endCarPrice"), c.carPrice)
                && range(r.p("startMileage"), r.p("endMileage"), numOr0(c.mileage) / 10000)
                && range(r.p("startHours"), r.p("endHours"), c.hours)
                && range(empty(r.p("startYear")) ? r.p("startProduceYear") : r.p("startYear"), empty(r.p("endYear")) ? r.p("endProduceYear") : r.p("endYear"), numOr0(c.produceYear))
                && (maxAge == -1 || (maxAge == -2 ? c.shelfTime.startsWith(today) : now - millis(c.shelfTime) <= maxAge * DAY)));
        String sort = r.p("carSort") == null ? "0" : r.p("carSort");
        switch (sort) {
            case "1": l.sort(Comparator.comparingDouble((Car c) -> c.carPrice).thenComparing(NEWEST)); break;
            case "2": l.sort(Comparator.comparingDouble((Car c) -> -c.carPrice).thenComparing(NEWEST)); break;
            case "3": l.sort(Comparator.comparingDouble((Car c) -> numOr0(c.mileage)).thenComparing(NEWEST)); break;
            case "4": l.sort(Comparator.comparingInt((Car c) -> c.hours).thenComparing(NEWEST)); break;
            case "5": l.sort(Comparator.comparing((Car c) -> c.modifiedTime).reversed()); break;
            default: l.sort(Comparator.comparingInt((Car c) -> -c.isTopped).thenComparing(NEWEST));
        }
        return carVOs(page(l, r.i("pageNum", 1), r.i("pageSize", 10)), uid);
    }

    private boolean isNewArrival(Car c, long now) {
        return now - millis(c.shelfTime) <= s.newArrivalDays * DAY;
    }

    private boolean codeOrName(String want, String code) {
        return empty(want) || want.equals(code) || want.equals(goodsName(code));
    }

    private static boolean eq(String want, String have) {
        return empty(want) || want.equals(have);
    }

    private static boolean range(String from, String to, double v) {
        Double a = num(from), b = num(to);
        return (a == null || v >= a) && (b == null || v <= b);
    }

    private JsonArray topRecommend(String uid) {
        List<Car> l = filter(s.cars, c -> "2".equals(c.status));
        l.sort(Comparator.comparingInt((Car c) -> -c.isTopped).thenComparing(NEWEST));
        return carVOs(l.subList(0, Math.min(s.recommendCount, l.size())), uid);
    }

    private JsonObject statistics(String uid) {
        long now = System.currentTimeMillis();
        return obj("collectCarAmount", filter(s.collects, x -> x.uid.equals(uid) && car(x.id) != null).size(),
                "collectCarShopAmout", filter(s.shopCollects, x -> x.uid.equals(uid) && shop(x.id) != null).size(),
                "newArrivalAmount", filter(s.cars, c -> "2".equals(c.status) && isNewArrival(c, now)).size(),
                "onSaleAmount", filter(s.cars, c -> "2".equals(c.status) && c.uid.equals(uid)).size());
    }

    // ---------------------------------------------------------------- shops

    private Shop shop(String id) {
        for (Shop sh : s.shops) if (sh.carShopId.equals(id)) return sh;
        return null;
    }

    private Shop shopOwnedBy(String uid) {
        for (Shop sh : s.shops) if (sh.ownerId.equals(uid)) return sh;
        return null;
    }

    /** The user's shop; a user without one gets a new, not yet certified shop. */
    private Shop shopOf(User u) {
        Shop sh = shopOwnedBy(u.userId);
        if (sh != null) return sh;
        sh = new Shop();
        sh.carShopId = String.valueOf(s.shops.stream().mapToInt(x -> Integer.parseInt(x.carShopId)).max().orElse(500) + 1);
        sh.ownerId = u.userId;
        sh.shopName = u.nickname + "的车店";
        sh.dealerName = u.nickname;
        sh.dealerDesc = "";
        sh.addressDetail = "";
        sh.status = u.status == 2 ? "2" : "1";
        sh.headPicture = u.headPicture;
        sh.createTime = sh.modifiedTime = time(System.currentTimeMillis());
        s.shops.add(sh);
        return sh;
    }

    private JsonObject shopVO(Shop sh, String uid) {
        JsonObject o = GSON.toJsonTree(sh).getAsJsonObject();
        o.remove("daysAgo");
        User u = user(sh.ownerId);
        long now = System.currentTimeMillis();
        o.addProperty("nickName", u.nickname);
        o.addProperty("phoneNum", u.phone);
        o.addProperty("isCollected", has(s.shopCollects, uid, sh.carShopId));
        o.addProperty("onSaleAmount", String.valueOf(filter(s.cars, c -> c.uid.equals(sh.ownerId) && "2".equals(c.status)).size()));
        String sold = String.valueOf(filter(s.cars, c -> c.uid.equals(sh.ownerId) && "3".equals(c.status)).size());
        o.addProperty("sellAmount", sold);
        o.addProperty("soldAmount", sold);
        o.addProperty("newArrivalAmount", String.valueOf(filter(s.cars, c -> c.uid.equals(sh.ownerId) && "2".equals(c.status)
                && isNewArrival(c, now)).size()));
        o.addProperty("province", areaName(sh.province));
        o.addProperty("city", areaName(sh.city));
        return o;
    }

    private JsonArray shopVOs(List<Shop> shops, String uid) {
        JsonArray a = new JsonArray();
        for (Shop sh : shops) a.add(shopVO(sh, uid));
        return a;
    }

    // ---------------------------------------------------------------- orders, applications, reports, chats

    private JsonArray loanOrders(Req r) {
        String uid = r.p("uid"), submit = empty(r.p("submit")) ? "0" : r.p("submit"), cond = r.p("condition");
        List<Loan> l = filter(s.loanOrders, x -> x.carShopUid.equals(uid) && x.submit.equals(submit)
                && (empty(cond) || x.loanId.contains(cond.trim()) || x.uidName.contains(cond.trim()) || x.mobile.contains(cond.trim())));
        l.sort(Comparator.comparing((Loan x) -> x.lastModifyTime).reversed());
        JsonArray a = new JsonArray();
        for (Loan x : page(l, r.i("page", 1), r.i("size", 10))) {
            JsonObject o = GSON.toJsonTree(x).getAsJsonObject();
            o.remove("daysAgo");
            o.remove("submit");
            Shop sh = shopOwnedBy(x.carShopUid);
            o.addProperty("shopName", sh == null ? "" : sh.shopName);
            a.add(o);
        }
        return a;
    }

    private JsonObject applications(String seller, int page, int size) {
        List<Apply> l = filter(s.applications, a -> a.sellerId.equals(seller));
        l.sort(Comparator.comparingInt((Apply a) -> a.status == 0 ? 0 : 1).thenComparing(Comparator.comparing((Apply a) -> a.date).reversed()));
        JsonArray list = new JsonArray();
        for (Apply a : page(l, page, size)) {
            Car c = car(a.goodId);
            list.add(obj("id", a.id, "date", a.date, "title", c == null ? "车源已删除" : c.carName,
                    "content", a.saleMan + "申请将该车以" + a.dealMoney + "万元售予" + a.buyMan, "status", a.status,
                    "carDetailUrl", "oxen://carDetail/" + a.goodId, "data", obj("saleMoney", a.saleMoney, "dealMoney", a.dealMoney,
                            "commissionMoney", a.commissionMoney, "sendMan", a.sendMan, "saleMan", a.saleMan, "buyMan", a.buyMan)));
        }
        return obj("list", list);
    }

    /** Approving marks the car sold and books the trade order; rejecting only closes the application. */
    private String decide(String id, String uid, int status) {
        for (Apply a : s.applications) {
            if (!a.id.equals(id)) continue;
            if (!a.sellerId.equals(uid)) throw new Fail("10018", "无权处理该申请");
            if (a.status != 0) throw new Fail("10019", "该申请已处理");
            a.status = status;
            Car c = car(a.goodId);
            if (status == 1 && c != null) {
                c.status = "3";
                c.soldTime = c.modifiedTime = time(System.currentTimeMillis());
                Trade t = new Trade();
                t.id = "T" + (nextId++);
                t.sellerId = a.sellerId;
                t.goodId = c.id;
                t.buyer = a.buyMan;
                t.saleMoney = a.saleMoney;
                t.actualMoney = a.dealMoney;
                t.date = c.soldTime;
                t.carName = c.carName;
                t.imgUrl = c.carPicture;
                s.tradeOrders.add(t);
                for (Apply other : s.applications) if (other != a && other.goodId.equals(a.goodId) && other.status == 0) other.status = 2;
            }
            return status == 1 ? "已通过" : "已驳回";
        }
        throw new Fail("10000", "数据不存在");
    }

    private JsonArray reports(String uid, int page, int size) {
        List<Report> l = filter(s.reports, x -> car(x.goodId) != null && car(x.goodId).uid.equals(uid));
        l.sort(Comparator.comparing((Report x) -> x.createTime).reversed());
        JsonArray a = new JsonArray();
        for (Report x : page(l, page, size))
            a.add(obj("id", x.id, "goodId", x.goodId, "carName", car(x.goodId).carName, "reportReasonCode", x.reportReasonCode,
                    "reportReason", s.reportReasons.getOrDefault(x.reportReasonCode, "其他"), "extraDesc", x.extraDesc,
                    "createTime", x.createTime, "reporedUid", uid, "reportUid", x.reportUid,
                    "reportRecordNumber", String.valueOf(filter(s.reports, y -> y.goodId.equals(x.goodId)).size())));
        return a;
    }

    private Chat chat(int id) {
        for (Chat ch : s.threads) if (ch.id == id) return ch;
        throw new Fail("10000", "数据不存在");
    }

    /** The thread as the viewer sees it: the other side's name and picture, and which messages are the viewer's own. */
    private JsonObject chatVO(Chat ch, int viewer) {
        ch.readBy.add(viewer);
        Car c = car(String.valueOf(ch.carId));
        int other = viewer == ch.ownerId ? ch.askerId : ch.ownerId;
        User o1 = findUser(String.valueOf(other)), me = findUser(String.valueOf(viewer));
        JsonArray items = new JsonArray();
        for (Msg m : ch.messages)
            items.add(obj("id", m.id, "isOwnerSend", m.sendUid == ch.ownerId ? 1 : 0, "sendUid", m.sendUid, "isSelfSend", m.sendUid == viewer ? 1 : 0,
                    "content", m.content, "createTime", m.createTime, "modifiedTime", m.createTime));
        return obj("id", ch.id, "carGoodsVO", c == null ? null : carVO(c, String.valueOf(viewer)), "carId", ch.carId, "ownerId", ch.ownerId,
                "askerId", ch.askerId, "isSend", ch.isSend, "isRead", 1, "isCarOwner", viewer == ch.ownerId ? 1 : 0,
                "nickName", o1 == null ? "" : o1.nickname, "headPhotoString", o1 == null ? "" : o1.headPicture,
                "headPhotoOfLogin", me == null ? "" : me.headPicture, "sendCarTime", ch.sendCarTime, "leaveMessageItemVos", items);
    }

    // ---------------------------------------------------------------- records and lists

    private static boolean has(List<Rec> l, String uid, String id) {
        if (uid == null) return false;
        for (Rec r : l) if (r.uid.equals(uid) && r.id.equals(id)) return true;
        return false;
    }

    private String addRec(List<Rec> l, String uid, String id, String done) {
        if (empty(uid)) throw new Fail("10001", "用户不存在");
        user(uid);
        if (!has(l, uid, id)) {
            Rec r = new Rec();
            r.uid = uid;
            r.id = id;
            r.time = System.currentTimeMillis();
            l.add(r);
        }
        return done;
    }

    private static String removeRec(List<Rec> l, String uid, String id, String done) {
        if (!l.removeIf(r -> r.uid.equals(uid) && r.id.equals(id))) throw new Fail("10000", "数据不存在");
        return done;
    }

    private static List<Rec> newest(List<Rec> l, String uid) {
        List<Rec> out = filter(l, r -> r.uid.equals(uid));
        out.sort(Comparator.comparingLong((Rec r) -> -r.time));
        return out;
    }

    private static <T> List<T> filter(List<T> l, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : l) if (p.test(t)) out.add(t);
        return out;
    }

    /** Pages count from 1. */
    private static <T> List<T> page(List<T> l, int pageNum, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize, from = (Math.max(pageNum, 1) - 1) * size;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }
}
