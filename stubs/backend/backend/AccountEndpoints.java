// Part of the backend stand-in (see Backend): log in, register, passwords, levels and account history.
package backend;

import static backend.Endpoints.fail;
import static backend.Endpoints.ok;
import static backend.Endpoints.page;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class AccountEndpoints {
    /** History lists, as AccountSubFragment names them: recharges, withdrawals, gold given, gold received. */
    public static final String RECHARGE = "1";
    public static final String WITHDRAW = "2";
    public static final String GIVE = "3";
    public static final String ACCEPT = "4";
    /** Highest level (星耀). */
    static final int MAX_LEVEL = 21;
    /** The key that ParamsUtils signs with. */
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    /** The code a reply carries when the session was replaced (ResponseInterceptor raises the re-login dialog). */
    static final int SESSION_REPLACED = 10011;

    private final Store s;
    /** Rows of each history list by user id, newest first. */
    private final Map<String, Map<String, List<Map<String, Object>>>> history = new LinkedHashMap<>();
    /** Uploaded files (apiUpload) by the path the reply hands out. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    AccountEndpoints(Backend b) {
        s = b.store;
        for (String type : new String[] {RECHARGE, WITHDRAW, GIVE, ACCEPT}) {
            history.put(type, new LinkedHashMap<>());
        }
        seed();

        b.route("/api/loginphone", r -> {
            String phone = r.get("phone", "");
            Map<String, Object> user = s.userByPhone(phone);
            if (user == null) {
                return fail("该手机号未注册");
            }
            String captcha = r.get("captcha");
            if (captcha != null && !captcha.equals(s.pictureCode)) {
                return fail("图形验证码错误");
            }
            if (!takeCode(phone, r.get("code", ""))) {
                return fail("验证码错误");
            }
            issueToken(String.valueOf(user.get("id")));
            Map<String, Object> me = Store.copy(user);
            me.remove("password");
            me.remove("exp");
            return ok("登录成功", me);
        });
        b.route("/api/regbyphone", r -> {
            String phone = r.get("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式错误");
            }
            if (s.userByPhone(phone) != null) {
                return fail("该手机号已注册");
            }
            String password = r.get("password", "");
            if (password.isEmpty()) {
                return fail("请输入密码");
            }
            if (!takeCode(phone, r.get("code", ""))) {
                return fail("验证码错误");
            }
            String id = nextUserId();
            String portrait = r.get("portrait", "");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("id", id);
            user.put("name", r.get("name", "用户" + phone.substring(7)));
            user.put("portrait", uploads.containsKey(portrait) ? portrait : "");
            user.put("sex", "1".equals(r.get("sex")) ? "1" : "2");
            user.put("level", "0");
            user.put("phone", phone);
            user.put("gold", "0");
            user.put("score", "0");
            user.put("token", "");
            user.put("UserSig", "sig" + id);
            user.put("password", password);
            user.put("exp", 0L);
            s.users.put(id, user);
            return ok("注册成功", null);
        });
        b.route("/api/apiUpload", r -> {
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) {
                return fail("请选择图片");
            }
            String path = "upload/" + (uploads.size() + 1) + ".jpg";
            uploads.put(path, img);
            return ok("上传成功", path);
        });
        b.route("/api/forgetpass", r -> {
            String phone = r.get("phone", "");
            Map<String, Object> user = s.userByPhone(phone);
            if (user == null) {
                return fail("该手机号未注册");
            }
            String password = r.get("password", "");
            if (password.isEmpty()) {
                return fail("请输入密码");
            }
            if (!takeCode(phone, r.get("code", ""))) {
                return fail("验证码错误");
            }
            user.put("password", password);
            user.put("token", ""); // a new password ends the sessions: log in again
            return ok("密码已重置，请重新登录", null);
        });
        b.route("/api/member/getuserlevel", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (replaced(r, user)) {
                return relogin();
            }
            long exp = exp(user);
            int level = levelOf(exp);
            user.put("level", String.valueOf(level));
            int next = Math.min(level + 1, MAX_LEVEL);
            long from = levelExp(level);
            long to = levelExp(next);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("level", String.valueOf(level));
            obj.put("level_two", String.valueOf(next));
            obj.put("exp", String.valueOf(exp));
            obj.put("c_exp", String.valueOf(Math.max(0, to - exp)));
            obj.put("bf_exp", String.valueOf(to <= from ? 100 : (exp - from) * 100 / (to - from)));
            return ok("", obj);
        });
        b.route("/api/MemberAgent/upPayPwd", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            if (replaced(r, user)) {
                return relogin();
            }
            // PayPWDActivity signs its request; the exchange and exchange-password screens send it plain
            if (r.get("sign") != null && !signed(r.params)) {
                return fail("签名错误");
            }
            String pwd = r.get("pay_pwd", "");
            if (pwd.isEmpty()) {
                return fail("请输入支付密码");
            }
            if (!takeCode(String.valueOf(user.get("id")), r.get("code", ""))) {
                return fail("验证码错误");
            }
            user.put("pay_pwd", pwd);
            return ok("支付密码设置成功", null);
        });
        b.route("/api/diamondPayList", r -> list(RECHARGE, r));
        b.route("/api/User/refund", r -> list(WITHDRAW, r));
        b.route("/api/MemberAgent/getAppItm", r -> list(GIVE, r));
        b.route("/api/MemberAgent/getAppUidItm", r -> list(ACCEPT, r));
    }

    // ------------------------------------------------------------------ for other groups and tests

    /** A recharge in the user's history (status e.g. 已到账 / 未支付, way e.g. 支付宝 / 微信). */
    public Map<String, Object> addRecharge(String uid, String money, String way, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("otime", now());
        row.put("status", status);
        row.put("money", money);
        row.put("type", way);
        return addRow(RECHARGE, uid, row);
    }

    /** A withdrawal in the user's history (status e.g. 审核中 / 已打款, way e.g. 支付宝 / 银行卡). */
    public Map<String, Object> addWithdrawal(String uid, String money, String way, String status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("no", "TX" + System.currentTimeMillis() + s.digits(3));
        row.put("time", now());
        row.put("status", status);
        row.put("money", money);
        row.put("type", way);
        return addRow(WITHDRAW, uid, row);
    }

    /** Gold given by one user to another: the giver's "given" list and the receiver's "received" list. */
    public Map<String, Object> addGiveAway(String fromUid, String toUid, String gold) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("c_time", now());
        row.put("gold", gold);
        row.put("member", person(toUid));
        row.put("agent", person(fromUid));
        addRow(GIVE, fromUid, row);
        return addRow(ACCEPT, toUid, row);
    }

    /** The rows of one history list of a user, newest first. */
    public List<Map<String, Object>> rows(String type, String uid) {
        return history.get(type).computeIfAbsent(uid, k -> new ArrayList<>());
    }

    /** The account logs in (on this or another phone): a new token, which ends the session of the old one. */
    public String issueToken(String uid) {
        String token = "tk" + uid + s.digits(12);
        s.user(uid).put("token", token);
        return token;
    }

    // ------------------------------------------------------------------ rules

    private Map<String, Object> addRow(String type, String uid, Map<String, Object> row) {
        synchronized (s) {
            rows(type, uid).add(0, row);
        }
        return row;
    }

    private Object list(String type, Req r) {
        String uid = r.get("id", "");
        Map<String, Object> user = s.user(uid);
        if (user == null) {
            return fail("用户不存在");
        }
        if (replaced(r, user)) {
            return relogin();
        }
        int p = r.getInt("page", 1);
        List<Map<String, Object>> rows = page(rows(type, uid), p);
        return ok(rows.isEmpty() ? (p <= 1 ? "暂无记录" : "没有更多记录了") : "", rows);
    }

    /** An SMS code is good once, for the phone (or user id) it was sent to. */
    private boolean takeCode(String key, String code) {
        String sent = s.smsCodes.get(key);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        s.smsCodes.values().removeIf(sent::equals);
        return true;
    }

    /** The app sends the token it was given; another login (or a password reset) has replaced it since. */
    private static boolean replaced(Req r, Map<String, Object> user) {
        return r.token != null && !r.token.isEmpty() && !r.token.equals(String.valueOf(user.get("token")));
    }

    private static Map<String, Object> relogin() {
        Map<String, Object> m = fail("账号已在其他设备登录，请重新登录");
        m.put("code", SESSION_REPLACED);
        return m;
    }

    /** ParamsUtils' signature: "k=v&" over the other fields with keys in descending order, then the key; md5. */
    static boolean signed(Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>((a, b) -> b.compareTo(a));
        sorted.putAll(params);
        String sign = sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        return sign != null && sign.equals(md5(sb.append(SIGN_KEY).toString()));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Experience needed for a level: 0, 100, 300, 600, ... (50·n·(n+1)). */
    static long levelExp(int level) {
        return 50L * level * (level + 1);
    }

    static int levelOf(long exp) {
        int level = 0;
        while (level < MAX_LEVEL && exp >= levelExp(level + 1)) {
            level++;
        }
        return level;
    }

    /** A user's experience; one the server has none for yet starts at what the level asked. */
    private long exp(Map<String, Object> user) {
        if (user.get("exp") == null) {
            user.put("exp", levelExp((int) Math.min(MAX_LEVEL, s.number(user, "level"))));
        }
        return s.number(user, "exp");
    }

    private String nextUserId() {
        int id = 2001;
        while (s.users.containsKey(String.valueOf(id))) {
            id++;
        }
        return String.valueOf(id);
    }

    private Map<String, Object> person(String uid) {
        Map<String, Object> p = new LinkedHashMap<>();
        Map<String, Object> user = s.user(uid);
        p.put("id", uid);
        p.put("name", user == null ? "" : user.get("name"));
        return p;
    }

    private static String now() {
        return daysAgo(0);
    }

    private static String daysAgo(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    // ------------------------------------------------------------------ seed

    private void seed() {
        putUser("2001", "晴天", "1", "13800002001", 2350);
        putUser("2002", "阿月", "2", "13800002002", 80);
        String[] ways = {"支付宝", "微信"};
        for (int i = 1; i <= 12; i++) {
            addRecharge("2001", String.valueOf(i * 10), ways[i % 2], "已到账").put("otime", daysAgo(13 - i));
        }
        addWithdrawal("2001", "100", "支付宝", "已打款");
        addWithdrawal("2001", "50", "银行卡", "审核中");
        addGiveAway("2001", "2002", "200");
        addGiveAway("2002", "2001", "30");
    }

    private void putUser(String id, String name, String sex, String phone, long exp) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", id);
        u.put("name", name);
        u.put("portrait", "avatar/" + id + ".png");
        u.put("sex", sex);
        u.put("level", String.valueOf(levelOf(exp)));
        u.put("phone", phone);
        u.put("gold", "300");
        u.put("score", "0");
        u.put("token", "");
        u.put("UserSig", "sig" + id);
        u.put("password", "abc123");
        u.put("exp", exp);
        s.users.put(id, u);
    }
}
