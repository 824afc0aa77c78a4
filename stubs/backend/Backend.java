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
import java.math.BigDecimal;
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
        ROUTES.put("/api/wallet/selclanmoney", Backend::selClanmoney);
        ROUTES.put("/api/wallet/selinfo", Backend::wallet);
        route("api/wallet_caozuo/selInfo", "page", "wallet_caozuo", "user_id");
        ROUTES.put("/api/wallet_caozuo/delinfo", Backend::walletCaozuoDel);
        route("api/bank_card/selBankCard", "list", "bank_card", "user_id");
        route("api/bank_card/addBankCard", "add", "bank_card");
        ROUTES.put("/api/withdraw_deposit/addwithdrawdeposit", Backend::addWithdrawDeposit);
        ROUTES.put("/api/clanmoney_caozuo/caozuolist", Backend::clanIncome);
        ROUTES.put("/api/clanmoney_caozuo/selmoney", Backend::clanMoney);
        ROUTES.put("/api/advertisement/selmoney", Backend::advertisementPrice);
        ROUTES.put("/api/advertisement/add", Backend::advertisementAdd);
        route("api/advertisement/selList", "page", "advertisement", "user_id", "status");
        route("api/advertisement/selInfo", "detail", "advertisement");
        ROUTES.put("/api/advertisement/edit", Backend::advertisementEdit);
        ROUTES.put("/api/clan/myclanlist", Backend::myClanList);
        ROUTES.put("/api/clan/selclanintro", Backend::selClanIntro);
        route("api/clan/editIntro", "edit", "clan");
        ROUTES.put("/api/clan/accountsel", call -> byClanId(call, "detail"));
        ROUTES.put("/api/clan/accountedit", call -> byClanId(call, "edit"));
        ROUTES.put("/api/clan/jinclanset", call -> byClanId(call, "edit"));
        route("api/Xing_Filiation/add", "add", "xing_filiation");
        ROUTES.put("/api/clan_juese/jslist", Backend::jsList);
        ROUTES.put("/api/clan_juese/jsedit", Backend::jsEdit);
        ROUTES.put("/api/clan_juese/jsdel", Backend::jsDel);
        ROUTES.put("/api/user_clan/xinlist", call -> page(friends(call, "0", null), call.params.getIntValue("page")));
        ROUTES.put("/api/user_clan/xinedit", Backend::xinEdit);
        ROUTES.put("/api/user_clan/userlist", call -> friends(call, "1", call.params.getString("js_id")));
        ROUTES.put("/api/user_clan/seluserlist", Backend::selUserList);
        ROUTES.put("/api/user_clan/jueseedit", Backend::jueseEdit);
        route("api/activity/activityList", "page", "activity", "clan_id");
        ROUTES.put("/api/activity/activityadd", Backend::addActivity);
        route("api/activity/activityInfo", "detail", "activity");
        route("api/activity/activityDel", "del", "activity");
        ROUTES.put("/api/activity/moneyzong", Backend::moneyZong);
        ROUTES.put("/api/activity/selmoneylist", Backend::fundRecords);
        route("api/activity/delMoney", "del", "withdraw_deposit");
        ROUTES.put("/api/activity_caozuo/canren", Backend::signUps);
        ROUTES.put("/api/withdraw_deposit/selmoney", Backend::drawable);
        route("api/piao_ju/piaojuList", "page", "piao_ju", "hd_id");
        route("api/piao_ju/piaojuAdd", "add", "piao_ju");
        route("api/notice/list", "page", "notice", "clan_id");
        route("api/notice/add", "add", "notice");
        route("api/notice/details", "detail", "notice");
        route("api/notice/del", "del", "notice");
        route("api/invoice/addInvoice", "add", "invoice");
        route("api/system_messages/selMess", "page", "system_messages");
        route("api/Room_list/selList", "list", "room_list", "clan_id");
        ROUTES.put("/api/feedback/addfeedback", Backend::addFeedback);
        ROUTES.put("/api/clan/myclaninfo", Backend::clanBanner);
        route("api/Xing_Filiation/sel", "list", "xing_filiation", "clan_id", "dbname");
        route("api/Banner/selBanner", "list", "banner", "type");
        ROUTES.put("/api/clan/myclan", Backend::myClan);
        ROUTES.put("/api/clan/xingclan", Backend::xingClans);
        ROUTES.put("/api/clan/xingranking", Backend::xingClans);
        ROUTES.put("/api/clan/clanhomepage", Backend::clanHomepage);
        ROUTES.put("/api/genealogy/selmsg", Backend::myGenealogy);
        ROUTES.put("/api/genealogy/addmsg", Backend::saveGenealogy);
        route("api/Genealogy/ckMsg", "list", "genealogy", "user_id");
        ROUTES.put("/api/user/ckuser", Backend::otherUser);
        ROUTES.put("/api/user/myattention", Backend::follow);
        ROUTES.put("/api/user/cancelattention", Backend::follow);
        ROUTES.put("/api/user/attentionlist", Backend::followed);
        route("api/notepad/userList", "page", "notepad", "user_id", "chakan");
        route("api/Album_Template/selList", "page", "album_template", "type_id");
        route("api/Album_Template_Pic/selList", "list", "album_template_pic", "t_id");
        ROUTES.put("/api/album/addalbum", call -> added(call, "album", "创建成功"));
        ROUTES.put("/api/album/albuminfo", Backend::albumInfo);
        ROUTES.put("/api/music/selmusic", Backend::selMusic);
        route("api/music/selCollect", "page", "music", "user_id");
        route("api/notepad/add", "add", "notepad");
        route("api/notepad_template/templateType", "list", "notepad_template", "type_id");
        ROUTES.put("/api/notepad/sel", Backend::notepadSel);
        ROUTES.put("/api/nearby/sellist", Backend::nearby);
        ROUTES.put("/api/clan/add", call -> clanAdd(call, 0));
        ROUTES.put("/api/clan/create", call -> clanAdd(call, 1));
        ROUTES.put("/api/clan/updatetype", Backend::clanUpdateType);
        route("api/dynamic/add", "add", "dynamic");
        ROUTES.put("/api/dynamic/list", Backend::dynamicList);
        ROUTES.put("/api/dynamic/guanli", Backend::dynamicAudit);
        route("api/Discuss/addDiscuss", "add", "discuss");
        ROUTES.put("/api/discuss/sellist", Backend::discussList);
        ROUTES.put("/api/praise/editpraise", Backend::editPraise);
        ROUTES.put("/api/praise/selmypraise", Backend::myPraise);
        route("api/relevance/selList", "list", "relevance", "user_id");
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
                return require(collection, key, call.params.getString(key));
            }
            case "edit": {
                JSONObject row = require(collection, "id", call.params.getString("id"));
                row.putAll(call.params);
                row.remove("token");
                row.put("id", Integer.parseInt(call.params.getString("id")));
                return "修改成功";
            }
            case "del": {
                JSONObject row = require(collection, "id", call.params.getString("id"));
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

    /** Nothing here ever pays an order: only an order that the data file brings with status 1 is paid. */
    static Object orderStatus(Call call) throws Reply {
        call.user();
        JSONObject order = find("orders", "order_sn", call.params.getString("order_sn"));
        if (order == null || order.getIntValue("status") != 1) {
            throw new Reply(200, 400, "订单未支付");
        }
        return "支付成功";
    }

    /** The price (money) less the user's beans spent on it (pudou, 100 a yuan); the user's pu_dou must cover them. */
    static Object selClanmoney(Call call) throws Reply {
        JSONObject user = call.user();
        int pudou = call.params.getIntValue("pudou");
        if (pudou > user.getIntValue("pu_dou")) {
            throw new Reply(200, 400, "谱豆不足");
        }
        BigDecimal price = call.params.getBigDecimal("money").subtract(BigDecimal.valueOf(pudou, 2));
        return price.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString();
    }

    /** The token's user's wallet: the beans (pu_dou) that selClanmoney spends, and money. */
    static Object wallet(Call call) throws Reply {
        JSONObject user = call.user();
        JSONObject wallet = new JSONObject(new LinkedHashMap<>());
        wallet.put("pu_dou", user.getIntValue("pu_dou"));
        wallet.put("money", user.containsKey("money") ? user.getString("money") : "0.00");
        return wallet;
    }

    /** Deletes one of the user's wallet records (id sent), or all of them. */
    static Object walletCaozuoDel(Call call) throws Reply {
        String userId = call.user().getString("id");
        String id = call.params.getString("id");
        boolean removed = table("wallet_caozuo").removeIf(row -> userId.equals(row.getString("user_id"))
                && (id == null || id.equals(row.getString("id"))));
        if (id != null && !removed) {
            throw new Reply(200, 404, "没有找到");
        }
        return "删除成功";
    }

    /** A clan's income records (clan_id) of the month of "today" (all months when not sent), paged, with their total. */
    static Object clanIncome(Call call) throws Reply {
        call.user();
        String today = call.params.getString("today");
        String month = today == null ? "" : String.format("%s-%02d", today.split("-")[0], Integer.parseInt(today.split("-")[1]));
        List<JSONObject> found = new ArrayList<>();
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (JSONObject row : table("clanmoney_caozuo")) {
            if (String.valueOf(call.params.getString("clan_id")).equals(row.getString("clan_id"))
                    && String.valueOf(row.getString("create_time")).startsWith(month)) {
                found.add(row);
                total = total.add(new java.math.BigDecimal(row.getString("money")));
            }
        }
        JSONObject data = page(found, call.params.getIntValue("page"));
        data.put("zong_money", total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return data;
    }

    /** What a clan (clan_id) may withdraw: its income less its withdrawals, and the user's last card. */
    static Object clanMoney(Call call) throws Reply {
        String userId = call.user().getString("id");
        String clanId = call.params.getString("clan_id");
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        for (JSONObject row : table("clanmoney_caozuo")) {
            if (String.valueOf(clanId).equals(row.getString("clan_id"))) {
                money = money.add(new java.math.BigDecimal(row.getString("money")));
            }
        }
        for (JSONObject row : table("withdraw_deposit")) {
            if (String.valueOf(clanId).equals(row.getString("p_id")) && "2".equals(row.getString("w_type"))) {
                money = money.subtract(new java.math.BigDecimal(row.getString("money")));
            }
        }
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("money", money.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        for (JSONObject card : table("bank_card")) {
            if (userId.equals(card.getString("user_id"))) {
                data.put("yh_type", card.getIntValue("yh_type"));
                data.put("yh_num", card.getString("yh_num"));
            }
        }
        return data;
    }

    /** An ad's price: a day's rate by type (1 image 10, 2 image with link 20) times its days (stop_time). */
    static Object advertisementPrice(Call call) throws Reply {
        call.user();
        int days = call.params.getIntValue("stop_time");
        if (days <= 0) {
            throw new Reply(200, 400, "请选择天数");
        }
        return (call.params.getIntValue("type") == 2 ? 20 : 10) * days;
    }

    /** A new ad of the sent fields, unpublished (status 0) until its order is paid; data = the order_sn. */
    static Object advertisementAdd(Call call) throws Reply {
        Object id = generic(call, "add", "advertisement", new String[0]);
        JSONObject ad = find("advertisement", "id", String.valueOf(id));
        JSONObject order = new JSONObject(new LinkedHashMap<>());
        order.put("id", nextId("orders"));
        order.put("order_sn", "AD" + System.currentTimeMillis() + order.get("id"));
        order.put("user_id", ad.get("user_id"));
        order.put("advertisement_id", id);
        order.put("money", ad.get("money"));
        order.put("status", 0);
        table("orders").add(order);
        ad.put("status", 0);
        ad.put("order_sn", order.get("order_sn"));
        return order.get("order_sn");
    }

    /** Sets one field (zdname) of an ad (id) to content. */
    static Object advertisementEdit(Call call) throws Reply {
        call.user();
        JSONObject ad = require("advertisement", "id", call.params.getString("id"));
        ad.put(call.params.getString("zdname"), call.params.getString("content"));
        return "修改成功";
    }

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

    /** The row of the collection whose key field has the value; a reply with code 404 when there is none. */
    static JSONObject require(String collection, String key, String value) throws Reply {
        JSONObject row = find(collection, key, value);
        if (row == null) {
            throw new Reply(200, 404, "没有找到");
        }
        return row;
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

    /** A clan by its id, with user_num = the count of its members. */
    static Object selClanIntro(Call call) throws Reply {
        JSONObject clan = (JSONObject) generic(call, "detail", "clan", new String[0]);
        JSONObject answer = new JSONObject(new LinkedHashMap<>(clan));
        answer.put("user_num", members(clan.getString("id"), "1").size());
        return answer;
    }

    /** The generic operation on the clan named by clan_id. */
    static Object byClanId(Call call, String op) throws Reply {
        call.params.put("id", call.params.remove("clan_id"));
        return generic(call, op, "clan", new String[0]);
    }

    /** The rows of user_clan of a clan with the status (0 asks to join, 1 is a member). */
    static List<JSONObject> members(String clanId, String status) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table("user_clan")) {
            if (row.getString("clan_id").equals(clanId) && row.getString("status").equals(status)) {
                found.add(row);
            }
        }
        return found;
    }

    /** Members (or those asking to join) of clan_id as the app reads them, of one position when jobType is given. */
    static List<JSONObject> friends(Call call, String status, String jobType) throws Reply {
        call.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : members(call.params.getString("clan_id"), status)) {
            if (jobType == null || jobType.equals(row.getString("juese_id"))) {
                JSONObject user = find("users", "id", row.getString("user_id"));
                JSONObject friend = new JSONObject(new LinkedHashMap<>());
                friend.put("id", row.getIntValue("user_id"));
                friend.put("nickname", user == null ? null : user.getString("nickname"));
                friend.put("avatar", user == null ? null : user.getString("avatar"));
                friend.put("jobType", row.getIntValue("juese_id"));
                found.add(friend);
            }
        }
        return found;
    }

    /** The clan's row of user_clan for user_id with the status. */
    static JSONObject member(Call call, String status) throws Reply {
        call.user();
        for (JSONObject row : members(call.params.getString("clan_id"), status)) {
            if (row.getString("user_id").equals(call.params.getString("user_id"))) {
                return row;
            }
        }
        throw new Reply(200, 404, "没有找到");
    }

    /** Agrees (type 1: a member in the default position, data = its id) or refuses (2) a request to join. */
    static Object xinEdit(Call call) throws Reply {
        JSONObject row = member(call, "0");
        if (!"1".equals(call.params.getString("type"))) {
            table("user_clan").remove(row);
            return "已拒绝";
        }
        int position = defaultPosition(row.getString("clan_id")).getIntValue("id");
        row.put("status", 1);
        row.put("juese_id", position);
        return position;
    }

    /** One page of the clan's members whose nickname holds content. */
    static Object selUserList(Call call) throws Reply {
        String content = call.params.getString("content");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject friend : friends(call, "1", null)) {
            if (content == null || String.valueOf(friend.getString("nickname")).contains(content)) {
                found.add(friend);
            }
        }
        return page(found, call.params.getIntValue("page"));
    }

    static Object jueseEdit(Call call) throws Reply {
        member(call, "1").put("juese_id", call.params.getIntValue("juese_id"));
        return "修改成功";
    }

    /** The clan's default position (deng_ji 1), made when the clan has none yet. */
    static JSONObject defaultPosition(String clanId) {
        for (JSONObject row : table("clan_juese")) {
            if (row.getString("clan_id").equals(clanId) && row.getIntValue("deng_ji") == 1) {
                return row;
            }
        }
        JSONObject row = new JSONObject(new LinkedHashMap<>());
        row.put("id", nextId("clan_juese"));
        row.put("clan_id", Integer.parseInt(clanId));
        row.put("js_name", "成员");
        row.put("deng_ji", 1);
        row.put("status", 0);
        table("clan_juese").add(row);
        return row;
    }

    /** The clan's positions, each with num = the count of members holding it. */
    static Object jsList(Call call) throws Reply {
        call.user();
        String clanId = call.params.getString("clan_id");
        defaultPosition(clanId);
        List<JSONObject> members = members(clanId, "1");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table("clan_juese")) {
            if (row.getString("clan_id").equals(clanId)) {
                int num = 0;
                for (JSONObject member : members) {
                    num += member.getString("juese_id").equals(row.getString("id")) ? 1 : 0;
                }
                row.put("num", num);
                found.add(row);
            }
        }
        return found;
    }

    /** Adds a position (empty id) or renames the one with the id. */
    static Object jsEdit(Call call) throws Reply {
        if (!call.params.getString("id").isEmpty()) {
            return generic(call, "edit", "clan_juese", new String[0]);
        }
        call.params.remove("id");
        call.params.put("deng_ji", 2);
        call.params.put("status", 0);
        generic(call, "add", "clan_juese", new String[0]);
        return "添加成功";
    }

    /** Deletes a position but the default one; its members go to the default position. */
    static Object jsDel(Call call) throws Reply {
        JSONObject row = find("clan_juese", "id", call.params.getString("id"));
        if (row != null && row.getIntValue("deng_ji") == 1) {
            throw new Reply(200, 400, "默认职位不能删除");
        }
        Object answer = generic(call, "del", "clan_juese", new String[0]);
        int position = defaultPosition(row.getString("clan_id")).getIntValue("id");
        for (JSONObject member : members(row.getString("clan_id"), "1")) {
            if (member.getString("juese_id").equals(row.getString("id"))) {
                member.put("juese_id", position);
            }
        }
        return answer;
    }

    /** A new activity (an add to "activity") that keeps its own create_time: the time it starts. */
    static Object addActivity(Call call) throws Reply {
        Object id = generic(call, "add", "activity", new String[0]);
        if (call.params.getString("create_time") != null) {
            find("activity", "id", String.valueOf(id)).put("create_time", call.params.getString("create_time"));
        }
        return id;
    }

    /** The rows of collection whose field equals value. */
    static List<JSONObject> where(String collection, String field, String value) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table(collection)) {
            if (value != null && value.equals(row.getString(field))) {
                found.add(row);
            }
        }
        return found;
    }

    /**
     * An activity's fees (id = the activity): its sign-ups (activity_caozuo.hd_id) times its price
     * (money), and what is left to draw once its withdrawals (withdraw_deposit.p_id) are taken off.
     */
    static Object moneyZong(Call call) throws Reply {
        call.user();
        String id = call.params.getString("id");
        JSONObject activity = require("activity", "id", id);
        int people = where("activity_caozuo", "hd_id", id).size();
        double price = amount(activity.getString("money"));
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("ren_num", String.valueOf(people));
        data.put("ren_money", String.format("%.2f", price));
        data.put("zong_money", String.format("%.2f", people * price));
        data.put("pt_money", String.format("%.2f", 0.0));
        data.put("kx_money", String.format("%.2f", left(id, people * price)));
        return data;
    }

    static double amount(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What an activity's total leaves once its withdrawals are taken off. */
    static double left(String activityId, double total) {
        for (JSONObject drawn : where("withdraw_deposit", "p_id", activityId)) {
            total -= amount(drawn.getString("money"));
        }
        return total;
    }

    /** The withdrawals asked for an activity (id), paged. */
    static Object fundRecords(Call call) throws Reply {
        call.user();
        return page(where("withdraw_deposit", "p_id", call.params.getString("id")), call.params.getIntValue("page"));
    }

    /** The people signed up for an activity (id), paged: {id = their user id, nickname}, searchable by content. */
    static Object signUps(Call call) throws Reply {
        call.user();
        String keyword = call.params.getString("content");
        List<JSONObject> people = new ArrayList<>();
        for (JSONObject signUp : where("activity_caozuo", "hd_id", call.params.getString("id"))) {
            JSONObject user = find("users", "id", signUp.getString("user_id"));
            String nickname = user == null ? "" : user.getString("nickname");
            if (keyword == null || nickname.contains(keyword)) {
                JSONObject person = new JSONObject(new LinkedHashMap<>());
                person.put("id", signUp.getIntValue("user_id"));
                person.put("nickname", nickname);
                people.add(person);
            }
        }
        return page(people, call.params.getIntValue("page"));
    }

    /** The user's first bank card (yh_num, yh_type) and the most an activity (p_id) can still give (money). */
    static Object drawable(Call call) throws Reply {
        JSONObject user = call.user();
        String id = call.params.getString("p_id");
        List<JSONObject> cards = where("bank_card", "user_id", user.getString("id"));
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        data.put("yh_num", cards.isEmpty() ? "" : cards.get(0).getString("yh_num"));
        data.put("yh_type", cards.isEmpty() ? 0 : cards.get(0).getIntValue("yh_type"));
        data.put("money", String.format("%.2f", drawableFrom(id)));
        return data;
    }

    /** What an activity (id) can still give: its sign-ups times its price, less its withdrawals. */
    static double drawableFrom(String id) {
        JSONObject activity = find("activity", "id", id);
        double total = activity == null ? 0 : where("activity_caozuo", "hd_id", id).size() * amount(activity.getString("money"));
        return Math.round(left(id, total) * 100) / 100.0;
    }

    /** A withdrawal; one from an activity (w_type 1, p_id) must be a positive amount it can still give. */
    static Object addWithdrawDeposit(Call call) throws Reply {
        call.user();
        if (call.params.getIntValue("w_type") == 1) {
            double money = amount(call.params.getString("money"));
            if (!(money > 0)) {
                throw new Reply(200, 400, "请输入正确的金额");
            }
            if (money > drawableFrom(call.params.getString("p_id"))) {
                throw new Reply(200, 400, "超出可申请金额");
            }
        }
        return added(call, "withdraw_deposit", "提交成功");
    }

    /** A generic add whose answer is a message, for callers that show data to the user. */
    static Object added(Call call, String collection, String message) throws Reply {
        generic(call, "add", collection, new String[0]);
        return message;
    }

    /** A feedback needs its text; data = the thanks the screen shows. */
    static Object addFeedback(Call call) throws Reply {
        String content = call.params.getString("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Reply(200, 400, "请填写反馈内容");
        }
        return added(call, "feedback", "感谢您的反馈");
    }

    /** An album with its pages (sent as data) as imgs, its likes and comments. */
    static Object albumInfo(Call call) throws Reply {
        JSONObject user = call.user();
        JSONObject album = require("album", "id", call.params.getString("id"));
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
        for (JSONObject praise : praises(work.getString("id"), String.valueOf(kind))) {
            zan++;
            status |= praise.getIntValue("user_id") == user.getIntValue("id") ? 1 : 0;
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
        JSONObject note = require("notepad", "id", call.params.getString("id"));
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
        for (JSONObject praise : praises(row.getString("id"), String.valueOf(type))) {
            JSONObject liker = find("users", "id", praise.getString("user_id"));
            if (liker != null) {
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

    /** A clan's banner: its published ads (status 1, once their order is paid). */
    static Object clanBanner(Call call) throws Reply {
        call.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject ad : table("advertisement")) {
            if (String.valueOf(call.params.getString("clan_id")).equals(ad.getString("clan_id")) && "1".equals(ad.getString("status"))) {
                found.add(ad);
            }
        }
        return found;
    }

    /** A user's clans (uid, else the token's user): those they made and those they are a member of, paged. */
    static Object myClan(Call call) throws Reply {
        String me = call.user().getString("id");
        String uid = call.params.getString("uid");
        if (uid == null || uid.isEmpty()) {
            uid = me;
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject clan : table("clan")) {
            boolean mine = uid.equals(clan.getString("user_id"));
            for (JSONObject member : table("user_clan")) {
                mine |= uid.equals(member.getString("user_id")) && clan.getString("id").equals(member.getString("clan_id"))
                        && "1".equals(member.getString("status"));
            }
            if (mine && isPaid(clan)) {
                found.add(withMemberCount(clan));
            }
        }
        return page(found, call.params.getIntValue("page"));
    }

    /** A copy of the clan with user_num = the count of its members (user_clan rows of status 1). */
    static JSONObject withMemberCount(JSONObject clan) {
        int count = 0;
        for (JSONObject member : table("user_clan")) {
            if (clan.getString("id").equals(member.getString("clan_id")) && "1".equals(member.getString("status"))) {
                count++;
            }
        }
        JSONObject copy = new JSONObject(new LinkedHashMap<>(clan));
        copy.put("user_num", count);
        return copy;
    }

    /** The clans whose name holds the surname "xing", paged; the ranking puts the most members first. */
    static Object xingClans(Call call) throws Reply {
        call.user();
        String xing = String.valueOf(call.params.getString("xing"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject clan : table("clan")) {
            if (!xing.isEmpty() && String.valueOf(clan.getString("clan_name")).contains(xing)) {
                found.add(withMemberCount(clan));
            }
        }
        if (call.path.toLowerCase().contains("ranking")) {
            found.sort((a, b) -> b.getIntValue("user_num") - a.getIntValue("user_num"));
        }
        return page(found, call.params.getIntValue("page"));
    }

    /** data = {xing}: the surname of the user's genealogy profile. */
    static Object clanHomepage(Call call) throws Reply {
        JSONObject profile = (JSONObject) myGenealogy(call);
        JSONObject data = new JSONObject();
        data.put("xing", profile.getString("xing"));
        return data;
    }

    /** The token's user's genealogy profile. */
    static Object myGenealogy(Call call) throws Reply {
        JSONObject profile = find("genealogy", "user_id", call.user().getString("id"));
        if (profile == null) {
            throw new Reply(200, 404, "请先填写家谱资料");
        }
        return profile;
    }

    /** Writes the sent fields into the token's user's genealogy profile, made at the first save. */
    static Object saveGenealogy(Call call) throws Reply {
        JSONObject user = call.user();
        JSONObject profile = find("genealogy", "user_id", user.getString("id"));
        if (profile == null) {
            profile = new JSONObject(new LinkedHashMap<>());
            profile.put("id", nextId("genealogy"));
            table("genealogy").add(profile);
        }
        int id = profile.getIntValue("id");
        profile.putAll(call.params);
        profile.remove("token");
        profile.put("id", id);
        profile.put("user_id", user.getIntValue("id"));
        return "保存成功";
    }

    /** data = another user (uid): name, pictures, the hometown and signature of their profile, gz = 1 when followed. */
    static Object otherUser(Call call) throws Reply {
        JSONObject me = call.user();
        JSONObject user = require("users", "id", call.params.getString("uid"));
        JSONObject data = new JSONObject(new LinkedHashMap<>());
        for (String key : new String[]{"id", "nickname", "avatar", "bj_img"}) {
            data.put(key, user.get(key));
        }
        JSONObject profile = find("genealogy", "user_id", user.getString("id"));
        data.put("ji_guan", profile == null ? "" : profile.getString("ji_guan"));
        data.put("content", profile == null ? "" : profile.getString("content"));
        data.put("gz", following(me, user.getString("id")) == null ? 0 : 1);
        return data;
    }

    /** The token's user's follow of user id, or null. */
    static JSONObject following(JSONObject me, String id) {
        for (JSONObject row : table("user")) {
            if (me.getString("id").equals(row.getString("user_id")) && id.equals(row.getString("fansid"))) {
                return row;
            }
        }
        return null;
    }

    /** myAttention follows user "fansid", cancelAttention unfollows. */
    static Object follow(Call call) throws Reply {
        JSONObject me = call.user();
        String fansid = call.params.getString("fansid");
        if (find("users", "id", fansid) == null) {
            throw new Reply(200, 404, "没有找到");
        }
        JSONObject row = following(me, fansid);
        if (call.path.toLowerCase().contains("cancel")) {
            table("user").remove(row);
            return "取关成功";
        }
        if (row == null) {
            row = new JSONObject(new LinkedHashMap<>());
            row.put("id", nextId("user"));
            row.put("user_id", me.getIntValue("id"));
            row.put("fansid", Integer.parseInt(fansid));
            row.put("create_time", now());
            table("user").add(row);
        }
        return "关注成功";
    }

    /** The users the token's user follows whose nickname holds "content", paged. */
    static Object followed(Call call) throws Reply {
        JSONObject me = call.user();
        String keyword = String.valueOf(call.params.getOrDefault("content", ""));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table("user")) {
            JSONObject user = find("users", "id", row.getString("fansid"));
            if (me.getString("id").equals(row.getString("user_id")) && user != null
                    && String.valueOf(user.getString("nickname")).contains(keyword)) {
                JSONObject entry = new JSONObject(new LinkedHashMap<>());
                entry.put("id", user.get("id"));
                entry.put("nickname", user.get("nickname"));
                entry.put("avatar", user.get("avatar"));
                found.add(entry);
            }
        }
        return page(found, call.params.getIntValue("page"));
    }

    /** A new clan of the sent fields (clan_type 0 personal, 1 enterprise) and its unpaid order; data = order_sn. */
    static Object clanAdd(Call call, int clanType) throws Reply {
        Object id = generic(call, "add", "clan", new String[0]);
        JSONObject clan = find("clan", "id", String.valueOf(id));
        clan.put("clan_type", clanType);
        JSONObject order = newOrder(call, clan);
        clan.put("order_sn", order.get("order_sn"));
        return order.get("order_sn");
    }

    /** A clan made here (it has an order_sn) counts once its order is paid; the data file's clans count as they are. */
    static boolean isPaid(JSONObject clan) {
        JSONObject order = find("orders", "order_sn", clan.getString("order_sn"));
        return !clan.containsKey("order_sn") || order != null && order.getIntValue("status") == 1;
    }

    /** The clans the user made (user_id, else the token's user) that count (isPaid), paged. */
    @SuppressWarnings("unchecked")
    static Object myClanList(Call call) throws Reply {
        List<JSONObject> clans = (List<JSONObject>) generic(call, "list", "clan", new String[]{"user_id"});
        clans.removeIf(clan -> !isPaid(clan));
        return page(clans, call.params.getIntValue("page"));
    }

    /** An unpaid order to make clan `id` an enterprise clan; the sent fields wait on the order. data = order_sn. */
    static Object clanUpdateType(Call call) throws Reply {
        JSONObject clan = require("clan", "id", call.params.getString("id"));
        JSONObject order = newOrder(call, clan);
        order.put("upgrade", call.params);
        return order.get("order_sn");
    }

    static JSONObject newOrder(Call call, JSONObject clan) throws Reply {
        JSONObject order = new JSONObject(new LinkedHashMap<>());
        int id = nextId("orders");
        order.put("id", id);
        order.put("order_sn", "CL" + System.currentTimeMillis() + id);
        order.put("user_id", call.user().getIntValue("id"));
        order.put("clan_id", clan.get("id"));
        order.put("money", call.params.get("money"));
        order.put("status", 0);
        order.put("create_time", now());
        table("orders").add(order);
        return order;
    }

    /**
     * A clan's posts ("dynamic", status 0 awaiting review, 2 approved, 1 rejected), paged, each with
     * its poster's nickname and avatar: type 1 lists those awaiting review, any other type the approved.
     */
    static Object dynamicList(Call call) throws Reply {
        call.user();
        String wanted = "1".equals(call.params.getString("type")) ? "0" : "2";
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table("dynamic")) {
            if (String.valueOf(call.params.getString("clan_id")).equals(row.getString("clan_id"))
                    && wanted.equals(row.getString("status") == null ? "0" : row.getString("status"))) {
                found.add(withAuthor(row));
            }
        }
        return page(found, call.params.getIntValue("page"));
    }

    /** Reviews a post: type 2 approves it, 1 rejects it (its status becomes the type). */
    static Object dynamicAudit(Call call) throws Reply {
        call.user();
        JSONObject row = require("dynamic", "id", call.params.getString("id"));
        row.put("status", call.params.getIntValue("type"));
        return "操作成功";
    }

    /** The comments on one album (status 1) or note (status 2), paged, with writer and like count (zan). */
    static Object discussList(Call call) throws Reply {
        call.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table("discuss")) {
            if (String.valueOf(call.params.getString("z_id")).equals(row.getString("z_id"))
                    && String.valueOf(call.params.getString("status")).equals(row.getString("status"))) {
                JSONObject comment = withAuthor(row);
                comment.put("zan", praises(row.getString("id"), "0").size());
                found.add(comment);
            }
        }
        return page(found, call.params.getIntValue("page"));
    }

    /**
     * The user likes (status 1) or unlikes (status 0) a thing of type p_type (0 comment, 1 album,
     * 2 note) with id z_id; data = its like count.
     */
    static Object editPraise(Call call) throws Reply {
        JSONObject user = call.user();
        String thing = call.params.getString("z_id");
        String type = call.params.getString("p_type");
        JSONObject mine = null;
        for (JSONObject row : praises(thing, type)) {
            if (user.getString("id").equals(row.getString("user_id"))) {
                mine = row;
            }
        }
        if (call.params.getIntValue("status") == 1 && mine == null) {
            mine = new JSONObject(new LinkedHashMap<>());
            mine.put("id", nextId("praise"));
            mine.put("user_id", user.getIntValue("id"));
            mine.put("z_id", thing);
            mine.put("p_type", Integer.parseInt(type));
            mine.put("create_time", now());
            table("praise").add(mine);
        } else if (call.params.getIntValue("status") == 0 && mine != null) {
            table("praise").remove(mine);
        }
        return praises(thing, type).size();
    }

    /** The albums and notes the user liked, paged: {id (the album's or note's), p_type}. */
    static Object myPraise(Call call) throws Reply {
        JSONObject user = call.user();
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table("praise")) {
            if (user.getString("id").equals(row.getString("user_id")) && !"0".equals(row.getString("p_type"))) {
                JSONObject work = new JSONObject(new LinkedHashMap<>());
                work.put("id", row.get("z_id"));
                work.put("p_type", row.get("p_type"));
                found.add(work);
            }
        }
        return page(found, call.params.getIntValue("page"));
    }

    static List<JSONObject> praises(String thing, String type) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject row : table("praise")) {
            if (String.valueOf(thing).equals(row.getString("z_id")) && String.valueOf(type).equals(row.getString("p_type"))) {
                found.add(row);
            }
        }
        return found;
    }

    /** A copy of the record with the nickname and avatar of the user who made it. */
    static JSONObject withAuthor(JSONObject row) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>());
        copy.putAll(row);
        JSONObject author = find("users", "id", row.getString("user_id"));
        copy.put("nickname", author == null ? "" : author.getString("nickname"));
        copy.put("avatar", author == null ? "" : author.getString("avatar"));
        return copy;
    }
}
