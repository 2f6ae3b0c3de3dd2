// Stand-in for the SDK's server (the real one can't be had): plain and in-memory, on 127.0.0.1 at a free port.
package com.example.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The SDK server stand-in: one handler per path of the SDK's service, each answering in its bean's
 * shape (HttpResult {int code, msg, result}; simple {code "0", msg}; errors {code 1, msg}).
 * Requests must carry sign = MD5(sorted "k=v&" pairs + the AES key recovered at sdk/init).
 * Verification codes are printed and readable with lastCode; an order stays unpaid until markPaid
 * or a balance payment. Orders of 100 yuan or more get the 85% discount.
 * Use: {@code SdkServer s = SdkServer.start();} (sets sdk.server.url) ... {@code s.stop();}
 */
public final class SdkServer {
    /** Matches the channel config's serverKey (stubs/host/multisdk_config.properties). */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBALkoz9ZTNcbi5vSv/0u/gEqyyuCXOGEl8P0IYvxpzlYsb8WmzpcDasIMOeEGQiTFcgBQXKWFeiyBV22mtnFkW9Y2gTzy2ARni9/2FIEZogeEfJtoUvi7GrEN35o2m9qzDQrWRpYk91M8yCffh48oEIEBQ43oFp1kV+3YxBKFFqrfAgMBAAECgYAOAq+PWSaFkR/GvhaERc5QWK0PR4IFn9hXXS4YSW1Kifw/KXsSZDjMzB4JD+8rVyFkMrB/+dSfz32tF2NQuzZTozlfi4Qd2vj7G5C58edtwA9CetDSzAPQU1+z5a/zZ2f/rXyD1eLcn6aQ5qGLczVmEn3HFQNjHJmIw/ZrUexMqQJBAM9jjq49fs9A1KEwD0f+y9Ztx+WcCKoADQI2Wflq8AeBqTZsiaVgCMoOVWolx2jpndn7M94Vh8e8+vJ/1vrYMr0CQQDkj13/29uYP/4jtDO8MdWlpI6+lP1XpEA/fU41dJcS0mki6dQ1UhbZmfEqCmC4I5GlWsBrPQM8CUz03cwehpvLAkAx93yzAmIBMU+JnniwEfWurjiRW6zCuMxpkgrPizJVvKm2USRA0giMFjQCJSQMZO0BTgLLKUjTmPalYqO7QEfJAkAvbvWCIP2s1jMG8+H8v5boPoOFV+RP6P2Qb4/olh64QESjg0WQH04wsLsVD3xNGsyiNXhTiSD/t6pp8xHmj+cLAkEAlVodZ1r5T4O7I0TijhChjKgFD1AJQ9fohx6KW19x0FzFp9Vzs+P6K11+ozr1euFFGMbiyJ218Kj9TMD8jvQz8A==";
    private static final String QQ = "800012345";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> gifts = List.of(
            map("giftid", 1, "name", "新手礼包", "content", "金币x1000，体力x50"),
            map("giftid", 2, "name", "每日礼包", "content", "钻石x20"),
            map("giftid", 3, "name", "VIP礼包", "content", "坐骑碎片x10"));
    private final List<Map<String, Object>> articles = List.of(
            map("id", 1, "title", "开服公告", "content", "新服今日10点开启。"),
            map("id", 2, "title", "防沉迷提示", "content", "请合理安排游戏时间。"));
    private String aesKey;
    private int nextId = 10001;

    private static final class User {
        String id, account, password, token, phone, email, realName, idNumber;
        float db = 100, ptb = 50;
        final Map<Integer, String> subs = new LinkedHashMap<>();
        final List<Coupon> coupons = new ArrayList<>();
        final List<Coupon> toReceive = new ArrayList<>();
        final Map<Integer, String> giftCodes = new HashMap<>();
        final Set<Integer> read = new HashSet<>();
    }

    private static final class Coupon {
        final String id, money, name;

        Coupon(String id, String money, String name) {
            this.id = id;
            this.money = money;
            this.name = name;
        }
    }

    /** Also the pay-records item. */
    private static final class Order {
        String orderId, productName, amount, payType, status = "0", time;
        transient String userId;
    }

    private SdkServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        on("sdk/init", this::init);
        on("user/register", this::register);
        on("user/login", p -> {
            User u = byAccount(p.get("account"));
            if (u == null || !u.password.equals(p.get("password"))) {
                return err("账号或密码错误");
            }
            u.token = text(32);
            return ok(userBean(u, null));
        });
        on("user/safe", p -> {
            User u = byAccount(p.get("account"));
            return u == null ? err("账号不存在") : ok(map("userID", u.id, "phone", u.phone, "email", u.email));
        });
        on("code/send", p -> {
            String account = p.get("account");
            if ("0".equals(p.get("codeType")) ? !account.matches("1\\d{10}") : !account.matches("[^@\\s]+@[^@\\s]+")) {
                return err("请输入正确的手机号或邮箱");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(account, code);
            System.out.println("[SdkServer] code for " + account + ": " + code);
            return simple("验证码已发送");
        });
        on("pay/query", p -> {
            Order o = orders.get(p.get("orderId"));
            return o == null ? err("订单不存在") : "1".equals(o.status) ? simple("已支付") : err("未支付");
        });
        on("app/download", p -> ok(map("app", url() + "app/game.apk")));
        on("service/qq", p -> ok(map("qq", List.of(QQ))));
        onUser("user/logout", (p, u) -> {
            u.token = null;
            return simple("已退出");
        });
        onUser("role/save", (p, u) -> sub(u, p) == null ? err("小号不存在") : simple("ok"));
        onUser("user/subAccounts", (p, u) -> {
            List<Object> data = new ArrayList<>();
            u.subs.forEach((id, name) -> data.add(map("id", id, "account", name)));
            return map("code", 0, "msg", "ok", "data", data);
        });
        onUser("user/addSubAccount", (p, u) -> {
            u.subs.put(nextId++, "小号" + (u.subs.size() + 1));
            return simple("添加成功");
        });
        onUser("user/chooseSubAccount", (p, u) -> {
            Integer sub = sub(u, p);
            if (sub == null) {
                return err("小号不存在");
            }
            u.token = text(32);
            return ok(userBean(u, sub));
        });
        onUser("user/destroy", (p, u) -> {
            if (u.phone == null || !useCode(u.phone, p.get("verifyCode"))) {
                return err("验证码错误");
            }
            users.remove(u.id);
            return simple("账号已注销");
        });
        onUser("user/resetPassword", (p, u) -> {
            String bound = "0".equals(p.get("codeType")) ? u.phone : u.email;
            if (bound == null || !bound.equals(p.get("phone"))) {
                return err("该手机号或邮箱未绑定此账号");
            }
            if (blank(p.get("password"))) {
                return err("请输入新密码");
            }
            if (!useCode(bound, p.get("verifyCode"))) {
                return err("验证码错误");
            }
            u.password = p.get("password");
            return simple("密码已重置");
        });
        onUser("user/changePassword", (p, u) -> {
            if (!u.password.equals(p.get("passWord"))) {
                return err("原密码错误");
            }
            if (blank(p.get("newPassWord"))) {
                return err("请输入新密码");
            }
            if (!useImageCode(p)) {
                return err("图形验证码错误");
            }
            u.password = p.get("newPassWord");
            return simple("密码已修改");
        });
        onUser("code/image", (p, u) -> {
            String key = text(16), code = String.format("%04d", random.nextInt(10000));
            imageCodes.put(key, code);
            return ok(map("verifycodekey", key, "verifycode", code));
        });
        onUser("user/realName", (p, u) -> realName(u, p));
        onUser("user/idCard", (p, u) -> useImageCode(p) ? realName(u, p) : err("图形验证码错误"));
        onUser("user/bindPhone", (p, u) -> bind(p, "phone", u.phone, v -> u.phone = v));
        onUser("user/bindEmail", (p, u) -> bind(p, "email", u.email, v -> u.email = v));
        onUser("article/list", (p, u) -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> a : page(articles, p)) {
                Map<String, Object> item = new LinkedHashMap<>(a);
                item.put("haveRead", u.read.contains(a.get("id")) ? 1 : 0);
                data.add(item);
            }
            return map("code", "0", "msg", "ok", "data", data);
        });
        onUser("article/read", (p, u) -> {
            int id = Integer.parseInt(p.get("id"));
            if (articles.stream().noneMatch(a -> a.get("id").equals(id))) {
                return err("文章不存在");
            }
            u.read.add(id);
            return simple("ok");
        });
        onUser("gift/list", (p, u) -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> g : page(gifts, p)) {
                data.add(gift(u, g));
            }
            return ok(data);
        });
        onUser("gift/claim", (p, u) -> {
            int id = Integer.parseInt(p.get("giftId"));
            Map<String, Object> g = gifts.stream().filter(x -> x.get("giftid").equals(id)).findFirst().orElse(null);
            if (g == null) {
                return err("礼包不存在");
            }
            if (u.giftCodes.containsKey(id)) {
                return err("已领取过该礼包");
            }
            u.giftCodes.put(id, text(10).toUpperCase());
            return ok(gift(u, g));
        });
        onUser("coupon/mine", (p, u) -> {
            List<Coupon> usable = new ArrayList<>();
            for (Coupon c : u.coupons) {
                if (blank(p.get("amount")) || Float.parseFloat(c.money) * 100 <= Integer.parseInt(p.get("amount"))) {
                    usable.add(c);
                }
            }
            return map("code", 0, "msg", "ok", "data", usable);
        });
        onUser("coupon/list", (p, u) -> map("code", 0, "msg", "ok", "data", u.toReceive));
        onUser("coupon/receive", (p, u) -> {
            Coupon c = find(u.toReceive, p.get("couponId"));
            if (c == null) {
                return err("优惠券不可领取");
            }
            u.toReceive.remove(c);
            u.coupons.add(c);
            return simple("领取成功");
        });
        onUser("pay/style", (p, u) -> {
            boolean discount = Integer.parseInt(p.get("amount")) >= 10000;
            return ok(map("isOpenDiscount", discount ? 1 : 0, "discountRate", discount ? 85 : 100,
                    "channels", List.of(0, 1, 99, 66), "dbBalance", u.db, "ptbBalance", u.ptb));
        });
        onUser("pay/order", this::order);
        onUser("pay/balance", (p, u) -> {
            Order o = orders.get(p.get("orderId"));
            if (o == null || !o.userId.equals(u.id) || "1".equals(o.status)) {
                return err("订单不存在或已支付");
            }
            boolean db = "db".equals(p.get("type"));
            float cost = Integer.parseInt(o.amount) / 100f;
            if ((db ? u.db : u.ptb) < cost) {
                return err("余额不足");
            }
            if (db) {
                u.db -= cost;
            } else {
                u.ptb -= cost;
            }
            o.status = "1";
            return simple("支付成功");
        });
        onUser("pay/records", (p, u) -> {
            List<Order> mine = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.userId.equals(u.id)) {
                    mine.add(o);
                }
            }
            return ok(page(mine, p));
        });
        http.start();
    }

    /** Starts a server on 127.0.0.1 at a free port and points sdk.server.url at it. */
    public static SdkServer start() {
        try {
            SdkServer server = new SdkServer();
            System.setProperty("sdk.server.url", server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("sdk.server.url");
    }

    /** Marks an order paid, as the payment provider would. */
    public synchronized void markPaid(String orderId) {
        orders.get(orderId).status = "1";
    }

    /** The last verification code sent to a phone or email (null if none). */
    public synchronized String lastCode(String account) {
        return codes.get(account);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void onUser(String path, BiFunction<Map<String, String>, User, Object> route) {
        on(path, p -> {
            User u = users.get(p.get("userId"));
            return u == null ? err("用户不存在") : route.apply(p, u);
        });
    }

    private void on(String path, Function<Map<String, String>, Object> route) {
        http.createContext("/" + path, exchange -> {
            Map<String, String> p = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            Object reply;
            synchronized (this) {
                try {
                    reply = path.equals("sdk/init") || signed(p, aesKey) ? route.apply(p) : err("签名错误");
                } catch (RuntimeException e) {
                    reply = err("参数错误: " + e);
                }
            }
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
    }

    /** Recovers the client's AES key (RSA, then Base64), checks the sign with it and answers the init data AES-encrypted. */
    private Object init(Map<String, String> p) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY))));
            String key = new String(Base64.getMimeDecoder().decode(rsa.doFinal(Base64.getMimeDecoder().decode(p.get("key")))), StandardCharsets.UTF_8);
            if (!signed(p, key)) {
                return err("签名错误");
            }
            aesKey = key;
            String iv = text(16);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            String initJson = gson.toJson(map("app_id", p.get("app_id"), "promote_id", p.get("promote_id"), "serviceQQ", QQ, "notice", "欢迎来到游戏"));
            String value = b64(aes.doFinal(initJson.getBytes(StandardCharsets.UTF_8)));
            String data = b64(gson.toJson(map("value", value, "iv", b64(iv.getBytes(StandardCharsets.UTF_8)))).getBytes(StandardCharsets.UTF_8));
            return map("code", "0", "msg", "ok", "data", data);
        } catch (Exception e) {
            return map("code", "1", "msg", "key 无法解密");
        }
    }

    private Object register(Map<String, String> p) {
        if (blank(p.get("account")) || blank(p.get("password"))) {
            return err("请输入账号和密码");
        }
        if (byAccount(p.get("account")) != null) {
            return err("账号已存在");
        }
        User u = new User();
        u.id = "" + nextId++;
        u.account = p.get("account");
        u.password = p.get("password");
        u.token = text(32);
        u.subs.put(nextId++, "小号1");
        u.coupons.add(new Coupon("" + nextId++, "5", "5元代金券"));
        u.toReceive.add(new Coupon("" + nextId++, "10", "10元代金券"));
        u.toReceive.add(new Coupon("" + nextId++, "20", "20元代金券"));
        users.put(u.id, u);
        return ok(userBean(u, null));
    }

    private Object order(Map<String, String> p, User u) {
        if (sub(u, p) == null) {
            return err("小号不存在");
        }
        if (Integer.parseInt(p.get("amount")) <= 0) {
            return err("金额错误");
        }
        if (!blank(p.get("couponId"))) {
            Coupon c = find(u.coupons, p.get("couponId"));
            if (c == null) {
                return err("优惠券不可用");
            }
            u.coupons.remove(c);
        }
        Order o = new Order();
        o.orderId = "SDK" + System.currentTimeMillis() + nextId++;
        o.userId = u.id;
        o.productName = p.get("productName");
        o.amount = p.get("amount");
        o.payType = p.get("payType");
        o.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        orders.put(o.orderId, o);
        String orderStr = "1".equals(o.payType) ? "weixin://wap/pay?orderId=" + o.orderId
                : "<html><body><script>location.href='alipays://platformapi/startapp?orderId=" + o.orderId + "';</script></body></html>";
        return ok(map("orderId", o.orderId, "orderStr", orderStr));
    }

    private Object realName(User u, Map<String, String> p) {
        if (blank(p.get("realName")) || !p.get("idNumber").matches("\\d{17}[\\dXx]")) {
            return err("请输入正确的姓名和身份证号");
        }
        u.realName = p.get("realName");
        u.idNumber = p.get("idNumber");
        return simple("实名认证成功");
    }

    private Object bind(Map<String, String> p, String key, String current, Consumer<String> set) {
        String value = p.get(key);
        boolean unbind = "1".equals(p.get("op"));
        if (unbind ? !value.equals(current) : current != null) {
            return err(unbind ? "未绑定" + value : "请先解绑" + current);
        }
        if (!useCode(value, p.get("code"))) {
            return err("验证码错误");
        }
        set.accept(unbind ? null : value);
        return simple(unbind ? "解绑成功" : "绑定成功");
    }

    private Map<String, Object> userBean(User u, Integer sub) {
        return map("userID", u.id, "account", u.account, "token", u.token, "phoneNum", u.phone, "eMail", u.email,
                "subAccountId", sub == null ? 0 : sub, "subAccountName", sub == null ? null : u.subs.get(sub),
                "authentication", u.realName != null, "isCoupon", u.coupons.isEmpty() ? 0 : 1,
                "idNumber", u.idNumber, "realName", u.realName);
    }

    private static Map<String, Object> gift(User u, Map<String, Object> g) {
        Map<String, Object> item = new LinkedHashMap<>(g);
        String code = u.giftCodes.get(g.get("giftid"));
        item.put("status", code == null ? "0" : "1");
        item.put("giftCode", code);
        return item;
    }

    private Integer sub(User u, Map<String, String> p) {
        try {
            Integer id = Integer.valueOf(p.get("gameUserId"));
            return u.subs.containsKey(id) ? id : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private User byAccount(String account) {
        for (User u : users.values()) {
            if (u.account.equals(account)) {
                return u;
            }
        }
        return null;
    }

    private boolean useCode(String account, String code) {
        return code != null && code.equals(codes.get(account)) && codes.remove(account) != null;
    }

    private boolean useImageCode(Map<String, String> p) {
        String code = imageCodes.remove(p.get("verifycodekey"));
        return code != null && code.equalsIgnoreCase(p.get("verifycode"));
    }

    private static boolean signed(Map<String, String> p, String key) {
        TreeMap<String, String> sorted = new TreeMap<>(p);
        String sign = sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        sorted.forEach((k, v) -> text.append(k).append('=').append(v).append('&'));
        return key != null && md5(text + key).equals(sign);
    }

    private static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Coupon find(List<Coupon> coupons, String id) {
        return coupons.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int n = blank(p.get("page")) ? 1 : Math.max(1, Integer.parseInt(p.get("page")));
        return (n - 1) * 10 >= all.size() ? List.of() : all.subList((n - 1) * 10, Math.min(n * 10, all.size()));
    }

    private String text(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Object ok(Object result) {
        return map("code", 0, "msg", "ok", "result", result);
    }

    private static Object simple(String msg) {
        return map("code", "0", "msg", msg);
    }

    private static Object err(String msg) {
        return map("code", 1, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
