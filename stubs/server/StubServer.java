/*
 * Stand-in for the app's backend, which can't be had here: a small working replacement on the JDK's HTTP server and
 * Gson. It answers every call of com.lannotec.api.MyApi in the envelope {"code","msg","time","data"} (HTTP 200; code 1
 * success, 0 refusal, 401 no session, 1002 locked user) from its data file /server/data.json, keeps users, sessions,
 * SMS codes, cards, coupons, orders, favourites, messages, sign-ins and points in memory, and serves the pages and
 * images whose URLs it hands out. There is no SMS gateway: a code is "sent" by printing it to System.out. No payment
 * reaches it, so orders stay unpaid; code among the tests may set an order's status to "paid", and the next request
 * settles it (credits the card, uses the voucher, writes the balance row). Start: server.StubServer [port].
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Requests flow from start(), which binds the loopback address and sets baseUrl before seed(),
 * because the seeded user's avatar, card and message URLs are built from it. exchange() sends each
 * registered route to answer() and serves other paths as generated PNGs, uploaded files or HTML
 * pages. answer() merges query and form fields and, holding the instance lock, runs four steps in
 * order: settle orders marked paid, resolve the token to a session user, check the route's level
 * from auth, and run the handler. A Refuse becomes its code and message; any other exception
 * becomes code 0. Tests read the shared in-memory state through the synchronized accessors and may
 * swap the clock that all dates read.
 */
public class StubServer {
    public static final int PAGE = 15;

    /** Users, coupons and rows are read from data.json by Gson too (its transient fields excepted). */
    public static class User {
        public int id, gender, score;
        public String mobile, username, nickname, avatar, birthday = "", weixinOpenid = "", alipayUserId = "";
        /** locked: every call that needs a session answers 1002; shared: someone opened the user's share link. */
        public boolean locked, shared;
        public Card card;
        public final Set<String> favourites = new LinkedHashSet<>();
        public final transient Set<LocalDate> signins = new TreeSet<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Row> balanceLog = new ArrayList<>(), scoreLog = new ArrayList<>();
    }

    /** A cloud card; status "2" = opened. */
    public static class Card {
        public String number, realname, idno, idcardimage, status = "2";
        public BigDecimal balance = new BigDecimal("0.00");
    }

    /** A user's coupon: type "1" ride coupon, "2" recharge voucher. */
    public static class Coupon {
        public int id;
        public String name, money, type;
        public transient LocalDate expires;
        public boolean used;
    }

    public static class Message {
        public int id, isread;
        public String type, content, icon, linkurl;
        public long time;
    }

    /** A balance-log row (money signed, e.g. "-2.00") or a points row (score). */
    public static class Row {
        public int id, score;
        public String money, memo, payment, tradeno;
        public long time;
    }

    /** A recharge order; status "unpaid" until code among the tests sets "paid". */
    public static class Order {
        public String tradeno, money, pay, paymentCode, status = "unpaid";
        public User payer, target;
        public Coupon coupon;
        boolean settled;
    }

    public static class Feedback {
        public User user;
        public String lineCode, categoryId, content, mobile;
        public final List<String> images = new ArrayList<>();
    }

    static class Sms {
        String code;
        long sent;
        boolean used;
    }

    /** A refusal, answered as {code, msg, data:null}. */
    static class Refuse extends RuntimeException {
        final int code;

        Refuse(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Req {
        HttpExchange ex;
        final Map<String, String> fields = new HashMap<>();
        User user;
        String token, msg = "操作成功";

        String f(String name) {
            return fields.getOrDefault(name, "").trim();
        }
    }

    private static final int PUBLIC = 0, OPTIONAL = 1, REQUIRED = 2;
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"), STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss"),
            BIRTHDAY = DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The clock every answer reads (timetables, dates, sign-ins, code expiry); tests may replace it. */
    public volatile Clock clock = Clock.systemDefaultZone();

    private final JsonObject data, settings;
    private final Transit transit;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Integer> auth = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int ids = 1000, cardNumbers = 10000;
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.baseUrl = "http://127.0.0.1:" + s.port();
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.seed();
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8081).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- state for tests ----

    /** The SMS code last "sent" to a mobile for an event (mobilelogin, alipaythirdlogin, weixinthirdlogin), or null. */
    public synchronized String smsCode(String mobile, String event) {
        Sms s = sms.get(mobile + "|" + event);
        return s == null ? null : s.code;
    }

    public synchronized User user(String mobile) {
        return users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    // ---- set-up ----

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/data.json")) {
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        settings = data.getAsJsonObject("settings");
        transit = new Transit(data);
        on("/api/sms/send", PUBLIC, this::smsSend);
        on("/api/user/mobilelogin", PUBLIC, r -> {
            checkCode(r, "mobilelogin");
            return login(r, findOrCreate(r.f("mobile")));
        });
        on("/api/third/checkaccountisbind", PUBLIC, this::isBind);
        on("/api/third/alipayinfostr", PUBLIC, r -> "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&app_id="
                + str(settings, "alipay_app_id") + "&auth_type=AUTHACCOUNT&scope=kuaijie&target_id=" + digits(16));
        on("/api/third/alipaybind", PUBLIC, r -> bind(r, "alipaythirdlogin", r.f("user_id").isEmpty() ? r.f("alipay_open_id") : r.f("user_id")));
        on("/api/third/weixinbind", PUBLIC, this::weixinBind);
        on("/api/user/logout", REQUIRED, r -> {
            sessions.remove(r.token);
            r.ex.getResponseHeaders().add("Set-Cookie", "token=; Path=/; Max-Age=0");
            r.msg = "退出成功";
            return null;
        });
        on("/api/user/index", REQUIRED, r -> userInfo(r.user, r.token, true));
        on("/api/user/profile", REQUIRED, this::profile);
        on("/api/card/info", REQUIRED, r -> {
            Card c = r.user.card;
            return c == null ? m("status", "0", "number", "", "balance", "0.00", "realname", "")
                    : m("status", c.status, "number", c.number, "balance", money(c.balance), "realname", c.realname);
        });
        on("/api/card/cardapply", REQUIRED, this::cardApply);
        on("/api/payment/rechargeitems", PUBLIC, r -> rows("rechargeitems", e -> m("amount", e.getAsString())));
        on("/api/payment/lists", PUBLIC, r -> rows("payways", e -> m("name", str(e, "name"), "code", str(e, "code"),
                "iconimage", url("/static/pay_" + str(e, "code") + ".png"))));
        on("/api/card/recharge", REQUIRED, this::recharge);
        on("/api/card/queryorder", REQUIRED, r -> {
            for (Order o : orders) {
                if (o.tradeno.equals(r.f("tradeno")) && o.payer == r.user && "paid".equals(o.status)) {
                    return m("status", "success");
                }
            }
            return m("status", "fail");
        });
        on("/api/card/balancelog", REQUIRED, this::balanceLog);
        on("/api/card/balancedetail", REQUIRED, r -> {
            Row row = find(r.user.balanceLog, x -> String.valueOf(x.id).equals(r.f("id")), "记录不存在");
            return m("icon", url("/static/log_" + row.payment + ".png"), "money", row.money, "memo", row.memo,
                    "paytime", MINUTE.format(time(row.time)), "tradeno", row.tradeno, "payment", row.payment);
        });
        on("/api/card/getticket", REQUIRED, this::ticket);
        on("/api/user/coupons", REQUIRED, this::coupons);
        on("/api/user/signinfo", REQUIRED, r -> m("todaysigned", r.user.signins.contains(today()) ? 1 : 0,
                "maxsign", maxsign(r.user), "score", r.user.score));
        on("/api/user/sign", REQUIRED, r -> {
            check(r.user.signins.add(today()), "今天已签到");
            int points = settings.get("signScore").getAsInt();
            score(r.user, points, "每日签到");
            r.msg = "签到成功，获得" + points + "积分";
            return m("maxsign", maxsign(r.user));
        });
        on("/api/task/lists", REQUIRED, this::tasks);
        on("/api/user/scorelogs", REQUIRED, this::scoreLogs);
        on("/api/user/messages", REQUIRED, this::messages);
        on("/api/user/readmessage", REQUIRED, r -> {
            find(r.user.messages, x -> String.valueOf(x.id).equals(r.f("id")), "消息不存在").isread = 1;
            return null;
        });
        on("/api/user/readall", REQUIRED, r -> {
            r.user.messages.forEach(x -> x.isread = 1);
            return null;
        });
        on("/api/line/search", PUBLIC, r -> transit.search(r.f("keyword"), !"station".equals(r.f("type"))));
        on("/api/line/stationlines", OPTIONAL, r -> transit.stationLines(r.f("statName"), nowMinutes(), favourites(r)));
        on("/api/line/nearby", OPTIONAL, r -> transit.nearby(position(r), nowMinutes(), favourites(r)));
        on("/api/line/detail", OPTIONAL, r -> transit.detail(line(r), r.f("sxx"), r.f("current_station"), position(r),
                nowMinutes(), favourites(r).contains(line(r).code)));
        on("/api/line/plandetail", PUBLIC, r -> transit.timetable(line(r), r.f("sxx"), today().format(DAY)));
        on("/api/line/plan", PUBLIC, this::plan);
        on("/api/user/collection", REQUIRED, r -> {
            String code = line(r).code;
            boolean had = r.user.favourites.remove(code);
            if (!had) {
                r.user.favourites.add(code);
            }
            r.msg = had ? "已取消收藏" : "收藏成功";
            return null;
        });
        on("/api/user/collectionlist", REQUIRED, this::collections);
        on("/api/category/lists", PUBLIC, r -> "feedback".equals(r.f("type"))
                ? rows("categories", e -> m("ids", e.getAsJsonObject().get("ids").getAsInt(), "name", str(e, "name")))
                : new ArrayList<>());
        on("/api/feedback/feedback", OPTIONAL, this::feedback);
        on("/api/common/uploadbase64", OPTIONAL, this::upload);
        on("/api/common/crashlog", OPTIONAL, r -> null);
        on("/api/index/index", OPTIONAL, this::home);
        on("/api/article/lists", PUBLIC, r -> paged(articles(), r, x -> x));
        on("/common/weather", PUBLIC, r -> {
            JsonObject w = settings.getAsJsonObject("weather");
            return m("city", str(w, "city"), "weather", str(w, "weather"), "temperature", str(w, "temperature"),
                    "icon", url("/static/weather.png"));
        });
    }

    private void on(String path, int level, Handler handler) {
        routes.put(path, handler);
        auth.put(path, level);
    }

    /** The seeded account of data.json, with an opened card and some balance and points rows. */
    private void seed() {
        JsonObject o = data.getAsJsonObject("seed");
        User u = newUser(GSON.fromJson(o, User.class));
        u.card.number = cardNumber();
        u.card.idcardimage = url("/static/idcard.png");
        for (JsonElement e : o.getAsJsonArray("balancelog")) {
            long t = now().minusDays(e.getAsJsonObject().get("daysAgo").getAsInt()).withHour(8).withMinute(30).toEpochSecond();
            balanceRow(u, new BigDecimal(str(e, "money")), str(e, "memo"), str(e, "payment"), STAMP.format(time(t)) + digits(4), t);
        }
        u.scoreLog.add(GSON.fromJson(o.get("scorelog"), Row.class));
        u.scoreLog.get(0).time = now().minusDays(3).toEpochSecond();
    }

    /** Adds a user, with the coupons and messages every new user gets. */
    private User newUser(User u) {
        u.id = users.size() + 1;
        u.username = u.mobile.substring(0, 3) + "****" + u.mobile.substring(7);
        u.nickname = u.nickname == null ? u.username : u.nickname;
        u.avatar = url("/static/avatar.png");
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            Coupon c = GSON.fromJson(e, Coupon.class);
            c.id = ++ids;
            c.expires = today().plusDays(e.getAsJsonObject().get("days").getAsInt());
            u.coupons.add(c);
        }
        for (JsonElement e : data.getAsJsonArray("messages")) {
            message(u, str(e, "type"), str(e, "content"), str(e, "link").isEmpty() ? "" : url(str(e, "link")));
        }
        users.add(u);
        return u;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), html;
            byte[] file;
            if (routes.containsKey(path)) {
                answer(ex, path);
            } else if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(8, path.length() - 4)));
            } else if ((file = file(path)) != null) {
                send(ex, 200, "image/" + path.substring(path.lastIndexOf('.') + 1).replace("jpg", "jpeg"), file);
            } else if (path.startsWith("/page/") && (html = html(ex, path.substring(6))) != null) {
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.ex = ex;
        byte[] body = read(ex.getRequestBody());
        parse(r.fields, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(r.fields, new String(body, StandardCharsets.UTF_8));
        }
        int code = 1;
        Object result = null;
        synchronized (this) {
            settle();
            r.token = token(r);
            r.user = sessions.get(r.token);
            try {
                if (auth.get(path) == REQUIRED) {
                    check(r.user != null, 401, "请先登录");
                    check(!r.user.locked, 1002, "用户被锁定");
                }
                result = routes.get(path).handle(r);
            } catch (Refuse e) {
                code = e.code;
                r.msg = e.getMessage();
            } catch (Exception e) {
                e.printStackTrace();
                code = 0;
                r.msg = "服务器错误";
            }
        }
        Map<String, Object> json = m("code", code, "msg", r.msg, "time", String.valueOf(epoch()), "data", result);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void parse(Map<String, String> into, String form) throws IOException {
        for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** The session token: the "token" cookie, or a "token" header or field. */
    private static String token(Req r) {
        String t = r.ex.getRequestHeaders().getFirst("token");
        for (String cookies : r.ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
            for (String c : cookies.split(";")) {
                t = c.trim().startsWith("token=") ? c.trim().substring(6) : t;
            }
        }
        return t != null ? t.trim() : r.f("token");
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    // ---- helpers ----

    /** A JSON object from key, value pairs, in order. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    private static void check(boolean ok, int code, String msg) {
        if (!ok) {
            throw new Refuse(code, msg);
        }
    }

    private static void check(boolean ok, String msg) {
        check(ok, 0, msg);
    }

    private static <T> T find(List<T> list, Predicate<T> p, String msg) {
        for (T t : list) {
            if (p.test(t)) {
                return t;
            }
        }
        throw new Refuse(0, msg);
    }

    private static String str(JsonElement e, String key) {
        return e.getAsJsonObject().get(key).getAsString();
    }

    private List<Object> rows(String key, Function<JsonElement, Object> row) {
        List<Object> list = new ArrayList<>();
        data.getAsJsonArray(key).forEach(e -> list.add(row.apply(e)));
        return list;
    }

    private String url(String path) {
        return baseUrl + path;
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        while (b.length() < n) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    private long epoch() {
        return clock.instant().getEpochSecond();
    }

    private ZonedDateTime now() {
        return ZonedDateTime.now(clock);
    }

    private LocalDate today() {
        return now().toLocalDate();
    }

    private ZonedDateTime time(long epochSecond) {
        return Instant.ofEpochSecond(epochSecond).atZone(clock.getZone());
    }

    private double nowMinutes() {
        ZonedDateTime n = now();
        return n.getHour() * 60 + n.getMinute() + n.getSecond() / 60.0;
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** {latitude, longitude}, or null when either is empty, unparsable or Baidu's "no fix" value. */
    private static double[] position(Req r) {
        try {
            double lat = Double.parseDouble(r.f("latitude")), lon = Double.parseDouble(r.f("longitude"));
            return Math.abs(lat) < 1e-6 || Math.abs(lon) < 1e-6 || Math.abs(lat) > 90 || Math.abs(lon) > 180 ? null : new double[]{lat, lon};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** {data: [the rows of one 1-based page ("page" field) of 15]}. */
    private static <T> Map<String, Object> paged(List<T> all, Req r, Function<T, Object> row) {
        int p = r.f("page").matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(r.f("page"))) : 1;
        return m("data", all.stream().skip((p - 1) * (long) PAGE).limit(PAGE).map(row).collect(Collectors.toList()));
    }

    /** The month of a "month" field such as "2024-05" (read leniently; this month if none). */
    private YearMonth month(Req r) {
        Matcher mt = Pattern.compile("(\\d{4})\\D+(\\d{1,2})").matcher(r.f("month"));
        return mt.find() ? YearMonth.of(Integer.parseInt(mt.group(1)), Integer.parseInt(mt.group(2))) : YearMonth.now(clock);
    }

    private boolean inMonth(long t, YearMonth month) {
        return YearMonth.from(time(t)).equals(month);
    }

    private Set<String> favourites(Req r) {
        return r.user == null ? Collections.<String>emptySet() : r.user.favourites;
    }

    private Transit.Line line(Req r) {
        Transit.Line line = transit.lines.get(r.f("lineCode"));
        check(line != null, "线路不存在");
        return line;
    }

    private void message(User u, String type, String content, String link) {
        Message msg = new Message();
        msg.id = ++ids;
        msg.type = type;
        msg.content = content;
        msg.icon = url("/static/msg" + type + ".png");
        msg.linkurl = link;
        msg.time = epoch();
        u.messages.add(msg);
    }

    private void balanceRow(User u, BigDecimal money, String memo, String payment, String tradeno, long time) {
        Row row = new Row();
        row.id = ++ids;
        row.money = money(money);
        row.memo = memo;
        row.payment = payment;
        row.tradeno = tradeno;
        row.time = time;
        u.balanceLog.add(row);
    }

    private void score(User u, int score, String memo) {
        Row row = new Row();
        row.id = ++ids;
        row.score = score;
        row.memo = memo;
        row.time = epoch();
        u.score += score;
        u.scoreLog.add(row);
    }

    private String cardNumber() {
        return "8800" + String.format("%08d", ++cardNumbers);
    }

    // ---- accounts ----

    private Object smsSend(Req r) {
        String mobile = r.f("mobile"), event = r.f("event");
        check(mobile.matches("1[3-9]\\d{9}"), "手机号格式不正确");
        check(!event.isEmpty(), "参数错误");
        Sms last = sms.get(mobile + "|" + event), s = new Sms();
        check(last == null || last.used || epoch() - last.sent >= 60, "发送频繁，请稍后再试");
        s.code = String.valueOf(1000 + random.nextInt(9000));
        s.sent = epoch();
        sms.put(mobile + "|" + event, s);
        System.out.println("[stub sms] " + mobile + " " + event + " code " + s.code);
        r.msg = "发送成功";
        return null;
    }

    /** Checks and uses the code last sent to the request's mobile for an event (valid 10 minutes). */
    private void checkCode(Req r, String event) {
        Sms s = sms.get(r.f("mobile") + "|" + event);
        check(s != null && !s.used && s.code.equals(r.f("captcha")) && epoch() - s.sent <= 600, "验证码错误");
        s.used = true;
    }

    private User findOrCreate(String mobile) {
        User u = user(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            newUser(u);
        }
        return u;
    }

    private boolean usable(Coupon c) {
        return !c.used && !c.expires.isBefore(today());
    }

    private Map<String, Object> userInfo(User u, String token, boolean full) {
        Map<String, Object> d = m("token", token, "user_id", u.id, "username", u.username, "nickname", u.nickname,
                "mobile", u.mobile, "avatar", u.avatar, "score", u.score,
                "coupon_count", u.coupons.stream().filter(this::usable).count(),
                "card_balance", u.card == null ? "0.00" : money(u.card.balance));
        if (full) {
            d.put("unread_message_count", u.messages.stream().filter(x -> x.isread == 0).count());
            d.put("birthday", u.birthday);
            d.put("gender", u.gender);
        }
        return d;
    }

    /** Starts a session for a user: a new token, also set as the "token" cookie. */
    private Map<String, Object> login(Req r, User u) {
        check(!u.locked, 1002, "用户被锁定");
        byte[] b = new byte[16];
        random.nextBytes(b);
        String token = String.format("%032x", new BigInteger(1, b));
        sessions.put(token, u);
        r.ex.getResponseHeaders().add("Set-Cookie", "token=" + token + "; Path=/; Max-Age=2592000; HttpOnly");
        r.msg = "登录成功";
        return userInfo(u, token, false);
    }

    private Object isBind(Req r) {
        String openid = r.f("openid"), type = r.f("type");
        check(!openid.isEmpty() && (type.equals("weixin") || type.equals("alipay")), "参数错误");
        for (User u : users) {
            if (openid.equals(type.equals("weixin") ? u.weixinOpenid : u.alipayUserId)) {
                return m("isbind", 1, "userinfo", login(r, u));
            }
        }
        r.msg = "未绑定";
        return m("isbind", 0, "userinfo", null);
    }

    private Object weixinBind(Req r) {
        JsonObject raw = null;
        try {
            raw = GSON.fromJson(r.f("rawData"), JsonObject.class);
        } catch (RuntimeException ignored) {
        }
        check(raw != null && raw.has("openid"), "微信授权信息有误");
        return bind(r, "weixinthirdlogin", raw.get("openid").getAsString());
    }

    /** Binds a WeChat openid or an Alipay user id to the user of a mobile (made when new), after its SMS code. */
    private Map<String, Object> bind(Req r, String event, String id) {
        boolean weixin = event.startsWith("weixin");
        check(!id.isEmpty(), "授权信息有误");
        for (User other : users) {
            check(!id.equals(weixin ? other.weixinOpenid : other.alipayUserId) || other.mobile.equals(r.f("mobile")),
                    weixin ? "该微信已绑定其他账号" : "该支付宝已绑定其他账号");
        }
        checkCode(r, event);
        User u = findOrCreate(r.f("mobile"));
        if (weixin) {
            u.weixinOpenid = id;
        } else {
            u.alipayUserId = id;
        }
        return login(r, u);
    }

    /** Updates the profile; an empty field keeps the old value. */
    private Object profile(Req r) {
        String birthday = r.f("birthday"), gender = r.f("gender");
        if (!birthday.isEmpty()) {
            try {
                check(!LocalDate.parse(birthday, BIRTHDAY).isAfter(today()), "生日格式不正确");
            } catch (DateTimeException e) {
                check(false, "生日格式不正确");
            }
            r.user.birthday = birthday;
        }
        r.user.gender = gender.equals("1") || gender.equals("2") ? Integer.parseInt(gender) : r.user.gender;
        r.user.nickname = r.f("nickname").isEmpty() ? r.user.nickname : r.f("nickname");
        r.user.avatar = r.f("avatar").isEmpty() ? r.user.avatar : r.f("avatar");
        r.msg = "修改成功";
        return null;
    }

    // ---- card and money ----

    /** Opens the cloud card at once when a name, a valid 18-character ID number and an ID photo are given. */
    private Object cardApply(Req r) {
        String id = r.f("idno").toUpperCase();
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        boolean form = id.matches("\\d{17}[\\dX]");
        int sum = 0;
        for (int i = 0; i < 17 && form; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        check(r.user.card == null, "您已开通云卡");
        check(!r.f("realname").isEmpty(), "请填写真实姓名");
        check(form && "10X98765432".charAt(sum % 11) == id.charAt(17), "身份证号码不正确");
        check(!r.f("idcardimage").isEmpty(), "请上传身份证照片");
        Card c = new Card();
        c.number = cardNumber();
        c.realname = r.f("realname");
        c.idno = id;
        c.idcardimage = r.f("idcardimage");
        r.user.card = c;
        message(r.user, "1", "您的云卡已开通，卡号" + c.number + "，快去扫码乘车吧", "");
        r.msg = "云卡开通成功";
        return null;
    }

    private Coupon coupon(User u, String id, String type) {
        return find(u.coupons, c -> String.valueOf(c.id).equals(id) && c.type.equals(type) && usable(c),
                type.equals("1") ? "优惠券不可用" : "代金券不可用");
    }

    /** An unpaid order for one of the recharge amounts, to the caller's card or to the card of another mobile. */
    private Object recharge(Req r) {
        String money = r.f("money"), mobile = r.f("mobile"), payment = r.f("payment_code");
        check(rows("rechargeitems", JsonElement::getAsString).contains(money), "请选择充值金额");
        check(rows("payways", e -> str(e, "code")).contains(payment), "请选择支付方式");
        User target = mobile.isEmpty() ? r.user : user(mobile);
        check(target != null && target.card != null && "2".equals(target.card.status), mobile.isEmpty() ? "请先开通云卡" : "该手机号未开通云卡");
        Order o = new Order();
        o.coupon = r.f("coupon_id").isEmpty() ? null : coupon(r.user, r.f("coupon_id"), "2");
        BigDecimal pay = new BigDecimal(money).subtract(o.coupon == null ? BigDecimal.ZERO : new BigDecimal(o.coupon.money));
        o.tradeno = STAMP.format(now()) + digits(6);
        o.money = money(new BigDecimal(money));
        o.pay = money(pay.max(new BigDecimal("0.01")));
        o.paymentCode = payment;
        o.payer = r.user;
        o.target = target;
        orders.add(o);
        return m("tradeno", o.tradeno, "payinfo", GSON.toJson(m("tradeno", o.tradeno, "amount", o.pay,
                "payment_code", payment, "subject", "云卡充值" + o.money + "元")));
    }

    /** Settles orders that code among the tests marked "paid": credits the card, uses the voucher, writes the rows. */
    private void settle() {
        for (Order o : orders) {
            if ("paid".equals(o.status) && !o.settled) {
                o.settled = true;
                o.target.card.balance = o.target.card.balance.add(new BigDecimal(o.money));
                if (o.coupon != null) {
                    o.coupon.used = true;
                }
                balanceRow(o.target, new BigDecimal(o.money), "云卡充值", o.paymentCode, o.tradeno, epoch());
                message(o.target, "1", "云卡充值" + o.money + "元已到账", "");
            }
        }
    }

    /** The month's balance rows, newest first, with the month's spending (dec) and recharge (inc) totals. */
    private Object balanceLog(Req r) {
        YearMonth month = month(r);
        List<Row> rows = r.user.balanceLog.stream().filter(x -> inMonth(x.time, month))
                .sorted(Comparator.comparingLong((Row x) -> x.time).thenComparingInt(x -> x.id).reversed()).collect(Collectors.toList());
        BigDecimal dec = BigDecimal.ZERO, inc = BigDecimal.ZERO;
        for (Row x : rows) {
            BigDecimal v = new BigDecimal(x.money);
            dec = v.signum() < 0 ? dec.subtract(v) : dec;
            inc = v.signum() > 0 ? inc.add(v) : inc;
        }
        Map<String, Object> d = paged(rows, r, x -> m("id", x.id, "memo", x.memo, "createtime_text", MINUTE.format(time(x.time)),
                "money", x.money));
        d.put("dec", money(dec));
        d.put("inc", money(inc));
        return d;
    }

    /** The riding code: a QR code (PNG, plain Base64) of the card number, the time and the ride coupon, if any. */
    private Object ticket(Req r) throws Exception {
        Card c = r.user.card;
        check(c != null && "2".equals(c.status), "请先开通云卡");
        String id = r.f("user_coupon_id");
        String text = "CARD:" + c.number + ";T:" + epoch() + (id.isEmpty() ? "" : ";C:" + coupon(r.user, id, "1").id);
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < bits.getWidth(); x++) {
            for (int y = 0; y < bits.getHeight(); y++) {
                img.setRGB(x, y, bits.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return Base64.getEncoder().encodeToString(png(img));
    }

    /** The caller's usable coupons of a type, soonest to expire first. */
    private Object coupons(Req r) {
        return paged(r.user.coupons.stream().filter(c -> c.type.equals(r.f("type")) && usable(c))
                .sorted(Comparator.comparing((Coupon c) -> c.expires).thenComparingInt(c -> c.id)).collect(Collectors.toList()), r,
                c -> m("id", c.id, "coupon_name", c.name, "coupon_money", c.money, "expiretime_text", DAY.format(c.expires)));
    }

    // ---- points, tasks, messages ----

    /** The sign-in streak up to today (or yesterday when today is not signed), shown in a 7-day strip: 1..7, 0 = none. */
    private int maxsign(User u) {
        LocalDate d = u.signins.contains(today()) ? today() : today().minusDays(1);
        int streak = 0;
        while (u.signins.contains(d.minusDays(streak))) {
            streak++;
        }
        return streak == 0 ? 0 : (streak - 1) % 7 + 1;
    }

    /** The four tasks in the app's order (sign in, share, open the card, ride) with whether each is done. */
    private Object tasks(Req r) {
        User u = r.user;
        boolean rode = u.balanceLog.stream().anyMatch(x -> "card".equals(x.payment) && time(x.time).toLocalDate().equals(today()));
        boolean[] done = {u.signins.contains(today()), u.shared, u.card != null && "2".equals(u.card.status), rode};
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            JsonElement t = data.getAsJsonArray("tasks").get(i);
            rows.add(m("title", str(t, "title"), "intro", str(t, "intro"), "iconimage", url("/static/task" + i + ".png"),
                    "complete", done[i] ? 1 : 0));
        }
        return rows;
    }

    /** The month's points rows, newest first, with the points gained in the month. */
    private Object scoreLogs(Req r) {
        YearMonth month = month(r);
        List<Row> rows = r.user.scoreLog.stream().filter(x -> inMonth(x.time, month)).collect(Collectors.toList());
        Collections.reverse(rows);
        Map<String, Object> d = paged(rows, r, x -> m("memo", x.memo, "createtime", x.time, "score", x.score));
        d.put("sum", String.valueOf(rows.stream().mapToInt(x -> Math.max(0, x.score)).sum()));
        return d;
    }

    private Object messages(Req r) {
        List<Message> all = new ArrayList<>(r.user.messages);
        Collections.reverse(all);
        return paged(all, r, x -> m("id", x.id, "type", x.type, "isread", x.isread, "content", x.content,
                "createtime_text", MINUTE.format(time(x.time)), "icon", x.icon, "linkurl", x.linkurl));
    }

    // ---- lines ----

    /** Route plans; an empty origin or destination is the station nearest the position. */
    private Object plan(Req r) {
        String[] ends = {r.f("origin"), r.f("destination")};
        double[] position = position(r);
        for (int i = 0; i < 2; i++) {
            if (ends[i].isEmpty()) {
                check(position != null, "无法获取您的位置，请开启定位后重试");
                ends[i] = Transit.nearest(transit.stations.values(), position).name;
            }
            check(transit.stations.containsKey(ends[i]), "未找到站点：" + ends[i]);
        }
        return ends[0].equals(ends[1]) ? new ArrayList<>() : transit.plans(ends[0], ends[1], nowMinutes());
    }

    /** The caller's favourite lines, newest first. */
    private Object collections(Req r) {
        List<String> codes = new ArrayList<>(r.user.favourites);
        Collections.reverse(codes);
        return paged(codes, r, code -> {
            Transit.Run run = transit.run(transit.lines.get(code), "2");
            return m("lineCode", code, "lineName", run.line.name, "startStatName", run.first(), "endStatName", run.last(),
                    "count", run.names.size());
        });
    }

    // ---- feedback, uploads, home ----

    private Object feedback(Req r) {
        check(rows("categories", e -> str(e, "ids")).contains(r.f("category_id")), "请选择问题类型");
        check(!r.f("content").isEmpty(), "请填写反馈内容");
        check(!r.f("mobile").isEmpty(), "请填写联系电话");
        Feedback fb = new Feedback();
        fb.user = r.user;
        fb.lineCode = r.f("line_id");
        fb.categoryId = r.f("category_id");
        fb.content = r.f("content");
        fb.mobile = r.f("mobile");
        Arrays.stream(r.f("images").split(",")).map(String::trim).filter(x -> !x.isEmpty()).forEach(fb.images::add);
        feedback.add(fb);
        r.msg = "提交成功，感谢您的反馈";
        return null;
    }

    /** Saves a "data:image/...;base64," image (PNG or JPEG, 5 MB at most) and answers the URL that serves it. */
    private Object upload(Req r) {
        Matcher mt = Pattern.compile("^data:image/[a-z]+;base64,(.*)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(r.f("image"));
        byte[] img = new byte[0];
        try {
            img = mt.matches() ? Base64.getMimeDecoder().decode(mt.group(1)) : img;
        } catch (IllegalArgumentException ignored) {
        }
        boolean png = img.length > 8 && (img[0] & 0xFF) == 0x89 && img[1] == 'P';
        check(png || img.length > 8 && (img[0] & 0xFF) == 0xFF && (img[1] & 0xFF) == 0xD8, "图片格式不正确");
        check(img.length <= 5 << 20, "图片不能超过5M");
        String path = "/uploads/" + (++ids) + (png ? ".png" : ".jpg");
        files.put(path, img);
        r.msg = "上传成功";
        return m("url", url(path));
    }

    private synchronized byte[] file(String path) {
        return files.get(path);
    }

    private List<Object> articles() {
        List<Object> list = new ArrayList<>();
        for (int id = 1; id <= data.getAsJsonArray("articles").size(); id++) {
            com.google.gson.JsonArray a = data.getAsJsonArray("articles").get(id - 1).getAsJsonArray();
            list.add(m("id", id, "title", a.get(0).getAsString(), "createtime", DAY.format(today().minusDays(a.get(1).getAsInt())),
                    "viewcount", a.get(2).getAsInt(), "coverimage", url("/static/cover" + id % 5 + ".png"),
                    "url", url("/page/article/" + id)));
        }
        return list;
    }

    private Object home(Req r) {
        Map<String, Object> d = m("version", settings.get("version").getAsString());
        for (String page : new String[]{"help", "aboutus", "xieyi", "invite"}) {
            d.put(page, url("/page/" + page));
        }
        d.put("sharetitle", settings.get("sharetitle").getAsString());
        d.put("sharedesc", settings.get("sharedesc").getAsString());
        d.put("shareicon", url("/static/shareicon.png"));
        d.put("shareurl", url("/page/share"));
        d.put("scorerules", url("/page/scorerules"));
        d.put("articles", paged(articles(), r, x -> x).get("data"));
        return d;
    }

    // ---- pages and images ----

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A small HTML page: the settings' pages and the articles. The invite page has a "gotoshare" link; the share page
     * marks the user whose id came base64-encoded as "ref" as having shared.
     */
    private synchronized String html(HttpExchange ex, String name) throws IOException {
        List<String> lines = new ArrayList<>();
        JsonObject pages = settings.getAsJsonObject("pages");
        int id = name.matches("article/\\d{1,3}") ? Integer.parseInt(name.substring(8)) : 0;
        if (id > 0 && id <= data.getAsJsonArray("articles").size()) {
            lines.add(data.getAsJsonArray("articles").get(id - 1).getAsJsonArray().get(0).getAsString());
            lines.add("本文由公交集团发布。详情请咨询服务热线12345，感谢您对公交出行的支持。");
        } else if (pages.has(name)) {
            pages.getAsJsonArray(name).forEach(e -> lines.add(e.getAsString()));
        } else {
            return null;
        }
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" ")
                .append("content=\"width=device-width,initial-scale=1\"><title>").append(esc(lines.get(0)))
                .append("</title></head><body><h2>").append(esc(lines.get(0))).append("</h2>");
        for (String line : lines.subList(1, lines.size())) {
            b.append("<p>").append(esc(line)).append("</p>");
        }
        if (name.equals("invite")) {
            b.append("<p><a href=\"").append(url("/page/invite?gotoshare=1")).append("\">立即邀请好友</a></p>");
        }
        if (name.equals("share")) {
            Map<String, String> q = new HashMap<>();
            parse(q, ex.getRequestURI().getRawQuery());
            User u = null;
            try {
                String ref = new String(Base64.getDecoder().decode(q.getOrDefault("ref", "")), StandardCharsets.UTF_8);
                u = users.stream().filter(x -> String.valueOf(x.id).equals(ref)).findFirst().orElse(null);
            } catch (IllegalArgumentException ignored) {
            }
            if (u != null) {
                u.shared = true;
                b.append("<p>").append(esc(u.nickname)).append(" 邀请您一起乘公交</p>");
            }
        }
        return b.append("</body></html>").toString();
    }

    private final Map<String, byte[]> pngs = new HashMap<>();

    /** A solid-colour PNG for a name (covers 240x135, others 96x96); payment icons in brand-like colours. */
    private synchronized byte[] png(String name) throws IOException {
        if (!pngs.containsKey(name)) {
            int rgb = name.contains("alipay") ? 0x1677FF : name.contains("wechat") ? 0x07C160
                    : Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.45f, 0.85f);
            boolean cover = name.startsWith("cover");
            BufferedImage img = new BufferedImage(cover ? 240 : 96, cover ? 135 : 96, BufferedImage.TYPE_INT_RGB);
            int[] pixels = new int[img.getWidth() * img.getHeight()];
            Arrays.fill(pixels, rgb);
            img.setRGB(0, 0, img.getWidth(), img.getHeight(), pixels, 0, img.getWidth());
            pngs.put(name, png(img));
        }
        return pngs.get(name);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
