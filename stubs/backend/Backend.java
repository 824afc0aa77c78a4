/*
 * Stand-in for the app's backend server (the one server behind all the host names in the app's URLs)
 * and for its WebSocket chat server. Not part of the app: its own program, started as
 *
 *   java -cp <classpath> backend.Backend [data.json]
 *
 * in a working folder of the caller's choice. It listens on 127.0.0.1 port 80 (http), 443 (https,
 * key store from -Djavax.net.ssl.keyStore, else -Djavax.net.ssl.trustStore, i.e. stubs/backend.jks)
 * and the port of -Dchat.url (default ws://127.0.0.1:8081). It writes backend.log, sms.log (one
 * "phone code" line per SMS code) and uploads/ in the working folder, keeps its data in memory
 * (optionally preloaded from data.json: {"collection":[{...},...],...}) and ends when its parent
 * process ends.
 *
 * Replies are {"code":200,"msg":...,"data":...}. A token (header or param "token") names a user of
 * the "users" collection; the sign-in stand-in POST /api/login/guest makes a new one. Routes are
 * matched on the path alone, without the host and ignoring case.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

    /** A route: a special handler, or a generic operation over a named collection. */
    interface Handler {
        Object handle(Call call) throws Reply;
    }

    /** Thrown to answer with a code other than 200 (and the HTTP status to send it with). */
    static class Reply extends Exception {
        final int status;
        final int code;

        Reply(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    /** One request: its fields (query, form, multipart text parts, JSON body) and files. */
    static class Call {
        String method;
        String path;
        JSONObject params = new JSONObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        byte[] body = new byte[0];
        String token;

        /** The token's user; a reply with code 401 when there is none. */
        JSONObject user() throws Reply {
            JSONObject user = token == null ? null : find("users", "token", token);
            if (user == null) {
                throw new Reply(200, 401, "请先登录");
            }
            return user;
        }
    }

    static final int PAGE_SIZE = 10;
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static final Map<String, List<JSONObject>> DB = new HashMap<>();
    static final Map<String, Integer> NEXT_ID = new HashMap<>();
    /** SMS sessions: session id → {phone, code}. */
    static final Map<String, String[]> SMS = new HashMap<>();
    static final Random RANDOM = new Random();
    static Path dir;
    static PrintWriter log;

    static {
        // The sign-in stand-in and the outside services.
        ROUTES.put("/api/login/guest", Backend::guest);
        ROUTES.put("/api/phone/sendphone", Backend::sendPhone);
        ROUTES.put("/api/phone/bdphone", Backend::bdPhone);
        ROUTES.put("/api/upload", Backend::upload);
        ROUTES.put("/api/upload/index", Backend::upload);
        ROUTES.put("/api/pay/pay_order", Backend::payOrder);
        ROUTES.put("/api/pay/orderstatus", Backend::orderStatus);

        // Screens' routes over the collections: path, operation, collection, key fields.
        route("api/user/selNamephone", "me", "users");
        route("api/Banner/selBanner", "list", "banner", "type");
        route("api/Album_Template/selList", "page", "album_template", "type_id");
        route("api/Album_Template_Pic/selList", "list", "album_template_pic", "t_id");
        route("api/Album/addAlbum", "add", "album");
        ROUTES.put("/api/album/albuminfo", Backend::albumInfo);
        ROUTES.put("/api/music/selmusic", Backend::selMusic);
        route("api/music/selCollect", "page", "music", "user_id");
        route("api/notepad/add", "add", "notepad");
        route("api/notepad_template/templateType", "list", "notepad_template", "type_id");
        ROUTES.put("/api/notepad/sel", Backend::notepadSel);
        ROUTES.put("/api/nearby/sellist", Backend::nearby);
    }

    /**
     * Adds a generic route. Operations:
     * add (the sent fields + id, user_id, create_time; data = new id),
     * list (data = [records]) and page (data = {data, current_page, last_page, per_page, total}),
     * both filtered by the key fields the request sends ("user_id" = the token's user when not sent),
     * detail (data = the record whose key field, default id, matches),
     * edit (the sent fields merged into the record with that id), del (removes it),
     * me (data = the token's user record).
     */
    static void route(String path, String op, String collection, String... keys) {
        ROUTES.put("/" + path.toLowerCase(), call -> generic(call, op, collection, keys));
    }

    static Object generic(Call call, String op, String collection, String[] keys) throws Reply {
        JSONObject user = call.user();
        List<JSONObject> rows = table(collection);
        switch (op) {
            case "add": {
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.putAll(call.params);
                row.remove("token");
                row.put("id", nextId(collection));
                row.put("user_id", user.getIntValue("id"));
                row.put("create_time", now());
                rows.add(row);
                return row.get("id");
            }
            case "list":
            case "page": {
                List<JSONObject> found = new ArrayList<>();
                for (JSONObject row : rows) {
                    if (matches(row, call, user, keys)) {
                        found.add(row);
                    }
                }
                return op.equals("list") ? found : page(found, call.params.getIntValue("page"));
            }
            case "detail": {
                String key = keys.length > 0 ? keys[0] : "id";
                JSONObject row = find(collection, key, call.params.getString(key));
                if (row == null) {
                    throw new Reply(200, 404, "没有找到");
                }
                return row;
            }
            case "edit": {
                JSONObject row = find(collection, "id", call.params.getString("id"));
                if (row == null) {
                    throw new Reply(200, 404, "没有找到");
                }
                row.putAll(call.params);
                row.remove("token");
                row.put("id", Integer.parseInt(call.params.getString("id")));
                return "修改成功";
            }
            case "del": {
                JSONObject row = find(collection, "id", call.params.getString("id"));
                if (row == null) {
                    throw new Reply(200, 404, "没有找到");
                }
                rows.remove(row);
                return "删除成功";
            }
            case "me":
                return user;
            default:
                throw new IllegalArgumentException(op);
        }
    }

    static boolean matches(JSONObject row, Call call, JSONObject user, String[] keys) {
        for (String key : keys) {
            String want = call.params.getString(key);
            if (want == null && key.equals("user_id")) {
                want = user.getString("id");
            }
            if (want != null && !want.equals(row.getString(key))) {
                return false;
            }
        }
        return true;
    }

    static JSONObject page(List<JSONObject> rows, int page) {
        int current = Math.max(page, 1);
        int from = Math.min((current - 1) * PAGE_SIZE, rows.size());
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("data", new ArrayList<>(rows.subList(from, Math.min(from + PAGE_SIZE, rows.size()))));
        data.put("current_page", current);
        data.put("last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        data.put("per_page", PAGE_SIZE);
        data.put("total", rows.size());
        return data;
    }

    // --- special routes ---

    /** The sign-in stand-in: a new user with a new token. */
    static Object guest(Call call) {
        JSONObject user = new JSONObject(new LinkedHashMap<>());
        int id = nextId("users");
        user.put("id", id);
        user.put("token", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + id);
        user.put("nickname", "用户" + id);
        user.put("mobile", "");
        user.put("avatar", "");
        table("users").add(user);
        return user;
    }

    /** Writes the code to sms.log; data = the session id that bdPhone takes back. */
    static Object sendPhone(Call call) throws Reply {
        String phone = call.params.getString("phone");
        if (phone == null || phone.isEmpty()) {
            throw new Reply(400, 400, "手机号不能为空");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String session = "s" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
        SMS.put(session, new String[]{phone, code});
        try (PrintWriter sms = new PrintWriter(new FileWriter(dir.resolve("sms.log").toFile(), true))) {
            sms.println(phone + " " + code);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return session;
    }

    /** Binds the phone to the token's user when the code matches; a wrong code is an HTTP 400. */
    static Object bdPhone(Call call) throws Reply {
        JSONObject user = call.user();
        String[] sent = SMS.get(String.valueOf(call.params.getString("session_id")));
        String phone = call.params.getString("phone");
        if (sent == null || !sent[0].equals(phone) || !sent[1].equals(call.params.getString("yzm"))) {
            throw new Reply(400, 400, "验证码错误");
        }
        SMS.remove(call.params.getString("session_id"));
        user.put("mobile", phone);
        return "绑定成功";
    }

    /** Stores the file part (or else the whole body); data = its path, served back by GET. */
    static Object upload(Call call) throws Reply {
        byte[] bytes = call.body;
        String name = "upload.bin";
        if (!call.files.isEmpty()) {
            String part = call.files.keySet().iterator().next();
            bytes = call.files.get(part);
            name = call.fileNames.get(part);
        } else if (bytes.length == 0) {
            throw new Reply(400, 400, "没有文件");
        }
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        String path = "uploads/" + System.currentTimeMillis() + "_" + nextId("uploads") + ext;
        try {
            Files.write(dir.resolve(path), bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return path;
    }

    /** Records the order; data = an Alipay order string for "ali", WeChat pay parameters for "wx". */
    static Object payOrder(Call call) throws Reply {
        JSONObject user = call.user();
        String sn = call.params.getString("order_sn");
        String type = call.params.getString("pay_type");
        JSONObject order = find("orders", "order_sn", sn);
        if (order == null) {
            order = new JSONObject(new LinkedHashMap<>());
            order.put("id", nextId("orders"));
            order.put("order_sn", sn);
            order.put("user_id", user.getIntValue("id"));
            table("orders").add(order);
        }
        order.put("pay_type", type);
        order.put("status", 0);
        if ("wx".equals(type)) {
            JSONObject wx = new JSONObject(new LinkedHashMap<>());
            wx.put("appid", "stand-in");
            wx.put("partnerid", "stand-in");
            wx.put("prepayid", "prepay_" + sn);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "stand-in");
            return wx;
        }
        return "out_trade_no=" + sn + "&subject=stand-in&total_amount=0.01";
    }

    /** Nothing ever pays an order: always a non-200 code saying it is unpaid. */
    static Object orderStatus(Call call) throws Reply {
        call.user();
        throw new Reply(200, 400, "订单未支付");
    }

    /** An album with its pages (sent as data) as imgs, its likes and comments. */
    static Object albumInfo(Call call) throws Reply {
        JSONObject user = call.user();
        JSONObject album = find("album", "id", call.params.getString("id"));
        if (album == null) {
            throw new Reply(200, 404, "没有找到");
        }
        JSONObject info = new JSONObject(new LinkedHashMap<>());
        info.putAll(album);
        info.put("imgs", album.get("data"));
        return withLikes(info, user, 1);
    }

    /**
     * Adds to an album (kind 1) or note (kind 2) its likes (zan, from "praise" p_type = kind), whether
     * the user likes it (status 1) and its comments (ping_lun, from "discuss" status = kind).
     */
    static JSONObject withLikes(JSONObject work, JSONObject user, int kind) {
        int zan = 0;
        int status = 0;
        int comments = 0;
        for (JSONObject praise : table("praise")) {
            if (praise.getIntValue("p_type") == kind && work.getString("id").equals(praise.getString("z_id"))) {
                zan++;
                status |= praise.getIntValue("user_id") == user.getIntValue("id") ? 1 : 0;
            }
        }
        for (JSONObject comment : table("discuss")) {
            comments += comment.getIntValue("status") == kind && work.getString("id").equals(comment.getString("z_id")) ? 1 : 0;
        }
        work.put("zan", zan);
        work.put("status", status);
        work.put("ping_lun", comments);
        return work;
    }

    /**
     * A note as its detail shows it: the text as body, the picture paths (sent as JSON text) as a
     * list, its template's picture as thumb, the day it was written in three parts, likes and comments.
     */
    static Object notepadSel(Call call) throws Reply {
        JSONObject user = call.user();
        JSONObject note = find("notepad", "id", call.params.getString("id"));
        if (note == null) {
            throw new Reply(200, 404, "没有找到");
        }
        JSONObject template = find("notepad_template", "id", note.getString("t_id"));
        String[] day = note.getString("create_time").split("[- ]");
        JSONObject detail = new JSONObject(new LinkedHashMap<>());
        detail.putAll(note);
        detail.put("body", note.getString("content"));
        detail.put("bj_img", JSON.parseArray(String.valueOf(note.getOrDefault("bj_img", "[]"))));
        detail.put("thumb", template == null ? "" : template.getString("thumb"));
        detail.put("create_time1", day[0]);
        detail.put("create_time2", day[2]);
        detail.put("create_time3", day[1]);
        detail.putIfAbsent("color_type", 1);
        return withLikes(detail, user, 2);
    }

    /**
     * The nearby feed: every album (type 1, body = its first page's picture) and visible note (type 2,
     * bj_img = its first picture), newest first, with author, likes and likers (zuser).
     */
    static Object nearby(Call call) throws Reply {
        JSONObject user = call.user();
        List<JSONObject> feed = new ArrayList<>();
        for (JSONObject album : table("album")) {
            JSONArray pages = album.getJSONArray("data");
            feed.add(work(album, user, 1, "body", pages == null || pages.isEmpty() ? "" : pages.getJSONObject(0).getString("pic")));
        }
        for (JSONObject note : table("notepad")) {
            JSONArray pictures = JSON.parseArray(String.valueOf(note.getOrDefault("bj_img", "[]")));
            if (note.getIntValue("chakan") == 1) {
                feed.add(work(note, user, 2, "bj_img", pictures.isEmpty() ? "" : pictures.getString(0)));
            }
        }
        feed.sort((a, b) -> String.valueOf(b.getString("create_time")).compareTo(String.valueOf(a.getString("create_time"))));
        return feed;
    }

    /** One work of the feed: id, type, picture, author's user_id, nickname and avatar, likes and likers. */
    static JSONObject work(JSONObject row, JSONObject user, int type, String pictureKey, String picture) {
        JSONObject work = new JSONObject(new LinkedHashMap<>());
        work.put("id", row.get("id"));
        work.put("type", type);
        work.put(pictureKey, picture);
        work.put("create_time", row.getString("create_time"));
        work.put("user_id", row.get("user_id"));
        JSONObject author = find("users", "id", row.getString("user_id"));
        work.put("nickname", author == null ? "" : author.getString("nickname"));
        work.put("avatar", author == null ? "" : author.getString("avatar"));
        JSONArray likers = new JSONArray();
        for (JSONObject praise : table("praise")) {
            JSONObject liker = find("users", "id", praise.getString("user_id"));
            if (praise.getIntValue("p_type") == type && row.getString("id").equals(praise.getString("z_id")) && liker != null) {
                JSONObject zuser = new JSONObject(new LinkedHashMap<>());
                zuser.put("user_id", liker.get("id"));
                zuser.put("nickname", liker.getString("nickname"));
                zuser.put("avatar", liker.getString("avatar"));
                likers.add(zuser);
            }
        }
        work.put("zan", likers.size());
        work.put("zuser", likers);
        return work;
    }

    /** A page of the music whose name holds the words searched (all of it for no words). */
    static Object selMusic(Call call) throws Reply {
        call.user();
        String words = call.params.getString("content");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject music : table("music")) {
            if (words == null || String.valueOf(music.getString("music_name")).contains(words)) {
                found.add(music);
            }
        }
        return page(found, call.params.getIntValue("page"));
    }

    // --- data ---

    static List<JSONObject> table(String name) {
        return DB.computeIfAbsent(name, k -> new ArrayList<>());
    }

    static JSONObject find(String collection, String key, String value) {
        for (JSONObject row : table(collection)) {
            if (value != null && value.equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    static int nextId(String collection) {
        int id = NEXT_ID.getOrDefault(collection, 1);
        NEXT_ID.put(collection, id + 1);
        return id;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void load(Path file) throws IOException {
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        for (String name : data.keySet()) {
            JSONArray rows = data.getJSONArray(name);
            int max = 0;
            for (int i = 0; i < rows.size(); i++) {
                JSONObject row = rows.getJSONObject(i);
                table(name).add(row);
                max = Math.max(max, row.getIntValue("id"));
            }
            NEXT_ID.put(name, max + 1);
        }
    }

    // --- HTTP ---

    static void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String text;
        String path = exchange.getRequestURI().getPath();
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("/uploads/")) {
                sendFile(exchange, path.substring("/uploads/".length()));
                return;
            }
            Call call = parse(exchange);
            Handler handler = ROUTES.get(path.toLowerCase().replaceAll("/+$", ""));
            JSONObject answer = new JSONObject(new LinkedHashMap<>());
            if (handler == null) {
                status = 404;
                answer.put("code", 404);
                answer.put("msg", "no route " + path);
            } else {
                try {
                    Object data;
                    synchronized (DB) {
                        data = handler.handle(call);
                    }
                    answer.put("code", 200);
                    answer.put("msg", "成功");
                    answer.put("data", data);
                } catch (Reply reply) {
                    status = reply.status;
                    answer.put("code", reply.code);
                    answer.put("msg", reply.getMessage());
                }
            }
            text = JSON.toJSONString(answer);
            log(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Host") + path
                    + " " + call.params + " -> " + status + " " + text);
        } catch (RuntimeException e) {
            status = 500;
            text = "{\"code\":500,\"msg\":\"" + e + "\"}";
            log(exchange.getRequestMethod() + " " + path + " -> 500 " + e);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void sendFile(HttpExchange exchange, String name) throws IOException {
        Path file = dir.resolve("uploads").resolve(name).normalize();
        if (name.contains("/") || name.contains("..") || !Files.isRegularFile(file)) {
            log("GET /uploads/" + name + " -> 404");
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        log("GET /uploads/" + name + " -> 200 " + bytes.length + " bytes");
    }

    static Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath();
        form(exchange.getRequestURI().getRawQuery(), call.params);
        try (InputStream in = exchange.getRequestBody()) {
            call.body = in.readAllBytes();
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(call.body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/form-data")) {
            multipart(call, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(body, call.params);
        } else if (body.startsWith("{")) {
            try {
                call.params.putAll(JSON.parseObject(body));
            } catch (RuntimeException e) {
                // Not JSON after all: the raw body stays in call.body.
            }
        }
        call.token = exchange.getRequestHeaders().getFirst("token");
        if (call.token == null) {
            call.token = call.params.getString("token");
        }
        return call;
    }

    static void form(String text, JSONObject params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static void multipart(Call call, String boundary) {
        byte[] data = call.body;
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, mark, 0);
        while (at >= 0) {
            int start = at + mark.length;
            if (start + 2 > data.length || (data[start] == '-' && data[start + 1] == '-')) {
                break;
            }
            start += 2; // CRLF after the boundary
            int next = indexOf(data, mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headEnd + 4, next - 2); // CRLF before the boundary
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.matches("(?is).*\\bfilename=\".*")) {
                call.files.put(name, content);
                call.fileNames.put(name, head.replaceAll("(?is).*\\bfilename=\"([^\"]*)\".*", "$1"));
            } else {
                call.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static synchronized void log(String line) {
        log.println(now() + " " + line);
        log.flush();
    }

    static SSLContext ssl() throws Exception {
        String file = System.getProperty("javax.net.ssl.keyStore", System.getProperty("javax.net.ssl.trustStore"));
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword",
                System.getProperty("javax.net.ssl.trustStorePassword", "changeit")).toCharArray();
        KeyStore store = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    public static void main(String[] args) throws Exception {
        dir = Paths.get("").toAbsolutePath();
        Files.createDirectories(dir.resolve("uploads"));
        log = new PrintWriter(new FileWriter(dir.resolve("backend.log").toFile(), true));
        ProcessHandle.current().parent().ifPresent(parent -> parent.onExit().thenRun(() -> {
            log("parent ended, stopping");
            Runtime.getRuntime().halt(0);
        }));
        if (args.length > 0) {
            load(Paths.get(args[0]));
            log("loaded " + args[0] + ": " + DB.keySet());
        }

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl()));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", Backend::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        int chatPort = URI.create(System.getProperty("chat.url", "ws://127.0.0.1:8081")).getPort();
        new Chat(new InetSocketAddress("127.0.0.1", chatPort)).startAndWait();

        log("backend ready");
        System.out.println("backend ready");
    }
}
