// Stand-in for the app's server (net/url.java), which is not here: one HTTP server on
// 127.0.0.1 answering the app's calls with the {code, msg, data} envelope, its state in
// memory and its configuration in server.json beside this file. Sign-in is a stand-in
// (a code names a user) and so is billing: an order is never paid unless a test calls
// markPaid itself.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Runs a local HTTP server, started once per process, that answers the app's request paths from
 * data held in memory. That data is users loaded from server.json or made at first sign-in, tokens
 * handed out at login, and orders made by recharges. Each request body is parsed as a form, tied
 * to a user through its Authorization header, and answered under the server's own lock, so a
 * caller holding that lock delays every answer. Signed-in paths reached without a known token get
 * code -999, and tests read and change the same objects through user, users and markPaid.
 */
public class StandInServer {
    /** The system property net/url.java reads the server's address from. */
    public static final String ADDRESS_PROPERTY = "woodfish.server";
    private static StandInServer instance;

    public final String base;
    /** server.json, with {base} replaced by this server's address. */
    public final JsonObject config;
    private final Gson gson = new Gson();
    private final Map<String, User> usersByCode = new LinkedHashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int orderCount, refundCount;

    public static class User {
        public String nickname, avatar;
        public int beatTimes, isMember, best, today;
        public String todayDate;
        public double paid;
    }

    public static class Order {
        public String order_sn, amount, create_time;
        public int status;
        transient User user;
    }

    /** Starts the server once per process and points the app at it. */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            instance = new StandInServer();
            System.setProperty(ADDRESS_PROPERTY, instance.base);
        }
        return instance;
    }

    private StandInServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/standin/server.json")), StandardCharsets.UTF_8);
        config = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonElement element : config.getAsJsonArray("users")) { // the users a live server already holds
            JsonObject json = element.getAsJsonObject();
            User user = addUser(json.get("code").getAsString(), json.get("nickname").getAsString());
            user.beatTimes = json.get("beat_times").getAsInt();
            user.paid = json.get("paid").getAsDouble();
            user.isMember = user.paid > 0 ? 1 : 0;
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** The billing stand-in never reports payment: only a test's own call pays an order. */
    public synchronized void markPaid(String orderSn) {
        for (Order order : orders) {
            if (order.order_sn.equals(orderSn) && order.status == 0) {
                order.status = 1;
                order.user.paid += Double.parseDouble(order.amount);
                order.user.isMember = 1;
            }
        }
    }

    public synchronized User user(String code) {
        return usersByCode.get(code);
    }

    /** The users by code, live: a test may take some out for a while. */
    public synchronized Map<String, User> users() {
        return usersByCode;
    }

    public synchronized User userByToken(String token) {
        return usersByToken.get(token);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(exchange.getRequestBody());
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject answer;
        synchronized (this) {
            answer = answer(exchange.getRequestURI().getPath(), form, usersByToken.get(token));
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, Map<String, String> form, User user) {
        switch (path) {
            case "/index/Login/doLogin":
                return login(form.get("code"));
            case "/index/Config/agreement":
                return ok(object("agreement", config.get("agreement")));
            case "/index/Config/privacy":
                return ok(object("privacy", config.get("privacy")));
            case "/index/Config/upgrade":
                return ok(config.get("upgrade"));
            case "/index/Config/rechargeConfig":
                return ok(object("list", goods()));
            case "/index/Config/skin":
            case "/index/Config/background":
            case "/index/Config/bgm":
                return ok(object("list", page(config.getAsJsonArray(path.substring(path.lastIndexOf('/') + 1)), form)));
            case "/index/Beat/timesRank":
                return ok(object("rank_list", rank(false, form)));
            case "/index/Recharge/rank":
                return ok(rank(true, form));
            case "/index/Login/logOut":
            case "/index/User/index":
            case "/index/Beat/daily":
            case "/index/Beat/updateDaily":
            case "/index/Beat/activity":
            case "/index/Beat/updateActivity":
            case "/index/Recharge/doRecharge":
            case "/index/Recharge/list":
            case "/index/Refund/doRefund":
                if (user == null) {
                    return envelope(-999, "登录已过期，请重新登录", emptyData(path));
                }
                return signedIn(path, form, user);
            default:
                return null;
        }
    }

    private JsonObject signedIn(String path, Map<String, String> form, User user) {
        rollDay(user);
        switch (path) {
            case "/index/Login/logOut":
                usersByToken.values().remove(user);
                return ok(new JsonObject());
            case "/index/User/index":
                return ok(object("user", userJson(user)));
            case "/index/Beat/daily":
                return ok(object("user_beat", user.todayDate == null ? null : object("times", user.today)));
            case "/index/Beat/updateDaily": {
                int times = Integer.parseInt(form.get("times"));
                user.beatTimes += times - user.today;
                user.today = times;
                user.todayDate = today();
                return ok(new JsonObject());
            }
            case "/index/Beat/activity":
                return ok(object("user_beat_activity", object("times", user.best)));
            case "/index/Beat/updateActivity":
                user.best = Math.max(user.best, Integer.parseInt(form.get("times")));
                return ok(new JsonObject());
            case "/index/Recharge/doRecharge":
                return recharge(form.get("amount"), user);
            case "/index/Recharge/list": {
                JsonArray list = new JsonArray();
                for (Order order : orders) {
                    if (order.user == user) {
                        list.add(gson.toJsonTree(order));
                    }
                }
                JsonObject data = object("list", list);
                data.addProperty("count", list.size());
                return ok(data);
            }
            default: // /index/Refund/doRefund
                return refund(form, user);
        }
    }

    // The app reads data before the code: an ended token gets the endpoint's shape, empty.
    private JsonObject emptyData(String path) {
        if (path.equals("/index/User/index")) {
            return object("user", object("beat_times_level", new JsonArray()));
        }
        return path.equals("/index/Beat/activity") ? object("user_beat_activity", new JsonObject()) : new JsonObject();
    }

    private JsonObject login(String code) {
        if (code == null || code.isEmpty()) {
            return envelope(1, "code不能为空", new JsonObject());
        }
        User user = usersByCode.get(code);
        if (user == null) {
            user = addUser(code, "微信用户" + code);
        }
        String token = UUID.randomUUID().toString();
        usersByToken.put(token, user);
        return ok(object("token", token));
    }

    private User addUser(String code, String nickname) {
        User user = new User();
        user.nickname = nickname;
        user.avatar = base + "/static/avatar/" + code + ".png";
        usersByCode.put(code, user);
        return user;
    }

    private JsonObject recharge(String amount, User user) {
        if (amount == null || !config.getAsJsonArray("amounts").contains(new JsonPrimitive(amount))) {
            return envelope(1, "充值金额无效", new JsonObject());
        }
        Order order = new Order();
        order.order_sn = "WF" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++orderCount);
        order.amount = amount;
        order.create_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        order.user = user;
        orders.add(order);
        JsonObject wechat = config.getAsJsonObject("wechat");
        JsonObject pay = new JsonObject();
        pay.add("appid", wechat.get("appid"));
        pay.add("partnerid", wechat.get("partnerid"));
        // The prepay id is built from the order number here, whereas WeChat Pay issues real prepay
        // ids itself.
        pay.addProperty("prepayid", "wx" + order.order_sn);
        pay.addProperty("package", "Sign=WXPay");
        pay.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is the uppercase hex MD5 of this object's JSON text, not WeChat Pay's signature
        // over the key-sorted key=value pairs with the merchant key appended.
        pay.addProperty("sign", md5(pay.toString()));
        return ok(pay);
    }

    private JsonObject refund(Map<String, String> form, User user) {
        for (Order order : orders) {
            if (order.user == user && order.order_sn.equals(form.get("order_sn"))) {
                if (isEmpty(form.get("reason")) || isEmpty(form.get("phone"))) {
                    return envelope(1, "退款原因和联系方式不能为空", new JsonObject());
                }
                return ok(object("refund_sn", "RF" + order.order_sn.substring(2) + (++refundCount)));
            }
        }
        return envelope(1, "订单不存在", new JsonObject());
    }

    private JsonArray goods() {
        JsonArray list = new JsonArray();
        for (JsonElement amount : config.getAsJsonArray("amounts")) {
            JsonObject goods = object("amount", amount);
            goods.addProperty("isDefault", amount.equals(config.get("default_amount")) ? 1 : 0);
            list.add(goods);
        }
        return list;
    }

    private JsonArray rank(boolean byPaid, Map<String, String> form) {
        List<User> users = new ArrayList<>(usersByCode.values());
        if (byPaid) {
            users.removeIf(u -> u.paid <= 0);
            users.sort((a, b) -> Double.compare(b.paid, a.paid));
        } else {
            users.sort((a, b) -> b.beatTimes - a.beatTimes);
        }
        JsonArray list = new JsonArray();
        for (User u : users.subList(0, Math.min(users.size(), intParam(form, "limit", 10)))) {
            JsonObject item = object("nickname", u.nickname);
            item.addProperty("avatar", u.avatar);
            item.addProperty("times", byPaid ? String.valueOf(u.paid) : String.valueOf(u.beatTimes));
            list.add(item);
        }
        return list;
    }

    private JsonArray page(JsonArray all, Map<String, String> form) {
        int limit = intParam(form, "limit", 10);
        int from = (intParam(form, "page", 1) - 1) * limit;
        JsonArray list = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(all.size(), from + limit); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private JsonObject userJson(User user) {
        JsonObject json = object("nickname", user.nickname);
        json.addProperty("avatar", user.avatar);
        json.addProperty("beat_times", user.beatTimes);
        json.addProperty("is_member", user.isMember);
        int level = 0;
        JsonArray levels = config.getAsJsonArray("levels");
        while (level + 1 < levels.size() && user.beatTimes >= levels.get(level + 1).getAsInt()) {
            level++;
        }
        JsonArray levelList = new JsonArray();
        levelList.add(object("level", level));
        json.add("beat_times_level", levelList);
        return json;
    }

    // A new day starts today's count again.
    private static void rollDay(User user) {
        if (user.todayDate != null && !user.todayDate.equals(today())) {
            user.todayDate = null;
            user.today = 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    private JsonObject object(String key, Object value) {
        JsonObject json = new JsonObject();
        json.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return json;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(0, "success", data);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", data);
        return json;
    }

    private static int intParam(Map<String, String> form, String key, int fallback) {
        try {
            return Integer.parseInt(form.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> parseForm(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : buffer.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
