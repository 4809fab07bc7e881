package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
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
 * calls on the hosts the code names), and for the map SDK's place search and reverse geocode (under /amap/).
 * In memory, on a free 127.0.0.1 port; the OkGo stand-in sends every
 * request to the address in the system property potato.api, which start() sets. Replies are
 * {"code":0,"message":"...","data":...} computed from what the app sent and what is stored.
 * Tests drive what no app screen can: the SMS code "sent", an order paid, an invitation code, a peer's chat.
 */
public final class ApiServer {
    /** The key setting ApiClient and BaseHttpCallback pass to DesUtils; DES takes its first 8 bytes. */
    static final String DES_KEY = "YOUR_DES_KEY";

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
    /** The login way of each WeChat or QQ account ("type:id"), which bindPhone binds to a user. */
    static final Map<String, Long> ways = new HashMap<>();
    static final Map<String, JSONObject> orders = new HashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    /** "from>to" for each follow (a friend request until the other follows back), with its message. */
    static final Map<String, JSONObject> follows = new HashMap<>();
    static final List<JSONObject> dynamics = new ArrayList<>();
    static final List<JSONObject> comments = new ArrayList<>();
    /** "dynamicId>userId" for each like of a dynamic, "c" + commentId + ">userId" for a comment. */
    static final Set<String> likes = new HashSet<>();
    /** Teams registered after their IM creation (by tid), and applications to join them. */
    static final Map<String, JSONObject> teams = new HashMap<>();
    static final List<JSONObject> teamApplies = new ArrayList<>();
    /** Each burn-after-reading media someone opened. */
    static final List<JSONObject> burns = new ArrayList<>();
    /** "from>to": how a card's receiver answered the sender's request for her contact (0 accepted, 1 declined). */
    static final Map<String, Integer> contactAnswers = new HashMap<>();
    /** The QR code each user was last issued, and the user each code names. */
    static final Map<String, Long> qrCodes = new HashMap<>();
    /** Album photos, notices pushed to users, feedback and reports received. */
    static final List<JSONObject> photos = new ArrayList<>();
    static final List<JSONObject> pushes = new ArrayList<>();
    static final List<JSONObject> feedbacks = new ArrayList<>();
    /** The newest app release offered for update; code 0 offers none. */
    static JSONObject release = new JSONObject().fluentPut("code", 0);
    static final Random random = new Random();
    static HttpServer server;
    static final ProxySelector SYSTEM_PROXIES = ProxySelector.getDefault();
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
        // The storage SDK posts files to the upload hosts the code names: plain HTTP to any host but this
        // machine goes to this server instead, as to a proxy (storeUpload answers as that service does).
        java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                boolean local = "127.0.0.1".equals(uri.getHost()) || "localhost".equals(uri.getHost());
                return List.of(local ? java.net.Proxy.NO_PROXY : proxy);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, IOException e) {
            }
        });
        return base;
    }

    /** Stops the server and forgets everything stored, so the next start() begins empty. */
    public static void stop() {
        HttpServer running;
        synchronized (ApiServer.class) {
            running = server;
            server = null;
        }
        // Stopped without the lock: stop waits for the request being handled, which may be waiting for the lock.
        if (running != null) {
            running.stop(0);
        }
        synchronized (ApiServer.class) {
            forget();
        }
    }

    private static void forget() {
        System.clearProperty("potato.api");
        ProxySelector.setDefault(SYSTEM_PROXIES);
        for (Map<?, ?> m : List.of(users, phones, tokens, passwords, smsCodes, invitations, orders, files, follows, teams)) {
            m.clear();
        }
        dynamics.clear();
        comments.clear();
        likes.clear();
        teamApplies.clear();
        burns.clear();
        contactAnswers.clear();
        qrCodes.clear();
        photos.clear();
        pushes.clear();
        feedbacks.clear();
        for (java.util.Collection<?> c : List.of(unlocks, infoApplies, dynamicApplies, blocks, contributions, coinRecords)) {
            c.clear();
        }
        aliases.clear();
        ways.clear();
        release = new JSONObject().fluentPut("code", 0);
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
        imProfile(u);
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

    /** Creates an unpaid order for this user, as pay/payMoney would (REGISTER_PRICE_ID, a coin pack's id). */
    public static synchronized String order(String phone, String pricesId) {
        return newOrder(phones.get(phone), pricesId, 1);
    }

    /** Marks an order paid, as the payment provider's notice would, and grants what it bought. */
    public static synchronized void markPaid(String payNo) {
        JSONObject o = orders.get(payNo);
        o.put("status", 1);
        if (REGISTER_PRICE_ID.equals(o.getString("pricesId"))) {
            users.get(o.getLong("userId")).put("registerPay", 1);
        }
        for (int i = 0; i < COIN_PRICES.size(); i++) {
            JSONObject coin = COIN_PRICES.getJSONObject(i);
            if (coin.getString("id").equals(o.getString("pricesId"))) {
                coins(users.get(o.getLong("userId")), coin.getIntValue("num") + coin.getIntValue("give"), "充值" + coin.getString("name"));
            }
        }
    }

    /** Delivers a chat text from one registered user to another: the NIM stand-in stores it for the recipient and tells the app's observers if logged in. */
    public static void deliverChat(String fromPhone, String toPhone, String text) {
        String from;
        String to;
        synchronized (ApiServer.class) {
            from = users.get(phones.get(fromPhone)).getString("imUserId");
            to = users.get(phones.get(toPhone)).getString("imUserId");
        }
        com.netease.nimlib.sdk.msg.MsgService.receiveMessage(
                com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(from, com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, text), from, to);
    }

    // ---- endpoints ----

    public static final String REGISTER_PRICE_ID = "reg1";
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

    // Login extras: a phone bound to a WeChat or QQ login way; an account flagged for the login face check.

    /** Flags this account for the face check at login, as a passed real-person verification does (autonym 1). */
    public static synchronized void flagForFaceCheck(String phone) {
        users.get(phones.get(phone)).put("autonym", 1);
    }

    static {
        on(r -> {
            // The SMS code proves the phone; a new phone is registered. The login way goes with the account.
            String phone = r.p.getString("phone");
            checkCode(phone, r.p.getString("code"));
            Long id = phones.get(phone);
            JSONObject u = id == null ? newUser(phone) : users.get(id);
            u.put("loginWayId", r.p.getLong("userLoginInfoWayId"));
            return u;
        }, "/potato/user/bindPhone/encrypt");
    }

    // Home, profiles and friends; the circle of dynamics.
    static {
        on(r -> {
            long me = r.viewer();
            JSONObject self = users.get(me);
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : users.values()) {
                Integer age = age(u);
                if (u.getLongValue("userId") != me && u.getBooleanValue("infoStatus")
                        && matches(r.p.get("sex"), u.get("sex")) && matches(r.p.get("vip"), u.get("vip"))
                        && matches(r.p.get("autonym"), u.get("autonym")) && matches(r.p.get("excellent"), u.get("excellent"))
                        && matches(r.p.get("horoscope"), horoscope(u)) && matches(r.p.get("professionId"), u.get("professionId"))
                        && inArea(r.p.getString("areaCode"), u)
                        && (age == null || age >= r.p.getIntValue("startAge") && (r.p.getIntValue("endAge") <= 0 || age <= r.p.getIntValue("endAge")))) {
                    // measured from the viewer's reported location when both are known
                    boolean located = self != null && self.get("lat") != null && u.get("lat") != null;
                    list.add(view(u, me).fluentPut("distance", located ? distance(self, u) : null));
                }
            }
            return page(r, list, 0);
        }, "/potato/userOperation/queryProbeList");
        on(r -> {
            // People nearby: those whose location is known, nearest first, with their distance in metres.
            JSONObject me = r.user().fluentPut("lat", r.p.getDouble("lat")).fluentPut("lon", r.p.getDouble("lon"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : users.values()) {
                if (u != me && u.get("lat") != null && u.getBooleanValue("infoStatus") && matches(r.p.get("sex"), u.get("sex"))) {
                    list.add(view(u, me.getLongValue("userId")).fluentPut("distance", distance(me, u)));
                }
            }
            list.sort(java.util.Comparator.comparingLong(v -> v.getLongValue("distance")));
            return page(r, list, 0);
        }, "/app/userOperation/queryNearbyList");
        on(r -> {
            // The device's fix (its city may be unknown): the nearby lists measure from here.
            r.user().fluentPut("lat", r.p.getDouble("lat")).put("lon", r.p.getDouble("lon"));
            return null;
        }, "/potato/user/reportLocation");
        on(r -> {
            long me = r.viewer();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject u : users.values()) {
                if (u.getLongValue("userId") != me && u.getBooleanValue("infoStatus")) {
                    list.add(view(u, me));
                }
            }
            // the home strip shows the first ten; the guess-like page pages through them all
            return r.path.endsWith("RecommendList") ? list.subList(0, Math.min(10, list.size())) : page(r, list, 0);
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
        on(r -> {
            JSONObject u = other(r.p.getLong("id"));
            long me = r.viewer();
            List<JSONObject> album = new ArrayList<>();
            for (JSONObject photo : photos) {
                if (photo.getLongValue("userId") == u.getLongValue("userId") && photo.getIntValue("status") == 1) {
                    album.add(photoView(photo, me));
                }
            }
            // As she set who sees her info (infoNeedApply 1 on request, 3 VIPs): the request row (FriendButtonBinder's
            // 10) until she agrees to his request, the VIP row (9); her info otherwise (0).
            boolean agreed = ApiServer.infoApplies.stream().anyMatch(a -> a.getLongValue("userId") == me
                    && a.getLongValue("targetUserId") == u.getLongValue("userId") && a.getIntValue("status") == 1);
            int need = me == u.getLongValue("userId") ? 0 : u.getIntValue("infoNeedApply");
            // with the user's contact settings (unset: the app's defaults); a hidden contact goes only on a card
            return view(u, me).fluentPut("contactShow", u.get("contactShow")).fluentPut("contactWay", u.get("contactWay"))
                    .fluentPut("contactDetail", Integer.valueOf(0).equals(u.get("contactShow")) ? null : u.get("contactDetail"))
                    .fluentPut("album", album).fluentPut("infoShowStatus", need == 1 && !agreed ? 10 : need == 3 ? 9 : 0)
                    .fluentPut("otherSharePhoto", u.getIntValue("otherSharePhoto"))
                    .fluentPut("shareUrl", base + "/page/album?from=" + u.getString("potatoNo"));
        }, "/potato/userOperation/lookHer");
        on(r -> {
            long me = r.user().getLong("userId");
            long them = other(r.p.getLong("id")).getLong("userId");
            if (r.p.getIntValue("state") == 1) {
                // A new request (not a follow back) reaches her as a friend request notice (push type 5).
                if (!follows.containsKey(me + ">" + them) && !follows.containsKey(them + ">" + me)) {
                    notice(them, 5, "好友申请", r.user().getString("name") + "请求添加你为好友", null);
                }
                follow(me, them, r.p.getString("msg"));
            } else {
                follows.remove(me + ">" + them);
                imFriends(me, them, false);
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
            // status 1: my friends (both follow); 0: requests to me not yet answered, whose notices are now read.
            boolean friends = r.p.getIntValue("status") == 1;
            if (!friends) {
                read(r.user(), "5");
            }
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
                long author = d.getLongValue("userId");
                // 同城: posts by those living in the city the viewer is located in; 豆友: posts by friends.
                if (d.getIntValue("status") == 1 && matches(r.p.get("targetUserId"), d.get("userId"))
                        && matches(r.p.get("theme"), d.get("theme"))
                        && (r.p.get("city") == null || sameCity(r.p.getString("city"), users.get(author).getString("city")))
                        && (r.p.getIntValue("friends") != 1 || follows.containsKey(me + ">" + author) && follows.containsKey(author + ">" + me))) {
                    list.add(dynamicView(d, me));
                }
            }
            return page(r, list, 0);
        }, "/app/friendsDynamic/list");
        on(r -> dynamicView(dynamic(r.p.getLong("id")), r.viewer()), "/potato/friendsDynamic/getById");
        on(r -> {
            JSONObject d = dynamic(r.p.getLong("id"));
            JSONObject u = r.user();
            String key = d.getLong("id") + ">" + u.getLong("userId");
            if (r.p.getIntValue("state") == 1) {
                // The author hears of another's like among the like notices (push type 3).
                if (likes.add(key) && !d.getLong("userId").equals(u.getLong("userId"))) {
                    notice(d.getLongValue("userId"), 3, "点赞", u.getString("name") + "点赞了你的动态", noticeData(u, d));
                }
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
            // The dynamic's author hears of another's comment among the comment notices (push type 11).
            JSONObject d = dynamic(c.getLong("friendsDynamicId"));
            if (d.getLongValue("userId") != u.getLongValue("userId")) {
                notice(d.getLongValue("userId"), 11, "评论", u.getString("name") + "评论了你的动态", noticeData(u, d)
                        .fluentPut("comment", text).fluentPut("commentId", c.get("id")).fluentPut("commentParentId", c.get("parentId")));
            }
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
            long id = r.p.getLongValue("id");
            String key = "c" + id + ">" + r.user().getLong("userId");
            if (comments.stream().noneMatch(c -> c.getLongValue("id") == id)) {
                throw new Fail(1, "评论不存在");
            }
            JSONObject c = comments.stream().filter(x -> x.getLongValue("id") == id).findFirst().get();
            JSONObject u = r.user();
            if (r.p.getIntValue("state") == 1) {
                // The comment's author hears of another's like among the like notices (push type 10).
                if (likes.add(key) && c.getLongValue("userId") != u.getLongValue("userId")) {
                    notice(c.getLongValue("userId"), 10, "点赞", u.getString("name") + "点赞了你的评论",
                            noticeData(u, dynamic(c.getLong("friendsDynamicId"))).fluentPut("comment", c.get("comment")).fluentPut("commentId", id)
                                    .fluentPut("commentUserId", c.get("userId")).fluentPut("commentCreateTime", c.get("createTime")));
                }
            } else {
                likes.remove(key);
            }
            // LikeCallback reads an Integer: the comment's likes now.
            return (int) likes.stream().filter(k -> k.startsWith("c" + id + ">")).count();
        }, "/potato/friendsDynamicComment/like");
    }

    // Chat and teams.
    public static final String SERVICE_IM_ID = "service1";

    /** Makes this user the customer service account: its IM account becomes SERVICE_IM_ID. */
    public static synchronized void serviceAccount(String phone) {
        JSONObject u = users.get(phones.get(phone));
        u.put("imUserId", SERVICE_IM_ID);
        imProfile(u);
    }

    /** The customer service (its phone) freezes this user, as its chat menu's freezeUser does. */
    public static synchronized void freeze(String servicePhone, String phone) {
        JSONObject p = new JSONObject().fluentPut("id", users.get(phones.get(phone)).getLong("userId"));
        routes.get("/potato/user/freezeUser").call(new Req("/potato/user/freezeUser", p, users.get(phones.get(servicePhone)).getString("token")));
    }

    static {
        on(r -> {
            JSONObject u = r.user();
            String tid = r.p.getString("tid");
            if (tid == null) {
                throw new Fail(1, "创建群聊失败");
            }
            JSONArray members = r.p.getJSONArray("memberList");
            teams.put(tid, new JSONObject().fluentPut("tid", tid).fluentPut("name", r.p.getString("name"))
                    .fluentPut("city", r.p.getString("city")).fluentPut("owner", u.getLong("userId"))
                    .fluentPut("members", members == null ? new JSONArray() : members).fluentPut("dnd", 0));
            return null;
        }, "/potato/team/create");
        on(r -> {
            JSONObject u = r.user();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : teams.values()) {
                if (!synced(t).getJSONArray("members").contains(u.getString("imUserId"))) {
                    list.add(teamView(t, u.getLong("userId")));
                }
            }
            return page(r, list, 0);
        }, "/potato/team/queryNearbyTeamList");
        on(r -> {
            JSONObject u = r.user();
            JSONObject t = synced(teams.get(r.p.getString("tid")));
            if (t == null) {
                throw new Fail(1, "群聊不存在");
            }
            teamApplies.removeIf(a -> a.getString("tid").equals(t.getString("tid")) && a.getLong("userId").equals(u.getLong("userId")));
            teamApplies.add(new JSONObject().fluentPut("tid", t.getString("tid")).fluentPut("userId", u.getLong("userId"))
                    .fluentPut("reason", r.p.getString("reason")).fluentPut("state", 0));
            // The team's owner hears of it among the team notices (push type 12).
            notice(t.getLongValue("owner"), 12, "入群申请", u.getString("name") + "申请加入" + t.getString("name"), null);
            return null;
        }, "/potato/team/apply");
        on(r -> {
            // The applications to the caller's teams, newest first, with the applicant; their notices are now read.
            long me = r.user().getLong("userId");
            read(r.user(), "12");
            List<JSONObject> list = new ArrayList<>();
            for (int i = teamApplies.size() - 1; i >= 0; i--) {
                JSONObject a = teamApplies.get(i);
                JSONObject t = synced(teams.get(a.getString("tid")));
                if (t != null && t.getLongValue("owner") == me) {
                    list.add(teamView(t, me).fluentPut("user", view(users.get(a.getLong("userId")), me))
                            .fluentPut("userId", a.getLong("userId")).fluentPut("msg", a.getString("reason"))
                            .fluentPut("state", a.getIntValue("state")));
                }
            }
            return page(r, list, 0);
        }, "/potato/team/queryTeamMemberList");
        on(r -> {
            JSONObject t = ownTeam(r);
            for (JSONObject a : teamApplies) {
                if (a.getString("tid").equals(t.getString("tid")) && a.getLongValue("userId") == r.p.getLongValue("memberId")) {
                    // 1 approved, 2 refused, as the list shows them. The app then lets the approved member into the IM
                    // team, which the team's record reads.
                    a.put("state", r.p.getIntValue("state") == 1 ? 1 : 2);
                    return null;
                }
            }
            throw new Fail(1, "申请不存在");
        }, "/potato/team/applyDispose");
        on(r -> {
            ownTeam(r).put("dnd", r.p.getIntValue("dnd"));
            return null;
        }, "/potato/team/modifyApplyjoin");
        on(r -> {
            r.user();
            other(r.p.getLong("id")).fluentPut("status", 2).put("freezeDate", java.time.LocalDate.now().toString());
            return null;
        }, "/potato/user/freezeUser");
        on(r -> {
            contactAnswers.put(r.user().getLong("userId") + ">" + other(r.p.getLong("targetUserId")).getLong("userId"),
                    r.p.getIntValue("status"));
            return null;
        }, "/potato/userOperation/sendContact");
        on(r -> {
            burns.add(new JSONObject(r.p).fluentPut("userId", r.user().getLong("userId")));
            return null;
        }, "/potato/userOperation/burnRecord");
        on(r -> {
            // Chat is free for a VIP, a woman or a friend; others are offered the payment first.
            JSONObject u = r.user();
            long them = other(r.p.getLong("targetId")).getLong("userId");
            long me = u.getLong("userId");
            boolean friends = follows.containsKey(me + ">" + them) && follows.containsKey(them + ">" + me);
            String key = me + ">2>" + them;
            if (u.getIntValue("vip") == 1 || u.getIntValue("sex") != 1 || friends || ApiServer.unlocks.contains(key)) {
                return new JSONObject().fluentPut("result", 1).fluentPut("skip", 0);
            }
            // Confirmed: the coins pay for this chat once; without enough the unlock choices follow.
            if (r.p.getIntValue("confirm") == 1 && u.getIntValue("balance") >= ApiServer.CHAT_UNLOCK_COINS) {
                coins(u, -ApiServer.CHAT_UNLOCK_COINS, "解锁聊天");
                ApiServer.unlocks.add(key);
                return new JSONObject().fluentPut("result", 1).fluentPut("skip", 0);
            }
            return new JSONObject().fluentPut("result", 0).fluentPut("skip", r.p.getIntValue("confirm") == 1 ? 3 : 4)
                    .fluentPut("hint", ApiServer.CHAT_UNLOCK_COINS + "币解锁聊天，开通会员即可与她畅聊");
        }, "/app/userOperation/authChatV200");
    }

    /** Records where a user is, as that user's own nearby query would. */
    public static synchronized void locate(String phone, double lat, double lon) {
        users.get(phones.get(phone)).fluentPut("lat", lat).fluentPut("lon", lon);
    }

    /** The status of the last request by one user to see another's private info (0 waiting, 1 agreed, 2 refused), or -1. */
    public static synchronized int applyStatus(String fromPhone, String toPhone) {
        int status = -1;
        for (JSONObject a : infoApplies) {
            if (a.getLong("userId").equals(phones.get(fromPhone)) && a.getLong("targetUserId").equals(phones.get(toPhone))) {
                status = a.getIntValue("status");
            }
        }
        return status;
    }

    /** Whether one user blocked another, and the remark one user set for another (or null). */
    public static synchronized boolean blocked(String phone, String otherPhone) {
        return blocks.contains(phones.get(phone) + ">" + phones.get(otherPhone));
    }

    public static synchronized boolean follows(String phone, String otherPhone) {
        return follows.containsKey(phones.get(phone) + ">" + phones.get(otherPhone));
    }

    public static synchronized String alias(String phone, String otherPhone) {
        return aliases.get(phones.get(phone) + ">" + phones.get(otherPhone));
    }

    /** Metres between two located users (haversine). */
    static long distance(JSONObject a, JSONObject b) {
        double la1 = Math.toRadians(a.getDoubleValue("lat"));
        double la2 = Math.toRadians(b.getDoubleValue("lat"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b.getDoubleValue("lon") - a.getDoubleValue("lon")) / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    // ---- the map's searches (the map SDK's place search and reverse geocode, whose servers can't be reached) ----

    /** The places the map's searches find, a few in three cities: name, address, city and coordinates. */
    static final List<JSONObject> PLACES = List.of(
            place("武林广场", "浙江省杭州市拱墅区武林广场1号", "杭州市", 30.2741, 120.1636),
            place("西湖", "浙江省杭州市西湖区龙井路1号", "杭州市", 30.2436, 120.1500),
            place("杭州东站", "浙江省杭州市上城区天城路1号", "杭州市", 30.2906, 120.2127),
            place("外滩", "上海市黄浦区中山东一路", "上海市", 31.2400, 121.4900),
            place("人民广场", "上海市黄浦区人民大道120号", "上海市", 31.2317, 121.4726),
            place("天安门", "北京市东城区东长安街", "北京市", 39.9087, 116.3975));
    /** How far from its places a city reaches, in metres, for a point that no place is near. */
    static final long CITY_REACH = 50000;

    static {
        on(ApiServer::poiSearch, "/amap/poi");
        on(ApiServer::regeocode, "/amap/regeo");
    }

    static JSONObject place(String name, String address, String city, double lat, double lon) {
        return new JSONObject().fluentPut("name", name).fluentPut("address", address).fluentPut("city", city)
                .fluentPut("lat", lat).fluentPut("lon", lon);
    }

    /**
     * Places whose name or address holds the keyword, within radius metres of the centre when a radius is
     * given, only in the city with cityLimit (else its places first), nearest first with distanceSort; the page
     * pageNum (from 1) of pageSize places, with the count of all found.
     */
    static Object poiSearch(Req r) {
        String keyword = r.p.getString("keywords") == null ? "" : r.p.getString("keywords").trim();
        String city = r.p.getString("city") == null ? "" : r.p.getString("city").trim();
        JSONObject centre = r.p.get("lat") == null ? null : place("", "", "", r.p.getDoubleValue("lat"), r.p.getDoubleValue("lon"));
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject place : PLACES) {
            JSONObject p = new JSONObject(new HashMap<>(place));
            if (centre != null) {
                p.put("distance", distance(centre, p));
            }
            boolean inCity = city.isEmpty() || sameCity(city, p.getString("city"));
            if ((p.getString("name").contains(keyword) || p.getString("address").contains(keyword))
                    && (inCity || !r.p.getBooleanValue("cityLimit"))
                    && (r.p.get("radius") == null || centre != null && p.getLongValue("distance") <= r.p.getLongValue("radius"))) {
                found.add(p.fluentPut("inCity", inCity));
            }
        }
        java.util.Comparator<JSONObject> order = java.util.Comparator.comparing(p -> !p.getBooleanValue("inCity"));
        if (centre != null && r.p.getBooleanValue("distanceSort")) {
            order = order.thenComparingLong(p -> p.getLongValue("distance"));
        }
        found.sort(order);
        int size = r.p.getIntValue("pageSize") > 0 ? r.p.getIntValue("pageSize") : 20;
        int from = Math.min(found.size(), (Math.max(1, r.p.getIntValue("pageNum")) - 1) * size);
        return new JSONObject().fluentPut("count", found.size()).fluentPut("pois", found.subList(from, Math.min(found.size(), from + size)));
    }

    /**
     * The address of a point: the nearest place's, when it lies within radius metres; else its city's (the
     * address up to the city's name) within CITY_REACH, with that city's name; else none.
     */
    static Object regeocode(Req r) {
        JSONObject point = place("", "", "", r.p.getDoubleValue("lat"), r.p.getDoubleValue("lon"));
        JSONObject nearest = java.util.Collections.min(PLACES, java.util.Comparator.comparingLong(p -> distance(point, p)));
        long metres = distance(point, nearest);
        String address = nearest.getString("address");
        JSONObject found = new JSONObject();
        if (metres <= r.p.getDoubleValue("radius")) {
            found.put("formatAddress", address);
        } else if (metres <= CITY_REACH) {
            found.put("formatAddress", address.substring(0, address.indexOf(nearest.getString("city")) + nearest.getString("city").length()));
        }
        if (metres <= CITY_REACH) {
            found.put("city", nearest.getString("city"));
        }
        return found;
    }

    // ---- calls a test makes: friends, profiles, verification, teams ----

    /** Makes two users friends, as a friend request agreed to would. */
    public static synchronized void befriend(String phone, String otherPhone) {
        follow(phones.get(phone), phones.get(otherPhone), null);
        follow(phones.get(otherPhone), phones.get(phone), null);
    }

    /** Saves profile rows (area, contact...) for this user, as the user's own profile screen sends them (bindUserInfo). */
    public static synchronized void profile(String phone, JSONObject rows) {
        bindUserInfo(new Req("/potato/userOperation/bindUserInfo/encrypt", rows, users.get(phones.get(phone)).getString("token")));
    }

    /** The user keeps their contact hidden (contactShow 0), reached by way (1 WeChat, 2 QQ, else phone), as InfoMineAct saves it. */
    public static synchronized void hideContact(String phone, int way) {
        users.get(phones.get(phone)).fluentPut("contactShow", 0).put("contactWay", way);
    }

    /** How the user answered the other's request for her contact (0 accepted, 1 declined), or null. */
    public static synchronized Integer contactAnswer(String phone, String otherPhone) {
        return contactAnswers.get(phones.get(phone) + ">" + phones.get(otherPhone));
    }

    /** Gives the user a birthday (yyyy-MM-dd) and the age the user's own record carries with it. */
    public static synchronized void birthday(String phone, String date) {
        JSONObject u = users.get(phones.get(phone)).fluentPut("birthday", date);
        u.put("age", age(u));
    }

    /** Marks the user's identity verified, as a passed face verification would (that SDK's licence refuses here). */
    public static synchronized void verified(String phone) {
        users.get(phones.get(phone)).fluentPut("autonym", 1).put("autonymed", 1);
    }

    /** A copy of the team the app registered under this IM team id, or null. */
    public static synchronized JSONObject team(String tid) {
        JSONObject t = synced(teams.get(tid));
        return t == null ? null : t.clone();
    }

    // ---- calls a test makes: the operators' notices ----

    /** The operators send the user a notice of this type (1 official, 6 forced logout...), pushed to her device; returns its id. */
    public static synchronized long push(String phone, int type, String title, String content) {
        return notice(phones.get(phone), type, title, content, null);
    }

    // ---- notices pushed to users ----

    /**
     * Stores a notice as queryMsgPushList lists it (with its data, as the notice lists read it) and sends it through
     * the push service to the device that holds the user's alias (pushUserId), as the app's receiver reads it.
     */
    static long notice(long userId, int type, String title, String content, JSONObject data) {
        String now = String.valueOf(System.currentTimeMillis());
        JSONObject n = new JSONObject().fluentPut("id", ++nextId).fluentPut("userId", userId).fluentPut("pushMsgType", String.valueOf(type))
                .fluentPut("title", title).fluentPut("content", content).fluentPut("createTime", now).fluentPut("read", 0);
        if (data != null) {
            n.fluentPut("data", data).fluentPut("dataJson", data.toJSONString());
        }
        pushes.add(n);
        read(users.get(userId));
        PushService.send(users.get(userId).getString("pushUserId"), n.getString("id"), new JSONObject().fluentPut("type", type)
                .fluentPut("title", title).fluentPut("content", content).fluentPut("ex", data == null ? "{}" : data.toJSONString())
                .fluentPut("timestamp", now).toJSONString());
        return n.getLongValue("id");
    }

    /** What a like or comment notice tells of: who (with sex and age), and the dynamic it is about. */
    static JSONObject noticeData(JSONObject u, JSONObject d) {
        return new JSONObject().fluentPut("applyUserId", u.get("userId")).fluentPut("applyImUserId", u.get("imUserId")).fluentPut("userId", u.get("userId"))
                .fluentPut("imUserId", u.get("imUserId")).fluentPut("name", u.get("name")).fluentPut("headimg", u.get("headimg"))
                .fluentPut("sex", u.get("sex")).fluentPut("age", age(u)).fluentPut("friendsDynamicId", d.get("id")).fluentPut("content", d.get("content"))
                .fluentPut("friendsDynamicCreateTime", d.get("createTime")).fluentPut("createTime", System.currentTimeMillis());
    }

    /**
     * Marks the user's notices of these types read, then keeps her unread count of each type she has had notices of
     * (msgPushNum, as the app counts them; a type read through stays listed at 0).
     */
    static void read(JSONObject u, String... types) {
        Map<String, Long> counts = new HashMap<>();
        for (JSONObject n : pushes) {
            if (n.getLongValue("userId") == u.getLongValue("userId")) {
                if (Arrays.asList(types).contains(n.getString("pushMsgType"))) {
                    n.put("read", 1);
                }
                counts.merge(n.getString("pushMsgType"), n.getIntValue("read") == 0 ? 1L : 0L, Long::sum);
            }
        }
        u.put("msgPushNum", counts);
    }

    /**
     * Posts a dynamic (type 1) or an activity (type 2) for this user, with the pictures uploaded under these keys, as
     * friendsDynamic/issue would; returns its id.
     */
    public static synchronized long post(String phone, String content, int theme, int type, String... pictures) {
        JSONArray imgs = new JSONArray();
        for (String key : pictures) {
            imgs.add(new JSONObject().fluentPut("path", key).fluentPut("type", 1));
        }
        JSONObject p = new JSONObject().fluentPut("content", content).fluentPut("theme", theme).fluentPut("type", type).fluentPut("mayComment", 1).fluentPut("imgs", imgs);
        return ((JSONObject) issue(new Req("/app/friendsDynamic/issue", p, users.get(phones.get(phone)).getString("token")), 1)).getLongValue("id");
    }

    /** This user likes a dynamic, as friendsDynamic/praise would. */
    public static synchronized void like(String phone, long dynamicId) {
        JSONObject p = new JSONObject().fluentPut("id", dynamicId).fluentPut("state", 1);
        routes.get("/potato/friendsDynamic/praise").call(new Req("/potato/friendsDynamic/praise", p, users.get(phones.get(phone)).getString("token")));
    }

    /** This user comments on a dynamic, as friendsDynamicComment/comment would; returns the comment's id. */
    public static synchronized long comment(String phone, long dynamicId, String text) {
        JSONObject p = new JSONObject().fluentPut("friendsDynamicId", dynamicId).fluentPut("comment", text);
        Req r = new Req("/potato/friendsDynamicComment/comment", p, users.get(phones.get(phone)).getString("token"));
        return ((JSONObject) routes.get(r.path).call(r)).getJSONObject("commentVO").getLongValue("id");
    }

    /** This user likes a comment, as friendsDynamicComment/like would. */
    public static synchronized void likeComment(String phone, long commentId) {
        JSONObject p = new JSONObject().fluentPut("id", commentId).fluentPut("state", 1);
        routes.get("/potato/friendsDynamicComment/like").call(new Req("/potato/friendsDynamicComment/like", p, users.get(phones.get(phone)).getString("token")));
    }

    /** The anti-fraud contributions received so far, oldest first. */
    public static synchronized List<JSONObject> contributions() {
        return new ArrayList<>(contributions);
    }

    /** The stored dynamics (listed or held for review), newest last, with their like and comment counts. */
    public static synchronized List<JSONObject> dynamics() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : dynamics) {
            list.add(dynamicView(d, 0));
        }
        return list;
    }

    /** A picture a phone uploaded to the storage service under this key, as its form upload stores it. */
    public static synchronized void upload(String key, byte[] file) {
        files.put(key, file);
    }

    /** Stores a listed burn-after-reading album photo of this user under a file key already uploaded, as photoUpload would. */
    public static synchronized void photo(String phone, String key) {
        JSONObject item = new JSONObject().fluentPut("path", key).fluentPut("type", 1).fluentPut("w", 40).fluentPut("h", 30).fluentPut("burn", 1);
        JSONObject p = new JSONObject().fluentPut("items", new JSONArray().fluentAdd(item));
        routes.get("/potato/userOperation/photoUpload").call(new Req("/potato/userOperation/photoUpload", p, users.get(phones.get(phone)).getString("token")));
    }

    /** Records that the viewer opened this owner's burn-after-reading photos, as the album's preview reports each (burnRecord). */
    public static synchronized void burn(String viewerPhone, String ownerPhone) {
        for (JSONObject photo : photos(ownerPhone)) {
            if (photo.getIntValue("burn") != 1) {
                continue;
            }
            JSONObject p = new JSONObject().fluentPut("id", photo.getLongValue("id")).fluentPut("type", 1);
            routes.get("/potato/userOperation/burnRecord").call(new Req("/potato/userOperation/burnRecord", p, users.get(phones.get(viewerPhone)).getString("token")));
        }
    }

    /** How many openings of this user's burn-after-reading photos others reported. */
    public static synchronized long burnCount(String ownerPhone) {
        return burns.stream().filter(b -> ofPhotos(b, phones.get(ownerPhone))).count();
    }

    /** The album photos this user has stored (listed or held for review), oldest first. */
    public static synchronized List<JSONObject> photos(String phone) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject photo : photos) {
            if (photo.getLong("userId").equals(phones.get(phone))) {
                list.add(photo.clone());
            }
        }
        return list;
    }

    /** Offers a newer release whose APK is served from this server. */
    public static synchronized void release(int code, String versionNo, byte[] apk) {
        files.put("release/" + code + ".apk", apk);
        release = new JSONObject().fluentPut("code", code).fluentPut("versionNo", versionNo).fluentPut("mandatoryUpgrade", 0)
                .fluentPut("upgradeDesc", "新版本").fluentPut("downloadUrl", base + "/file/release/" + code + ".apk");
    }

    /** Schedules a hint for this user (1-2 profile, 3 face, 4 album, 5 release, 6 at once), as the app's login reply carries it. */
    public static synchronized void hint(String phone, int type) {
        users.get(phones.get(phone)).put("hintSetInfo", type);
    }

    /** The feedback and reports received so far, oldest first. */
    public static synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Issues a new QR code naming this user; earlier codes of the user no longer resolve. */
    static String qrCode(long userId) {
        qrCodes.values().removeIf(id -> id == userId);
        String code = "potato-qr:" + Long.toHexString(random.nextLong());
        qrCodes.put(code, userId);
        return code;
    }

    /** Sets a user field from the request parameter of the same meaning, as a number. */
    static Api set(String field, String param) {
        return r -> {
            r.user().put(field, r.p.getIntValue(param));
            return null;
        };
    }

    static JSONObject photoView(JSONObject photo, long me) {
        // A red photo (burn 2) stays locked (look 0) for others until they unlock it; a burn-after-reading one
        // (burn 1) is burnt (look 2) for whoever opened it.
        boolean open = photo.getIntValue("burn") != 2 || photo.getLongValue("userId") == me || unlocks.contains(me + ">1>" + photo.getString("id"));
        boolean burnt = photo.getIntValue("burn") == 1 && burns.stream().anyMatch(b -> b.getIntValue("type") == 1
                && b.getLongValue("id") == photo.getLongValue("id") && b.getLongValue("userId") == me);
        return new JSONObject(new HashMap<>(photo)).fluentPut("self", photo.getLongValue("userId") == me ? 1 : 0).fluentPut("look", burnt ? 2 : open ? 1 : 0);
    }

    /** Whether a burn record (burnRecord: the album photo's id, type 1) is of one of this user's photos. */
    static boolean ofPhotos(JSONObject burn, long owner) {
        return burn.getIntValue("type") == 1 && photos.stream().anyMatch(p -> p.getLongValue("id") == burn.getLongValue("id") && p.getLongValue("userId") == owner);
    }

    // Face and looks verification, badges, QR codes; mine tab, settings, notices, feedback, update.
    static {
        on(r -> {
            JSONObject u = r.user();
            JSONArray captures = r.p.getJSONArray("authenticationList");
            if (r.p.getString("autonymImg") == null || captures == null || captures.isEmpty()) {
                return new JSONObject().fluentPut("result", 0).fluentPut("hint", "认证失败，请重新认证");
            }
            u.put("autonym", 1);
            u.put("autonymed", 1);
            return new JSONObject().fluentPut("result", 1);
        }, "/potato/userOperation/authenticationV1");
        on(r -> {
            // Held for review: the looks badge shows as pending until a reviewer decides.
            JSONObject u = r.user();
            u.put("excellentImg", r.p.getString("path"));
            u.put("excellent", 3);
            return null;
        }, "/potato/userFeats/authExcellent");
        on(r -> {
            long me = r.user().getLongValue("userId");
            JSONObject target = other(r.p.getLong("targetUserId"));
            JSONObject c = new JSONObject().fluentPut("currUser", featsView(users.get(me), me)).fluentPut("targetUser", featsView(target, me));
            for (String feat : List.of("autonym", "excellent", "vip", "redskins", "symbol", "mysterious", "respected")) {
                c.put(feat + "Count", users.values().stream().filter(u -> u.getIntValue(feat) == 1).count());
            }
            return c;
        }, "/app/userFeats/comparison");
        on(r -> {
            JSONObject u = r.user();
            u.put("qrCodeUrl", qrCode(u.getLongValue("userId")));
            // QrCodeCallback reads the new code from a "data" field of the reply's data.
            return new JSONObject().fluentPut("data", u.getString("qrCodeUrl"));
        }, "/potato/userQrCode/qrCodeReset");
        on(r -> {
            String url = r.p.getString("qrCodeUrl");
            // The app encodes the text once before the query encoding.
            while (url != null && url.contains("%")) {
                url = URLDecoder.decode(url, StandardCharsets.UTF_8);
            }
            Long id = qrCodes.get(url);
            if (id == null) {
                throw new Fail(1, "无法识别该二维码");
            }
            return view(users.get(id), r.viewer());
        }, "/potato/userQrCode/discern");

        on(r -> {
            long me = r.viewer();
            long owner = r.p.get("id") == null ? r.user().getLongValue("userId") : other(r.p.getLong("id")).getLongValue("userId");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject photo : photos) {
                if (photo.getLongValue("userId") == owner && photo.getIntValue("status") == 1) {
                    list.add(photoView(photo, me));
                }
            }
            return list;
        }, "/potato/userOperation/photoList");
        on(r -> {
            JSONObject u = r.user();
            JSONArray items = r.p.getJSONArray("items");
            for (int i = 0; items != null && i < items.size(); i++) {
                JSONObject item = items.getJSONObject(i);
                JSONObject photo = new JSONObject().fluentPut("id", ++nextId).fluentPut("userId", u.getLong("userId"))
                        .fluentPut("path", base + "/file/" + item.getString("path")).fluentPut("smallPath", small(item.getString("path")))
                        .fluentPut("type", item.getIntValue("type"))
                        .fluentPut("w", item.get("w")).fluentPut("h", item.get("h")).fluentPut("burn", item.getIntValue("burn"))
                        .fluentPut("gold", 0).fluentPut("createTime", System.currentTimeMillis())
                        .fluentPut("status", r.path.endsWith("ToAudit") ? 0 : 1);
                photos.add(photo);
            }
            // Held back for review: stored but not listed, so the reply carries nothing; else the album now, which
            // PhotoUploader lists in place of the old one.
            return r.path.endsWith("ToAudit") ? null : routes.get("/potato/userOperation/photoList").call(new Req(r.path, new JSONObject(), r.token));
        }, "/potato/userOperation/photoUpload", "/potato/userOperation/photoUploadToAudit");
        on(r -> {
            long me = r.user().getLongValue("userId");
            JSONArray sets = r.p.getJSONArray("burnSetList");
            for (int i = 0; sets != null && i < sets.size(); i++) {
                JSONObject set = sets.getJSONObject(i);
                for (JSONObject photo : photos) {
                    if (photo.getLongValue("id") == set.getLongValue("id") && photo.getLongValue("userId") == me) {
                        photo.fluentPut("burn", set.getIntValue("burn")).fluentPut("gold", set.getLongValue("gold"));
                    }
                }
            }
            return null;
        }, "/potato/userOperation/batchBurnSet");
        // How many times others opened my burn-after-reading photos; a reset lets them see them again.
        on(r -> (int) burns.stream().filter(b -> ofPhotos(b, r.user().getLongValue("userId"))).count(),
                "/potato/userOperation/getBurnCountByPhoto");
        on(r -> {
            long me = r.user().getLongValue("userId");
            burns.removeIf(b -> ofPhotos(b, me));
            return null;
        }, "/potato/userOperation/burnResetPhoto");
        on(r -> {
            long me = r.user().getLongValue("userId");
            List<String> ids = Arrays.asList(String.valueOf(r.p.getString("ids")).split(","));
            photos.removeIf(photo -> photo.getLongValue("userId") == me && ids.contains(photo.getString("id")));
            return null;
        }, "/potato/userOperation/batchRemovePhoto");

        on(r -> {
            long me = r.user().getLongValue("userId");
            List<String> types = Arrays.asList(String.valueOf(r.p.getString("types")).split(","));
            List<JSONObject> list = new ArrayList<>();
            for (int i = pushes.size() - 1; i >= 0; i--) {
                JSONObject n = pushes.get(i);
                if (n.getLongValue("userId") == me && types.contains(n.getString("pushMsgType"))) {
                    list.add(n);
                }
            }
            // The first page shows the newest: the app counts these types as read from here on.
            if (r.p.getIntValue("pageIndex") == 0) {
                read(r.user(), types.toArray(new String[0]));
            }
            return page(r, list, 0);
        }, "/potato/msgPush/queryMsgPushList", "/app/msgPush/queryMsgPushList");
        on(r -> {
            read(r.user(), String.valueOf(r.p.getString("types")).split(","));
            return null;
        }, "/app/msgPush/clearByType", "/potato/msgPush/clearByType");

        on(set("hiding", "hiding"), "/potato/userOperation/privacySet");
        on(set("sameSexVisit", "status"), "/potato/userOperation/sameSexVisitSet");
        on(set("otherSharePhoto", "status"), "/potato/userOperation/otherSharePhotoSet");
        on(set("onlyReceive", "onlyReceive"), "/app/userOperation/onlyReceiveSet");
        on(set("onlyReceiveLocal", "status"), "/app/userOperation/onlyReceiveLocalSet");
        on(set("onlyReceiveSex", "onlyReceiveSex"), "/app/userOperation/onlyReceiveSexSet");
        on(set("infoNeedApply", "status"), "/app/userOperation/infoNeedApplySet");
        on(r -> {
            // The hint is recorded as shown, so it is not offered again.
            r.user().put("hintSetInfo", 0);
            return null;
        }, "/potato/userOperation/recordHint");
        on(r -> {
            // A cancelled account can no longer sign in, and its token stops working.
            JSONObject u = r.user();
            u.put("status", 3);
            phones.values().remove(u.getLong("userId"));
            tokens.remove(r.token);
            return null;
        }, "/potato/user/cancel");
        on(r -> {
            String content = r.p.getString("content");
            if (content == null || content.trim().isEmpty()) {
                throw new Fail(1, "请输入内容");
            }
            feedbacks.add(new JSONObject(r.p).fluentPut("userId", r.user().getLong("userId")));
            return null;
        }, "/app/other/feedback");
        on(r -> release, "/app/version/getFreshVersion");
        on(r -> r.p.getIntValue("sex") == 1 ? List.of("阳光", "幽默", "运动", "靠谱", "有车", "有房")
                : List.of("温柔", "可爱", "爱笑", "文艺", "吃货", "独立"), "/potato/other/queryLabelList");
    }

    /** A user's badges as the comparison shows them. */
    static JSONObject featsView(JSONObject u, long me) {
        JSONObject v = view(u, me);
        for (String feat : List.of("redskins", "symbol", "mysterious", "respected")) {
            v.put(feat, u.getIntValue(feat));
        }
        return v;
    }

    /** The team of the tid asked for, which the caller must own. */
    static JSONObject ownTeam(Req r) {
        JSONObject t = synced(teams.get(r.p.getString("tid")));
        if (t == null || t.getLongValue("owner") != r.user().getLongValue("userId")) {
            throw new Fail(1, "只有群主可以操作");
        }
        return t;
    }

    /**
     * The team's record with the name and members its IM team has now: the app tells the IM service, not this
     * server, of a rename or a member added or removed, and the server learns them from the IM service.
     */
    static JSONObject synced(JSONObject t) {
        Team im = t == null ? null : new TeamService().queryTeamBlock(t.getString("tid"));
        if (im != null) {
            t.fluentPut("name", im.getName()).put("members", new JSONArray(new ArrayList<>(im.members)));
        }
        return t;
    }

    /** A team as NewTeamMode reads it, seen by this user. */
    static JSONObject teamView(JSONObject t, long me) {
        boolean applied = teamApplies.stream().anyMatch(a -> a.getString("tid").equals(t.getString("tid")) && a.getLongValue("userId") == me);
        return new JSONObject().fluentPut("tid", t.getString("tid")).fluentPut("name", t.getString("name"))
                .fluentPut("teamName", t.getString("name")).fluentPut("currTeammember", t.getJSONArray("members").size())
                .fluentPut("dnd", t.getIntValue("dnd")).fluentPut("status", t.getIntValue("dnd"))
                .fluentPut("owner", t.getLongValue("owner") == me ? 1 : 0).fluentPut("isAyly", applied);
    }

    /** A request parameter filters only when it is given. */
    static boolean matches(Object wanted, Object value) {
        return wanted == null || String.valueOf(wanted).isEmpty() || String.valueOf(wanted).equals(String.valueOf(value));
    }

    /** The cities the app's pickers offer, by area code, as the server names them. */
    static final Map<String, String> AREAS = Map.of("110100", "北京", "310100", "上海", "440100", "广州", "440300", "深圳",
            "440600", "佛山", "330100", "杭州", "330200", "宁波", "510100", "成都", "420100", "武汉");

    /** A home filter's area (null for all) holds the user who lives or often stays there. */
    static boolean inArea(String areaCode, JSONObject u) {
        JSONArray resident = u.getJSONArray("residentAreaCode");
        return areaCode == null || areaCode.isEmpty() || areaCode.equals(u.getString("areaCode")) || resident != null && resident.contains(areaCode);
    }

    /** A located city ("上海市") is the named one ("上海"). */
    static boolean sameCity(String located, String city) {
        return city != null && located.replaceAll("市$", "").equals(city.replaceAll("市$", ""));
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
        // following back makes friends, on the IM server too
        if (follows.containsKey(to + ">" + from)) {
            imFriends(from, to, true);
        }
    }

    static void imFriends(long a, long b, boolean friends) {
        com.netease.nimlib.sdk.friend.FriendService.setFriend(users.get(a).getString("imUserId"), users.get(b).getString("imUserId"), friends);
    }

    /** The stored file's thumbnail, as the storage service serves it (this one sends the file itself). */
    static String small(String key) {
        return base + "/file/" + key + "?imageView2/1/w/200/h/200";
    }

    /** The sign of the user's birthday, by the app's own boundary days, named as the home filter names it. */
    static String horoscope(JSONObject u) {
        String b = u.getString("birthday");
        if (b == null || b.length() < 10) {
            return null;
        }
        int month = Integer.parseInt(b.substring(5, 7));
        int[] firstDays = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};
        return List.of("摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座")
                .get(Integer.parseInt(b.substring(8, 10)) < firstDays[month - 1] ? month - 1 : month);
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
                "excellent", "potatoNo", "signature", "professionName")) {
            v.put(k, u.get(k));
        }
        long id = u.getLongValue("userId");
        boolean mine = follows.containsKey(me + ">" + id);
        boolean theirs = follows.containsKey(id + ">" + me);
        return v.fluentPut("id", id).fluentPut("age", age(u)).fluentPut("horoscope", horoscope(u)).fluentPut("oneself", id == me ? 1 : 0)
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
            img.put("smallPath", small(img.getString("path")));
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
        // The topic's name, as an activity's row shows it.
        for (Object theme : ((JSONObject) config(null)).getJSONArray("DYNAMIC")) {
            if (((JSONObject) theme).getIntValue("id") == d.getIntValue("theme")) {
                v.put("themeName", ((JSONObject) theme).getString("content"));
            }
        }
        // An activity counts its sign-ups and tells the viewer whether they signed up.
        v.fluentPut("applyNum", dynamicApplies.stream().filter(a -> a.getLongValue("friendsDynamicId") == id).count())
                .fluentPut("currApply", dynamicApplies.stream().anyMatch(a -> a.getLongValue("friendsDynamicId") == id && a.getLongValue("userId") == me) ? 1 : 0);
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

    /**
     * Phone + SMS code logs in, registering a new phone (with its password); phone + password logs in.
     * Answered as the app's LoginMode200: result 1 with the user in userLoginVO.
     */
    static Object login(Req r) {
        String phone = r.p.getString("phone");
        String code = r.p.getString("code");
        String password = r.p.getString("password");
        if (phone == null) {
            // WeChat (its code) and QQ (its open id in qqLogin) sign in by their own id: a known one bound to a phone
            // logs in, any other gets its login way to bind (bindPhone).
            JSONObject qq = r.p.getJSONObject("qqLogin");
            Long way = ways.computeIfAbsent(r.p.getString("type") + ":" + (qq == null ? r.p.getString("code") : qq.getString("openid")), k -> ++nextId);
            for (JSONObject u : users.values()) {
                if (way.equals(u.getLong("loginWayId"))) {
                    return new JSONObject().fluentPut("result", 1).fluentPut("userLoginVO", u);
                }
            }
            return new JSONObject().fluentPut("result", 2).fluentPut("userLoginInfoWayId", way);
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
        return new JSONObject().fluentPut("result", 1).fluentPut("userLoginVO", users.get(id));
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
        // The customer service's IM account, the same for every user.
        u.put("serviceImId", SERVICE_IM_ID);
        u.put("potatoNo", String.valueOf(id * 7 + 100000));
        u.put("platformId", 1);
        u.put("infoStatus", false);
        u.put("autonym", 0);
        u.put("registerPay", 0);
        // Not 0, so the registration payment stays due until paid or activated.
        u.put("vivoOppoPay", 1);
        u.put("vip", 0);
        u.put("vipTime", 0L);
        u.put("balance", 0);
        u.put("excellent", 0);
        u.put("status", 0);
        u.put("qrCodeUrl", qrCode(id));
        // The page the app's share sheet links to, naming who shared it.
        u.put("shareAppUrl", base + "/page/share?from=" + u.getString("potatoNo"));
        u.put("userLabels", new JSONArray());
        u.put("hiding", 0);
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
        // The profile screen's rows are kept as sent; a profession id names its profession.
        for (String k : List.of("areaCode", "contactWay", "contactDetail", "contactShow", "professionId", "signature",
                "height", "weight", "userLabels", "residentAreaCode")) {
            if (r.p.get(k) != null) {
                u.put(k, r.p.get(k));
            }
        }
        for (Object p : ((JSONObject) config(r)).getJSONArray("PROFESSION")) {
            if (((JSONObject) p).getString("id").equals(u.getString("professionId"))) {
                u.put("professionName", ((JSONObject) p).getString("content"));
            }
        }
        // The area and resident codes are named as the profile and the QR card show them.
        u.put("city", AREAS.get(String.valueOf(u.get("areaCode"))));
        JSONArray resident = new JSONArray();
        for (Object code : u.getJSONArray("residentAreaCode") == null ? List.of() : u.getJSONArray("residentAreaCode")) {
            resident.add(new JSONObject().fluentPut("areaCode", String.valueOf(code)).fluentPut("areaName", AREAS.get(String.valueOf(code))));
        }
        u.put("residentArea", resident);
        String head = u.getString("headimg");
        if (head != null && !head.isEmpty() && !head.startsWith("http")) {
            u.put("headimg", base + "/file/" + head);
        }
        u.put("infoStatus", u.get("name") != null && u.get("birthday") != null && u.get("sex") != null);
        imProfile(u);
        return u;
    }

    /**
     * Writes the user's profile into the IM server (the NIM stand-in), with the app's user id as its extension. The id
     * reads back as the device's JSON parse gives a small number: an Integer.
     */
    static void imProfile(JSONObject u) {
        com.netease.nimlib.sdk.uinfo.UserService.putUserInfo(new com.netease.nimlib.sdk.uinfo.model.NimUserInfo(u.getString("imUserId"),
                u.getString("name"), u.getString("headimg"), null, new HashMap<>(Map.of("userId", u.getIntValue("userId")))));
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
    static String newOrder(long userId, String pricesId, int tradeType) {
        String payNo = "P" + System.currentTimeMillis() + (1000 + orders.size());
        orders.put(payNo, new JSONObject().fluentPut("payNo", payNo).fluentPut("userId", userId)
                .fluentPut("pricesId", pricesId).fluentPut("tradeType", tradeType).fluentPut("status", 0));
        return payNo;
    }

    static Object payMoney(Req r) {
        JSONObject u = r.user();
        String[] channels = {"WXPAY", "ALIPAY", "UNIONPAY", "IOS", "ADAPAY", "SANDPAY"};
        int channel = r.p.getIntValue("payChannel");
        String payNo = newOrder(u.getLong("userId"), r.p.getString("pricesId"), r.p.getIntValue("tradeType"));
        return new JSONObject().fluentPut("payNo", payNo).fluentPut("flowNo", payNo)
                .fluentPut("payChannel", channels[channel >= 0 && channel < channels.length ? channel : 0])
                .fluentPut("extendedParameters", payParameters(channel, payNo, r.p.getString("pricesId")));
    }

    /** What the channel's app or cashier page is handed for the order (WeChat's PayReq, Sandpay's order fields). */
    static JSONObject payParameters(int channel, String payNo, String pricesId) {
        String money = REGISTER_PRICE_ID.equals(pricesId) ? "9.9" : priceOf(COIN_PRICES, pricesId).getString("money");
        if (channel == 5) {
            JSONObject order = new JSONObject();
            for (String key : List.of("version", "mer_no", "mer_key", "create_ip", "store_id", "clear_cycle", "pay_extra",
                    "accsplit_flag", "sign_type", "sign", "notify_url", "return_url", "product_code", "jump_scheme")) {
                order.put(key, "standin");
            }
            order.fluentPut("mer_order_no", payNo).fluentPut("order_amt", money).fluentPut("goods_name", pricesId)
                    .fluentPut("create_time", System.currentTimeMillis()).fluentPut("expire_time", System.currentTimeMillis() + 900000);
            return new JSONObject().fluentPut("payInfo", order.toJSONString());
        }
        return new JSONObject().fluentPut("appid", "standin").fluentPut("partnerid", "standin").fluentPut("prepayid", payNo)
                .fluentPut("noncestr", Long.toHexString(random.nextLong())).fluentPut("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                .fluentPut("sign", "standin");
    }

    // ---- albums, private-info requests, blacklist, remarks; sign-ups, notices, anti-fraud; VIP and coins ----

    /** "userId>type>id" for each media or chat a user unlocked (type as PayEnumMode's value). */
    static final Set<String> unlocks = new HashSet<>();
    /** Requests to see a user's private info, and sign-ups for activity posts. */
    static final List<JSONObject> infoApplies = new ArrayList<>();
    static final List<JSONObject> dynamicApplies = new ArrayList<>();
    /** "me>them" for each user I blocked; my remark for a user under the same key. */
    static final Set<String> blocks = new HashSet<>();
    static final Map<String, String> aliases = new HashMap<>();
    /** Anti-fraud contributions waiting for review, and each user's coin gains (type 1) and spends (type 0). */
    static final List<JSONObject> contributions = new ArrayList<>();
    static final List<JSONObject> coinRecords = new ArrayList<>();
    /** The price table: coin packs bought with money, VIP terms bought with coins, coins an unlock costs. */
    static final JSONArray COIN_PRICES = JSON.parseArray("[{\"id\":\"coin60\",\"name\":\"60币\",\"money\":\"6\",\"num\":60,\"give\":0,\"original\":6},"
            + "{\"id\":\"coin300\",\"name\":\"300币\",\"money\":\"30\",\"num\":300,\"give\":30,\"original\":33},"
            + "{\"id\":\"coin980\",\"name\":\"980币\",\"money\":\"98\",\"num\":980,\"give\":120,\"original\":110}]");
    static final JSONArray VIP_PRICES = JSON.parseArray("[{\"id\":1,\"name\":\"1个月\",\"gold\":300,\"vipTime\":30,\"vipType\":1},"
            + "{\"id\":2,\"name\":\"3个月\",\"gold\":800,\"vipTime\":90,\"vipType\":1,\"recommend\":1,\"retrench\":100},"
            + "{\"id\":3,\"name\":\"12个月\",\"gold\":2800,\"vipTime\":365,\"vipType\":1,\"retrench\":800}]");
    static final int CHAT_UNLOCK_COINS = 20;

    static JSONObject priceOf(JSONArray table, Object id) {
        for (int i = 0; i < table.size(); i++) {
            if (table.getJSONObject(i).getString("id").equals(String.valueOf(id))) {
                return table.getJSONObject(i);
            }
        }
        throw new Fail(1, "请选择规格");
    }

    /** The coin prices and balance, as CoinVipBean reads them. */
    static JSONObject coinPrices(JSONObject u) {
        return new JSONObject().fluentPut("result", 1).fluentPut("balance", u.getIntValue("balance"))
                .fluentPut("vipTime", u.getLongValue("vipTime")).fluentPut("pricesList", COIN_PRICES)
                .fluentPut("bannerUrl", new JSONObject());
    }

    /** Moves coins and keeps the record the coin tabs list; a spend never takes the balance below 0. */
    static void coins(JSONObject u, int amount, String cause) {
        u.put("balance", u.getIntValue("balance") + amount);
        coinRecords.add(new JSONObject().fluentPut("userId", u.getLongValue("userId")).fluentPut("type", amount > 0 ? 1 : 0)
                .fluentPut("balance", Math.abs(amount)).fluentPut("cause", cause).fluentPut("createTime", System.currentTimeMillis()));
    }

    static {
        on(ApiServer::config, "/app/other/queryResPoList");
        on(r -> {
            // type 1 is a red (paid) photo, priced by its owner; 2 a chat, friend request or contact; 4 a post.
            JSONObject u = r.user();
            long me = u.getLongValue("userId");
            int type = r.p.getIntValue("type");
            String key = me + ">" + type + ">" + r.p.getString("id");
            int cost = CHAT_UNLOCK_COINS;
            for (JSONObject photo : photos) {
                if (type == 1 && photo.getString("id").equals(r.p.getString("id"))) {
                    cost = photo.getIntValue("gold");
                }
            }
            // VIPs unlock red photos and chats free; what was paid once stays open.
            if (unlocks.contains(key) || u.getIntValue("vip") == 1 && type != 4) {
                unlocks.add(key);
                return new JSONObject().fluentPut("result", 1);
            }
            if (r.p.getIntValue("confirm") == 0) {
                return new JSONObject().fluentPut("result", 2).fluentPut("hint", cost + "币解锁");
            }
            if (u.getIntValue("balance") < cost) {
                return new JSONObject().fluentPut("result", 3).fluentPut("pricesVO", coinPrices(u));
            }
            coins(u, -cost, "解锁");
            unlocks.add(key);
            return new JSONObject().fluentPut("result", 1);
        }, "/potato/priceVip/unlockMedia", "/app/priceVip/unlockMedia");

        on(r -> {
            JSONObject u = r.user();
            JSONObject them = other(r.p.getLong("targetUserId"));
            infoApplies.add(new JSONObject().fluentPut("id", ++nextId).fluentPut("userId", u.getLongValue("userId"))
                    .fluentPut("targetUserId", them.getLongValue("userId")).fluentPut("img", base + "/file/" + r.p.getString("img"))
                    .fluentPut("w", r.p.get("w")).fluentPut("h", r.p.get("h")).fluentPut("status", 0).fluentPut("createTime", System.currentTimeMillis()));
            // She hears of it among the info request notices (push type 7).
            notice(them.getLongValue("userId"), 7, "查看申请", u.getString("name") + "申请查看你的资料", null);
            return null;
        }, "/app/userInfoApply/apply");
        on(r -> {
            long me = r.user().getLongValue("userId");
            read(r.user(), "7");
            List<JSONObject> list = new ArrayList<>();
            for (int i = infoApplies.size() - 1; i >= 0; i--) {
                JSONObject a = infoApplies.get(i);
                if (a.getLongValue("targetUserId") == me) {
                    list.add(new JSONObject(new HashMap<>(a)).fluentPut("user", view(users.get(a.getLong("userId")), me))
                            .fluentPut("userInfoApplyId", a.get("id")).fluentPut("look", 1).fluentPut("showType", 1));
                }
            }
            return page(r, list, 0);
        }, "/app/userInfoApply/queryApplyList");
        on(r -> {
            long me = r.user().getLongValue("userId");
            return new JSONObject().fluentPut("count", infoApplies.stream().filter(a -> a.getLongValue("targetUserId") == me && a.getIntValue("status") == 0).count());
        }, "/app/userInfoApply/getCountApplyUsable");
        on(r -> {
            long me = r.user().getLongValue("userId");
            for (JSONObject a : infoApplies) {
                if (a.getLongValue("id") == r.p.getLongValue("id") && a.getLongValue("targetUserId") == me) {
                    // 1 agreed, 2 refused.
                    a.put("status", r.p.getIntValue("state") == 1 ? 1 : 2);
                    return null;
                }
            }
            throw new Fail(1, "申请不存在");
        }, "/potato/userInfoApply/agreeApply", "/app/userInfoApply/agreeApply");
        on(r -> {
            long me = r.user().getLongValue("userId");
            infoApplies.removeIf(a -> a.getLongValue("targetUserId") == me);
            return null;
        }, "/app/userInfoApply/clearAllApply");
        on(r -> {
            // Clears the requests already answered; those waiting stay.
            long me = r.user().getLongValue("userId");
            infoApplies.removeIf(a -> a.getLongValue("targetUserId") == me && a.getIntValue("status") != 0);
            return null;
        }, "/app/userInfoApply/clearAllShow");

        on(r -> {
            JSONObject me = r.user();
            JSONObject them = other(r.p.getLong("id"));
            String key = me.getLongValue("userId") + ">" + them.getLongValue("userId");
            if (r.p.getIntValue("state") == 1) {
                blocks.add(key);
            } else {
                blocks.remove(key);
            }
            com.netease.nimlib.sdk.friend.FriendService.setInBlackList(me.getString("imUserId"), them.getString("imUserId"),
                    r.p.getIntValue("state") == 1);
            // data 1: still friends, so an unblocked contact comes back to the contacts list
            boolean friends = follows.containsKey(key) && follows.containsKey(them.getLongValue("userId") + ">" + me.getLongValue("userId"));
            return new JSONObject().fluentPut("data", friends ? 1 : 0);
        }, "/potato/userPool/blacklistV200");
        on(r -> {
            long me = r.user().getLongValue("userId");
            List<JSONObject> list = new ArrayList<>();
            for (String key : blocks) {
                if (key.startsWith(me + ">")) {
                    list.add(view(users.get(Long.parseLong(key.substring(key.indexOf('>') + 1))), me));
                }
            }
            return page(r, list, 0);
        }, "/potato/userPool/queryBlacklist");
        on(r -> {
            long me = r.viewer();
            for (JSONObject u : users.values()) {
                if (u.getString("potatoNo").equals(r.p.getString("potatoNo")) && u.getBooleanValue("infoStatus")) {
                    return view(u, me);
                }
            }
            throw new Fail(1, "用户不存在");
        }, "/potato/userOperation/searchPotatoNno");
        on(r -> {
            aliases.put(r.user().getLongValue("userId") + ">" + other(r.p.getLong("targetId")).getLongValue("userId"), r.p.getString("aliasName"));
            return null;
        }, "/potato/userAlias/settingAlias");
        on(r -> {
            r.user().fluentRemove("lat").fluentRemove("lon");
            return null;
        }, "/potato/userOperation/clearNearbyLonlat");

        on(r -> {
            long owner = dynamic(r.p.getLong("friendsDynamicId")).getLongValue("userId");
            JSONObject u = r.user();
            long me = u.getLongValue("userId");
            if (dynamicApplies.stream().anyMatch(a -> a.getLongValue("friendsDynamicId") == r.p.getLongValue("friendsDynamicId") && a.getLongValue("userId") == me)) {
                throw new Fail(1, "您已报名");
            }
            JSONObject a = new JSONObject().fluentPut("friendsDynamicApplyId", ++nextId).fluentPut("friendsDynamicId", r.p.getLong("friendsDynamicId"))
                    .fluentPut("userId", me).fluentPut("img", base + "/file/" + r.p.getString("img")).fluentPut("w", r.p.get("w"))
                    .fluentPut("h", r.p.get("h")).fluentPut("createTime", System.currentTimeMillis());
            dynamicApplies.add(a);
            // The post's author hears of it among the sign-up notices (push type 2).
            JSONObject data = new JSONObject().fluentPut("id", a.get("friendsDynamicApplyId")).fluentPut("applyId", a.get("friendsDynamicApplyId"))
                    .fluentPut("friendsDynamicId", a.get("friendsDynamicId")).fluentPut("applyUserId", me).fluentPut("applyImUserId", u.get("imUserId"))
                    .fluentPut("name", u.get("name")).fluentPut("headimg", u.get("headimg")).fluentPut("applyImgUrl", a.get("img"))
                    .fluentPut("applyImgW", a.get("w")).fluentPut("applyImgH", a.get("h")).fluentPut("look", 1).fluentPut("createTime", a.get("createTime"));
            notice(owner, 2, "活动报名", u.getString("name") + "报名了你的活动", data);
            return null;
        }, "/app/friendsDynamic/apply");
        on(r -> {
            long me = r.viewer();
            long id = dynamic(r.p.getLong("friendsDynamicId")).getLongValue("id");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : dynamicApplies) {
                if (a.getLongValue("friendsDynamicId") == id) {
                    JSONObject v = new JSONObject(new HashMap<>(a)).fluentPut("user", view(users.get(a.getLong("userId")), me)).fluentPut("look", 1);
                    // The applicant the notice named comes first.
                    list.add(a.getLongValue("userId") == r.p.getLongValue("firstUserId") ? 0 : list.size(), v);
                }
            }
            return list;
        }, "/app/friendsDynamicApply/queryApplyListV1");

        on(r -> {
            // The newest official notice (type 1) the operators sent the viewer, linking the norm; none: no content.
            JSONObject notice = new JSONObject();
            for (JSONObject n : pushes) {
                if (n.getLongValue("userId") == r.viewer() && "1".equals(n.getString("pushMsgType"))) {
                    notice.fluentPut("name", n.get("title")).fluentPut("content", n.get("content"))
                            .fluentPut("url", base + "/page/norm").put("createTime", n.getLong("createTime"));
                }
            }
            return notice;
        }, "/potato/copywriter/getOfficialFd");
        on(r -> {
            List<JSONObject> list = new ArrayList<>();
            for (String title : List.of("冒充客服退款诈骗", "网络交友诱导投资", "刷单返利诈骗")) {
                list.add(new JSONObject().fluentPut("title", title).fluentPut("url", base + "/page/swindle/" + (list.size() + 1)));
            }
            return new JSONObject().fluentPut("pageList", page(r, list, 0)).fluentPut("swindleBannerList", List.of());
        }, "/potato/copywriter/querySwindleList");
        on(r -> {
            String title = r.p.getString("title");
            if (title == null || title.trim().isEmpty()) {
                throw new Fail(1, "请输入标题");
            }
            contributions.add(new JSONObject(r.p).fluentPut("userId", r.user().getLongValue("userId")));
            return null;
        }, "/potato/copywriter/contribute");
        on(r -> {
            // The day's notice: the accounts that freezeUser froze today (their account barred: level 2, 封号), and all so far.
            String today = java.time.LocalDate.now().toString();
            List<JSONObject> frozen = new ArrayList<>();
            long total = 0;
            for (JSONObject u : users.values()) {
                total += u.getIntValue("status") == 2 ? 1 : 0;
                if (u.getIntValue("status") == 2 && today.equals(u.getString("freezeDate"))) {
                    frozen.add(new JSONObject().fluentPut("id", frozen.size() + 1).fluentPut("userId", u.get("userId")).fluentPut("name", u.get("name"))
                            .fluentPut("potatoNo", u.get("potatoNo")).fluentPut("freezeLevel", 2).fluentPut("freezeLevelShow", "封号")
                            .fluentPut("msgType", 1).fluentPut("msgTypeShow", "违规").fluentPut("freezeSource", 1)
                            .fluentPut("createTime", u.getString("freezeDate")));
                }
            }
            return new JSONObject().fluentPut("currFreezeUserList", frozen).fluentPut("freezeUserCount", total)
                    .fluentPut("lastFreezeUserCount", frozen.size()).fluentPut("dateUpdateTime", today);
        }, "/potato/userFreezeRecord/queryDayFreeze");

        on(r -> {
            JSONObject u = r.user();
            return new JSONObject().fluentPut("balance", u.getIntValue("balance")).fluentPut("vipTime", u.getLongValue("vipTime"))
                    .fluentPut("pricesList", VIP_PRICES).fluentPut("bannerUrl", new JSONObject());
        }, "/potato/priceVip/getPricesVip", "/app/priceVip/getPricesVip");
        on(r -> coinPrices(r.user()), "/potato/price/getPrices");
        on(r -> {
            // VIP is bought with coins only; too few coins answers the coin prices instead (result 3).
            JSONObject u = r.user();
            JSONObject price = priceOf(VIP_PRICES, r.p.get("pricesVipId"));
            if (u.getIntValue("balance") < price.getIntValue("gold")) {
                return new JSONObject().fluentPut("result", 3).fluentPut("pricesVO", coinPrices(u));
            }
            coins(u, -price.getIntValue("gold"), "开通会员" + price.getString("name"));
            u.put("vip", 1);
            u.put("vipTime", Math.max(System.currentTimeMillis(), u.getLongValue("vipTime")) + price.getLongValue("vipTime") * 86400000L);
            return new JSONObject().fluentPut("result", 1);
        }, "/potato/priceVip/openVip");
        on(r -> {
            JSONObject u = r.user();
            List<JSONObject> list = new ArrayList<>();
            for (int i = coinRecords.size() - 1; i >= 0; i--) {
                if (coinRecords.get(i).getLongValue("userId") == u.getLongValue("userId")) {
                    list.add(coinRecords.get(i));
                }
            }
            return new JSONObject().fluentPut("balance", u.getIntValue("balance")).fluentPut("recordList", page(r, list, 0));
        }, "/potato/priceVip/recharge");
    }

    // ---- transport ----

    /** The titles of the pages under /page/ that the app links to. */
    static final Map<String, String> PAGES = Map.of("agreement", "用户协议", "privacy", "隐私政策", "norm", "社区规范",
            "terms-a.example", "第三方SDK隐私", "terms-b.example", "动态发布规范", "terms-c.example", "社区规范", "privacy-sdk.example", "第三方SDK隐私");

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
            // the agreement hosts the code names come here as to a proxy; their pages are served as those under /page/
            String host = String.valueOf(ex.getRequestURI().getHost());
            String page = PAGES.containsKey(host) ? host
                    : path.startsWith("/page/") ? path.substring(6) : null;
            if ("GET".equals(ex.getRequestMethod()) && page != null) {
                // The web pages WebAct opens (the agreements, the community norm): a plain page naming
                // what was asked for and the app the link names.
                JSONObject q = new JSONObject();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                String title = q.getString("name") == null ? "" : q.getString("name");
                title += PAGES.getOrDefault(page, page);
                send(ex, 200, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                        + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8), "text/html;charset=utf-8");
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
