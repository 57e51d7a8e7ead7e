package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend on http://127.0.0.1:8765/: the app API (POST, form fields, envelope
 * {code, message, data}), placeholder images (/img/NAME.png), the update apk (/apk/...), the user agreement
 * (/protocol.html), the WeChat OAuth stand-in (/sns/...), the Qiniu upload stand-in (multipart POST /, files
 * served back at /KEY) and the SMS outbox for a person (/stub/outbox?mobile=...).
 */
public final class StubServer {

    public static final int PORT = 8765;

    private static StubServer running;

    private final HttpServer http;
    private final Backend backend = new Backend();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new HashMap<>();

    /** Where the listening server is kept for the whole JVM: each Robolectric sandbox loads this class anew. */
    private static final String JVM_SERVER = "stub.server.http";

    private StubServer() throws IOException {
        Object left = System.getProperties().remove(JVM_SERVER);
        if (left instanceof HttpServer) {
            ((HttpServer) left).stop(0);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        System.getProperties().put(JVM_SERVER, http);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Stub server on " + Backend.BASE + " (user 13800138000 / 123456; SMS codes at "
                + Backend.BASE + "stub/outbox?mobile=...)");
        new CountDownLatch(1).await();
    }

    /**
     * Starts the server once per class loader and returns the running instance; a server that
     * another class loader started is stopped first.
     */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server cannot listen on 127.0.0.1:" + PORT, e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            System.getProperties().remove(JVM_SERVER, running.http);
            running.http.stop(0);
            running = null;
        }
    }

    /** Back to the seed: data, logins, carts, SMS outbox, uploads and version. */
    public void reset() {
        synchronized (backend) {
            backend.reset();
        }
    }

    /** The last SMS code sent to a mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (backend) {
            return backend.lastCode(mobile);
        }
    }

    /** The texts of the SMS messages sent to a mobile, oldest first. */
    public List<String> outbox(String mobile) {
        synchronized (backend) {
            List<String> out = new ArrayList<>();
            for (JsonObject m : backend.outbox(mobile)) {
                out.add(Backend.s(m, "text"));
            }
            return out;
        }
    }

    /** Makes version_check announce another version, e.g. a newer one ("2", "1.1"), so the update dialog shows. */
    public void announceVersion(String versionCode, String versionName, boolean force) {
        synchronized (backend) {
            backend.setVersion(versionCode, versionName, "新版本" + versionName + "：优化下单流程，修复已知问题。", force);
        }
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, List<String>> query = form(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (path.equals("/") && type.startsWith("multipart/form-data")) {
                    upload(ex, body, type);
                    return;
                }
                String api = path.substring(1);
                if (backend.has(api)) {
                    JsonObject answer;
                    synchronized (backend) {
                        answer = backend.answer(api, form(new String(body, StandardCharsets.UTF_8)));
                    }
                    send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else if (ex.getRequestMethod().equals("GET")) {
                if (path.startsWith("/img/") && path.endsWith(".png")) {
                    send(ex, 200, "image/png", image(path.substring(5, path.length() - 4)));
                    return;
                }
                if (path.equals("/protocol.html")) {
                    send(ex, 200, "text/html; charset=utf-8", PROTOCOL.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (path.startsWith("/apk/") && path.endsWith(".apk")) {
                    send(ex, 200, "application/vnd.android.package-archive", apk(path.substring(5)));
                    return;
                }
                if (path.equals("/stub/outbox")) {
                    send(ex, 200, "text/plain; charset=utf-8", outboxText(first(query, "mobile")).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (path.equals("/sns/oauth2/access_token")) {
                    json(ex, wechatAccessToken(query));
                    return;
                }
                if (path.equals("/sns/userinfo")) {
                    json(ex, wechatUserInfo(query));
                    return;
                }
                byte[] file;
                synchronized (backend) {
                    file = backend.files.get(decode(path.substring(1)));
                }
                if (file != null) {
                    send(ex, 200, contentType(path), file);
                    return;
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", "404 未找到".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("500 " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void json(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Fields of a urlencoded form or query; keys and values decoded, repeated keys kept in order. */
    private static Map<String, List<String>> form(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return out;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> v = form.get(key);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return v;
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.US);
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".m4a") || p.endsWith(".amr") || !p.substring(1).contains(".")) {
            return "audio/mp4";
        }
        return "application/octet-stream";
    }

    // ------------------------------------------------------------------ Qiniu upload (multipart POST /)

    private void upload(HttpExchange ex, byte[] body, String contentType) throws IOException {
        Map<String, Object> parts = multipart(body, contentType);
        JsonObject answer = new JsonObject();
        int status = 200;
        Object file = parts.get("file");
        String key = parts.get("key") instanceof String ? (String) parts.get("key") : null;
        String problem = Qiniu.check(parts.get("token") instanceof String ? (String) parts.get("token") : null, key);
        if (problem != null) {
            status = 401;
            answer.addProperty("error", problem);
        } else if (!(file instanceof byte[])) {
            status = 400;
            answer.addProperty("error", "file is missing");
        } else {
            byte[] data = (byte[]) file;
            String hash = Qiniu.etag(data);
            if (key == null || key.isEmpty()) {
                key = hash;
            }
            synchronized (backend) {
                backend.files.put(key, data);
            }
            answer.addProperty("hash", hash);
            answer.addProperty("key", key);
        }
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
        send(ex, status, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Parts of a multipart/form-data body: a String per plain field, a byte[] per file field. */
    private static Map<String, Object> multipart(byte[] body, String contentType) {
        Map<String, Object> parts = new LinkedHashMap<>();
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, blank, start);
            int next = headerEnd < 0 ? -1 : indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            parts.put(name, headers.contains("filename=") ? content : new String(content, StandardCharsets.UTF_8));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ WeChat OAuth stand-in

    private JsonObject wechatAccessToken(Map<String, List<String>> query) {
        String code = first(query, "code");
        JsonObject out = new JsonObject();
        // Only code and grant_type are read here; WeChat's real endpoint also requires the appid
        // and secret parameters, which this stub ignores.
        if (code.isEmpty() || !first(query, "grant_type").equals("authorization_code")) {
            out.addProperty("errcode", 40029);
            out.addProperty("errmsg", "invalid code");
            return out;
        }
        synchronized (backend) {
            JsonObject identity = backend.wechatIdentity(code);
            String token = backend.wechatToken(identity);
            String[] info = backend.wechatTokenInfo(token);
            out.addProperty("access_token", token);
            out.addProperty("expires_in", 7200);
            out.addProperty("refresh_token", "wxrt" + token.substring(4));
            out.addProperty("openid", info[1]);
            out.addProperty("scope", "snsapi_userinfo");
            out.addProperty("unionid", info[0]);
        }
        return out;
    }

    private JsonObject wechatUserInfo(Map<String, List<String>> query) {
        JsonObject out = new JsonObject();
        synchronized (backend) {
            String[] info = backend.wechatTokenInfo(first(query, "access_token"));
            if (info == null || !info[1].equals(first(query, "openid"))) {
                out.addProperty("errcode", 40001);
                out.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
                return out;
            }
            JsonObject identity = backend.wechatByUnion(info[0]);
            out.addProperty("openid", info[1]);
            out.addProperty("nickname", Backend.s(identity, "nickname"));
            // Sex, province, city, country, head image and privileges are fixed in this stub,
            // whereas WeChat returns the profile of the user behind the token.
            out.addProperty("sex", 1);
            out.addProperty("province", "浙江");
            out.addProperty("city", "杭州");
            out.addProperty("country", "中国");
            out.addProperty("headimgurl", Backend.img("wechat_head"));
            out.add("privilege", new com.google.gson.JsonArray());
            out.addProperty("unionid", info[0]);
        }
        return out;
    }

    // ------------------------------------------------------------------ files made on the fly

    /** A solid-colour PNG; the colour follows the name, banners and ads are wide. */
    private synchronized byte[] image(String name) throws IOException {
        byte[] png = images.get(name);
        if (png == null) {
            boolean wide = name.startsWith("banner") || name.endsWith("_ads") || name.startsWith("shop_");
            boolean tall = name.equals("home_long");
            BufferedImage img = new BufferedImage(wide ? 360 : 120, tall ? 600 : wide ? 150 : 120, BufferedImage.TYPE_INT_RGB);
            float hue = (name.hashCode() & 0xffff) / (float) 0x10000;
            int rgb = name.startsWith("qr_") ? 0x222222 : Color.HSBtoRGB(hue, 0.45f, 0.85f);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(name, png);
        }
        return png;
    }

    /** The update package: a small zip archive named like the announced version. */
    private static byte[] apk(String name) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<!-- stub update package " + name + " -->\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private String outboxText(String mobile) {
        StringBuilder out = new StringBuilder();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        synchronized (backend) {
            for (JsonObject m : backend.outbox(mobile)) {
                out.append(f.format(new Date(Backend.n(m, "time") * 1000L))).append("  ").append(Backend.s(m, "mobile"))
                        .append("  ").append(Backend.s(m, "text")).append('\n');
            }
        }
        return out.length() == 0 ? "（没有短信）\n" : out.toString();
    }

    private static final String PROTOCOL = "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>用户协议</title></head><body>"
            + "<h2>用户服务协议</h2>"
            + "<p>欢迎使用本平台提供的外卖、到店团购及跑腿服务。注册或登录即表示您已阅读并同意本协议。</p>"
            + "<h3>一、账号</h3><p>您应使用本人手机号注册，并妥善保管验证码与密码。因您保管不善造成的损失由您自行承担。</p>"
            + "<h3>二、订单与支付</h3><p>下单前请核对商品、地址与金额。未在规定时间内支付的订单将自动取消。退款按原支付渠道退回。</p>"
            + "<h3>三、个人信息</h3><p>我们仅为完成配送、售后与安全保障收集必要的信息，不会向无关第三方出售您的个人信息。</p>"
            + "<h3>四、用户行为</h3><p>您发布的评价、图片应真实合法，不得含有违法、侵权或骚扰内容，否则平台有权删除。</p>"
            + "<h3>五、其他</h3><p>本协议可能适时更新，更新后的协议在页面公布后生效。如有疑问，请联系客服。</p>"
            + "</body></html>";
}
