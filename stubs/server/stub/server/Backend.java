package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

/**
 * State and API of the stub backend: every app endpoint (POST, form fields) answers from the
 * request and the in-memory state seeded from seed.json. Not thread-safe by itself; the callers
 * synchronize on the instance.
 */
final class Backend {

    static final String BASE = "http://127.0.0.1:" + StubServer.PORT + "/";
    /** Seconds an unpaid order waits for payment before it expires. */
    static final int PAY_WINDOW = 1800;
    /** Seconds a courier takes for one leg of a trip (the tracking maps interpolate on it). */
    static final int LEG_SECONDS = 600;
    static final int CODE_LIFE = 600;

    /** A refused request: the envelope code and a readable message. */
    static final class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refuse(int code, String message) {
            super(message);
            this.code = code;
        }

        Refuse(String message) {
            this(0, message);
        }
    }

    interface Handler {
        Object handle(Call c);
    }

    /** One API request: its form fields and, once resolved, the logged-in user. */
    final class Call {
        final Map<String, List<String>> form;
        JsonObject user;

        Call(Map<String, List<String>> form) {
            this.form = form;
        }

        String p(String name) {
            List<String> v = form.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = form.get(name);
            return v == null ? new ArrayList<String>() : v;
        }

        String need(String name, String message) {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) {
                throw new Refuse(message);
            }
            return v;
        }

        String opt(String name) {
            String v = p(name);
            return v == null ? "" : v;
        }

        int i(String name) {
            return toInt(p(name), 0);
        }

        double d(String name) {
            return toDouble(p(name), 0);
        }

        int uid() {
            return n(user, "id");
        }
    }

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Set<String> needLogin = new LinkedHashSet<>();
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject seed;

    private JsonObject version, home, errand;
    private JsonArray districts, shops, goods, couponGoods, couriers, users, wechat, addresses, packets, comments,
            orders, couponOrders, errandOrders;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<Integer, JsonArray> carts = new HashMap<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    /** WeChat access tokens: token to {union_id, openid}. */
    private final Map<String, String[]> wxTokens = new HashMap<>();
    /** Files stored through the Qiniu stand-in, by key. */
    final Map<String, byte[]> files = new HashMap<>();

    Backend() {
        seed = new JsonParser().parse(new InputStreamReader(
                Backend.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        routes();
        reset();
    }

    // ------------------------------------------------------------------ state

    void reset() {
        JsonObject s = seed.deepCopy();
        int now = now();
        version = s.getAsJsonObject("version");
        home = s.getAsJsonObject("home");
        errand = s.getAsJsonObject("errand");
        districts = s.getAsJsonArray("districts");
        shops = s.getAsJsonArray("shops");
        goods = s.getAsJsonArray("goods");
        couponGoods = s.getAsJsonArray("coupon_goods");
        couriers = s.getAsJsonArray("couriers");
        users = s.getAsJsonArray("users");
        wechat = s.getAsJsonArray("wechat");
        addresses = s.getAsJsonArray("addresses");
        packets = s.getAsJsonArray("red_packets");
        comments = s.getAsJsonArray("comments");
        tokens.clear();
        carts.clear();
        outbox.clear();
        suggestions.clear();
        wxTokens.clear();
        files.clear();
        for (JsonObject p : list(packets)) {
            p.addProperty("end_time", now + n(p, "end_time"));
        }
        for (JsonObject c : list(comments)) {
            c.addProperty("add_time", now + n(c, "add_time"));
        }
        int dayStart = now - now % 86400 - 86400;
        for (JsonObject g : list(couponGoods)) {
            g.addProperty("start_time", dayStart);
            g.addProperty("end_time", dayStart + n(g, "valid_days") * 86400 + 86399);
        }
        orders = new JsonArray();
        for (JsonObject o : list(s.getAsJsonArray("orders"))) {
            int uid = n(o, "uid");
            JsonObject quote = quote(list(o.getAsJsonArray("items")), byId(addresses, n(o, "address_id")), false);
            JsonObject order = takeOutOrder(n(o, "id"), uid, quote, byId(addresses, n(o, "address_id")),
                    byId(packets, n(o, "coupon_id")), s(o, "buyer_remark"), now + n(o, "add_time"));
            seedState(order, o, now, "state", 6);
            orders.add(order);
        }
        couponOrders = new JsonArray();
        for (JsonObject o : list(s.getAsJsonArray("coupon_orders"))) {
            JsonObject order = couponOrder(n(o, "id"), n(o, "uid"), byId(couponGoods, n(o, "gid")), n(o, "num"),
                    byId(packets, n(o, "coupon_id")), now + n(o, "add_time"));
            seedState(order, o, now, "status", 4);
            if (n(order, "status") == 1 || n(order, "status") == 2) {
                issueVouchers(order);
            }
            couponOrders.add(order);
        }
        errandOrders = new JsonArray();
        for (JsonObject o : list(s.getAsJsonArray("errand_orders"))) {
            JsonObject f = new JsonObject();
            for (String k : new String[]{"type", "description", "weight", "tip_price", "predict_price", "predict_time",
                    "start_address", "start_lat", "start_lng"}) {
                f.addProperty(k, s(o, k));
            }
            JsonObject start = byId(addresses, n(o, "start_address_id"));
            if (start != null) {
                f.addProperty("start_address", s(start, "address") + " " + s(start, "door_number"));
                f.addProperty("start_receiver", s(start, "receiver"));
                f.addProperty("start_gender", s(start, "gender"));
                f.addProperty("start_mobile", s(start, "mobile"));
                f.addProperty("start_lat", s(start, "lat"));
                f.addProperty("start_lng", s(start, "lng"));
            }
            JsonObject end = byId(addresses, n(o, "address_id"));
            f.addProperty("end_address", s(end, "address") + " " + s(end, "door_number"));
            f.addProperty("end_receiver", s(end, "receiver"));
            f.addProperty("end_gender", s(end, "gender"));
            f.addProperty("end_mobile", s(end, "mobile"));
            f.addProperty("end_lat", s(end, "lat"));
            f.addProperty("end_lng", s(end, "lng"));
            f.addProperty("end_city", String.valueOf(n(end, "city")));
            JsonObject order = errandOrder(n(o, "id"), n(o, "uid"), f, null, now + n(o, "add_time"));
            seedState(order, o, now, "state", 3);
            errandOrders.add(order);
        }
    }

    /** Copies the seeded state, courier, times and evaluation flag onto a built order (paid unless unpaid or expired). */
    private void seedState(JsonObject order, JsonObject o, int now, String stateKey, int expired) {
        int state = n(o, stateKey);
        order.addProperty(stateKey, state);
        int added = n(order, "add_time");
        if (state != 0 && state != expired) {
            order.addProperty("pay_time", added + 60);
        }
        order.addProperty("state_time", o.has("state_time") ? now + n(o, "state_time") : added + 120);
        order.addProperty("delivery_uid", n(o, "delivery_uid"));
        order.addProperty("is_evaluate", n(o, "is_evaluate"));
        order.addProperty("receive_pic", s(o, "receive_pic"));
        order.addProperty("reach_time", added + 2700);
    }

    String lastCode(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (s(outbox.get(i), "mobile").equals(mobile)) {
                return s(outbox.get(i), "code");
            }
        }
        return null;
    }

    /** The SMS outbox, oldest first; all messages when mobile is null or empty. */
    List<JsonObject> outbox(String mobile) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : outbox) {
            if (mobile == null || mobile.isEmpty() || s(m, "mobile").equals(mobile)) {
                out.add(m);
            }
        }
        return out;
    }

    void setVersion(String code, String name, String remark, boolean force) {
        version.addProperty("version_code", code);
        version.addProperty("version_name", name);
        version.addProperty("remark", remark);
        version.addProperty("force_updating", force ? 1 : 0);
    }

    // ------------------------------------------------------------------ dispatch

    boolean has(String path) {
        return routes.containsKey(path);
    }

    /** Answers one API call with the envelope {code, message, msg, data}. */
    JsonObject answer(String path, Map<String, List<String>> form) {
        Call c = new Call(form);
        JsonObject env = new JsonObject();
        try {
            expireUnpaid();
            c.user = userOfToken(token(form));
            if (needLogin.contains(path) && c.user == null) {
                throw new Refuse(-110, "登录已失效，请重新登录");
            }
            Object data = routes.get(path).handle(c);
            String message = "操作成功";
            if (data instanceof Ok) {
                message = ((Ok) data).message;
                data = ((Ok) data).data;
            }
            env.addProperty("code", 1);
            env.addProperty("message", message);
            env.addProperty("msg", message);
            env.add("data", data == null ? JsonNull.INSTANCE
                    : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Refuse r) {
            env.addProperty("code", r.code);
            env.addProperty("message", r.getMessage());
            env.addProperty("msg", r.getMessage());
            env.add("data", JsonNull.INSTANCE);
        }
        return env;
    }

    /** Data with a success message of its own. */
    static final class Ok {
        final String message;
        final Object data;

        Ok(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    private static String token(Map<String, List<String>> form) {
        List<String> v = form.get("token");
        if (v != null) {
            for (String t : v) {
                if (t != null && !t.isEmpty()) {
                    return t;
                }
            }
        }
        return "";
    }

    private JsonObject userOfToken(String token) {
        Integer uid = tokens.get(token);
        return uid == null ? null : byId(users, uid);
    }

    private void on(String path, Handler h) {
        routes.put(path, h);
    }

    private void user(String path, Handler h) {
        routes.put(path, h);
        needLogin.add(path);
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        homeRoutes();
        loginRoutes();
        myRoutes();
        shopRoutes();
        takeOutRoutes();
        couponRoutes();
        errandRoutes();
    }

    private void homeRoutes() {
        on("user/home/home", c -> {
            JsonObject h = new JsonObject();
            JsonArray play = new JsonArray();
            for (JsonObject b : list(home.getAsJsonArray("pic_play"))) {
                play.add(o("pic", img(s(b, "pic")), "type", n(b, "type"), "url", s(b, "url")));
            }
            h.add("pic_play", play);
            JsonArray seckill = new JsonArray();
            for (JsonElement id : home.getAsJsonArray("seckill")) {
                JsonObject g = byId(goods, id.getAsInt());
                seckill.add(o("id", n(g, "id"), "goods_pic", img(s(g, "pic")), "goods_name", s(g, "goods_name"),
                        "reference_price", s(g, "reference_price")));
            }
            h.add("goods_seckill", seckill);
            JsonArray classify = new JsonArray();
            for (JsonObject k : list(home.getAsJsonArray("classify"))) {
                classify.add(o("icon", img(s(k, "icon")), "classify_name", s(k, "classify_name")));
            }
            h.add("classify", classify);
            h.addProperty("ads", img(s(home, "ads")));
            return h;
        });
        on("user/home/goods_list", c -> {
            int type = c.i("type");
            if (type != 1 && type != 2) {
                throw new Refuse("类型错误");
            }
            List<JsonObject> rows = filter(type == 1 ? goods : couponGoods, g -> g.get("recommend").getAsBoolean());
            JsonArray out = new JsonArray();
            for (JsonObject g : page(rows, c)) {
                out.add(goodsRow(g));
            }
            return out;
        });
        on("user/home/shop_search", c -> {
            int type = c.i("type");
            String keyword = c.need("keyword", "请输入搜索内容").trim();
            if (type != 1 && type != 2) {
                throw new Refuse("类型错误");
            }
            List<JsonObject> rows = filter(type == 1 ? goods : couponGoods, g -> s(g, "goods_name").contains(keyword)
                    || s(byId(shops, n(g, "shop_id")), "shop_name").contains(keyword));
            JsonArray out = new JsonArray();
            for (JsonObject g : page(rows, c)) {
                out.add(type == 1 ? goodsRow(g) : couponRow(g));
            }
            return out;
        });
        on("user/order_delivery/delivery_buy_label", c -> {
            JsonObject e = errand.deepCopy();
            e.addProperty("ads", img(s(errand, "ads")));
            return e;
        });
    }

    private void loginRoutes() {
        on("user/user/login_verify", c -> {
            String mobile = mobile(c);
            return new Ok("验证码已发送", sendCode(mobile, "login"));
        });
        on("user/user/verify_login", c -> {
            String mobile = mobile(c);
            checkCode(mobile, "login", c.need("verify", "请输入验证码"));
            JsonObject u = userByMobile(mobile);
            if (u == null) {
                u = newUser(mobile, "用户" + mobile.substring(7), "");
            }
            return new Ok("登录成功", login(u));
        });
        on("user/user/login", c -> {
            String mobile = c.need("mobile", "请输入手机号").trim();
            String password = c.need("password", "请输入密码");
            JsonObject u = userByMobile(mobile);
            if (u == null) {
                throw new Refuse("该手机号未注册");
            }
            if (s(u, "password").isEmpty()) {
                throw new Refuse("该账号未设置密码，请使用验证码登录");
            }
            if (!s(u, "password").equals(password)) {
                throw new Refuse("密码错误");
            }
            return new Ok("登录成功", login(u));
        });
        on("user/user/wechat_login", c -> {
            String union = c.need("union_id", "微信授权失败");
            JsonObject u = first(users, x -> s(x, "union_id").equals(union));
            if (u == null) {
                throw new Refuse(-31, "该微信尚未绑定手机号，请先绑定");
            }
            return new Ok("登录成功", login(u));
        });
        on("user/user/mobile_bind_verify", c -> {
            String mobile = mobile(c);
            String union = c.need("union_id", "微信授权失败");
            JsonObject u = userByMobile(mobile);
            if (u != null && !s(u, "union_id").isEmpty() && !s(u, "union_id").equals(union)) {
                throw new Refuse("该手机号已绑定其他微信");
            }
            return new Ok("验证码已发送", sendCode(mobile, "bind"));
        });
        on("user/user/mobile_bind", c -> {
            String union = c.need("union_id", "微信授权失败");
            String mobile = mobile(c);
            checkCode(mobile, "bind", c.need("verify", "请输入验证码"));
            JsonObject bound = first(users, x -> s(x, "union_id").equals(union));
            if (bound != null && !s(bound, "mobile").equals(mobile)) {
                throw new Refuse("该微信已绑定其他手机号");
            }
            JsonObject u = userByMobile(mobile);
            if (u == null) {
                String nick = c.opt("nickname").trim();
                u = newUser(mobile, nick.isEmpty() ? "用户" + mobile.substring(7) : nick, "");
            } else if (!s(u, "union_id").isEmpty() && !s(u, "union_id").equals(union)) {
                throw new Refuse("该手机号已绑定其他微信");
            }
            u.addProperty("union_id", union);
            return new Ok("绑定成功", login(u));
        });
        on("user/user/password_verify", c -> {
            String mobile = mobile(c);
            if (userByMobile(mobile) == null) {
                throw new Refuse("该手机号未注册");
            }
            return new Ok("验证码已发送", sendCode(mobile, "reset"));
        });
        on("user/user/password_edit", c -> {
            String mobile = mobile(c);
            String verify = c.need("verify", "请输入验证码");
            String password = c.need("password", "请输入新密码");
            String confirm = c.need("password_confirm", "请再次输入新密码");
            JsonObject u = userByMobile(mobile);
            if (u == null) {
                throw new Refuse("该手机号未注册");
            }
            if (!password.equals(confirm)) {
                throw new Refuse("两次输入的密码不一致");
            }
            if (password.length() < 6) {
                throw new Refuse("密码长度不能少于6位");
            }
            checkCode(mobile, "reset", verify);
            u.addProperty("password", password);
            tokens.values().removeIf(id -> id == n(u, "id"));
            return new Ok("密码修改成功，请重新登录", null);
        });
        user("user/user/auto_login", c -> userBean(c.user, token(c.form)));
        user("user/user/logout", c -> {
            tokens.remove(token(c.form));
            return new Ok("已退出登录", null);
        });
        on("user/user/version_check", c -> {
            JsonObject v = version.deepCopy();
            v.addProperty("home_pic", img(s(version, "home_pic")));
            v.addProperty("download_url", BASE + "apk/handpoint-" + s(version, "version_name") + ".apk");
            return v;
        });
    }

    private void myRoutes() {
        user("user/personal/personal_msg", c -> {
            int uid = c.uid();
            int usable = filter(packets, p -> n(p, "uid") == uid && packetState(p) == 0).size();
            int mine = filter(comments, m -> n(m, "uid") == uid).size();
            return o("coupon_count", usable, "comments_count", mine);
        });
        user("user/personal/head_edit", c -> {
            String head = c.need("head", "请先上传头像").trim();
            c.user.addProperty("head", fileUrl(head));
            return new Ok("头像已更新", o("head", fileUrl(head)));
        });
        user("user/personal/suggest", c -> {
            String content = c.need("content", "请输入反馈内容");
            suggestions.add(o("uid", c.uid(), "content", content, "add_time", now()));
            return new Ok("反馈成功", null);
        });
        on("business/personal/qi_niu_token", c -> o("uptoken", Qiniu.upToken(now() + 3600)));
        user("user/address/address_list", c -> {
            List<JsonObject> mine = filter(addresses, a -> n(a, "uid") == c.uid());
            mine.sort(Comparator.comparingInt((JsonObject a) -> -n(a, "default_state")).thenComparingInt(a -> -n(a, "id")));
            JsonArray out = new JsonArray();
            for (JsonObject a : mine) {
                out.add(addressBean(a));
            }
            return out;
        });
        on("business/user_business/get_district", c -> {
            int parent = c.i("id");
            JsonArray out = new JsonArray();
            for (JsonObject d : filter(districts, x -> n(x, "parent") == parent)) {
                out.add(o("id", n(d, "id"), "name", s(d, "name")));
            }
            return out;
        });
        user("user/address/address_add", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", nextId(addresses));
            a.addProperty("uid", c.uid());
            fillAddress(a, c);
            addresses.add(a);
            keepOneDefault(c.uid(), a);
            return new Ok("添加成功", null);
        });
        user("user/address/address_edit", c -> {
            JsonObject a = mine(addresses, c, "地址不存在");
            fillAddress(a, c);
            keepOneDefault(c.uid(), a);
            return new Ok("修改成功", null);
        });
        user("user/address/address_delete", c -> {
            JsonObject a = mine(addresses, c, "地址不存在");
            remove(addresses, a);
            if (n(a, "default_state") == 1) {
                List<JsonObject> rest = filter(addresses, x -> n(x, "uid") == c.uid());
                if (!rest.isEmpty()) {
                    rest.get(rest.size() - 1).addProperty("default_state", 1);
                }
            }
            return new Ok("删除成功", null);
        });
        user("user/address/reset_default_state", c -> {
            JsonObject a = mine(addresses, c, "地址不存在");
            a.addProperty("default_state", 1);
            keepOneDefault(c.uid(), a);
            return new Ok("已设为默认地址", null);
        });
        user("user/comments/waiting_comments_list", c -> {
            int evaluated = c.i("is_evaluate") == 0 ? 0 : 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : filter(orders, x -> n(x, "uid") == c.uid() && n(x, "state") == 5
                    && n(x, "is_evaluate") == evaluated)) {
                JsonObject line = o.getAsJsonArray("lines").get(0).getAsJsonObject();
                rows.add(o("id", n(o, "id"), "goods_name", s(line, "goods_name"), "goods_pic", s(line, "goods_pic"),
                        "add_time", n(o, "add_time")));
            }
            for (JsonObject o : filter(couponOrders, x -> n(x, "uid") == c.uid() && n(x, "status") == 2
                    && n(x, "is_evaluate") == evaluated)) {
                rows.add(o("id", n(o, "id"), "goods_name", s(o, "goods_name"), "goods_pic", s(o, "goods_pic"),
                        "add_time", n(o, "add_time")));
            }
            rows.sort(Comparator.comparingInt(x -> -n(x, "add_time")));
            JsonArray out = new JsonArray();
            for (JsonObject r : page(rows, c)) {
                r.remove("add_time");
                out.add(r);
            }
            return out;
        });
        user("user/comments/my_comments_list", c -> {
            List<JsonObject> mine = filter(comments, m -> n(m, "uid") == c.uid());
            mine.sort(Comparator.comparingInt(m -> -n(m, "add_time")));
            JsonArray out = new JsonArray();
            for (JsonObject m : page(mine, c)) {
                JsonObject g = commentGoods(m);
                out.add(o("id", n(m, "id"), "goods_name", s(g, "goods_name"), "goods_pic", img(s(g, "pic"))));
            }
            return out;
        });
        user("user/comments/my_comments_detail", c -> commentBean(mine(comments, c, "评价不存在")));
        user("user/goods_coupon/user_coupon_list", c -> {
            int type = c.i("type");
            List<JsonObject> mine = filter(packets, p -> n(p, "uid") == c.uid() && n(p, "type") == type);
            mine.sort(Comparator.comparingInt((JsonObject p) -> packetState(p)).thenComparingInt(p -> n(p, "end_time")));
            JsonArray out = new JsonArray();
            for (JsonObject p : page(mine, c)) {
                out.add(o("id", n(p, "id"), "value", s(p, "value"), "description", s(p, "description"),
                        "end_time", n(p, "end_time"), "require_value", s(p, "require_value"), "status", packetState(p)));
            }
            return out;
        });
    }

    private void shopRoutes() {
        on("user/shop/shop_msg", c -> {
            JsonObject shop = c.i("uid") == 0 ? shops.get(0).getAsJsonObject() : byId(shops, c.i("uid"));
            if (shop == null) {
                throw new Refuse("店铺不存在");
            }
            JsonObject out = new JsonObject();
            out.add("shop", o("id", n(shop, "id"), "shop_poster", img(s(shop, "shop_poster")), "shop_name", s(shop, "shop_name"),
                    "starting_price", s(shop, "starting_price"), "shop_score", shop.get("shop_score").getAsDouble(),
                    "num_sell_month", n(shop, "num_sell_month"), "address", s(shop, "address"), "mobile", s(shop, "mobile"),
                    "lat", s(shop, "lat"), "lng", s(shop, "lng")));
            JsonArray pref = new JsonArray();
            for (JsonObject r : list(shop.getAsJsonArray("preferential"))) {
                pref.add(o("require_value", s(r, "require_value"), "value", s(r, "value")));
            }
            out.add("shop_preferential", pref);
            out.add("classify", shop.getAsJsonArray("classify").deepCopy());
            return out;
        });
        on("user/shop/goods_list", c -> {
            int cid = c.i("cid");
            JsonArray out = new JsonArray();
            for (JsonObject g : page(filter(goods, g -> n(g, "cid") == cid), c)) {
                double discount = g.get("discount").getAsDouble();
                out.add(o("id", n(g, "id"), "cid", cid, "goods_name", s(g, "goods_name"), "goods_pic", img(s(g, "pic")),
                        "price", s(g, "price"), "reference_price", s(g, "reference_price"),
                        "packing_price", s(g, "packing_price"), "num_limit", n(g, "num_limit"),
                        "is_preferential", discount > 0 && discount < 1 ? 1 : 0, "discount", discount));
            }
            return out;
        });
        on("user/shop/coupon_list", c -> {
            int shopId = n(shops.get(0).getAsJsonObject(), "id");
            JsonArray out = new JsonArray();
            for (JsonObject g : page(filter(couponGoods, g -> n(g, "shop_id") == shopId), c)) {
                out.add(couponRow(g));
            }
            return out;
        });
        on("user/goods/goods_detail", c -> {
            JsonObject g = byId(goods, c.i("gid"));
            if (g == null) {
                throw new Refuse("商品不存在或已下架");
            }
            JsonObject out = o("id", n(g, "id"), "goods_name", s(g, "goods_name"), "goods_pic", img(s(g, "pic")),
                    "price", s(g, "price"), "reference_price", s(g, "reference_price"),
                    "discount", g.get("discount").getAsDouble(), "num_sell_month", n(g, "num_sell_month"),
                    "num_limit", n(g, "num_limit"), "starting_price", s(byId(shops, n(g, "shop_id")), "starting_price"),
                    "detail_page", detailPage(s(g, "goods_name"), s(g, "pic")));
            JsonArray pics = new JsonArray();
            pics.add(img(s(g, "pic")));
            pics.add(img(s(g, "pic") + "_b"));
            out.add("pic_play", pics);
            commentStats(out, 1, n(g, "id"));
            JsonArray list = new JsonArray();
            for (JsonObject m : commentPage(1, n(g, "id"), c.i("start"), c.i("count"), c.i("is_pic") == 1, -1)) {
                JsonObject b = commentBean(m);
                JsonArray nested = new JsonArray();
                if (b.getAsJsonArray("pic").size() > 0) {
                    nested.add(b.getAsJsonArray("pic"));
                }
                b.add("pic", nested);
                list.add(b);
            }
            out.add("comments", list);
            return out;
        });
        on("user/shop/goods_sku", c -> {
            JsonObject g = byId(goods, c.i("id"));
            if (g == null) {
                throw new Refuse("商品不存在或已下架");
            }
            JsonArray spec = new JsonArray();
            for (JsonObject group : list(g.getAsJsonArray("spec"))) {
                JsonArray children = new JsonArray();
                for (JsonObject ch : list(group.getAsJsonArray("_child"))) {
                    children.add(o("id", n(ch, "id"), "name", s(ch, "name")));
                }
                spec.add(o("name", s(group, "name"), "_child", children));
            }
            return o("specification", spec);
        });
        on("user/shop/goods_repertory", c -> {
            JsonObject g = byId(goods, c.i("id"));
            if (g == null) {
                throw new Refuse("商品不存在或已下架");
            }
            JsonObject sku = sku(g, c.need("sku", "请选择规格"));
            return o("price", money(d(sku, "price")), "num", stock(g, s(sku, "sku")), "sku", s(sku, "sku"));
        });
        user("user/cart/cart_list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject line : list(cart(c.uid()))) {
                JsonObject g = byId(goods, n(line, "gid"));
                JsonObject sku = sku(g, s(line, "sku"));
                out.add(o("gid", n(g, "id"), "sku", s(sku, "sku"), "num", n(line, "num"), "goods_name", s(g, "goods_name"),
                        "spec_id", n(sku, "spec_id"), "spec_style", s(sku, "spec_style"), "price", money(d(sku, "price")),
                        "packing_price", s(g, "packing_price")));
            }
            return o("cart", out);
        });
        user("user/cart/cart_add", c -> {
            JsonObject g = byId(goods, c.i("gid"));
            if (g == null) {
                throw new Refuse("商品不存在或已下架");
            }
            JsonObject sku = sku(g, c.need("sku", "请选择规格"));
            int num = c.i("num");
            if (num < 1) {
                throw new Refuse("数量有误");
            }
            JsonArray cart = cart(c.uid());
            for (JsonObject line : list(cart)) {
                if (n(byId(goods, n(line, "gid")), "shop_id") != n(g, "shop_id")) {
                    throw new Refuse("购物车中有其他店铺的商品，请先清空购物车");
                }
            }
            JsonObject line = first(cart, l -> s(l, "sku").equals(s(sku, "sku")));
            int total = num + (line == null ? 0 : n(line, "num"));
            checkQuantity(g, sku, total, c.uid());
            if (line == null) {
                cart.add(o("gid", n(g, "id"), "sku", s(sku, "sku"), "num", total));
            } else {
                line.addProperty("num", total);
            }
            return new Ok("已加入购物车", null);
        });
        user("user/cart/cart_num_change", c -> {
            String skuKey = c.need("sku", "请选择规格");
            JsonObject line = first(cart(c.uid()), l -> s(l, "sku").equals(skuKey));
            if (line == null) {
                throw new Refuse("购物车中没有该商品");
            }
            int num = c.i("num");
            if (num < 1) {
                throw new Refuse("数量有误");
            }
            JsonObject g = byId(goods, n(line, "gid"));
            checkQuantity(g, sku(g, skuKey), num, c.uid());
            line.addProperty("num", num);
            return new Ok("修改成功", null);
        });
        user("user/cart/cart_delete", c -> {
            List<String> skus = c.all("arr[]");
            if (skus.isEmpty()) {
                throw new Refuse("请选择要删除的商品");
            }
            JsonArray cart = cart(c.uid());
            for (JsonObject line : list(cart)) {
                if (skus.contains(s(line, "sku"))) {
                    remove(cart, line);
                }
            }
            return new Ok("删除成功", null);
        });
        on("user/comments/comments_list", c -> {
            int type = c.i("type");
            int gid = c.i("gid");
            if (type == -1) {
                gid = n(shops.get(0).getAsJsonObject(), "id");
            } else if (type != 1 && type != 2) {
                throw new Refuse("类型错误");
            }
            JsonArray out = new JsonArray();
            for (JsonObject m : commentPage(type, gid, c.i("start"), c.i("count"), c.i("is_pic") == 1, c.i("rank"))) {
                out.add(commentBean(m));
            }
            return out;
        });
        on("user/coupon/goods_coupon_detail", c -> {
            JsonObject g = byId(couponGoods, c.i("gid"));
            if (g == null) {
                throw new Refuse("团购券不存在或已下架");
            }
            JsonObject out = o("id", n(g, "id"), "goods_name", s(g, "goods_name"), "goods_pic", img(s(g, "pic")),
                    "price", s(g, "price"), "reference_price", s(g, "reference_price"),
                    "num_sell_month", n(g, "num_sell_month"), "start_time", n(g, "start_time"), "end_time", n(g, "end_time"),
                    "reservation_notice", s(g, "reservation_notice"), "rule_notice", s(g, "rule_notice"),
                    "notice", s(g, "notice"), "detail_page", detailPage(s(g, "goods_name"), s(g, "pic")));
            commentStats(out, 2, n(g, "id"));
            return out;
        });
    }

    // ------------------------------------------------------------------ take-out orders

    private void takeOutRoutes() {
        user("user/order/goods_buy", c -> {
            JsonObject addr = first(addresses, a -> n(a, "uid") == c.uid() && n(a, "default_state") == 1);
            JsonObject q = quote(goodsArr(c), addr, true);
            JsonObject shop = q.getAsJsonObject("shop");
            double before = d(q, "pay_goods") + d(q, "packing") + d(q, "freight") - d(q, "reduction");
            JsonArray lines = new JsonArray();
            for (JsonObject l : list(q.getAsJsonArray("lines"))) {
                lines.add(o("goods_name", s(l, "goods_name"), "price", s(l, "price"), "discount_price", s(l, "discount_price"),
                        "num", n(l, "num")));
            }
            JsonObject out = o("shop_id", n(shop, "id"), "shop_name", s(shop, "shop_name"), "freight", money(d(q, "freight")),
                    "packing_price_total", money(d(q, "packing")), "amount", n(q, "amount"),
                    "preferential_price", money(d(q, "reduction")), "preferential_id", n(q, "preferential_id"),
                    "preferential_tot", money(d(q, "goods_total") - d(q, "pay_goods") + d(q, "reduction")),
                    "order_price_total", money(before), "goods_arr", lines);
            out.add("address", addr == null ? JsonNull.INSTANCE : o("id", n(addr, "id"), "address", s(addr, "address"),
                    "door_number", s(addr, "door_number"), "receiver", s(addr, "receiver"), "gender", s(addr, "gender"),
                    "mobile", s(addr, "mobile")));
            return out;
        });
        user("user/order/order_fright", c -> {
            JsonObject shop = byId(shops, c.i("shop_id"));
            if (shop == null) {
                throw new Refuse("店铺不存在");
            }
            double lat = toDouble(c.need("end_lat", "请选择收货地址"), 0);
            double lng = toDouble(c.need("end_lng", "请选择收货地址"), 0);
            if (lat == 0 || lng == 0) {
                throw new Refuse("请选择收货地址");
            }
            return money(takeOutFreight(shop, lat, lng));
        });
        user("user/order/order_create", c -> {
            JsonObject addr = byId(addresses, toInt(c.need("address_id", "请选择收货地址"), 0));
            if (addr == null || n(addr, "uid") != c.uid()) {
                throw new Refuse("请选择收货地址");
            }
            JsonObject q = quote(goodsArr(c), addr, true);
            JsonObject shop = q.getAsJsonObject("shop");
            if (d(q, "goods_total") < toDouble(s(shop, "starting_price"), 0)) {
                throw new Refuse("未达到起送价￥" + s(shop, "starting_price"));
            }
            JsonObject packet = usablePacket(c, n(shop, "id"),
                    d(q, "pay_goods") + d(q, "packing") + d(q, "freight") - d(q, "reduction"));
            JsonObject order = takeOutOrder(nextId(orders), c.uid(), q, addr, packet, c.opt("buyer_remark"), now());
            for (JsonObject l : list(q.getAsJsonArray("lines"))) {
                JsonObject g = byId(goods, n(l, "gid"));
                setStock(g, s(l, "sku"), stock(g, s(l, "sku")) - n(l, "num"));
                JsonArray cart = cart(c.uid());
                JsonObject line = first(cart, x -> s(x, "sku").equals(s(l, "sku")));
                if (line != null) {
                    remove(cart, line);
                }
            }
            orders.add(order);
            return new Ok("下单成功", takeOutPay(order));
        });
        user("user/order/order_pay_detail", c -> takeOutPay(unpaid(mine(orders, c, "订单不存在"), "state")));
        user("user/order/order_expire", c -> {
            JsonObject order = unpaid(mine(orders, c, "订单不存在"), "state");
            expire(order);
            return new Ok("订单已过期", null);
        });
        user("user/order/goods_wechat_pay", c -> {
            JsonObject order = unpaid(mine(orders, c, "订单不存在"), "state");
            return wechatPay("T" + s(order, "order_num"), order.get("tot_price").getAsDouble());
        });
        user("user/order/goods_ali_pay", c -> {
            JsonObject order = unpaid(mine(orders, c, "订单不存在"), "state");
            return o("param", aliPay("T" + s(order, "order_num"), order.get("tot_price").getAsDouble(),
                    s(order, "shop_name") + "外卖订单"));
        });
        user("user/order/order_list", c -> {
            int state = c.i("state");
            int[][] tabs = {{0}, {1, 2, 3, 4}, {5}, {7, 8, 9}};
            List<JsonObject> rows = filter(orders, o -> n(o, "uid") == c.uid()
                    && (state == -1 || state >= 0 && state < 4 && contains(tabs[state], n(o, "state"))));
            rows.sort(Comparator.comparingInt(o -> -n(o, "add_time")));
            JsonArray out = new JsonArray();
            for (JsonObject o : page(rows, c)) {
                out.add(o("id", n(o, "id"), "state", n(o, "state"), "shop_name", s(o, "shop_name"), "add_time", n(o, "add_time"),
                        "_child", children(o), "tot_price", money(o.get("tot_price").getAsDouble()), "freight", s(o, "freight"),
                        "is_evaluate", n(o, "is_evaluate")));
            }
            return out;
        });
        user("user/order/order_detail", c -> {
            JsonObject o = mine(orders, c, "订单不存在");
            int state = n(o, "state");
            JsonObject out = o("id", n(o, "id"), "state", state >= 7 ? 100 : state, "shop_name", s(o, "shop_name"),
                    "mobile", s(byId(shops, n(o, "shop_id")), "mobile"), "_child", children(o),
                    "packing_price", s(o, "packing_price"), "freight", s(o, "freight"), "coupon_price", s(o, "coupon_price"),
                    "preferential_price", s(o, "preferential_price"), "preferential_price_tot", s(o, "preferential_price_tot"),
                    "tot_price", money(o.get("tot_price").getAsDouble()), "add_time", n(o, "add_time"), "pay_time", n(o, "pay_time"),
                    "predict_time", s(o, "predict_time"), "reach_time", n(o, "reach_time"), "receiver", s(o, "receiver"),
                    "gender", s(o, "gender"), "receiver_mobile", s(o, "receiver_mobile"), "address", s(o, "address"),
                    "order_num", s(o, "order_num"), "receive_pic", img(s(o, "receive_pic")),
                    "start_lat", s(o, "start_lat"), "start_lng", s(o, "start_lng"), "end_lat", s(o, "end_lat"), "end_lng", s(o, "end_lng"));
            courierFields(out, o, state == 3 || state == 4, state == 3 ? "start" : "end");
            return out;
        });
        user("user/order/order_refund", c -> {
            JsonObject o = inState(mine(orders, c, "订单不存在"), "state", "该订单当前不能取消", 1);
            setState(o, "state", 8);
            return new Ok("订单已取消，款项将原路退回", null);
        });
        user("user/order/apply_refund", c -> {
            JsonObject o = inState(mine(orders, c, "订单不存在"), "state", "该订单当前不能申请退款", 2, 5);
            setState(o, "state", 7);
            return new Ok("退款申请已提交，请等待商家处理", null);
        });
        user("user/order/order_complete", c -> {
            JsonObject o = inState(mine(orders, c, "订单不存在"), "state", "骑手尚未取货，不能确认收货", 4);
            setState(o, "state", 5);
            o.addProperty("reach_time", now());
            o.addProperty("receive_pic", "receive_" + n(o, "id"));
            return new Ok("已确认收货", null);
        });
        user("user/comments/order_comments_msg", c -> {
            JsonObject o = inState(mine(orders, c, "订单不存在"), "state", "订单完成后才能评价", 5);
            JsonArray list = new JsonArray();
            Set<Integer> seen = new LinkedHashSet<>();
            for (JsonObject l : list(o.getAsJsonArray("lines"))) {
                if (seen.add(n(l, "gid"))) {
                    list.add(o("gid", n(l, "gid"), "goods_name", s(l, "goods_name")));
                }
            }
            JsonObject courier = byId(couriers, n(o, "delivery_uid"));
            return o("delivery_user_head", courier == null ? "" : img(s(courier, "head")), "goods_list", list);
        });
        user("user/comments/order_comments_add", c -> {
            JsonObject o = inState(mine(orders, c, "订单不存在"), "state", "订单完成后才能评价", 5);
            if (n(o, "is_evaluate") != 0) {
                throw new Refuse("该订单已评价");
            }
            int stars = c.i("delivery_evaluate");
            if (stars < 1 || stars > 5) {
                throw new Refuse("请为骑手评分");
            }
            JsonArray goodsComments;
            try {
                goodsComments = new JsonParser().parse(c.need("goods_comments", "请评价商品")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Refuse("评价内容格式有误");
            }
            List<JsonObject> added = new ArrayList<>();
            for (JsonObject gc : list(goodsComments)) {
                int gid = n(gc, "gid");
                if (first(o.getAsJsonArray("lines"), l -> n(l, "gid") == gid) == null) {
                    throw new Refuse("订单中没有该商品");
                }
                if (n(gc, "evaluate") < 1 || n(gc, "evaluate") > 5) {
                    throw new Refuse("请为商品评分");
                }
                added.add(o("uid", c.uid(), "type", 1, "gid", gid, "shop_id", n(o, "shop_id"), "evaluate", n(gc, "evaluate"),
                        "content", s(gc, "content"), "pic", keys(s(gc, "pic")), "response", "",
                        "anonymous", c.i("anonymous"), "add_time", now()));
            }
            for (JsonObject m : added) {
                m.addProperty("id", nextId(comments));
                comments.add(m);
            }
            o.add("delivery_comment", o("evaluate", stars, "content", c.opt("delivery_content"),
                    "anonymous", c.i("delivery_anonymous"), "pic", keys(c.opt("delivery_pic")),
                    "is_satisfaction", c.i("is_satisfaction")));
            o.addProperty("is_evaluate", 1);
            return new Ok("评价成功", null);
        });
        on("user/user/delivery_user_location", c -> {
            JsonObject courier = byId(couriers, c.i("delivery_uid"));
            if (courier == null) {
                throw new Refuse("骑手不存在");
            }
            double[] pos = courierPos(courier);
            return o("delivery_lat", coord(pos[0]), "delivery_lng", coord(pos[1]));
        });
    }

    // ------------------------------------------------------------------ coupon (voucher) orders

    private void couponRoutes() {
        user("user/order_coupon/coupon_buy", c -> {
            JsonObject g = byId(couponGoods, c.i("gid"));
            if (g == null) {
                throw new Refuse("团购券不存在或已下架");
            }
            int num = Math.max(1, c.i("num"));
            checkCouponQuantity(g, num);
            return o("gid", n(g, "id"), "shop_id", n(g, "shop_id"), "shop_name", s(byId(shops, n(g, "shop_id")), "shop_name"),
                    "goods_name", s(g, "goods_name"),
                    "order_price_total", money(d(g, "price") * num), "mobile", s(c.user, "mobile"),
                    "repertory", n(g, "repertory"), "num_limit", n(g, "num_limit"));
        });
        user("user/order_coupon/order_coupon_create", c -> {
            JsonObject g = byId(couponGoods, c.i("gid"));
            if (g == null) {
                throw new Refuse("团购券不存在或已下架");
            }
            int num = c.i("num");
            if (num < 1) {
                throw new Refuse("数量有误");
            }
            checkCouponQuantity(g, num);
            JsonObject packet = usablePacket(c, n(g, "shop_id"), d(g, "price") * num);
            JsonObject order = couponOrder(nextId(couponOrders), c.uid(), g, num, packet, now());
            g.addProperty("repertory", n(g, "repertory") - num);
            couponOrders.add(order);
            return new Ok("下单成功", couponPay(order));
        });
        user("user/order_coupon/order_coupon_pay_detail", c -> couponPay(unpaid(mine(couponOrders, c, "订单不存在"), "status")));
        user("user/order_coupon/order_coupon_expire", c -> {
            JsonObject order = unpaid(mine(couponOrders, c, "订单不存在"), "status");
            expire(order);
            return new Ok("订单已失效", null);
        });
        user("user/order_coupon/coupon_wechat_pay", c -> {
            JsonObject order = unpaid(mine(couponOrders, c, "订单不存在"), "status");
            return wechatPay("C" + s(order, "order_num"), order.get("tot_price").getAsDouble());
        });
        user("user/order_coupon/coupon_ali_pay", c -> {
            JsonObject order = unpaid(mine(couponOrders, c, "订单不存在"), "status");
            return o("param", aliPay("C" + s(order, "order_num"), order.get("tot_price").getAsDouble(), s(order, "goods_name")));
        });
        user("user/order_coupon/order_coupon_list", c -> {
            int status = c.i("status");
            int[][] tabs = {{0}, {1}, {2}, {5}};
            List<JsonObject> rows = filter(couponOrders, o -> n(o, "uid") == c.uid()
                    && (status == -1 || status >= 0 && status < 4 && contains(tabs[status], n(o, "status"))));
            rows.sort(Comparator.comparingInt(o -> -n(o, "add_time")));
            JsonArray out = new JsonArray();
            for (JsonObject o : page(rows, c)) {
                out.add(o("id", n(o, "id"), "status", n(o, "status"), "shop_name", s(o, "shop_name"), "add_time", n(o, "add_time"),
                        "goods_name", s(o, "goods_name"), "price", s(o, "price"), "amount", n(o, "amount"),
                        "tot_price", money(o.get("tot_price").getAsDouble()), "goods_pic", s(o, "goods_pic"),
                        "is_evaluate", n(o, "is_evaluate")));
            }
            return out;
        });
        user("user/order_coupon/order_coupon_detail", c -> {
            JsonObject o = mine(couponOrders, c, "订单不存在");
            JsonObject shop = byId(shops, n(o, "shop_id"));
            JsonObject g = byId(couponGoods, n(o, "gid"));
            JsonArray codes = new JsonArray();
            for (JsonObject v : list(o.getAsJsonArray("vouchers"))) {
                codes.add(o("number", s(v, "number"), "state", n(v, "state"), "qr_code", img("qr_" + s(v, "number"))));
            }
            return o("id", n(o, "id"), "status", n(o, "status"), "shop_name", s(o, "shop_name"), "goods_pic", s(o, "goods_pic"),
                    "goods_name", s(o, "goods_name"), "price", s(o, "price"), "reference_price", s(g, "reference_price"),
                    "amount", n(o, "amount"), "coupon_list", codes, "address", s(shop, "address"), "order_num", s(o, "order_num"),
                    "mobile", s(c.user, "mobile"), "pay_time", n(o, "pay_time"), "start_time", n(g, "start_time"),
                    "end_time", n(g, "end_time"), "tot_price", money(o.get("tot_price").getAsDouble()),
                    "shop_mobile", s(shop, "mobile"), "shop_lat", s(shop, "lat"), "shop_lng", s(shop, "lng"));
        });
        user("user/order_coupon/order_coupon_refund", c -> {
            JsonObject o = inState(mine(couponOrders, c, "订单不存在"), "status", "该订单当前不能退款", 1);
            setState(o, "status", 5);
            JsonObject g = byId(couponGoods, n(o, "gid"));
            g.addProperty("repertory", n(g, "repertory") + n(o, "amount"));
            return new Ok("退款成功，款项将原路退回", null);
        });
        user("user/comments/order_coupon_comment_add", c -> {
            JsonObject o = inState(mine(couponOrders, c, "订单不存在"), "status", "核销后才能评价", 2);
            if (n(o, "is_evaluate") != 0) {
                throw new Refuse("该订单已评价");
            }
            int stars = c.i("evaluate");
            if (stars < 1 || stars > 5) {
                throw new Refuse("请为商品评分");
            }
            comments.add(o("id", nextId(comments), "uid", c.uid(), "type", 2, "gid", n(o, "gid"), "shop_id", n(o, "shop_id"),
                    "evaluate", stars, "content", c.opt("content"), "pic", keys(c.opt("pic")), "response", "",
                    "anonymous", c.i("anonymous"), "add_time", now()));
            o.addProperty("is_evaluate", 1);
            return new Ok("评价成功", null);
        });
        user("user/goods_coupon/coupon_select_list", c -> {
            int shopId = c.i("shop_id");
            double price = c.d("price");
            List<JsonObject> mine = filter(packets, p -> n(p, "uid") == c.uid() && !p.get("used").getAsBoolean());
            JsonArray out = new JsonArray();
            for (JsonObject p : mine) {
                List<String> reasons = packetReasons(p, shopId, price);
                int status = packetState(p) == 2 ? 2 : reasons.isEmpty() ? 0 : 1;
                JsonArray reason = new JsonArray();
                for (String r : reasons) {
                    reason.add(r);
                }
                out.add(o("id", n(p, "id"), "status", status, "reason", reason, "value", s(p, "value"),
                        "description", s(p, "description"), "end_time", n(p, "end_time"), "require_value", s(p, "require_value")));
            }
            return out;
        });
    }

    // ------------------------------------------------------------------ errand orders

    private void errandRoutes() {
        on("user/order_delivery/get_receive_address", c -> {
            if (c.user == null) {
                return null;
            }
            List<JsonObject> mine = filter(addresses, a -> n(a, "uid") == c.uid());
            if (mine.isEmpty()) {
                return null;
            }
            double lat = c.d("lat");
            double lng = c.d("lng");
            JsonObject best = first(addresses, a -> n(a, "uid") == c.uid() && n(a, "default_state") == 1);
            if (lat != 0 && lng != 0) {
                mine.sort(Comparator.comparingDouble(a -> distance(lat, lng, d(a, "lat"), d(a, "lng"))));
                best = mine.get(0);
            }
            return addressBean(best == null ? mine.get(0) : best);
        });
        on("user/order_delivery/order_user_delivery_fright", c -> {
            JsonObject f = new JsonObject();
            for (String k : new String[]{"type", "weight", "start_lat", "start_lng", "end_lat", "end_lng"}) {
                f.addProperty(k, c.opt(k));
            }
            double[] price = errandPrice(f);
            return o("distance", (int) price[0], "freight", money(price[1]));
        });
        user("user/order_delivery/order_user_delivery_create", c -> {
            JsonObject f = new JsonObject();
            for (String k : new String[]{"type", "voice_path", "description", "weight", "start_address", "start_receiver",
                    "start_gender", "start_mobile", "start_lat", "start_lng", "end_address", "end_receiver", "end_gender",
                    "end_mobile", "end_lat", "end_lng", "end_city", "tip_price", "remark", "predict_time",
                    "predict_price", "goods_price"}) {
                f.addProperty(k, c.opt(k).trim());
            }
            int type = toInt(s(f, "type"), 0);
            if (type < 1 || type > 3) {
                throw new Refuse("订单类型有误");
            }
            if (s(f, "description").isEmpty() && s(f, "voice_path").isEmpty()) {
                throw new Refuse(type == 1 ? "请填写要购买的商品" : "请选择物品类型");
            }
            if (s(f, "end_address").isEmpty() || s(f, "end_mobile").isEmpty()) {
                throw new Refuse("请选择收货地址");
            }
            if (type != 1 && (s(f, "start_address").isEmpty() || s(f, "start_mobile").isEmpty())) {
                throw new Refuse("请选择取货地址");
            }
            if (toDouble(s(f, "tip_price"), -1) < 0) {
                throw new Refuse("小费金额有误");
            }
            JsonObject order = errandOrder(nextId(errandOrders), c.uid(), f, null, now());
            JsonObject packet = usablePacket(c, 0, order.get("tot_price").getAsDouble());
            if (packet != null) {
                order = errandOrder(n(order, "id"), c.uid(), f, packet, now());
            }
            errandOrders.add(order);
            return new Ok("下单成功", errandPay(order));
        });
        user("user/order_delivery/order_user_delivery_pay_detail", c -> errandPay(unpaid(mine(errandOrders, c, "订单不存在"), "state")));
        user("user/order_delivery/order_delivery_expire", c -> {
            JsonObject order = unpaid(mine(errandOrders, c, "订单不存在"), "state");
            expire(order);
            return new Ok("订单已取消", null);
        });
        user("user/order_delivery/order_delivery_wechat_pay", c -> {
            JsonObject order = unpaid(mine(errandOrders, c, "订单不存在"), "state");
            return wechatPay("E" + s(order, "order_num"), order.get("tot_price").getAsDouble());
        });
        user("user/order_delivery/order_delivery_ali_pay", c -> {
            JsonObject order = unpaid(mine(errandOrders, c, "订单不存在"), "state");
            return aliPay("E" + s(order, "order_num"), order.get("tot_price").getAsDouble(), errandTitle(order));
        });
        user("user/order_delivery/order_user_delivery_list", c -> {
            int state = c.i("state");
            int[][] tabs = {{0}, {1, 4, 6}, {2}, {3, 5}};
            List<JsonObject> rows = filter(errandOrders, o -> n(o, "uid") == c.uid()
                    && (state == -1 || state >= 0 && state < 4 && contains(tabs[state], n(o, "state"))));
            rows.sort(Comparator.comparingInt(o -> -n(o, "add_time")));
            JsonArray out = new JsonArray();
            for (JsonObject o : page(rows, c)) {
                out.add(o("id", n(o, "id"), "state", n(o, "state"), "type", n(o, "type"), "description", s(o, "description"),
                        "weight", s(o, "weight"), "add_time", n(o, "add_time"), "freight", s(o, "freight"),
                        "is_evaluate", n(o, "is_evaluate")));
            }
            return out;
        });
        user("user/order_delivery/order_user_delivery_detail", c -> {
            JsonObject o = mine(errandOrders, c, "订单不存在");
            int state = n(o, "state");
            JsonObject out = o("id", n(o, "id"), "state", state, "type", n(o, "type"), "description", s(o, "description"),
                    "order_num", s(o, "order_num"), "add_time", n(o, "add_time"), "freight", s(o, "freight"),
                    "tip_price", s(o, "tip_price"), "remark", s(o, "remark"), "receive_pic", img(s(o, "receive_pic")),
                    "reach_time", n(o, "reach_time"), "voice_path", fileUrl(s(o, "voice_path")));
            for (String k : new String[]{"start_address", "start_receiver", "start_gender", "start_mobile", "start_lat", "start_lng",
                    "end_address", "end_receiver", "end_gender", "end_mobile", "end_lat", "end_lng"}) {
                out.addProperty(k, s(o, k));
            }
            if (nearby(o)) {
                out.addProperty("start_lat", s(o, "end_lat"));
                out.addProperty("start_lng", s(o, "end_lng"));
            }
            courierFields(out, o, state == 4 || state == 6, state == 4 && !nearby(o) ? "start" : "end");
            return out;
        });
        user("user/order_delivery/order_user_delivery_refund", c -> {
            JsonObject o = inState(mine(errandOrders, c, "订单不存在"), "state", "骑手已接单，不能取消订单", 1);
            setState(o, "state", 5);
            return new Ok("订单已取消，款项将原路退回", null);
        });
        user("user/order_delivery/order_delivery_complete", c -> {
            JsonObject o = inState(mine(errandOrders, c, "订单不存在"), "state", "骑手尚未取货，不能确认收货", 6);
            setState(o, "state", 2);
            o.addProperty("reach_time", now());
            o.addProperty("receive_pic", "receive_e" + n(o, "id"));
            return new Ok("已确认收货", null);
        });
        user("user/comments/order_user_delivery_comment_add", c -> {
            JsonObject o = inState(mine(errandOrders, c, "订单不存在"), "state", "订单送达后才能评价", 2);
            if (n(o, "is_evaluate") != 0) {
                throw new Refuse("该订单已评价");
            }
            int stars = c.i("delivery_evaluate");
            if (stars < 1 || stars > 5) {
                throw new Refuse("请为骑手评分");
            }
            o.add("delivery_comment", o("evaluate", stars, "content", c.opt("delivery_content"),
                    "anonymous", c.i("delivery_anonymous"), "pic", keys(c.opt("delivery_pic")),
                    "is_satisfaction", c.i("is_satisfaction")));
            o.addProperty("is_evaluate", 1);
            return new Ok("评价成功", null);
        });
    }

    // ------------------------------------------------------------------ login helpers

    private String mobile(Call c) {
        String mobile = c.need("mobile", "请输入手机号").trim();
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new Refuse("手机号格式不正确");
        }
        return mobile;
    }

    private Object sendCode(String mobile, String purpose) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        String what = purpose.equals("login") ? "登录" : purpose.equals("reset") ? "找回密码" : "绑定手机";
        outbox.add(o("mobile", mobile, "purpose", purpose, "code", code, "time", now(),
                "text", "【验证码】您的" + what + "验证码为" + code + "，10分钟内有效，请勿泄露给他人。"));
        return null;
    }

    private void checkCode(String mobile, String purpose, String code) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            JsonObject m = outbox.get(i);
            if (s(m, "mobile").equals(mobile) && s(m, "purpose").equals(purpose)) {
                if (m.has("used") || now() - n(m, "time") > CODE_LIFE) {
                    throw new Refuse("验证码已失效，请重新获取");
                }
                if (!s(m, "code").equals(code.trim())) {
                    throw new Refuse("验证码错误");
                }
                m.addProperty("used", true);
                return;
            }
        }
        throw new Refuse("请先获取验证码");
    }

    private JsonObject userByMobile(String mobile) {
        return first(users, u -> s(u, "mobile").equals(mobile));
    }

    private JsonObject newUser(String mobile, String nickname, String union) {
        JsonObject u = o("id", nextId(users), "mobile", mobile, "password", "", "nickname", nickname, "head", "head_new",
                "status", 1, "union_id", union);
        users.add(u);
        return u;
    }

    private JsonObject login(JsonObject u) {
        String token;
        do {
            token = String.format(Locale.US, "%016x%016x", random.nextLong(), random.nextLong());
        } while (tokens.containsKey(token));
        tokens.put(token, n(u, "id"));
        return userBean(u, token);
    }

    private JsonObject userBean(JsonObject u, String token) {
        return o("id", n(u, "id"), "token", token, "status", n(u, "status"), "nickname", s(u, "nickname"),
                "head", img(s(u, "head")), "mobile", s(u, "mobile"), "delivery_buy_pic", img("errand_buy"),
                "delivery_take_pic", img("errand_take"), "delivery_send_pic", img("errand_send"));
    }

    /** The WeChat identity for an OAuth code; codes starting with "nophone" give a new, unbound identity. */
    JsonObject wechatIdentity(String code) {
        if (!code.startsWith("nophone")) {
            return list(wechat).get(0);
        }
        String union = "oUnion" + Qiniu.hex(Qiniu.sha1(code.getBytes(StandardCharsets.UTF_8))).substring(0, 22);
        JsonObject w = first(wechat, x -> s(x, "union_id").equals(union));
        if (w == null) {
            w = o("union_id", union, "nickname", "微信用户" + union.substring(union.length() - 4));
            wechat.add(w);
        }
        return w;
    }

    String wechatToken(JsonObject identity) {
        String token = "wxat" + Long.toHexString(random.nextLong());
        String openid = "oOpen" + Qiniu.hex(Qiniu.sha1(s(identity, "union_id").getBytes(StandardCharsets.UTF_8))).substring(0, 20);
        wxTokens.put(token, new String[]{s(identity, "union_id"), openid});
        return token;
    }

    /** {union_id, openid} of a WeChat access token, or null. */
    String[] wechatTokenInfo(String token) {
        return wxTokens.get(token);
    }

    JsonObject wechatByUnion(String union) {
        return first(wechat, x -> s(x, "union_id").equals(union));
    }

    // ------------------------------------------------------------------ address helpers

    private void fillAddress(JsonObject a, Call c) {
        String[] required = {"receiver", "请填写收货人", "mobile", "请填写联系电话", "address", "请选择收货地址"};
        for (int k = 0; k < required.length; k += 2) {
            a.addProperty(required[k], c.need(required[k], required[k + 1]).trim());
        }
        if (!s(a, "mobile").matches("1[3-9]\\d{9}")) {
            throw new Refuse("手机号格式不正确");
        }
        a.addProperty("gender", c.opt("gender").trim());
        a.addProperty("door_number", c.opt("door_number").trim());
        a.addProperty("lat", c.p("lat") == null ? s(a, "lat") : c.p("lat"));
        a.addProperty("lng", c.p("lng") == null ? s(a, "lng") : c.p("lng"));
        if (toDouble(s(a, "lat"), 0) == 0 || toDouble(s(a, "lng"), 0) == 0) {
            throw new Refuse("请在地图上选择地址");
        }
        for (String k : new String[]{"province", "city", "district"}) {
            if (c.p(k) != null) {
                a.addProperty(k, c.i(k));
            }
        }
        a.addProperty("default_state", c.i("default_state") == 1 ? 1 : 0);
    }

    private void keepOneDefault(int uid, JsonObject chosen) {
        List<JsonObject> mine = filter(addresses, a -> n(a, "uid") == uid);
        if (n(chosen, "default_state") == 1) {
            for (JsonObject a : mine) {
                if (a != chosen) {
                    a.addProperty("default_state", 0);
                }
            }
        } else if (first(addresses, a -> n(a, "uid") == uid && n(a, "default_state") == 1) == null) {
            chosen.addProperty("default_state", 1);
        }
    }

    private JsonObject addressBean(JsonObject a) {
        JsonObject province = byId(districts, n(a, "province"));
        JsonObject city = byId(districts, n(a, "city"));
        return o("id", n(a, "id"), "receiver", s(a, "receiver"), "mobile", s(a, "mobile"), "address", s(a, "address"),
                "door_number", s(a, "door_number"), "gender", s(a, "gender"), "default_state", n(a, "default_state"),
                "lat", s(a, "lat"), "lng", s(a, "lng"), "province", n(a, "province"), "city", n(a, "city"),
                "province_name", s(province, "name"), "city_name", s(city, "name"));
    }

    // ------------------------------------------------------------------ goods helpers

    private JsonObject goodsRow(JsonObject g) {
        return o("id", n(g, "id"), "goods_pic", img(s(g, "pic")), "price", s(g, "price"),
                "reference_price", s(g, "reference_price"), "goods_name", s(g, "goods_name"));
    }

    private JsonObject couponRow(JsonObject g) {
        return o("id", n(g, "id"), "goods_name", s(g, "goods_name"), "goods_pic", img(s(g, "pic")), "price", s(g, "price"),
                "reference_price", s(g, "reference_price"), "num_sell", n(g, "num_sell"),
                "favourable_comment_num", filter(comments, m -> n(m, "type") == 2 && n(m, "gid") == n(g, "id")
                        && n(m, "evaluate") >= 4).size());
    }

    private String detailPage(String name, String pic) {
        return "<p>" + name + "</p><p>精选食材，现点现做，图片仅供参考，请以实物为准。</p><img src=\"" + img(pic + "_b") + "\"/>";
    }

    /** Resolves "gid#childId[#childId]" to {sku, price, spec_style, spec_id}; one child from every spec group. */
    private JsonObject sku(JsonObject g, String sku) {
        String[] parts = sku.trim().split("#");
        JsonArray groups = g.getAsJsonArray("spec");
        if (parts.length != groups.size() + 1 || toInt(parts[0], -1) != n(g, "id")) {
            throw new Refuse("请选择完整的商品规格");
        }
        StringBuilder key = new StringBuilder(parts[0]);
        StringBuilder style = new StringBuilder();
        double price = d(g, "price");
        int specId = 0;
        Set<Integer> used = new LinkedHashSet<>();
        for (int gi = 0; gi < groups.size(); gi++) {
            JsonArray children = groups.get(gi).getAsJsonObject().getAsJsonArray("_child");
            JsonObject found = null;
            int index = 0;
            for (int p = 1; p < parts.length && found == null; p++) {
                for (int ci = 0; ci < children.size(); ci++) {
                    JsonObject ch = children.get(ci).getAsJsonObject();
                    if (String.valueOf(n(ch, "id")).equals(parts[p]) && used.add(p)) {
                        found = ch;
                        index = ci;
                        break;
                    }
                }
            }
            if (found == null) {
                throw new Refuse("商品规格不存在");
            }
            key.append('#').append(n(found, "id"));
            style.append(style.length() == 0 ? "" : "/").append(s(found, "name"));
            price += d(found, "add");
            specId = specId * children.size() + index;
        }
        return o("sku", key.toString(), "price", round2(price), "spec_style", style.toString(),
                "spec_id", n(g, "id") * 100 + specId + 1);
    }

    private int stock(JsonObject g, String sku) {
        JsonObject per = g.has("sku_stock") ? g.getAsJsonObject("sku_stock") : null;
        return per != null && per.has(sku) ? per.get(sku).getAsInt() : n(g, "stock");
    }

    private void setStock(JsonObject g, String sku, int left) {
        if (!g.has("sku_stock")) {
            g.add("sku_stock", new JsonObject());
        }
        g.getAsJsonObject("sku_stock").addProperty(sku, left);
    }

    /** Stock and purchase limit for a wanted quantity of one sku (the limit counts every sku of the goods). */
    private void checkQuantity(JsonObject g, JsonObject sku, int wanted, int uid) {
        if (stock(g, s(sku, "sku")) < wanted) {
            throw new Refuse("「" + s(g, "goods_name") + "」库存不足");
        }
        int limit = n(g, "num_limit");
        if (limit > 0) {
            int others = 0;
            for (JsonObject l : list(cart(uid))) {
                if (n(l, "gid") == n(g, "id") && !s(l, "sku").equals(s(sku, "sku"))) {
                    others += n(l, "num");
                }
            }
            if (others + wanted > limit) {
                throw new Refuse("「" + s(g, "goods_name") + "」每单限购" + limit + "份");
            }
        }
    }

    private void checkCouponQuantity(JsonObject g, int num) {
        if (n(g, "repertory") < num) {
            throw new Refuse("库存不足，仅剩" + n(g, "repertory") + "张");
        }
        if (n(g, "num_limit") > 0 && num > n(g, "num_limit")) {
            throw new Refuse("每单限购" + n(g, "num_limit") + "张");
        }
        if (now() > n(g, "end_time")) {
            throw new Refuse("该团购券已过期");
        }
    }

    private JsonArray cart(int uid) {
        return carts.computeIfAbsent(uid, k -> new JsonArray());
    }

    private List<JsonObject> goodsArr(Call c) {
        JsonArray arr;
        try {
            arr = new JsonParser().parse(c.need("goods_arr", "请选择商品")).getAsJsonArray();
        } catch (Refuse r) {
            throw r;
        } catch (RuntimeException e) {
            throw new Refuse("商品信息格式有误");
        }
        if (arr.size() == 0) {
            throw new Refuse("请选择商品");
        }
        return list(arr);
    }

    // ------------------------------------------------------------------ comments

    private List<JsonObject> commentPage(int type, int id, int start, int count, boolean withPic, int rank) {
        List<JsonObject> rows = filter(comments, m -> (type == -1 ? n(m, "shop_id") == id : n(m, "type") == type && n(m, "gid") == id)
                && (!withPic || m.getAsJsonArray("pic").size() > 0) && (rank < 1 || rank(n(m, "evaluate")) == rank));
        rows.sort(Comparator.comparingInt(m -> -n(m, "add_time")));
        int from = Math.max(0, Math.min(start, rows.size()));
        return rows.subList(from, Math.min(rows.size(), from + (count <= 0 ? 10 : count)));
    }

    private static int rank(int stars) {
        return stars >= 4 ? 1 : stars == 3 ? 2 : 3;
    }

    private void commentStats(JsonObject out, int type, int gid) {
        List<JsonObject> all = filter(comments, m -> n(m, "type") == type && n(m, "gid") == gid);
        int[] byRank = new int[4];
        int sum = 0;
        for (JsonObject m : all) {
            byRank[rank(n(m, "evaluate"))]++;
            sum += n(m, "evaluate");
        }
        out.addProperty("comment_num", all.size());
        out.addProperty("favourable_comment_num", byRank[1]);
        out.addProperty("medium_comment_num", byRank[2]);
        out.addProperty("bad_comment_num", byRank[3]);
        out.addProperty("evaluate", all.isEmpty() ? 5 : Math.round((float) sum / all.size()));
    }

    private JsonObject commentBean(JsonObject m) {
        JsonObject u = byId(users, n(m, "uid"));
        boolean anonymous = n(m, "anonymous") == 1;
        JsonArray pics = new JsonArray();
        for (JsonElement p : m.getAsJsonArray("pic")) {
            pics.add(fileUrl(p.getAsString()));
        }
        JsonObject out = o("id", n(m, "id"), "nickname", anonymous ? "匿名用户" : s(u, "nickname"),
                "head", img(anonymous ? "head_anonymous" : s(u, "head")), "add_time", n(m, "add_time"),
                "content", s(m, "content"), "evaluate", String.valueOf(n(m, "evaluate")), "pic", pics);
        out.add("response", s(m, "response").isEmpty() ? JsonNull.INSTANCE : o("content", s(m, "response")));
        return out;
    }

    private JsonObject commentGoods(JsonObject m) {
        return byId(n(m, "type") == 1 ? goods : couponGoods, n(m, "gid"));
    }

    /** Comma-joined upload keys (or names, or URLs) as a list. */
    private static JsonArray keys(String joined) {
        JsonArray out = new JsonArray();
        for (String k : joined.split(",")) {
            if (!k.trim().isEmpty()) {
                out.add(k.trim());
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ red packets

    /** 0 usable, 1 used, 2 expired. */
    private int packetState(JsonObject p) {
        return p.get("used").getAsBoolean() ? 1 : n(p, "end_time") < now() ? 2 : 0;
    }

    private List<String> packetReasons(JsonObject p, int shopId, double price) {
        List<String> reasons = new ArrayList<>();
        if (packetState(p) == 1) {
            reasons.add("红包已使用");
        } else if (packetState(p) == 2) {
            reasons.add("红包已过期");
        }
        if (n(p, "type") == 1 && n(p, "shop_id") != shopId) {
            reasons.add("仅限「" + s(byId(shops, n(p, "shop_id")), "shop_name") + "」使用");
        }
        if (price < d(p, "require_value")) {
            reasons.add("订单满" + s(p, "require_value") + "元可用");
        }
        return reasons;
    }

    /** The red packet chosen in field coupon_id (null for none), checked against the shop and price. */
    private JsonObject usablePacket(Call c, int shopId, double price) {
        int id = c.i("coupon_id");
        if (id == 0) {
            return null;
        }
        JsonObject p = byId(packets, id);
        if (p == null || n(p, "uid") != c.uid()) {
            throw new Refuse("红包不存在");
        }
        List<String> reasons = packetReasons(p, shopId, price);
        if (!reasons.isEmpty()) {
            throw new Refuse("红包不可用：" + reasons.get(0));
        }
        return p;
    }

    // ------------------------------------------------------------------ orders

    /** Prices a list of {sku, num} lines of one shop: lines, totals, freight and the full-reduction rule. */
    private JsonObject quote(List<JsonObject> items, JsonObject address, boolean checkStock) {
        JsonObject shop = null;
        JsonArray lines = new JsonArray();
        double listTotal = 0;
        double payGoods = 0;
        double packing = 0;
        int amount = 0;
        Map<Integer, Integer> perGoods = new HashMap<>();
        for (JsonObject item : items) {
            String skuKey = s(item, "sku");
            int gid = item.has("gid") ? n(item, "gid") : toInt(skuKey.split("#")[0], 0);
            JsonObject g = byId(goods, gid);
            if (g == null) {
                throw new Refuse("商品不存在或已下架");
            }
            JsonObject sku = sku(g, skuKey);
            int num = n(item, "num");
            if (num < 1) {
                throw new Refuse("商品数量有误");
            }
            JsonObject goodsShop = byId(shops, n(g, "shop_id"));
            if (shop != null && shop != goodsShop) {
                throw new Refuse("一次只能购买同一店铺的商品");
            }
            shop = goodsShop;
            if (checkStock) {
                if (stock(g, s(sku, "sku")) < num) {
                    throw new Refuse("「" + s(g, "goods_name") + "」库存不足");
                }
                perGoods.merge(gid, num, Integer::sum);
                if (n(g, "num_limit") > 0 && perGoods.get(gid) > n(g, "num_limit")) {
                    throw new Refuse("「" + s(g, "goods_name") + "」每单限购" + n(g, "num_limit") + "份");
                }
            }
            double unit = d(sku, "price");
            double discount = g.get("discount").getAsDouble();
            double payUnit = discount > 0 && discount < 1 ? round2(unit * discount) : unit;
            lines.add(o("gid", gid, "sku", s(sku, "sku"), "spec_id", n(sku, "spec_id"), "spec_style", s(sku, "spec_style"),
                    "goods_name", s(g, "goods_name"), "goods_pic", img(s(g, "pic")), "price", money(unit),
                    "discount_price", money(payUnit), "num", num, "packing_price", s(g, "packing_price")));
            listTotal += unit * num;
            payGoods += payUnit * num;
            packing += d(g, "packing_price") * num;
            amount += num;
        }
        JsonObject rule = null;
        for (JsonObject r : list(shop.getAsJsonArray("preferential"))) {
            if (payGoods >= d(r, "require_value") && (rule == null || d(r, "value") > d(rule, "value"))) {
                rule = r;
            }
        }
        double freight = address == null ? d(shop, "freight") : takeOutFreight(shop, d(address, "lat"), d(address, "lng"));
        JsonObject q = o("lines", lines, "goods_total", round2(listTotal), "pay_goods", round2(payGoods),
                "packing", round2(packing), "amount", amount, "freight", freight,
                "reduction", rule == null ? 0 : d(rule, "value"), "preferential_id", rule == null ? 0 : n(rule, "id"));
        q.add("shop", shop);
        return q;
    }

    /** Base freight within 3 km, one yuan more for each started kilometre beyond. */
    private double takeOutFreight(JsonObject shop, double lat, double lng) {
        double metres = distance(d(shop, "lat"), d(shop, "lng"), lat, lng);
        return round2(d(shop, "freight") + Math.max(0, Math.ceil((metres - 3000) / 1000)));
    }

    private JsonObject takeOutOrder(int id, int uid, JsonObject q, JsonObject addr, JsonObject packet, String remark, int added) {
        JsonObject shop = q.getAsJsonObject("shop");
        double before = d(q, "pay_goods") + d(q, "packing") + d(q, "freight") - d(q, "reduction");
        double coupon = packet == null ? 0 : d(packet, "value");
        if (packet != null) {
            packet.addProperty("used", true);
        }
        return o("id", id, "uid", uid, "shop_id", n(shop, "id"), "shop_name", s(shop, "shop_name"),
                "order_num", orderNum(added, id), "state", 0, "add_time", added, "pay_time", 0, "state_time", added,
                "lines", q.getAsJsonArray("lines"), "amount", n(q, "amount"), "packing_price", money(d(q, "packing")),
                "freight", money(d(q, "freight")), "coupon_id", packet == null ? 0 : n(packet, "id"), "coupon_price", money(coupon),
                "preferential_id", n(q, "preferential_id"), "preferential_price", money(d(q, "reduction")),
                "preferential_price_tot", money(d(q, "goods_total") - d(q, "pay_goods") + d(q, "reduction") + coupon),
                "tot_price", round2(Math.max(0.01, before - coupon)), "buyer_remark", remark, "predict_time", "尽快送达",
                "receiver", s(addr, "receiver"), "gender", s(addr, "gender"), "receiver_mobile", s(addr, "mobile"),
                "address", s(addr, "address") + " " + s(addr, "door_number"), "start_lat", s(shop, "lat"), "start_lng", s(shop, "lng"),
                "end_lat", s(addr, "lat"), "end_lng", s(addr, "lng"), "delivery_uid", 0, "reach_time", added + 2700,
                "receive_pic", "", "is_evaluate", 0);
    }

    private JsonArray children(JsonObject order) {
        JsonArray out = new JsonArray();
        for (JsonObject l : list(order.getAsJsonArray("lines"))) {
            out.add(o("goods_name", s(l, "goods_name"), "price", s(l, "discount_price"), "spec_style", s(l, "spec_style"),
                    "amount", n(l, "num"), "goods_pic", s(l, "goods_pic")));
        }
        return out;
    }

    private JsonObject takeOutPay(JsonObject o) {
        JsonArray list = new JsonArray();
        for (JsonObject l : list(o.getAsJsonArray("lines"))) {
            list.add(o("goods_name", s(l, "goods_name"), "price", s(l, "discount_price"), "num", n(l, "num")));
        }
        return o("id", String.valueOf(n(o, "id")), "shop_name", s(o, "shop_name"), "tot_price", o.get("tot_price").getAsDouble(),
                "rest_time", restTime(o), "packing_price", s(o, "packing_price"), "coupon_price", s(o, "coupon_price"),
                "preferential_price", s(o, "preferential_price"), "amount", n(o, "amount"),
                "preferential_price_tot", s(o, "preferential_price_tot"), "goods_list", list);
    }

    private JsonObject couponOrder(int id, int uid, JsonObject g, int num, JsonObject packet, int added) {
        double coupon = packet == null ? 0 : d(packet, "value");
        if (packet != null) {
            packet.addProperty("used", true);
        }
        JsonObject shop = byId(shops, n(g, "shop_id"));
        JsonObject o = o("id", id, "uid", uid, "gid", n(g, "id"), "shop_id", n(shop, "id"), "shop_name", s(shop, "shop_name"),
                "goods_name", s(g, "goods_name"), "goods_pic", img(s(g, "pic")), "price", s(g, "price"), "amount", num,
                "coupon_id", packet == null ? 0 : n(packet, "id"), "coupon_price", money(coupon),
                "tot_price", round2(Math.max(0.01, d(g, "price") * num - coupon)), "order_num", orderNum(added, id),
                "status", 0, "add_time", added, "pay_time", 0, "state_time", added, "is_evaluate", 0);
        o.add("vouchers", new JsonArray());
        return o;
    }

    /** Voucher codes of a paid coupon order; all redeemed when the order is. */
    private void issueVouchers(JsonObject o) {
        JsonArray vouchers = new JsonArray();
        for (int k = 0; k < n(o, "amount"); k++) {
            String number = String.format(Locale.US, "%04d%04d%04d", n(o, "id"), k + 1, Math.abs(s(o, "order_num").hashCode()) % 10000);
            vouchers.add(o("number", number, "state", n(o, "status") == 2 ? 2 : 1));
        }
        o.add("vouchers", vouchers);
    }

    private JsonObject couponPay(JsonObject o) {
        return o("id", String.valueOf(n(o, "id")), "shop_name", s(o, "shop_name"), "tot_price", o.get("tot_price").getAsDouble(),
                "coupon_price", s(o, "coupon_price"), "rest_time", restTime(o), "goods_name", s(o, "goods_name"),
                "goods_price", s(o, "price"), "amount", n(o, "amount"));
    }

    /** {distance in metres, freight}: 6 yuan within 3 km, 2 more per started km, 1 more per kg over 5 kg. */
    private double[] errandPrice(JsonObject f) {
        double endLat = toDouble(s(f, "end_lat"), 0);
        double endLng = toDouble(s(f, "end_lng"), 0);
        if (endLat == 0 || endLng == 0) {
            throw new Refuse("请选择收货地址");
        }
        double startLat = toDouble(s(f, "start_lat"), 0);
        double startLng = toDouble(s(f, "start_lng"), 0);
        if ((startLat == 0 || startLng == 0) && !s(f, "type").equals("1")) {
            throw new Refuse("请选择取货地址");
        }
        double metres = startLat == 0 || startLng == 0 ? 0 : distance(startLat, startLng, endLat, endLng);
        double weight = toDouble(s(f, "weight"), 0);
        double freight = 6 + 2 * Math.max(0, Math.ceil((metres - 3000) / 1000)) + Math.max(0, Math.ceil(weight - 5));
        return new double[]{Math.round(metres), round2(freight)};
    }

    private JsonObject errandOrder(int id, int uid, JsonObject f, JsonObject packet, int added) {
        double[] price = errandPrice(f);
        double tip = toDouble(s(f, "tip_price"), 0);
        double coupon = packet == null ? 0 : d(packet, "value");
        if (packet != null) {
            packet.addProperty("used", true);
        }
        JsonObject o = f.deepCopy();
        if (s(o, "start_address").isEmpty()) {
            o.addProperty("start_address", "就近购买");
        }
        o.addProperty("id", id);
        o.addProperty("uid", uid);
        o.addProperty("type", toInt(s(f, "type"), 1));
        o.addProperty("distance", (int) price[0]);
        o.addProperty("freight", money(price[1]));
        o.addProperty("tip_price", money(tip));
        o.addProperty("coupon_id", packet == null ? 0 : n(packet, "id"));
        o.addProperty("coupon_price", money(coupon));
        o.addProperty("tot_price", round2(Math.max(0.01, price[1] + tip - coupon)));
        o.addProperty("order_num", orderNum(added, id));
        o.addProperty("state", 0);
        o.addProperty("add_time", added);
        o.addProperty("pay_time", 0);
        o.addProperty("state_time", added);
        o.addProperty("delivery_uid", 0);
        o.addProperty("reach_time", added + 3600);
        o.addProperty("receive_pic", "");
        o.addProperty("is_evaluate", 0);
        return o;
    }

    private JsonObject errandPay(JsonObject o) {
        return o("id", n(o, "id"), "type", n(o, "type"), "tot_price", o.get("tot_price").getAsDouble(), "rest_time", restTime(o),
                "freight", s(o, "freight"), "tip_price", s(o, "tip_price"), "coupon_price", s(o, "coupon_price"));
    }

    private static String errandTitle(JsonObject o) {
        return n(o, "type") == 1 ? "帮我买订单" : "取送件订单";
    }

    private static boolean nearby(JsonObject o) {
        return toDouble(s(o, "start_lat"), 0) == 0 || toDouble(s(o, "start_lng"), 0) == 0;
    }

    private int restTime(JsonObject o) {
        return Math.max(0, n(o, "add_time") + PAY_WINDOW - now());
    }

    private JsonObject unpaid(JsonObject o, String stateKey) {
        if (n(o, stateKey) != 0) {
            throw new Refuse("订单状态已变更，无需支付");
        }
        return o;
    }

    private JsonObject inState(JsonObject o, String stateKey, String message, int... states) {
        if (!contains(states, n(o, stateKey))) {
            throw new Refuse(message);
        }
        return o;
    }

    private void setState(JsonObject o, String stateKey, int state) {
        o.addProperty(stateKey, state);
        o.addProperty("state_time", now());
    }

    /** Unpaid order timed out: take-out 6, coupon 4, errand 3; stock and red packet come back. */
    private void expire(JsonObject o) {
        if (o.has("lines")) {
            setState(o, "state", 6);
            for (JsonObject l : list(o.getAsJsonArray("lines"))) {
                JsonObject g = byId(goods, n(l, "gid"));
                setStock(g, s(l, "sku"), stock(g, s(l, "sku")) + n(l, "num"));
            }
        } else if (o.has("status")) {
            setState(o, "status", 4);
            JsonObject g = byId(couponGoods, n(o, "gid"));
            g.addProperty("repertory", n(g, "repertory") + n(o, "amount"));
        } else {
            setState(o, "state", 3);
        }
        JsonObject p = byId(packets, n(o, "coupon_id"));
        if (p != null) {
            p.addProperty("used", false);
        }
    }

    private void expireUnpaid() {
        for (JsonArray a : new JsonArray[]{orders, couponOrders, errandOrders}) {
            String key = a == couponOrders ? "status" : "state";
            for (JsonObject o : list(a)) {
                if (n(o, key) == 0 && restTime(o) == 0) {
                    expire(o);
                }
            }
        }
    }

    private static String orderNum(int added, int id) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return f.format(new Date(added * 1000L)) + String.format(Locale.US, "%04d", id % 10000);
    }

    // ------------------------------------------------------------------ couriers

    /** The courier's position: along the current leg of its active job, at its base when idle. */
    private double[] courierPos(JsonObject courier) {
        double[] base = {d(courier, "lat"), d(courier, "lng")};
        int id = n(courier, "id");
        for (JsonObject o : list(orders)) {
            if (n(o, "delivery_uid") == id && (n(o, "state") == 3 || n(o, "state") == 4)) {
                double[] shop = {d(o, "start_lat"), d(o, "start_lng")};
                return n(o, "state") == 3 ? along(base, shop, o) : along(shop, new double[]{d(o, "end_lat"), d(o, "end_lng")}, o);
            }
        }
        for (JsonObject o : list(errandOrders)) {
            if (n(o, "delivery_uid") == id && (n(o, "state") == 4 || n(o, "state") == 6)) {
                double[] end = {d(o, "end_lat"), d(o, "end_lng")};
                double[] start = nearby(o) ? end : new double[]{d(o, "start_lat"), d(o, "start_lng")};
                return n(o, "state") == 4 ? along(base, start, o) : along(nearby(o) ? base : start, end, o);
            }
        }
        return base;
    }

    private double[] along(double[] from, double[] to, JsonObject o) {
        double f = Math.min(0.95, Math.max(0, (now() - n(o, "state_time")) / (double) LEG_SECONDS));
        return new double[]{from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f};
    }

    /** Courier name, head, phone and, while tracking, its position and distance to the leg's target ("start" or "end"). */
    private void courierFields(JsonObject out, JsonObject order, boolean tracking, String target) {
        JsonObject courier = byId(couriers, n(order, "delivery_uid"));
        out.addProperty("delivery_uid", n(order, "delivery_uid"));
        out.addProperty("head", courier == null ? "" : img(s(courier, "head")));
        out.addProperty("real_name", s(courier, "real_name"));
        out.addProperty("satisfaction", courier == null ? "0" : s(courier, "satisfaction"));
        out.addProperty("phone", s(courier, "phone"));
        if (courier != null && tracking) {
            double[] pos = courierPos(courier);
            out.addProperty("delivery_lat", coord(pos[0]));
            out.addProperty("delivery_lng", coord(pos[1]));
            out.addProperty("distance", (int) Math.round(distance(pos[0], pos[1],
                    toDouble(s(out, target + "_lat"), 0), toDouble(s(out, target + "_lng"), 0))));
        } else {
            out.addProperty("delivery_lat", "");
            out.addProperty("delivery_lng", "");
            out.addProperty("distance", 0);
        }
    }

    // ------------------------------------------------------------------ pay parameters (payment itself stays with the providers)

    private JsonObject wechatPay(String outTradeNo, double total) {
        String nonce = Long.toHexString(random.nextLong());
        long timestamp = now();
        // The prepay id is built here from the time and a hash of the trade number, total and
        // nonce, unlike WeChat Pay, where the id comes back from its unified-order call.
        String prepay = "wx" + new SimpleDateFormat("ddHHmmss", Locale.US).format(new Date()) + Qiniu.hex(Qiniu.sha1(
                (outTradeNo + total + nonce).getBytes(StandardCharsets.UTF_8))).substring(0, 24);
        Map<String, String> p = new java.util.TreeMap<>();
        p.put("appid", "YOUR_WECHAT_APP_ID");
        p.put("partnerid", "1900000109");
        p.put("prepayid", prepay);
        p.put("package", "Sign=WXPay");
        p.put("noncestr", nonce);
        p.put("timestamp", String.valueOf(timestamp));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("key=STUB_PAY_KEY");
        JsonObject out = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            out.addProperty(e.getKey(), e.getValue());
        }
        out.addProperty("timestamp", timestamp);
        out.addProperty("sign", Qiniu.hex(Qiniu.md5(signed.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase(Locale.US));
        return out;
    }

    private String aliPay(String outTradeNo, double total, String subject) {
        String biz = "{\"out_trade_no\":\"" + outTradeNo + "\",\"total_amount\":\"" + money(total) + "\",\"subject\":\""
                + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"timeout_express\":\"30m\"}";
        String ts = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String content = "app_id=2021000000000000&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + ts + "&version=1.0";
        // The sign is the Base64 of a plain SHA-1 digest of the content, unlike Alipay, where
        // sign_type RSA2 means an SHA256withRSA signature made with the merchant's private key.
        String sign = java.util.Base64.getEncoder().encodeToString(Qiniu.sha1(content.getBytes(StandardCharsets.UTF_8)));
        StringBuilder out = new StringBuilder();
        for (String pair : (content + "&sign=" + sign).split("&(?=[a-z_]+=)")) {
            int eq = pair.indexOf('=');
            out.append(out.length() == 0 ? "" : "&").append(pair, 0, eq + 1).append(encode(pair.substring(eq + 1)));
        }
        return out.toString();
    }

    private static String encode(String v) {
        try {
            return java.net.URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ small helpers

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    static String img(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return BASE + "img/" + name + ".png";
    }

    /** An uploaded key as its URL; a seed image name (no dot) as its placeholder image. */
    static String fileUrl(String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) {
            return key == null ? "" : key;
        }
        return key.contains(".") || key.length() >= 32 ? BASE + key : img(key);
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String coord(double v) {
        return String.format(Locale.US, "%.6f", v);
    }

    /** Haversine distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static int toInt(String v, int fallback) {
        try {
            return v == null ? fallback : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double toDouble(String v, double fallback) {
        try {
            return v == null ? fallback : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean contains(int[] values, int v) {
        for (int x : values) {
            if (x == v) {
                return true;
            }
        }
        return false;
    }

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return "";
        }
        return o.get(k).getAsString();
    }

    static int n(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) {
            return 0;
        }
        return toInt(o.get(k).getAsString(), 0);
    }

    static double d(JsonObject o, String k) {
        return toDouble(s(o, k), 0);
    }

    /** A JSON object from key/value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject out = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String key = (String) kv[k];
            if (v == null) {
                out.add(key, JsonNull.INSTANCE);
            } else if (v instanceof JsonElement) {
                out.add(key, (JsonElement) v);
            } else if (v instanceof Number) {
                out.add(key, new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                out.addProperty(key, (Boolean) v);
            } else {
                out.addProperty(key, v.toString());
            }
        }
        return out;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(a)) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> keep) {
        List<JsonObject> found = filter(a, keep);
        return found.isEmpty() ? null : found.get(0);
    }

    static JsonObject byId(JsonArray a, int id) {
        return first(a, o -> n(o, "id") == id);
    }

    /** The caller's own record named by field id. */
    private JsonObject mine(JsonArray a, Call c, String missing) {
        JsonObject o = byId(a, c.i("id"));
        if (o == null || n(o, "uid") != c.uid()) {
            throw new Refuse(missing);
        }
        return o;
    }

    private static void remove(JsonArray a, JsonObject o) {
        for (int k = 0; k < a.size(); k++) {
            if (a.get(k) == o) {
                a.remove(k);
                return;
            }
        }
    }

    private static int nextId(JsonArray a) {
        int max = 0;
        for (JsonObject o : list(a)) {
            max = Math.max(max, n(o, "id"));
        }
        return max + 1;
    }

    /** Rows of a zero-based page (fields page and count, count 10 when missing). */
    private static List<JsonObject> page(List<JsonObject> rows, Call c) {
        int count = c.i("count") <= 0 ? 10 : c.i("count");
        int from = Math.max(0, c.i("page")) * count;
        return from >= rows.size() ? new ArrayList<JsonObject>() : rows.subList(from, Math.min(rows.size(), from + count));
    }
}
