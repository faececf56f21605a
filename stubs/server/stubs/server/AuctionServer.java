/*
 * Stand-in for the app's auction backend (the real one, behind ApplicationData's base URL, cannot be had here).
 * One loopback port serves POST http://HOST/auction/m/<path> (multipart form, answer {"errCode","errMsg","data"}),
 * ws://HOST/auction/websocket/request (opened by the app, never sent on) and /response (pushes), uploaded images and help pages. State lives in memory,
 * seeded from seed.json beside this file; auctions run on a clock counted from start (tests may advance it).
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;
import fi.iki.elonen.NanoWSD;

public class AuctionServer {
    static final String API = "/auction/m/", IMG = "/auction_upload/auction/upload/images/", DOC = "/auction/doc/",
            SEED = "stubs/server/stubs/server/seed.json", TIME = "yyyy-MM-dd HH:mm:ss";
    /** Paths answered without a login; every other path answers errCode 100 unless UserId/Session match one. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("common/configData", "common/tradingRules",
            "common/commonProblem", "account/userLogin", "account/userAutoLogin", "account/sendSms",
            "account/changePwdBySms", "account/registeDeviceToken", "home/homeData", "home/auctionCityList",
            "car/carDetail", "car/currentAuctionCarDetails", "car/carListParam", "car/carList", "car/brandConifg",
            "car/addCarConfig", "auction/screenList", "auction/carList"));
    static final String[] STATUS = {"", "竞价中", "撮合中", "未开始", "成交", "撮合成交", "流拍"};
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** A refused call: errCode and errMsg of the answer. */
    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private JSONObject db;
    private NanoWSD http;
    private ScheduledExecutorService timer;
    private File dir;
    private int port;
    private long t0, shift, seq = 9000;
    private String lastSms;
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<Long, Integer> shown = new HashMap<>();
    private final Set<NanoWSD.WebSocket> pushes = new CopyOnWriteArraySet<>();

    /** Starts on 127.0.0.1 (port 0 = a free one) from fresh seed state; returns the port. */
    public synchronized int start(int wanted) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8));
        t0 = System.currentTimeMillis();
        dir = Files.createTempDirectory("auction-upload").toFile();
        Files.write(new File(dir, "seed.png").toPath(), PNG);
        for (JSONObject u : list("users")) u.put("settings", new JSONObject(new HashMap<>(db.getJSONObject("settings"))));
        for (JSONObject c : list("cars")) {
            c.put("price", c.getDoubleValue("startingPrice"));
            for (Object b : c.getJSONArray("bids")) recordBid(c, (JSONObject) b);
        }
        http = new NanoWSD("127.0.0.1", wanted) {
            @Override
            protected WebSocket openWebSocket(IHTTPSession s) { return new Socket(s); }

            @Override
            protected Response serveHttp(IHTTPSession s) { return serveHttpCall(s); }
        };
        http.start(0, true); // no read timeout: websockets stay open while idle
        port = http.getListeningPort();
        tick();
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "auction-clock");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
        timer.scheduleAtFixedRate(this::heart, 5, 5, TimeUnit.SECONDS);
        return port;
    }

    public synchronized void stop() {
        if (timer != null) timer.shutdownNow();
        if (http != null) http.stop();
        pushes.clear();
    }

    // ---- for tests ----
    public int port() { return port; }
    /** "127.0.0.1:PORT", the value ApplicationData.setBaseUrl takes. */
    public String host() { return "127.0.0.1:" + port; }
    /** The code of the last account/sendSms (also printed on the console). */
    public synchronized String lastSmsCode() { return lastSms; }
    public synchronized String smsCode(String phone) { return sms.get(phone); }
    /** The server clock: real time plus every advance. */
    public synchronized long now() { return System.currentTimeMillis() + shift; }
    /** Moves the server clock forward; the notices that this causes are pushed at once. */
    public synchronized void advance(long ms) { shift += ms; tick(); heart(); }
    /** The live state (seed plus changes); read it while synchronized on this server. */
    public JSONObject state() { return db; }
    public synchronized JSONObject car(long auctionCarId) { return find("cars", "auctionCarId", auctionCarId); }
    /** 3 not started, 1 taking bids, 2 matching, 4 sold, 5 sold by matching, 6 not sold. */
    public synchronized int auctionStatus(long auctionCarId) { return status(car(auctionCarId)); }
    public synchronized JSONObject userByPhone(String phone) { return find("users", "phone", phone); }
    public int pushClients() { return pushes.size(); }
    /** Sends one text frame as it is to every response socket (for tests of how the app parses pushes). */
    public void pushRaw(String msg) {
        for (NanoWSD.WebSocket ws : pushes) {
            try {
                ws.send(msg);
            } catch (IOException e) {
                pushes.remove(ws);
            }
        }
    }
    /** Forgets every login, as a restart would: calls with an earlier session then answer errCode 100. */
    public synchronized void dropSessions() { sessions.clear(); }

    // ---- transport ----
    private String text(JSONObject o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue)
                .replace("{base}", "http://" + host());
    }

    NanoHTTPD.Response serveHttpCall(NanoHTTPD.IHTTPSession s) {
        String uri = s.getUri();
        boolean get = s.getMethod() == NanoHTTPD.Method.GET;
        try {
            if (get && uri.startsWith(IMG)) {
                File f = new File(dir, new File(uri.substring(IMG.length())).getName());
                if (f.isFile()) return NanoHTTPD.newFixedLengthResponse(Status.OK, f.getName().endsWith(".png")
                        ? "image/png" : "image/jpeg", new FileInputStream(f), f.length());
            } else if (get && uri.startsWith(DOC)) {
                String doc = db.getJSONObject("docs").getString(uri.substring(DOC.length()));
                if (doc != null) return NanoHTTPD.newFixedLengthResponse(Status.OK, "text/html;charset=UTF-8",
                        "<html><body>" + doc + "</body></html>");
            } else if (!get && uri.startsWith(API)) {
                Map<String, String> files = new HashMap<>(); // the one file part the app sends: "image"
                s.parseBody(files);
                return NanoHTTPD.newFixedLengthResponse(Status.OK, "application/json;charset=UTF-8",
                        text(answer(uri.substring(API.length()), new HashMap<>(s.getParms()), files.get("image"))));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return NanoHTTPD.newFixedLengthResponse(Status.INTERNAL_ERROR, "text/plain", String.valueOf(e));
        }
        return NanoHTTPD.newFixedLengthResponse(Status.NOT_FOUND, "text/plain", "not found");
    }

    synchronized JSONObject answer(String path, Map<String, String> p, String image) {
        tick();
        try {
            JSONObject r = obj("errCode", 0, "errMsg", "成功", "data", call(path, p, image));
            tick();
            return r;
        } catch (Fail f) {
            return obj("errCode", f.code, "errMsg", f.getMessage(), "data", null);
        } catch (Exception e) {
            e.printStackTrace();
            return obj("errCode", 1, "errMsg", "参数错误: " + e, "data", null);
        }
    }

    /** The request socket (the app opens it but sends nothing on it) and the response socket (pushes). */
    class Socket extends NanoWSD.WebSocket {
        final boolean push;

        Socket(NanoHTTPD.IHTTPSession s) {
            super(s);
            push = s.getUri().endsWith("/response");
        }

        @Override
        protected void onOpen() {
            if (push) {
                pushes.add(this);
                heart();
            }
        }

        @Override
        protected void onClose(NanoWSD.WebSocketFrame.CloseCode code, String reason, boolean remote) { pushes.remove(this); }

        @Override
        protected void onMessage(NanoWSD.WebSocketFrame frame) { }

        @Override
        protected void onPong(NanoWSD.WebSocketFrame pong) { }

        @Override
        protected void onException(IOException e) { pushes.remove(this); }
    }

    private void heart() { push("common/heart", obj("serverMills", now())); }

    private void push(String tag, JSONObject data) {
        pushRaw("PushTag:" + tag + "\nData:" + text(obj("errCode", 0, "errMsg", "", "data", data)));
    }

    private void notice(String tag, JSONObject c, int status) {
        JSONObject d = obj("auctionCarId", c.getLongValue("auctionCarId"), "status", status, "timeStamp", now());
        if (tag.contains("AddPrice")) d.fluentPut("currentPrice", c.getDoubleValue("price")).put("buyerId", c.getLongValue("buyerId"));
        if (tag.contains("Matching")) d.fluentPut("buyerId", c.getLongValue("buyerId")).put("sellerId", c.getLongValue("ownUserId"));
        push(tag, d);
    }

    // ---- the auction clock ----
    private long at(JSONObject o, String key) { return t0 + o.getLongValue(key) * 1000; }

    private static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t)); }

    int status(JSONObject c) {
        long t = now(), end = at(c, "end");
        if (t < at(c, "start")) return 3;
        if (t < end) return 1;
        if (c.getIntValue("result") > 0) return c.getIntValue("result");
        if (c.getLongValue("buyerId") == 0) return 6;
        if (c.getDoubleValue("price") >= c.getDoubleValue("floorPrice")) return 4;
        return t < end + db.getLongValue("matchSeconds") * 1000 ? 2 : 6;
    }

    /** Pushes the start / end / matching notices of every car whose status changed since the last look. */
    synchronized void tick() {
        for (JSONObject c : list("cars")) {
            int now = status(c);
            Integer old = shown.put(c.getLongValue("auctionCarId"), now);
            if (old == null || old == now) continue;
            if (now == 1) notice("auctionStartEndBroadcast", c, 1);
            else if (old == 1 || old == 3) {
                notice("auctionStartEndBroadcast", c, 2);
                notice("auctionAddPriceBroadcast", c, now == 2 ? 2 : now == 6 ? 4 : 3);
            } else if (old == 2) notice("auctionMatchingBroadcast", c, now == 6 ? 3 : 2);
        }
    }

    private void recordBid(JSONObject c, JSONObject bid) {
        JSONObject u = find("users", "userId", bid.getLongValue("userId"));
        c.fluentPut("price", bid.getDoubleValue("price")).fluentPut("buyerId", u.getLongValue("userId")).put("buyerCompanyId", companyId(u));
        bid.put("companyId", companyId(u));
    }

    // ---- helpers ----
    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject pick(JSONObject from, JSONObject to, String... keys) {
        for (String k : keys) to.put(k, from.get(k));
        return to;
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> list(String table) { return (List<JSONObject>) (List<?>) db.getJSONArray(table); }

    private JSONObject find(String table, String key, Object value) {
        for (JSONObject o : list(table)) if (String.valueOf(o.get(key)).equals(String.valueOf(value))) return o;
        return null;
    }

    private JSONObject need(String table, String key, Object value) {
        JSONObject o = find(table, key, value);
        if (o == null) throw new Fail(1, "数据不存在");
        return o;
    }

    /** The user's current company entry {companyId, roleType}: the chosen one, else the first. */
    private JSONObject company(JSONObject u) {
        if (u == null) return new JSONObject();
        for (Object o : u.getJSONArray("companies")) {
            if (((JSONObject) o).getLongValue("companyId") == u.getLongValue("companyId")) return (JSONObject) o;
        }
        return u.getJSONArray("companies").getJSONObject(0);
    }

    private long companyId(JSONObject u) { return company(u).getLongValue("companyId"); }

    private boolean boss(JSONObject u) { return company(u).getIntValue("roleType") % 2 == 1; } // 1 platform boss, 3 shop boss

    private long companyCity(long companyId) {
        JSONObject c = find("companies", "companyId", companyId);
        return c == null ? 0 : c.getLongValue("cityId");
    }

    private String cityName(long cityId) {
        JSONObject c = find("cities", "cityId", cityId);
        return c == null ? "" : c.getString("cityName");
    }

    private JSONArray discharges() { return db.getJSONObject("collectConfig").getJSONObject("baseInfo").getJSONArray("discharges"); }

    private String discharge(long id) {
        for (Object o : discharges()) if (((JSONObject) o).getLongValue("id") == id) return ((JSONObject) o).getString("name");
        return "";
    }

    private JSONObject screen(long id) { return find("screens", "screenId", id); }

    private List<JSONObject> carsOf(long screenId) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject c : list("cars")) if (c.getLongValue("screenId") == screenId) r.add(c);
        r.sort(Comparator.comparingLong(c -> c.getLongValue("start")));
        return r;
    }

    private long screenStart(long id) { return at(carsOf(id).get(0), "start"); }

    private long screenEnd(long id) {
        long e = 0;
        for (JSONObject c : carsOf(id)) e = Math.max(e, at(c, "end"));
        return e;
    }

    /** 1 not started, 2 running, 3 finished. */
    private int screenStatus(long id) { return now() < screenStart(id) ? 1 : now() < screenEnd(id) ? 2 : 3; }

    private boolean followed(JSONObject u, JSONObject c) {
        return u != null && u.getJSONArray("follows") != null && u.getJSONArray("follows").contains(c.getLongValue("auctionCarId"));
    }

    private boolean bidBy(JSONObject c, long companyId) {
        for (Object o : c.getJSONArray("bids")) if (((JSONObject) o).getLongValue("companyId") == companyId) return true;
        return false;
    }

    private boolean inMatch(JSONObject c, JSONObject u) {
        return status(c) == 2 && (c.getLongValue("ownCompanyId") == companyId(u) || c.getLongValue("buyerCompanyId") == companyId(u));
    }

    private int count(Predicate<JSONObject> f) {
        int n = 0;
        for (JSONObject c : list("cars")) if (f.test(c)) n++;
        return n;
    }

    private static String str(Map<String, String> p, String k) { return p.get(k) == null ? "" : p.get(k).trim(); }

    private static double dbl(Map<String, String> p, String k) { return str(p, k).isEmpty() ? 0 : Double.parseDouble(str(p, k)); }

    private static long num(Map<String, String> p, String k) { return (long) dbl(p, k); }

    private static JSONArray page(List<?> all, Map<String, String> p) {
        int start = (int) num(p, "start"), size = p.containsKey("size") ? (int) num(p, "size") : 20;
        JSONArray r = new JSONArray();
        for (int i = Math.max(start, 0); i < all.size() && r.size() < size; i++) r.add(all.get(i));
        return r;
    }

    private void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) throw new Fail(1, "验证码错误");
        sms.remove(phone);
    }

    private Object set(JSONObject u, String key, long value) {
        u.getJSONObject("settings").put(key, value);
        return null;
    }

    // ---- answers ----
    private Object call(String path, Map<String, String> p, String image) throws IOException {
        Long uid = sessions.get(p.get("Session"));
        JSONObject u = uid != null && String.valueOf(uid).equals(p.get("UserId")) ? find("users", "userId", uid) : null;
        if (u == null && !OPEN.contains(path)) throw new Fail(100, "请先登录");
        switch (path) {
            case "common/configData": {
                JSONArray r = new JSONArray();
                for (Map.Entry<String, Object> e : db.getJSONObject("config").entrySet()) r.add(obj("key", e.getKey(), "strValue", e.getValue()));
                return r;
            }
            case "common/tradingRules":
            case "common/commonProblem": {
                List<Object> r = new ArrayList<>();
                for (JSONObject h : list("help")) {
                    if (h.getIntValue("kind") == (path.endsWith("Rules") ? 1 : 2) && h.getLongValue("parentId") == num(p, "parentId")) r.add(h);
                }
                return page(r, p);
            }
            case "account/sendSms": {
                String phone = str(p, "mobile"), type = str(p, "type");
                boolean known = find("users", "phone", phone) != null;
                if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
                if ("3".equals(type) && known) throw new Fail(1, "该手机号已被使用");
                if (!"3".equals(type) && !known) throw new Fail(1, "该手机号未注册");
                sms.put(phone, lastSms = String.format("%06d", new Random().nextInt(1000000)));
                System.out.println("[AuctionServer] SMS to " + phone + " (type " + type + "): code " + lastSms);
                return null;
            }
            case "account/userLogin": {
                JSONObject user = find("users", "phone", str(p, "account"));
                if (user == null) user = find("users", "account", str(p, "account"));
                if (user == null) throw new Fail(1, "账号不存在");
                if ("2".equals(str(p, "loginType"))) {
                    checkSms(user.getString("phone"), str(p, "smsCodel"));
                    user.remove("pwdExpired");
                } else {
                    if (!user.getString("password").equals(p.get("password"))) throw new Fail(1, "密码错误");
                    if (user.getBooleanValue("pwdExpired")) throw new Fail(3008, "距上次登录已超过3个月，请用短信验证码重置密码");
                }
                return loginData(user, null);
            }
            case "account/userAutoLogin": { // autoLoginPassword: the session of an earlier login
                JSONObject user = find("users", "userId", num(p, "userId"));
                String account = str(p, "account"), session = str(p, "autoLoginPassword");
                if (user == null || !String.valueOf(user.get("userId")).equals(String.valueOf(sessions.get(session)))
                        || !(account.equals(user.getString("phone")) || account.equals(user.getString("account")))) {
                    throw new Fail(1, "自动登录失败，请重新登录");
                }
                return loginData(user, session);
            }
            case "account/changePwdBySms": {
                JSONObject user = find("users", "phone", str(p, "mobile"));
                if (user == null) throw new Fail(1, "该手机号未注册");
                if (str(p, "password").isEmpty()) throw new Fail(1, "请输入新密码");
                checkSms(user.getString("phone"), str(p, "smsCode"));
                user.put("password", p.get("password"));
                user.remove("pwdExpired");
                return loginData(user, null);
            }
            case "account/selectCompany":
                for (Object o : u.getJSONArray("companies")) {
                    if (((JSONObject) o).getLongValue("companyId") == num(p, "companyId")) {
                        u.put("companyId", num(p, "companyId"));
                        return null;
                    }
                }
                throw new Fail(1, "公司不存在");
            case "account/changePhone":
                if (find("users", "phone", str(p, "mobile")) != null) throw new Fail(1, "该手机号已被使用");
                checkSms(str(p, "mobile"), str(p, "smsCode"));
                u.put("phone", str(p, "mobile"));
                return null;
            case "account/registeDeviceToken":
                if (u != null) u.fluentPut("deviceToken", str(p, "deviceToken")).put("platform", str(p, "platform"));
                return null;
            case "home/homeData":
                return home(u);
            case "home/auctionCityList": {
                JSONArray r = new JSONArray();
                for (JSONObject c : list("cities")) r.add(pick(c, obj(), "cityId", "cityName"));
                return r;
            }
            case "car/carDetail":
                return detail(need("cars", "auctionCarId", num(p, "auctionCarId")), u);
            case "car/currentAuctionCarDetails": { // the car taking bids, else the next to start, else null (session over)
                JSONObject next = null;
                for (JSONObject c : carsOf(num(p, "screenId"))) {
                    if (status(c) == 1) return detail(c, u);
                    if (status(c) == 3 && next == null) next = c;
                }
                return next == null ? null : detail(next, u);
            }
            case "car/followCarList":
                return rows(p, u, c -> followed(u, c));
            case "car/interestedCarList":
                return rows(p, u, c -> (status(c) == 1 || status(c) == 3) && !followed(u, c));
            case "car/followCar": {
                long id = need("cars", "auctionCarId", num(p, "auctionCarId")).getLongValue("auctionCarId");
                if (u.getJSONArray("follows") == null) u.put("follows", new JSONArray());
                u.getJSONArray("follows").remove(id);
                if ("1".equals(str(p, "isFollow"))) u.getJSONArray("follows").add(id);
                return null;
            }
            case "car/carListParam":
                return listParam();
            case "car/carList": { // one DataParam field: the MReqPickCarListData JSON
                JSONObject d = JSON.parseObject(str(p, "DataParam"));
                if (d != null) for (Map.Entry<String, Object> e : d.entrySet()) p.put(e.getKey(), String.valueOf(e.getValue()));
                return rows(p, u, c -> status(c) == 1 || status(c) == 3);
            }
            case "auction/carList":
                return rows(p, u, c -> c.getLongValue("screenId") == num(p, "screenId"));
            case "car/matchedCarList":
                return rows(p, u, c -> inMatch(c, u));
            case "car/buyCarHistoryList":
                return rows(p, u, c -> status(c) >= 4 && bidBy(c, companyId(u)));
            case "car/sellCarHistoryList":
                return rows(p, u, c -> status(c) >= 4 && c.getLongValue("ownCompanyId") == companyId(u));
            case "car/garageCarList": {
                List<Object> r = new ArrayList<>();
                for (JSONObject g : list("garage")) if (g.getLongValue("ownCompanyId") == num(p, "companyId")) r.add(garage(g));
                return page(r, p);
            }
            case "car/garage": {
                JSONObject g = need("garage", "carId", num(p, "carId"));
                if (g.getLongValue("ownCompanyId") != num(p, "companyId")) throw new Fail(1, "数据不存在");
                return garage(g);
            }
            case "car/addCarConfig":
                return db.getJSONObject("collectConfig");
            case "car/brandConifg":
                return db.getJSONArray("brands");
            case "car/listAddCars": {
                List<Object> r = new ArrayList<>();
                for (JSONObject a : list("addCars")) if (a.getJSONObject("userInfo").getLongValue("shopId") == num(p, "shopId")) r.add(addCarRow(a));
                return page(r, p);
            }
            case "car/uploadAddImage": { // file part "image"; id = the slot's image id, 0 for a new one
                if (image == null) throw new Fail(1, "请选择图片");
                long id = num(p, "id") > 0 ? num(p, "id") : ++seq;
                Files.copy(new File(image).toPath(), new File(dir, id + ".jpg").toPath(), StandardCopyOption.REPLACE_EXISTING);
                return obj("id", id, "url", "{base}" + IMG + id + ".jpg");
            }
            case "car/getCarAddDetail":
                for (JSONObject a : list("addCars")) if (a.getJSONObject("baseInfo").getLongValue("carId") == num(p, "carId")) return a;
                throw new Fail(1, "车辆不存在");
            case "car/addCar":
                return addCar(JSON.parseObject(str(p, "DataParam")), u);
            case "auction/screenList":
                return screenList();
            case "auction/addPrice": {
                JSONObject c = need("cars", "auctionCarId", num(p, "auctionCarId"));
                if (status(c) != 1) throw new Fail(1, "该车辆不在竞价中");
                if (c.getLongValue("ownCompanyId") == companyId(u)) throw new Fail(1, "不能给自己的车辆出价");
                if (!boss(u)) throw new Fail(1, "无出价权限");
                if (dbl(p, "price") <= c.getDoubleValue("price")) throw new Fail(1, "出价须高于当前价");
                JSONObject bid = obj("userId", u.getLongValue("userId"), "price", dbl(p, "price"));
                c.getJSONArray("bids").add(bid);
                recordBid(c, bid);
                notice("auctionAddPriceBroadcast", c, 1);
                return null;
            }
            case "auction/modifyPrice": {
                JSONObject c = matching(p, u, true);
                if (c.getIntValue("matchStatus") == 2) throw new Fail(1, "已改过价");
                c.fluentPut("matchStatus", 2).put("modifyFloorPrice", Math.max(dbl(p, "price"), c.getDoubleValue("price")));
                notice("auctionMatchingBroadcast", c, 1);
                return null;
            }
            case "auction/sellerRefuseMatch":
                matching(p, u, true).fluentPut("result", 6).put("refuseMatchRole", 1);
                return null;
            case "auction/buyerHandleMatch": {
                boolean agree = "1".equals(str(p, "handleMatch"));
                matching(p, u, false).fluentPut("result", agree ? 5 : 6).put("refuseMatchRole", agree ? 0 : 2);
                return null;
            }
            case "auction/applyAuction": {
                JSONObject g = need("garage", "carId", num(p, "carId"));
                if (g.getLongValue("ownCompanyId") != companyId(u)) throw new Fail(1, "不是本公司车辆");
                if (g.getIntValue("carStatus") != 3 && g.getIntValue("carStatus") != 5) throw new Fail(1, "该车辆当前不能申请上拍");
                if (dbl(p, "price") <= 0) throw new Fail(1, "请输入保留价");
                g.fluentPut("carStatus", 4).fluentPut("minPrice", dbl(p, "price")).fluentPut("applyFailedReason", "").put("at", (now() - t0) / 1000);
                return null;
            }
            case "auction/settingCity": {
                JSONObject c = need("cars", "auctionCarId", num(p, "auctionCarId"));
                need("cities", "cityId", num(p, "cityId"));
                if (u.getJSONObject("cityChoice") == null) u.put("cityChoice", new JSONObject());
                u.getJSONObject("cityChoice").put(c.getString("auctionCarId"), num(p, "cityId"));
                return pick(auctionInfo(c, u), obj(), "transportPlace", "transportFee");
            }
            case "user/mine": {
                long cid = companyId(u);
                int garage = 0, unread = 0;
                for (JSONObject g : list("garage")) if (g.getLongValue("ownCompanyId") == cid) garage++;
                for (JSONObject m : list("messages")) if (m.getLongValue("userId") == u.getLongValue("userId") && m.getIntValue("readFlag") == 0) unread++;
                return pick(u, obj(), "userId", "userName", "headUrl").fluentPut("cityName", cityName(companyCity(cid)))
                        .fluentPut("garageCarCount", garage).fluentPut("buyCarCount", count(c -> status(c) >= 4 && bidBy(c, cid)))
                        .fluentPut("sellerCarCount", count(c -> status(c) >= 4 && c.getLongValue("ownCompanyId") == cid))
                        .fluentPut("unReadMessageCount", unread);
            }
            case "user/accountManagerDetails":
                return pick(need("managers", "id", num(p, "accountManagerId")), obj(), "headUrl", "userName", "cityName", "phone", "slogan");
            case "user/userSettingInfo":
                return u.getJSONObject("settings");
            case "user/voiceSetting":
                return set(u, "isOpenVoice", num(p, "isOpne"));
            case "user/vibrationSetting":
                return set(u, "isOpenVibration", num(p, "isOpne"));
            case "user/openPushSetting":
                return set(u, "isOpenPush", num(p, "isOpenPush"));
            case "user/pushUndisturbSetting":
                set(u, "undisturbStartTime", num(p, "undisturbStartTime"));
                return set(u, "undisturbEndTime", num(p, "undisturbEndTime"));
            case "message/listMessageType": {
                JSONArray r = new JSONArray();
                for (JSONObject t : list("msgTypes")) {
                    List<JSONObject> ms = messages(u, t.getIntValue("type"));
                    int unread = 0;
                    for (JSONObject m : ms) if (m.getIntValue("readFlag") == 0) unread++;
                    r.add(pick(t, obj(), "type", "iconUrl", "title").fluentPut("date", ms.isEmpty() ? "" : ms.get(0).get("date"))
                            .fluentPut("lastMessage", ms.isEmpty() ? "" : ms.get(0).get("content")).fluentPut("unReadCount", unread));
                }
                return r;
            }
            case "message/listMessage":
                return page(messages(u, (int) num(p, "type")), p);
            case "message/readMessage": {
                JSONObject m = need("messages", "messageId", num(p, "messageId"));
                if (m.getLongValue("userId") != u.getLongValue("userId")) throw new Fail(1, "消息不存在");
                m.put("readFlag", 1);
                return null;
            }
            default:
                throw new Fail(1, "未知接口: " + path);
        }
    }

    private JSONObject loginData(JSONObject u, String session) {
        if (session == null) sessions.put(session = UUID.randomUUID().toString().replace("-", ""), u.getLongValue("userId"));
        JSONArray list = new JSONArray();
        for (Object o : u.getJSONArray("companies")) {
            list.add(pick(find("companies", "companyId", ((JSONObject) o).get("companyId")), obj(), "companyId", "name")
                    .fluentPut("roleType", ((JSONObject) o).get("roleType")).fluentPut("cityId", companyCity(((JSONObject) o).getLongValue("companyId"))));
        }
        return pick(u, obj(), "userId", "userName", "phone").fluentPut("session", session)
                .fluentPut("roleType", company(u).getIntValue("roleType")).fluentPut("cityId", companyCity(companyId(u))).fluentPut("companyList", list);
    }

    /** MResMessageListMessageData rows of one type, newest first. */
    private List<JSONObject> messages(JSONObject u, int type) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject m : list("messages")) {
            if (m.getLongValue("userId") == u.getLongValue("userId") && m.getIntValue("type") == type) {
                r.add(pick(m, obj(), "messageId", "readFlag", "content", "action", "extraData", "at")
                        .fluentPut("iconUrl", find("msgTypes", "type", type).get("iconUrl")).fluentPut("date", fmt(at(m, "at"), "yyyy-MM-dd HH:mm")));
            }
        }
        r.sort((a, b) -> Long.compare(b.getLongValue("at"), a.getLongValue("at")));
        for (JSONObject m : r) m.remove("at");
        return r;
    }

    private JSONObject matching(Map<String, String> p, JSONObject u, boolean seller) {
        JSONObject c = need("cars", "auctionCarId", num(p, "auctionCarId"));
        if (status(c) != 2) throw new Fail(1, "该车辆不在撮合中");
        if (!boss(u) || c.getLongValue(seller ? "ownCompanyId" : "buyerCompanyId") != companyId(u)) throw new Fail(1, "无操作权限");
        return c;
    }

    private JSONObject home(JSONObject u) {
        JSONObject live = null;
        for (JSONObject s : list("screens")) { // the running session, else the next to start
            long id = s.getLongValue("screenId");
            if (screenStatus(id) == 2) { live = s; break; }
            if (screenStatus(id) == 1 && (live == null || screenStart(id) < screenStart(live.getLongValue("screenId")))) live = s;
        }
        JSONObject r = obj("bannerList", db.getJSONArray("banners"), "isHaveAuction", live == null ? 0 : 1, "liveBroadcastContent", "暂无拍卖");
        if (live != null) {
            long id = live.getLongValue("screenId"), s = screenStart(id);
            boolean on = screenStatus(id) == 2;
            String car = "";
            for (JSONObject c : carsOf(id)) if (status(c) == 1 && car.isEmpty()) car = c.getString("carName");
            r.fluentPut("liveBroadcastScreenId", id).fluentPut("liveBroadcastContent", live.getString("name") + (on ? " 正在拍卖 " + car : " " + fmt(s, "HH:mm") + " 开拍"))
                    .fluentPut("auctionStatus", on ? 1 : 0) // TimeView: 0 counts down to the start, else counts up from it
                    .fluentPut("timeduration", Math.abs(now() - s) / 1000).put("auctionDuration", (screenEnd(id) - s) / 1000);
        }
        return r.fluentPut("matchNumber", u == null ? 0 : count(c -> inMatch(c, u)))
                .fluentPut("followNumber", u == null || u.getJSONArray("follows") == null ? 0 : u.getJSONArray("follows").size());
    }

    private JSONArray screenList() {
        Map<String, JSONObject> days = new LinkedHashMap<>();
        List<JSONObject> screens = new ArrayList<>(list("screens"));
        screens.sort(Comparator.comparingLong(o -> screenStart(o.getLongValue("screenId"))));
        for (JSONObject o : screens) {
            long id = o.getLongValue("screenId"), s = screenStart(id);
            int st = screenStatus(id);
            String date = fmt(s, "yyyy-MM-dd");
            days.computeIfAbsent(date, d -> obj("name", d.equals(fmt(now(), "yyyy-MM-dd")) ? "今日拍卖" : "预告拍卖", "date", d,
                    "week", fmt(s, "EEEE"), "screenList", new JSONArray())).getJSONArray("screenList")
                    .add(obj("sreeningsId", id, "name", o.get("name"), "time", fmt(s, "HH:mm") + "-" + fmt(screenEnd(id), "HH:mm"),
                            "status", st, "statusDes", st == 1 ? "未开始" : st == 2 ? "进行中" : "已结束"));
        }
        return new JSONArray(new ArrayList<Object>(days.values()));
    }

    private JSONObject listParam() {
        JSONArray brands = new JSONArray(), em = new JSONArray();
        for (JSONObject b : list("brands")) {
            JSONArray series = new JSONArray();
            for (Object maker : b.getJSONArray("children")) {
                for (Object line : ((JSONObject) maker).getJSONArray("children")) series.add(condition((JSONObject) line));
            }
            brands.add(obj("brandId", b.get("id"), "brandName", b.get("name"), "brandZHName", b.get("brandZHName"), "icon", b.get("icon"),
                    "isHotBrand", b.get("isHotBrand"), "sort", brands.size() + 1, "seriseList", series));
        }
        for (Object o : discharges()) em.add(obj("conditionId", ((JSONObject) o).get("id"), "name", ((JSONObject) o).get("name")));
        return obj("sortList", db.getJSONArray("sorts"), "brandList", brands, "carConditionList", db.getJSONArray("conditions"),
                "carPriceList", db.getJSONArray("prices"), "carYearList", db.getJSONArray("years"), "emissionStandardList", em);
    }

    private JSONObject condition(JSONObject node) {
        JSONArray child = new JSONArray();
        if (node.getJSONArray("children") != null) for (Object o : node.getJSONArray("children")) child.add(condition((JSONObject) o));
        return obj("conditionId", node.get("id"), "name", node.get("name"), "child", child);
    }

    /** Whether the comma-joined condition ids are empty or one of them names the value (a band of min..max for prices and years). */
    private boolean matches(String ids, String table, double value) {
        if (ids == null || ids.trim().isEmpty() || "null".equals(ids)) return true;
        for (String id : ids.replace(" ", "").split(",")) {
            JSONObject b = table == null ? null : find(table, "conditionId", id);
            if (table == null ? id.equals(String.valueOf((long) value))
                    : b != null && value >= b.getDoubleValue("min") && value <= b.getDoubleValue("max")) return true;
        }
        return false;
    }

    /** MResCarListData rows of the cars that pass the test and the filter fields of p, sorted by sortId, paged. */
    private JSONArray rows(Map<String, String> p, JSONObject u, Predicate<JSONObject> test) {
        List<JSONObject> cars = new ArrayList<>();
        for (JSONObject c : list("cars")) {
            boolean ok = test.test(c);
            for (String k : new String[]{"brandId", "seriseId", "modelsId"}) ok &= num(p, k) <= 0 || c.getLongValue(k) == num(p, k);
            if (ok && matches(p.get("carConditionIds"), null, c.getLongValue("conditionId"))
                    && matches(p.get("emissionStandardIds"), null, c.getLongValue("emissionStandardId"))
                    && matches(p.get("carPriceIds"), "prices", c.getDoubleValue("price"))
                    && matches(p.get("carYearIds"), "years", c.getDoubleValue("year"))) cars.add(c);
        }
        int sort = (int) num(p, "sortId");
        Comparator<JSONObject> cmp = sort == 2 || sort == 3 ? Comparator.comparingDouble(c -> c.getDoubleValue("price"))
                : sort == 4 ? Comparator.comparingDouble(c -> c.getDoubleValue("runningKilometers"))
                : Comparator.comparingLong(c -> c.getLongValue("start"));
        cars.sort(sort == 3 ? cmp.reversed() : cmp);
        List<Object> r = new ArrayList<>();
        for (JSONObject c : cars) r.add(row(c, u));
        return page(r, p);
    }

    private JSONObject row(JSONObject c, JSONObject u) {
        JSONObject a = auctionInfo(c, u);
        int st = status(c);
        boolean own = u != null && c.getLongValue("ownCompanyId") == companyId(u), deal = st == 4 || st == 5;
        return pick(c, obj(), "carId", "auctionCarId", "cityId", "emissionStandardId", "transferNumber", "keyNumber",
                "runningKilometers", "startingPrice").fluentPut("carIcon", db.getJSONArray("pictures").getJSONObject(0).get("picUrl"))
                .fluentPut("carName", c.get("carName")).fluentPut("carPlateNumber", c.get("carplateNumber"))
                .fluentPut("auctionStatus", st).fluentPut("auctionStatusDec", STATUS[st]).fluentPut("screeningsId", c.get("screenId"))
                .fluentPut("screeningName", screen(c.getLongValue("screenId")).get("name"))
                .fluentPut("dealPrice", deal ? a.get("dealPrice") : 0).fluentPut("dealTotalPrice", deal ? a.get(own ? "sellerRealIncome" : "total") : 0)
                .fluentPut("date", fmt(at(c, "start"), "MM-dd HH:mm")).fluentPut("cityName", cityName(c.getLongValue("cityId")))
                .fluentPut("emissionStandardDec", discharge(c.getLongValue("emissionStandardId")))
                .fluentPut("userIsFollow", followed(u, c) ? "1" : "0").fluentPut("isUserOwnCar", own ? "1" : "0")
                .fluentPut("isUserBuyCar", u != null && deal && c.getLongValue("buyerCompanyId") == companyId(u) ? "1" : "0")
                .fluentPut("timeStamp", now());
    }

    /** The vehicle part of MResCarDetailsData, from an auction car or a garage car. */
    private JSONObject vehicle(JSONObject c) {
        JSONArray pics = db.getJSONArray("pictures");
        String pic = pics.getJSONObject(0).getString("picUrl");
        return pick(c, obj(), "carId", "carName", "cityId", "carplateNumber", "ownCompanyId", "runningKilometers", "startingPrice",
                "transferNumber", "keyNumber", "carDescribe", "procedures").fluentPut("carUrl", "{base}" + DOC + "share")
                .fluentPut("logoUrl", pic).fluentPut("bannerImgUrl", pic).fluentPut("checkList", pics).fluentPut("showsList", pics)
                .fluentPut("proceduresList", pics).fluentPut("cityName", cityName(c.getLongValue("cityId")))
                .fluentPut("accountManagerId", c.containsKey("accountManagerId") ? c.get("accountManagerId") : c.get("managerUserId"))
                .fluentPut("emissionStandardDesc", discharge(c.getLongValue("emissionStandardId"))).fluentPut("checkResult", "")
                .fluentPut("workingInformationList", db.getJSONArray("work")).fluentPut("afterServiceList", db.getJSONArray("afterService"))
                .fluentPut("timeStamp", now());
    }

    private JSONObject detail(JSONObject c, JSONObject u) {
        return vehicle(c).fluentPut("isUserFollow", followed(u, c) ? "1" : "0")
                .fluentPut("isUserOwnCar", u != null && c.getLongValue("ownCompanyId") == companyId(u) ? "1" : "0")
                .fluentPut("auctionInfo", auctionInfo(c, u));
    }

    private JSONObject auctionInfo(JSONObject c, JSONObject u) {
        JSONObject fees = db.getJSONObject("fees"), band = null;
        int st = status(c), rest = 0;
        long t = now(), id = c.getLongValue("auctionCarId"), sid = c.getLongValue("screenId"), cid = companyId(u);
        long match = at(c, "end") + db.getLongValue("matchSeconds") * 1000;
        double price = c.getDoubleValue("price"), floor = c.getDoubleValue("floorPrice"), mine = 0;
        double deal = st == 5 && c.getIntValue("matchStatus") == 2 ? c.getDoubleValue("modifyFloorPrice") : price;
        for (JSONObject o : carsOf(sid)) if (status(o) == 1 || status(o) == 3) rest++;
        for (Object o : c.getJSONArray("bids")) {
            if (u != null && ((JSONObject) o).getLongValue("userId") == u.getLongValue("userId")) mine = Math.max(mine, ((JSONObject) o).getDoubleValue("price"));
        }
        for (JSONObject b : list("commission")) if (deal >= b.getDoubleValue("minPrice")) band = b;
        long dest = u == null ? c.getLongValue("cityId") : companyCity(cid); // transport destination: chosen city, else the company's
        if (u != null && u.getJSONObject("cityChoice") != null && u.getJSONObject("cityChoice").containsKey(String.valueOf(id))) {
            dest = u.getJSONObject("cityChoice").getLongValue(String.valueOf(id));
        }
        JSONObject to = find("cities", "cityId", dest);
        double transport = dest == c.getLongValue("cityId") || to == null ? 0 : to.getDoubleValue("fee");
        int role = u == null ? 7 : c.getLongValue("ownCompanyId") == cid ? (boss(u) ? 1 : 2)
                : c.getLongValue("buyerCompanyId") == cid ? (boss(u) ? 3 : 4)
                : company(u).getIntValue("roleType") <= 2 ? 5 : boss(u) ? 6 : 7;
        return obj("auctionCarId", id, "screenId", sid, "screenName", screen(sid).get("name"), "screenStatus", screenStatus(sid),
                "restCarCount", rest, "planId", sid, "auctionStartTime", fmt(at(c, "start"), TIME), "auctionFinishDate", fmt(at(c, "end"), TIME),
                "auctionStatus", st, "auctionStatusDesc", STATUS[st],
                "surplusTime", Math.max(0, st == 3 ? at(c, "start") - t : st == 1 ? at(c, "end") - t : st == 2 ? match - t : 0),
                "quotedPrice", price, "stepPrice", c.get("stepPrice"), "floorPrice", floor,
                "quotedPriceState", price >= floor ? 2 : price >= floor * 0.9 ? 1 : 0, "mineQuotedPrice", mine,
                "modifyFloorPrice", c.getDoubleValue("modifyFloorPrice"), "matchStatus", Math.max(1, c.getIntValue("matchStatus")),
                "transportCityId", dest, "transportPlace", cityName(dest), "transportFee", transport,
                "mentionFee", fees.get("mentionFee"), "entranceFee", fees.get("entranceFee"), "transactionFee", fees.get("transactionFee"),
                "buyerMatchCommission", band.get("buyerPrice"), "sellerMatchCommission", band.get("sellerPrice"),
                "matchCommissionConfigs", db.getJSONArray("commission"), "dealPrice", deal,
                "total", deal + fees.getDoubleValue("mentionFee") + fees.getDoubleValue("entranceFee") + transport
                        + fees.getDoubleValue("transactionFee") + (st == 5 ? band.getDoubleValue("buyerPrice") : 0),
                "sellerRealIncome", deal - (st == 5 ? band.getDoubleValue("sellerPrice") : 0),
                "auctionRoleType", role, "platformRoleType", 0, "liupaiReason", st != 6 ? 0 : c.getLongValue("buyerId") == 0 ? 1 : 2,
                "refuseMatchRole", c.getIntValue("refuseMatchRole"));
    }

    private JSONObject garage(JSONObject g) {
        JSONObject c = g.containsKey("auctionCarId") ? find("cars", "auctionCarId", g.get("auctionCarId")) : null;
        return pick(g, obj(), "carId", "managerUserId", "ownUserId", "carStatus", "applyFailedReason", "minPrice")
                .fluentPut("statusUpdateTime", fmt(at(g, "at"), TIME)).fluentPut("auctionCarId", c == null ? 0 : c.get("auctionCarId"))
                .fluentPut("screenName", c == null ? "" : screen(c.getLongValue("screenId")).get("name"))
                .fluentPut("auctionStartTime", c == null ? "" : fmt(at(c, "start"), TIME)).fluentPut("carDetails", vehicle(g));
    }

    private String nodeName(List<?> nodes, long id) {
        for (Object o : nodes == null ? new ArrayList<>() : nodes) {
            JSONObject n = (JSONObject) o;
            String s = n.getLongValue("id") == id ? n.getString("name") : nodeName(n.getJSONArray("children"), id);
            if (s != null) return s;
        }
        return null;
    }

    private JSONObject addCarRow(JSONObject a) {
        JSONObject b = a.getJSONObject("baseInfo");
        String icon = "", name = "";
        JSONArray show = a.getJSONObject("carInfo") == null ? null : a.getJSONObject("carInfo").getJSONArray("show");
        for (Object o : show == null ? new JSONArray() : show) {
            JSONArray imgs = ((JSONObject) o).getJSONArray("images");
            if (icon.isEmpty() && imgs != null && !imgs.isEmpty()) icon = imgs.getJSONObject(0).getString("url");
        }
        for (String k : new String[]{"carFactionsId", "carLineId", "carModelId"}) {
            String n = nodeName(list("brands"), b.getLongValue(k));
            if (n != null) name += (name.isEmpty() ? "" : " ") + n;
        }
        return pick(b, obj(), "carId", "editStatus", "cityName", "invaildDesc").fluentPut("carIcon", icon).fluentPut("carName", name)
                .fluentPut("carPlateNumber", b.get("carNumber")).fluentPut("emissionStandardId", b.get("dischargeId"))
                .fluentPut("emissionStandardDec", discharge(b.getLongValue("dischargeId"))).fluentPut("lastModifyDate", a.get("lastModifyDate"))
                .fluentPut("runningKilometers", b.get("runningRange")).fluentPut("transferNumber", b.get("transferCount"))
                .fluentPut("keyNumber", b.get("keyCount"));
    }

    /** Stores a submitted car (new, or replacing the one with its carId) as edit-complete; returns its carId. */
    private JSONObject addCar(JSONObject d, JSONObject u) {
        if (d == null || d.getJSONObject("baseInfo") == null) throw new Fail(1, "车辆数据不完整");
        JSONObject b = d.getJSONObject("baseInfo");
        list("addCars").removeIf(a -> b.getLongValue("carId") > 0 && a.getJSONObject("baseInfo").getLongValue("carId") == b.getLongValue("carId"));
        if (b.getLongValue("carId") <= 0) b.put("carId", ++seq);
        b.fluentPut("editStatus", 3).fluentPut("invaildItems", new JSONArray()).put("invaildDesc", "");
        d.remove("localId");
        d.remove("lastUpdateDate");
        d.fluentPut("userInfo", obj("userId", u.getLongValue("userId"), "shopId", companyId(u))).put("lastModifyDate", fmt(now(), TIME));
        list("addCars").add(d);
        return obj("carId", b.get("carId"));
    }
}
