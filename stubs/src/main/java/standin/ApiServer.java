package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stands in for the app's own HTTP API server (the paths under /potato/ and /app/ that app.net.ApiClient
 * calls on the hosts the code names). In memory, on a free 127.0.0.1 port; the OkGo stand-in sends every
 * request to the address in the system property potato.api, which start() sets. Replies are
 * {"code":0,"message":"...","data":...} computed from what the app sent and what is stored.
 * Tests drive what no app screen can: the SMS code "sent", an order paid, an invitation code, a peer's chat.
 */
public final class ApiServer {
    /** The key setting ApiClient and BaseHttpCallback pass to DesUtils; DES takes its first 8 bytes. */
    static final String DES_KEY = "YOUR_DES_KEY";

    /** Set by the NIM stand-in, which delivers a peer's message to the app's observers. */
    public interface ImSink {
        void deliver(String fromAccount, String toAccount, String text);
    }

    public static volatile ImSink im;

    /** An error reply the code handles: its code and the message it shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its parameters (query, JSON or form body, DES content decoded) and token header. */
    static final class Req {
        final String path;
        final JSONObject p;
        final String token;

        Req(String path, JSONObject p, String token) {
            this.path = path;
            this.p = p;
            this.token = token;
        }

        JSONObject user() {
            Long id = token == null ? null : tokens.get(token);
            if (id == null) {
                throw new Fail(2002, "登录已失效，请重新登录");
            }
            return users.get(id);
        }

        /** Who is looking: a guest (no token) browses as 0; a token given must be known. */
        long viewer() {
            return token == null || token.isEmpty() || "null".equals(token) ? 0 : user().getLong("userId");
        }
    }

    interface Api {
        Object call(Req r);
    }

    static final Map<String, Api> routes = new HashMap<>();
    static final Map<Long, JSONObject> users = new HashMap<>();
    static final Map<String, Long> phones = new HashMap<>();
    static final Map<String, Long> tokens = new HashMap<>();
    static final Map<Long, String> passwords = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, Long> invitations = new HashMap<>();
    static final Map<String, JSONObject> orders = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    /** "from>to" for each follow (a friend request until the other follows back), with its message. */
    static final Map<String, JSONObject> follows = new HashMap<>();
    static final List<JSONObject> dynamics = new ArrayList<>();
    static final List<JSONObject> comments = new ArrayList<>();
    /** "dynamicId>userId" for each like of a dynamic, "c" + commentId + ">userId" for a comment. */
    static final Set<String> likes = new HashSet<>();
    static final Random random = new Random();
    static HttpServer server;
    static String base;
    static long nextId = 10000;

    /** Starts on a free loopback port, points potato.api at it and returns that base URL. */
    public static synchronized String start() throws IOException {
        if (server != null) {
            return base;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("potato.api", base);
        return base;
    }

    /** Stops the server and forgets everything stored, so the next start() begins empty. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        System.clearProperty("potato.api");
        for (Map<?, ?> m : List.of(users, phones, tokens, passwords, smsCodes, invitations, orders, files, follows)) {
            m.clear();
        }
        dynamics.clear();
        comments.clear();
        likes.clear();
    }

    // ---- calls a test makes ----

    /** The last SMS code issued for this phone (no SMS is sent), or null. */
    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Registers a user directly, as registration and the profile steps would, and returns its token. */
    public static synchronized String register(String phone, String password, String name, int sex) {
        JSONObject u = newUser(phone);
        passwords.put(u.getLong("userId"), password);
        u.put("name", name);
        u.put("sex", sex);
        u.put("infoStatus", true);
        return u.getString("token");
    }

    /** A copy of the stored user with this phone (as the app would receive it), or null. */
    public static synchronized JSONObject user(String phone) {
        Long id = phones.get(phone);
        return id == null ? null : users.get(id).clone();
    }

    /** The invitation code this user hands out (issued on first ask); it activates another account. */
    public static synchronized String invitationCode(String phone) {
        Long id = phones.get(phone);
        for (Map.Entry<String, Long> e : invitations.entrySet()) {
            if (e.getValue().equals(id)) {
                return e.getKey();
            }
        }
        String code = "YQ" + (1000 + random.nextInt(9000));
        invitations.put(code, id);
        return code;
    }

    /** The number of the last payment order this user created, or null. */
    public static synchronized String lastPayNo(String phone) {
        String last = null;
        for (JSONObject o : orders.values()) {
            if (o.getLong("userId").equals(phones.get(phone)) && (last == null || o.getString("payNo").compareTo(last) > 0)) {
                last = o.getString("payNo");
            }
        }
        return last;
    }

    /** Marks an order paid, as the payment provider's notice would, and grants what it bought. */
    public static synchronized void markPaid(String payNo) {
        JSONObject o = orders.get(payNo);
        o.put("status", 1);
        if (REGISTER_PRICE_ID.equals(o.getString("pricesId"))) {
            users.get(o.getLong("userId")).put("registerPay", 1);
        }
    }

    /** Delivers a chat text from one registered user to another through the NIM stand-in's hook. */
    public static void deliverChat(String fromPhone, String toPhone, String text) {
        String from;
        String to;
        synchronized (ApiServer.class) {
            from = users.get(phones.get(fromPhone)).getString("imUserId");
            to = users.get(phones.get(toPhone)).getString("imUserId");
        }
        if (im == null) {
            throw new IllegalStateException("the NIM stand-in has not set ApiServer.im");
        }
        im.deliver(from, to, text);
    }

    // ---- endpoints ----

    static final String REGISTER_PRICE_ID = "reg1";
    /** Nicknames the content check refuses when they contain one of these. */
    static final List<String> CENSORED = List.of("管理员", "官方", "客服", "admin");

    static {
        on(ApiServer::smsCode, "/potato/user/getSmsCode/encrypt");
        on(ApiServer::login, "/potato/user/loginV200/encrypt");
        on(ApiServer::resetPassword, "/potato/user/resetPassword", "/potato/user/resetPassword/encrypt");
        on(r -> r.user(), "/potato/user/refreshToken", "/app/user/getUserInfo");
        on(r -> {
            JSONObject u = r.user();
            u.put("imUserSig", Long.toHexString(random.nextLong()));
            return u;
        }, "/potato/user/refreshImToken");
        on(ApiServer::config, "/app/other/config", "/potato/other/config");
        on(r -> {
            String key = r.p.getString("key");
            for (String word : CENSORED) {
                if (key != null && key.contains(word)) {
                    return new JSONObject().fluentPut("result", 0).fluentPut("cause", "内容含有敏感词“" + word + "”");
                }
            }
            return new JSONObject().fluentPut("result", 1);
        }, "/potato/other/contentCensor");
        on(ApiServer::bindUserInfo, "/potato/userOperation/bindUserInfo/encrypt");
        on(ApiServer::uploadToken, "/app/other/uploadToken");
        on(r -> {
            Long inviter = invitations.get(r.p.getString("code"));
            return inviter == null ? new JSONObject().fluentPut("result", 0)
                    : new JSONObject().fluentPut("result", 1).fluentPut("invitationName", users.get(inviter).getString("name"));
        }, "/app/invitation/check", "/potato/invitation/check");
        on(r -> activate(r, true), "/app/invitation/activate");
        on(r -> activate(r, false), "/potato/invitation/activate");
        on(ApiServer::payMoney, "/potato/pay/payMoney");
        on(r -> {
            JSONObject u = r.user();
            String payNo = r.p.getString("payNo");
            // An empty payNo asks for the registration payment of the caller.
            if (payNo == null || payNo.isEmpty()) {
                return u.getIntValue("registerPay") == 1 ? 1 : 0;
            }
            JSONObject o = orders.get(payNo);
            return o == null ? 0 : o.getIntValue("status");
        }, "/app/pay/getStatus", "/potato/pay/getStatus");
    }

    // Home, profiles and friends (issue 9); the circle of dynamics (issue 11).
    static {
        on(r -> {
            long me = r.viewer();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : users.values()) {
                Integer age = age(u);
                if (u.getLongValue("userId") != me && u.getBooleanValue("infoStatus")
                        && matches(r.p.get("sex"), u.get("sex")) && matches(r.p.get("vip"), u.get("vip"))
                        && matches(r.p.get("autonym"), u.get("autonym")) && matches(r.p.get("excellent"), u.get("excellent"))
                        && (age == null || age >= r.p.getIntValue("startAge") && (r.p.getIntValue("endAge") <= 0 || age <= r.p.getIntValue("endAge")))) {
                    list.add(view(u, me));
                }
            }
            return page(r, list, 0);
        }, "/potato/userOperation/queryProbeList", "/app/userOperation/queryNearbyList");
        on(r -> {
            long me = r.viewer();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : users.values()) {
                if (u.getLongValue("userId") != me && u.getBooleanValue("infoStatus") && list.size() < 10) {
                    list.add(view(u, me));
                }
            }
            return list;
        }, "/potato/userOperation/queryUserRecommendList", "/potato/userOperation/queryGuessLikeList");
        on(r -> {
            List<String> heads = new ArrayList<>();
            for (JSONObject u : users.values()) {
                if (u.getIntValue("autonym") == 1 && u.get("headimg") != null) {
                    heads.add(u.getString("headimg"));
                }
            }
            return new JSONObject().fluentPut("autonymHeads", heads).fluentPut("autonymNum", heads.size());
        }, "/potato/userOperation/getIndexRandAutonym");
        on(r -> view(other(r.p.getLong("id")), r.viewer()), "/potato/userOperation/lookHer");
        on(r -> {
            long me = r.user().getLong("userId");
            long them = other(r.p.getLong("id")).getLong("userId");
            if (r.p.getIntValue("state") == 1) {
                follow(me, them, r.p.getString("msg"));
            } else {
                follows.remove(me + ">" + them);
            }
            return view(users.get(them), me);
        }, "/potato/userPool/friend");
        on(r -> {
            long me = r.user().getLong("userId");
            long them = other(r.p.getLong("id")).getLong("userId");
            JSONObject request = follows.get(them + ">" + me);
            if (request == null) {
                throw new Fail(1, "申请不存在");
            }
            // Agreeing follows back, which makes both friends; refusing drops the request.
            if (r.p.getIntValue("state") == 1) {
                follow(me, them, null);
            } else {
                follows.remove(them + ">" + me);
            }
            return null;
        }, "/potato/userPool/agreeFriend");
        on(r -> {
            long me = r.user().getLong("userId");
            // status 1: my friends (both follow); 0: requests to me not yet answered.
            boolean friends = r.p.getIntValue("status") == 1;
            List<JSONObject> list = new ArrayList<>();
            for (Map.Entry<String, JSONObject> e : follows.entrySet()) {
                long from = Long.parseLong(e.getKey().substring(0, e.getKey().indexOf('>')));
                boolean back = follows.containsKey(me + ">" + from);
                if (e.getKey().endsWith(">" + me) && back == friends) {
                    list.add(view(users.get(from), me).fluentPut("msg", e.getValue().getString("msg")).fluentPut("state", back ? 1 : 0));
                }
            }
            return page(r, list, 0);
        }, "/potato/userPool/queryFriend");

        on(r -> issue(r, 1), "/app/friendsDynamic/issue");
        // Held back for review: stored but not listed, so the reply carries nothing.
        on(r -> {
            issue(r, 0);
            return null;
        }, "/app/friendsDynamic/issueToAudit");
        on(r -> {
            long me = r.viewer();
            List<JSONObject> list = new ArrayList<>();
            for (int i = dynamics.size() - 1; i >= 0; i--) {
                JSONObject d = dynamics.get(i);
                if (d.getIntValue("status") == 1 && matches(r.p.get("targetUserId"), d.get("userId"))
                        && matches(r.p.get("theme"), d.get("theme"))) {
                    list.add(dynamicView(d, me));
                }
            }
            return page(r, list, 0);
        }, "/app/friendsDynamic/list");
        on(r -> dynamicView(dynamic(r.p.getLong("id")), r.viewer()), "/potato/friendsDynamic/getById");
        on(r -> {
            String key = dynamic(r.p.getLong("id")).getLong("id") + ">" + r.user().getLong("userId");
            if (r.p.getIntValue("state") == 1) {
                likes.add(key);
            } else {
                likes.remove(key);
            }
            return null;
        }, "/potato/friendsDynamic/praise");
        on(r -> {
            JSONObject d = dynamic(r.p.getLong("id"));
            if (!d.getLong("userId").equals(r.user().getLong("userId"))) {
                throw new Fail(1, "只能删除自己的动态");
            }
            dynamics.remove(d);
            return null;
        }, "/potato/friendsDynamic/delete");
        on(r -> {
            JSONObject u = r.user();
            // The posting gate of the client (RegStep3Act) holds on the server too.
            if (u.getIntValue("sex") == 1 && u.getIntValue("registerPay") != 1) {
                throw new Fail(2401, "请先激活账号");
            }
            return new JSONObject().fluentPut("result", 1).fluentPut("skip", 0);
        }, "/potato/friendsDynamic/authIssue");
        on(r -> {
            JSONObject u = r.user();
            String text = r.p.getString("comment");
            if (text == null || text.trim().isEmpty()) {
                throw new Fail(1, "评论内容不能为空");
            }
            JSONObject c = new JSONObject().fluentPut("id", ++nextId).fluentPut("comment", text)
                    .fluentPut("friendsDynamicId", dynamic(r.p.getLong("friendsDynamicId")).getLong("id"))
                    .fluentPut("parentId", r.p.getLongValue("parentId")).fluentPut("userId", u.getLong("userId"))
                    .fluentPut("createTime", System.currentTimeMillis());
            comments.add(c);
            return new JSONObject().fluentPut("result", 1).fluentPut("commentVO", commentView(c, u.getLong("userId")));
        }, "/potato/friendsDynamicComment/comment");
        on(r -> {
            long me = r.viewer();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : comments) {
                if (c.getLongValue("friendsDynamicId") == r.p.getLongValue("friendsDynamicId") && c.getLongValue("parentId") == 0) {
                    JSONObject top = commentView(c, me);
                    List<JSONObject> children = new ArrayList<>();
                    for (JSONObject child : comments) {
                        if (child.getLongValue("parentId") == c.getLongValue("id")) {
                            children.add(commentView(child, me));
                        }
                    }
                    list.add(top.fluentPut("children", children));
                }
            }
            return page(r, list, 1);
        }, "/potato/friendsDynamicComment/queryList");
        on(r -> {
            long me = r.user().getLong("userId");
            long id = r.p.getLongValue("commentId");
            JSONObject c = comments.stream().filter(x -> x.getLongValue("id") == id).findFirst().orElse(null);
            // Its author or the dynamic's author may remove a comment, and its replies go with it.
            if (c == null || c.getLongValue("userId") != me && dynamic(c.getLong("friendsDynamicId")).getLongValue("userId") != me) {
                throw new Fail(1, "无法删除该评论");
            }
            comments.removeIf(x -> x.getLongValue("id") == id || x.getLongValue("parentId") == id);
            return null;
        }, "/potato/friendsDynamicComment/remove");
        on(r -> {
            String key = "c" + r.p.getLongValue("id") + ">" + r.user().getLong("userId");
            if (r.p.getIntValue("state") == 1) {
                likes.add(key);
            } else {
                likes.remove(key);
            }
            return null;
        }, "/potato/friendsDynamicComment/like");
    }

    /** A request parameter filters only when it is given. */
    static boolean matches(Object wanted, Object value) {
        return wanted == null || String.valueOf(wanted).isEmpty() || String.valueOf(wanted).equals(String.valueOf(value));
    }

    static JSONObject other(Long id) {
        JSONObject u = id == null ? null : users.get(id);
        if (u == null) {
            throw new Fail(1, "用户不存在");
        }
        return u;
    }

    static JSONObject dynamic(Long id) {
        for (JSONObject d : dynamics) {
            if (d.getLong("id").equals(id)) {
                return d;
            }
        }
        throw new Fail(1, "动态不存在");
    }

    static void follow(long from, long to, String msg) {
        follows.putIfAbsent(from + ">" + to, new JSONObject().fluentPut("msg", msg).fluentPut("time", System.currentTimeMillis()));
    }

    static Integer age(JSONObject u) {
        String birthday = u.getString("birthday");
        return birthday == null || birthday.length() < 4 ? null
                : java.time.Year.now().getValue() - Integer.parseInt(birthday.substring(0, 4));
    }

    /** A user as another one sees it (the fields of QueryUserMode), with their relation. */
    static JSONObject view(JSONObject u, long me) {
        JSONObject v = new JSONObject();
        for (String k : List.of("userId", "imUserId", "name", "headimg", "sex", "birthday", "city", "vip", "autonym",
                "excellent", "potatoNo", "signature", "horoscope", "professionName")) {
            v.put(k, u.get(k));
        }
        long id = u.getLongValue("userId");
        boolean mine = follows.containsKey(me + ">" + id);
        boolean theirs = follows.containsKey(id + ">" + me);
        return v.fluentPut("id", id).fluentPut("age", age(u)).fluentPut("oneself", id == me ? 1 : 0)
                .fluentPut("friend", mine && theirs ? 2 : mine ? 1 : 0).fluentPut("respected", theirs ? 1 : 0)
                .fluentPut("status", mine && theirs ? 2 : 1);
    }

    /** One page of a list, as ListMode reads it; comment pages count from 1, the others from 0. */
    static JSONObject page(Req r, List<JSONObject> all, int firstPage) {
        int size = r.p.getIntValue("pageSize") > 0 ? r.p.getIntValue("pageSize") : 20;
        int from = Math.min(all.size(), Math.max(0, r.p.getIntValue("pageIndex") - firstPage) * size);
        return new JSONObject().fluentPut("list", all.subList(from, Math.min(all.size(), from + size)))
                .fluentPut("lastDate", System.currentTimeMillis());
    }

    static Object issue(Req r, int status) {
        JSONObject u = r.user();
        String content = r.p.getString("content");
        JSONArray imgs = r.p.getJSONArray("imgs");
        if ((content == null || content.trim().isEmpty()) && (imgs == null || imgs.isEmpty())) {
            throw new Fail(1, "请输入动态内容");
        }
        JSONObject d = new JSONObject(r.p);
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            JSONObject img = imgs.getJSONObject(i);
            img.put("id", ++nextId);
            img.put("path", base + "/file/" + img.getString("path"));
        }
        d.fluentPut("id", ++nextId).fluentPut("userId", u.getLong("userId")).fluentPut("status", status)
                .fluentPut("createTime", System.currentTimeMillis()).fluentPut("mayComment", r.p.getIntValue("mayComment"));
        dynamics.add(d);
        return dynamicView(d, u.getLong("userId"));
    }

    /** A dynamic as DynamicMode reads it, counted and seen by this user. */
    static JSONObject dynamicView(JSONObject d, long me) {
        JSONObject v = new JSONObject(new HashMap<>(d));
        long id = d.getLongValue("id");
        List<JSONObject> praisedBy = new ArrayList<>();
        for (String like : likes) {
            if (like.startsWith(id + ">")) {
                praisedBy.add(view(users.get(Long.parseLong(like.substring(like.indexOf('>') + 1))), me));
            }
        }
        long commentNum = comments.stream().filter(c -> c.getLongValue("friendsDynamicId") == id).count();
        return v.fluentPut("user", view(users.get(d.getLong("userId")), me)).fluentPut("likes", praisedBy.size())
                .fluentPut("praised", likes.contains(id + ">" + me) ? 1 : 0).fluentPut("praisedNameList", praisedBy)
                .fluentPut("commentNum", commentNum).fluentPut("currMayComment", 1);
    }

    static JSONObject commentView(JSONObject c, long me) {
        long id = c.getLongValue("id");
        long n = likes.stream().filter(k -> k.startsWith("c" + id + ">")).count();
        return new JSONObject(new HashMap<>(c)).fluentPut("user", view(users.get(c.getLong("userId")), me))
                .fluentPut("likes", n).fluentPut("likeStatus", likes.contains("c" + id + ">" + me) ? 1 : 0)
                .fluentPut("oneself", c.getLongValue("userId") == me ? 1 : 0)
                .fluentPut("author", c.getLong("userId").equals(dynamic(c.getLong("friendsDynamicId")).getLong("userId")) ? 1 : 0);
    }

    static void on(Api api, String... paths) {
        for (String path : paths) {
            routes.put(path, api);
        }
    }

    static Object smsCode(Req r) {
        String phone = r.p.getString("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            throw new Fail(1, "请输入有效手机号");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return null;
    }

    /** Checks and uses up the SMS code last issued for the phone. */
    static void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new Fail(1, "验证码错误");
        }
        smsCodes.remove(phone);
    }

    /** Phone + SMS code logs in, registering a new phone (with its password); phone + password logs in. */
    static Object login(Req r) {
        String phone = r.p.getString("phone");
        String code = r.p.getString("code");
        String password = r.p.getString("password");
        if (phone == null) {
            // WeChat and QQ sign-in carry no phone; no such account is known here.
            throw new Fail(1, "第三方账号未绑定手机号");
        }
        Long id = phones.get(phone);
        if (code != null && !code.isEmpty()) {
            checkCode(phone, code);
            if (id == null) {
                id = newUser(phone).getLong("userId");
                passwords.put(id, password);
            }
        } else if (id == null) {
            throw new Fail(1, "该手机号未注册");
        } else if (password == null || !password.equals(passwords.get(id))) {
            throw new Fail(1, "账号或密码错误");
        }
        return users.get(id);
    }

    static Object resetPassword(Req r) {
        String phone = r.p.getString("phone");
        checkCode(phone, r.p.getString("code"));
        Long id = phones.get(phone);
        if (id == null) {
            throw new Fail(1, "该手机号未注册");
        }
        passwords.put(id, r.p.getString("password"));
        return null;
    }

    static JSONObject newUser(String phone) {
        long id = ++nextId;
        JSONObject u = new JSONObject();
        u.put("userId", id);
        u.put("id", String.valueOf(id));
        u.put("token", Long.toHexString(random.nextLong()) + Long.toHexString(id));
        u.put("imUserId", "im" + id);
        u.put("imUserSig", Long.toHexString(random.nextLong()));
        u.put("pushUserId", "push" + id);
        u.put("potatoNo", String.valueOf(id * 7 + 100000));
        u.put("platformId", 1);
        u.put("infoStatus", false);
        u.put("autonym", 0);
        u.put("registerPay", 0);
        // Not 0, so the registration payment stays due until paid or activated.
        u.put("vivoOppoPay", 1);
        u.put("vip", 0);
        u.put("vipTime", 0L);
        u.put("excellent", 0);
        u.put("status", 0);
        users.put(id, u);
        phones.put(phone, id);
        tokens.put(u.getString("token"), id);
        return u;
    }

    static Object bindUserInfo(Req r) {
        JSONObject u = r.user();
        for (String k : List.of("name", "birthday", "headimg")) {
            if (r.p.get(k) != null) {
                u.put(k, r.p.getString(k));
            }
        }
        if (r.p.get("sex") != null) {
            u.put("sex", r.p.getInteger("sex"));
        }
        String head = u.getString("headimg");
        if (head != null && !head.isEmpty() && !head.startsWith("http")) {
            u.put("headimg", base + "/file/" + head);
        }
        u.put("infoStatus", u.get("name") != null && u.get("birthday") != null && u.get("sex") != null);
        return u;
    }

    /** One key and one upload token a file; the storage SDK then posts the file to this server. */
    static Object uploadToken(Req r) {
        JSONObject u = r.user();
        JSONArray exts = r.p.getJSONArray("extensions");
        JSONArray out = new JSONArray();
        for (int i = 0; exts != null && i < exts.size(); i++) {
            String key = u.getString("id") + "/" + Long.toHexString(random.nextLong()) + "." + exts.getString(i);
            String policy = "{\"scope\":\"potato:" + key + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            String token = "standin:" + Long.toHexString(random.nextLong()) + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            out.add(new JSONObject().fluentPut("fileKey", key).fluentPut("token", token));
        }
        return out;
    }

    static Object activate(Req r, boolean userReply) {
        JSONObject u = r.user();
        Long inviter = invitations.get(r.p.getString("code"));
        if (inviter == null || inviter.equals(u.getLong("userId"))) {
            if (userReply) {
                throw new Fail(1, "邀请码无效");
            }
            return new JSONObject().fluentPut("result", 0);
        }
        u.put("registerPay", 1);
        if (r.p.getIntValue("apply") == 1) {
            follow(u.getLong("userId"), inviter, r.p.getString("msg"));
        }
        return userReply ? u : new JSONObject().fluentPut("result", 1).fluentPut("userLoginVO", u);
    }

    static Object config(Req r) {
        JSONObject c = new JSONObject();
        // ZHU_XIAO shows account cancellation; GUANG_GAO (splash ads) stays off.
        c.put("xianShiKey", List.of("ZHU_XIAO"));
        // 3: the WeChat column pays through pay/payMoney rather than a mini program.
        c.put("wpm", 3);
        c.put("registerPayPrices", new JSONObject().fluentPut("id", REGISTER_PRICE_ID).fluentPut("name", "注册激活")
                .fluentPut("money", "9.9").fluentPut("original", 30));
        c.put("DYNAMIC", resList("交友", "旅行", "美食", "运动"));
        c.put("PROFESSION", resList("学生", "IT", "金融", "教师", "医生", "其他"));
        c.put("imDealReg", List.of());
        c.put("imFilterReg", List.of());
        c.put("platformNormUrl", base + "/page/norm");
        c.put("bannerList", List.of());
        return c;
    }

    static JSONArray resList(String... names) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < names.length; i++) {
            a.add(new JSONObject().fluentPut("id", i + 1).fluentPut("content", names[i]));
        }
        return a;
    }

    /** Creates an order that stays unpaid until a test calls markPaid; no provider is reached. */
    static Object payMoney(Req r) {
        JSONObject u = r.user();
        String payNo = "P" + System.currentTimeMillis() + (1000 + orders.size());
        String[] channels = {"WXPAY", "ALIPAY", "UNIONPAY", "IOS", "ADAPAY", "SANDPAY"};
        int channel = r.p.getIntValue("payChannel");
        orders.put(payNo, new JSONObject().fluentPut("payNo", payNo).fluentPut("userId", u.getLong("userId"))
                .fluentPut("pricesId", r.p.getString("pricesId")).fluentPut("tradeType", r.p.getIntValue("tradeType"))
                .fluentPut("status", 0));
        return new JSONObject().fluentPut("payNo", payNo).fluentPut("flowNo", payNo)
                .fluentPut("payChannel", channels[channel >= 0 && channel < channels.length ? channel : 0])
                .fluentPut("extendedParameters", new JSONObject());
    }

    // ---- transport ----

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/file/")) {
                byte[] file;
                synchronized (ApiServer.class) {
                    file = files.get(path.substring(6));
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (type != null && type.startsWith("multipart/form-data")) {
                storeUpload(ex, body, type);
                return;
            }
            JSONObject p = new JSONObject();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                p.putAll(JSON.parseObject(text));
            } else {
                parseForm(text, p);
            }
            boolean encrypted = path.endsWith("/encrypt");
            if (encrypted && p.get("content") != null) {
                p = JSON.parseObject(des(Cipher.DECRYPT_MODE, p.getString("content")));
            }
            JSONObject reply = new JSONObject();
            try {
                Api api = routes.get(path);
                if (api == null) {
                    throw new Fail(404, "接口不存在：" + path);
                }
                Object data;
                synchronized (ApiServer.class) {
                    // Written out under the lock: stored objects change with later calls.
                    data = api.call(new Req(path, p, ex.getRequestHeaders().getFirst("token")));
                    data = data == null || data instanceof Number ? data : JSON.toJSONString(data);
                }
                // Where the app sends DES, data goes back as DES too; BaseHttpCallback decrypts it.
                if (data instanceof String) {
                    data = encrypted ? des(Cipher.ENCRYPT_MODE, (String) data) : JSON.parse((String) data);
                }
                reply.fluentPut("code", 0).fluentPut("message", "成功").put("data", data);
            } catch (Fail f) {
                reply.fluentPut("code", f.code).fluentPut("message", f.getMessage());
            }
            send(ex, 200, reply.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    static void parseForm(String text, JSONObject p) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The storage SDK's form upload: fields key, token and file; answered as that service does. */
    static void storeUpload(HttpExchange ex, byte[] body, String type) throws IOException {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String key = null;
        byte[] file = null;
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, boundary, at + boundary.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, at, headEnd - at, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            if (head.contains("name=\"key\"")) {
                key = new String(value, StandardCharsets.UTF_8);
            } else if (head.contains("name=\"file\"")) {
                file = value;
            }
            at = next;
        }
        if (key == null || file == null) {
            send(ex, 400, "{\"error\":\"key and file required\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        synchronized (ApiServer.class) {
            files.put(key, file);
        }
        ex.getResponseHeaders().add("X-Reqid", Long.toHexString(random.nextLong()));
        send(ex, 200, new JSONObject().fluentPut("key", key).fluentPut("hash", Integer.toHexString(Arrays.hashCode(file)))
                .toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The app's transport DES: DES/ECB/PKCS5Padding, key from DES_KEY's first 8 bytes, Base64 text. */
    static String des(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
