/*
 * Stand-in for the app's backend (the real server can't be had here). It answers the routes the
 * app calls with sample data from the class-path resource /backend/data.json and keeps logins,
 * watch records and sign-ups in memory for the life of the JVM.
 *
 * How it is reached: the JVM's https.proxyHost/https.proxyPort point the app's hosts api.example,
 * app.example, app-server.example and course-server.example at this server's proxy port, which
 * answers CONNECT and tunnels to its HTTPS server. Its certificate, made by the JDK's keytool at
 * start, names those hosts; clients trust it through javax.net.ssl.trustStore = keyStore() with
 * password PASSWORD. The route is the last two non-empty path segments, matched case-insensitively.
 *
 * Start it with Backend.start(port) (0 = any free port; returns the proxy port) or from the
 * command line: java -cp <classes>:<fastjson.jar> backend.Backend [port]   (default 8080).
 *
 * Sample users (password = "123456" for all three; the app sends its lowercase hex SHA-1):
 *   13800000001  bought classes 101, 102 (active) and 103 (not activated)
 *   13800000002  bought nothing
 *   13800000003  bought class 107 (active), starts with 6 watch records
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    private static final int PAGE_SIZE = 5;
    public static final String PASSWORD = "backend";
    private static HttpServer server;
    private static ServerSocket proxy;
    private static File keyStore;
    private static JSONObject data;
    private static final Map<String, String> tokens = new HashMap<>();            // token -> phone
    private static final Map<String, List<String>> records = new HashMap<>();     // phone -> video ids, oldest first
    private static final JSONArray signUps = new JSONArray();

    private Backend() {}

    public static void main(String[] args) {
        System.out.println("backend listening on port " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    public static synchronized int start(int port) {
        if (proxy != null) return proxy.getLocalPort();
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) throw new IllegalStateException("/backend/data.json not on the class path");
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
            for (Object o : data.getJSONArray("users")) {
                JSONObject u = (JSONObject) o;
                records.put(u.getString("phone"), new ArrayList<>(u.getJSONArray("records").toJavaList(String.class)));
            }
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            server = https;
            proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            throw new IllegalStateException("backend could not start", e);
        }
        server.createContext("/", Backend::handle);
        server.start();
        daemon(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return proxy.getLocalPort();
    }

    /** The key store (PKCS12) whose certificate clients are to trust. */
    public static String keyStore() {
        return keyStore.getPath();
    }

    private static SSLContext sslContext() throws Exception {
        keyStore = File.createTempFile("backend", ".p12");
        keyStore.delete();
        keyStore.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-alias", "backend",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "365", "-dname", "CN=api.example",
                "-ext", "SAN=dns:api.example,dns:app.example,dns:app-server.example,dns:course-server.example")
                .redirectErrorStream(true).start();
        String output = new String(readAll(keytool.getInputStream()), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) { keys.load(in, PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /** Answers a client's CONNECT and then passes bytes both ways between it and the HTTPS server. */
    private static void tunnel(Socket client) {
        try (Socket c = client; Socket s = new Socket("127.0.0.1", server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int blank = 0, b; blank < 4 && (b = in.read()) != -1; ) blank = b == '\r' || b == '\n' ? blank + 1 : 0;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> pipe(in, s));
            pipe(s.getInputStream(), c);
        } catch (IOException ignored) {
            // the client or the server closed the connection
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) to.getOutputStream().write(buf, 0, n);
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed the connection
        }
    }

    private static void daemon(Runnable task) {
        Thread t = new Thread(task);
        t.setDaemon(true);
        t.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            String path = ex.getRequestURI().getPath();
            if (path == null) path = ex.getRequestURI().toString();
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) segs.add(s);
            String route = segs.size() < 2 ? "" : (segs.get(segs.size() - 2) + "/" + segs.get(segs.size() - 1)).toLowerCase();
            answer = answer(route, params(ex));
        } catch (Exception e) {
            answer = fail("服务器错误：" + e);
        }
        byte[] body = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Form fields of the body (and query string); the members of a JSON "code" field are merged in. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String code = p.get("code");
        if (code != null && code.trim().startsWith("{")) {
            for (Map.Entry<String, Object> e : JSON.parseObject(code).entrySet()) {
                p.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return p;
    }

    private static synchronized JSONObject answer(String route, Map<String, String> p) throws Exception {
        switch (route) {
            case "publicapi/login": return login(p);
            case "indexapi/index": {
                JSONObject home = data.getJSONObject("home"), d = new JSONObject(true);
                d.put("slider", home.get("slides"));
                d.put("nav", home.get("nav"));
                d.put("notice", home.get("notice"));
                d.put("video", page(home.getJSONArray("videos"), 1));
                return ok("获取成功", d);
            }
            case "indexapi/loadvideomore": return ok("获取成功", page(data.getJSONObject("home").getJSONArray("videos"), pageNo(p)));
            case "indexapi/morenav": return ok("获取成功", data.get("moreNav"));
            case "indexapi/getclass": return ok("获取成功", page(classItems(null, p.get("id")), pageNo(p)));
            case "indexapi/getcitycode": {
                JSONObject city = find("cities", "city_name", p.get("city_name"));
                return city == null ? fail("暂无该城市") : ok("获取成功", obj("area_id", city.get("area_id")));
            }
            case "schoolapi/index": {
                if (find("cities", "area_id", p.get("area_id")) == null) return fail("暂无该地区");
                JSONArray list = new JSONArray();
                for (JSONObject s : each("schools")) {
                    if (s.getString("area_id").equals(p.get("area_id"))) list.add(obj("id", s.get("id"), "name", s.get("name")));
                }
                return ok("获取成功", page(list, pageNo(p)));
            }
            case "schoolapi/detail": {
                JSONObject s = find("schools", "id", p.get("shool_id"));
                if (s == null) return fail("学校不存在");
                return ok("获取成功", obj("name", s.get("name"), "phone", s.get("phone"), "address", s.get("address"),
                        "litpic", s.get("litpic"), "latitude", s.get("latitude"), "longitude", s.get("longitude")));
            }
            case "userapi/signup": return signUp(p);
            default: break;
        }
        if (!route.startsWith("userapi/")) return fail("接口不存在");
        String phone = p.get("token") == null ? null : tokens.get(p.get("token"));
        if (phone == null) return fail("请先登录");
        JSONObject user = find("users", "phone", phone);
        switch (route) {
            case "userapi/getsignupdata":
                return ok("获取成功", obj("grade", data.get("grades"), "major", data.get("majors"), "sign_money", data.get("sign_money")));
            case "userapi/mycourse": {
                if (p.get("type") != null) return ok("获取成功", page(classItems(user, p.get("type")), pageNo(p)));
                if (p.get("id") != null) {
                    JSONArray list = new JSONArray();
                    for (JSONObject c : each("categories")) {
                        if (c.getString("parent_id").equals(p.get("id"))) list.add(obj("id", c.get("id"), "name", c.get("name")));
                    }
                    return ok("获取成功", list);
                }
                return ok("获取成功", classItems(user, null));
            }
            case "userapi/getclassdetail": {
                JSONObject c = find("classes", "id", p.get("id"));
                if (c == null) return fail("课程不存在");
                JSONArray videoInfo = new JSONArray();
                for (Object v : c.getJSONArray("videos")) {
                    videoInfo.add(obj("video_id", ((JSONObject) v).get("video_id"), "name", ((JSONObject) v).get("name")));
                }
                return ok("获取成功", obj("id", c.get("id"), "class_name", c.get("name"), "money", c.get("money"),
                        "buy_number", c.get("buy_number"), "class_count", String.valueOf(videoInfo.size()),
                        "click_count", c.get("click_count"), "content", c.get("content"), "img_url", c.get("img_url"),
                        "buy", purchase(user, c.getString("id")) == null ? 0 : 1, "videoInfo", videoInfo));
            }
            case "userapi/coursedetail": {
                JSONObject[] vc = video(p.get("video_id"));
                if (vc == null) return fail("视频不存在");
                JSONObject v = vc[0], c = vc[1], bought = purchase(user, c.getString("id"));
                JSONObject category = find("categories", "id", c.getString("category_id"));
                int watched = 0;
                for (String id : records.get(phone)) if (id.equals(v.getString("video_id"))) watched++;
                JSONObject d = obj("name", v.get("name"), "teacher", v.get("teacher"), "introduce", v.get("introduce"),
                        "img_url", v.get("img_url"), "link_url", v.get("link_url"), "preview_video_url", v.get("preview_video_url"),
                        "category_id", c.get("category_id"), "category_name", category == null ? "" : category.get("name"));
                return ok("获取成功", obj("watch", watched < v.getIntValue("max_watch") ? 1 : 0,
                        "buy", bought == null ? 0 : bought.getBooleanValue("active") ? 1 : 2, "data", d));
            }
            case "userapi/watchrecord": {
                if (video(p.get("video_id")) == null) return fail("视频不存在");
                records.get(phone).add(p.get("video_id"));
                return ok("记录成功", null);
            }
            case "userapi/getvideorecord": {
                JSONArray list = new JSONArray();
                List<String> mine = records.get(phone);
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JSONObject v = video(mine.get(i))[0];
                    list.add(obj("id", v.get("video_id"), "name", v.get("name"), "img", v.get("img_url")));
                }
                return ok("获取成功", page(list, pageNo(p)));
            }
            default: return fail("接口不存在");
        }
    }

    private static JSONObject login(Map<String, String> p) {
        JSONObject u = find("users", "phone", p.get("phone"));
        if (u == null || p.get("password") == null || !u.getString("password_sha1").equalsIgnoreCase(p.get("password"))) {
            return fail("账号或密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("phone"));
        return ok("登录成功", obj("phone", u.get("phone"), "username", u.get("username"), "token", token));
    }

    private static JSONObject signUp(Map<String, String> p) throws Exception {
        String[][] fields = {{"grade_id", "班次"}, {"name", "姓名"}, {"sex", "性别"}, {"phone", "手机号"}, {"address", "地址"}, {"major", "专业"}};
        JSONObject entry = new JSONObject(true);
        for (String[] f : fields) {
            String v = p.get(f[0]);
            if (v == null || v.trim().isEmpty()) return fail("请填写" + f[1]);
            entry.put(f[0], v);
        }
        if (find("grades", "id", p.get("grade_id")) == null) return fail("班次不存在");
        if (!data.getJSONArray("majors").contains(p.get("major"))) return fail("专业不存在");
        JSONObject pay = data.getJSONObject("pay");
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String prepayid = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        long timestamp = System.currentTimeMillis() / 1000;
        String toSign = "appid=" + pay.getString("appid") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                + pay.getString("partnerid") + "&prepayid=" + prepayid + "&timestamp=" + timestamp;
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(toSign.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        entry.put("prepayid", prepayid);
        signUps.add(entry);
        return ok("报名成功", obj("appid", pay.get("appid"), "noncestr", nonce, "package", "Sign=WXPay",
                "partnerid", pay.get("partnerid"), "prepayid", prepayid, "sign", sign.toString(), "timestamp", timestamp));
    }

    /** Classes as {id,name,img}: all, or only those the user bought (user != null), optionally of one category. */
    private static JSONArray classItems(JSONObject user, String categoryId) {
        JSONArray list = new JSONArray();
        for (JSONObject c : each("classes")) {
            if (categoryId != null && !c.getString("category_id").equals(categoryId)) continue;
            if (user != null && purchase(user, c.getString("id")) == null) continue;
            list.add(obj("id", c.get("id"), "name", c.get("name"), "img", c.get("img_url")));
        }
        return list;
    }

    /** The user's {class_id, active} entry for a class, or null when not bought. */
    private static JSONObject purchase(JSONObject user, String classId) {
        for (Object o : user.getJSONArray("bought")) {
            if (((JSONObject) o).getString("class_id").equals(classId)) return (JSONObject) o;
        }
        return null;
    }

    /** {video, its class} for a video id, or null. */
    private static JSONObject[] video(String videoId) {
        for (JSONObject c : each("classes")) {
            for (Object v : c.getJSONArray("videos")) {
                if (((JSONObject) v).getString("video_id").equals(videoId)) return new JSONObject[]{(JSONObject) v, c};
            }
        }
        return null;
    }

    private static List<JSONObject> each(String key) {
        return data.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private static JSONObject find(String key, String field, String value) {
        for (JSONObject o : each(key)) if (value != null && value.equals(o.getString(field))) return o;
        return null;
    }

    private static int pageNo(Map<String, String> p) {
        try { return Math.max(1, Integer.parseInt(p.get("p").trim())); } catch (Exception e) { return 1; }
    }

    private static JSONArray page(JSONArray all, int p) {
        int from = Math.min((p - 1) * PAGE_SIZE, all.size());
        return new JSONArray(new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size()))));
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(String info, Object d) { return obj("status", 1, "info", info, "data", d); }

    private static JSONObject fail(String info) { return obj("status", 0, "info", info, "data", null); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
