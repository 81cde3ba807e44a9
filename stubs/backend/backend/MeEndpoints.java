// Part of the backend stand-in (see Backend): the Me tab (profile, tasks, sharing, collections, visitors,
// watch history, settings, room managers, anchor verification and live logs).
// Shared with the other groups: the follow lists and follows are MessageEndpoints' and PostEndpoints',
// the exchange password (upPayPwd) AccountEndpoints' and MoneyEndpoints', the rooms' managers and the
// gift catalogue RoomEndpoints'; PostEndpoints reads the collections here and reports the posts
// watched (watch) and the pages visited (visit).
package backend;

import static backend.Endpoints.fail;
import static backend.Endpoints.ok;
import static backend.Endpoints.page;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MeEndpoints {
    /** The share page a member's promotion link opens. */
    static final String SHARE_PAGE = "http://app.example/share.html?uid=";
    /** Where the QR code pictures are served (CommonUtil.getImgPath puts the app's image host before it). */
    static final String QR_DIR = "qrcode/";

    private final Store s;
    private final Seed seed;
    /** The group that keeps the rooms' managers and the gift catalogue. */
    private final RoomEndpoints rooms;

    /** Uploaded avatars by the path the reply hands out. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Feedback texts: id, content, time. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Anchor verification applications by user id: name, cardno, phone, live_type, live_type_id, identity_front, identity_back (sizes). */
    public final Map<String, Map<String, Object>> applications = new LinkedHashMap<>();
    /** Collections: user id to zone id to the time it was collected (ms), oldest first. PostEndpoints reads them (isCollect, collectcount). */
    public final Map<String, LinkedHashMap<String, Long>> collections = new LinkedHashMap<>();
    /** Page visits: visitor, owner, time (ms), oldest first. */
    public final List<Map<String, Object>> visits = new ArrayList<>();
    /** Watch history: uid, kind (1 post, 2 video, 3 live room), ref (zone id or room id), time (ms), oldest first. */
    public final List<Map<String, Object>> history = new ArrayList<>();
    /** Task progress: user id to day ("yyyy-MM-dd") to task key to count. */
    public final Map<String, Map<String, Map<String, Integer>>> taskProgress = new LinkedHashMap<>();
    /** Promotions (users who registered through a member's link): inviter, invitee, diamond, time (ms). */
    public final List<Map<String, Object>> promotions = new ArrayList<>();
    /** Live shows: live_history_id, uid, start (ms), seconds, look. Their gifts are the store's giftLog rows in the show's room and time. */
    public final List<Map<String, Object>> lives = new ArrayList<>();

    /** The seed file's shape. */
    static class Seed {
        Map<String, Map<String, Object>> users;
        List<List<String>> follows;
        List<Map<String, Object>> interests;
        List<Map<String, Object>> guilds;
        List<Map<String, Object>> tasks;
        Map<String, Map<String, Integer>> taskProgress;
        List<Map<String, Object>> promotions;
        Map<String, List<String>> managers;
        List<Map<String, Object>> collections;
        List<Map<String, Object>> visits;
        List<Map<String, Object>> history;
        List<Map<String, Object>> lives;
    }

    MeEndpoints(Backend b) {
        s = b.store;
        rooms = b.area(RoomEndpoints.class);
        seed = load();
        seedState();

        // ---------------------------------------------------------------- profile
        b.route("/api/memberInfo", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            return ok("", member(user));
        });
        b.route("/api/uploadAvatar", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            byte[] img = r.files.get("img");
            if (img == null || img.length == 0) {
                return fail("请选择图片");
            }
            String path = "avatar/" + user.get("id") + "_" + (uploads.size() + 1) + ".jpg";
            uploads.put(path, img);
            user.put("portrait", path);
            return ok("头像修改成功", path);
        });
        b.route("/api/InformationPerfect", this::informationPerfect);
        b.route("/api/interestList", r -> {
            if (s.user(r.get("id")) == null) {
                return fail("用户不存在");
            }
            return ok("", copyAll(seed.interests));
        });
        b.route("/api/forgetphone", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            String phone = r.get("phone", "");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式错误");
            }
            Map<String, Object> owner = s.userByPhone(phone);
            if (owner != null && owner != user) {
                return fail("该手机号已被其他账号绑定");
            }
            if (!takeCode(phone, r.get("code", ""))) {
                return fail("验证码错误");
            }
            user.put("phone", phone);
            return ok("手机号修改成功", null);
        });
        b.route("/api/accountPerfect", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            String newpwd = r.get("newpwd", "");
            if (newpwd.length() < 6) {
                return fail("新密码至少6位");
            }
            if (!r.get("oldpwd", "").equals(user.get("password"))) {
                return fail("原密码错误");
            }
            user.put("password", newpwd);
            return ok("密码修改成功", null);
        });
        b.route("/api/help/index", r -> {
            if (s.user(r.get("id")) == null) {
                return fail("用户不存在");
            }
            String content = r.get("content", "").trim();
            if (content.length() < 2) {
                return fail("反馈内容太短");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", r.get("id"));
            row.put("content", content);
            row.put("time", System.currentTimeMillis());
            feedback.add(row);
            return ok("感谢您的反馈", null);
        });
        b.route("/api/myLevel", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            int level = (int) Math.min(AccountEndpoints.MAX_LEVEL, s.number(user, "level"));
            int next = Math.min(level + 1, AccountEndpoints.MAX_LEVEL);
            long exp = user.get("exp") == null ? AccountEndpoints.levelExp(level) : s.number(user, "exp");
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("levelname", levelName(level));
            obj.put("nextLevelName", levelName(next));
            obj.put("exp", String.valueOf(exp));
            obj.put("nextExp", String.valueOf(AccountEndpoints.levelExp(next)));
            obj.put("lookcount", String.valueOf(lookMax(level)));
            obj.put("duration", String.valueOf(duration(level)));
            return ok("", obj);
        });
        // the pages the app opens in a WebView: customer service / about, and the promotion page
        b.route("/api/article", r -> "<html><body><h1>关于我们</h1><p>客服电话：400-000-0000</p></body></html>");
        b.route("/share.html", r -> {
            Map<String, Object> user = s.user(r.get("uid"));
            return "<html><body><h1>" + (user == null ? "" : user.get("name")) + " 邀请你一起来玩</h1></body></html>";
        });

        // ---------------------------------------------------------------- tasks and sharing
        b.route("/api/user_noob_job", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("user_id", Integer.parseInt(uid));
            for (Map<String, Object> task : seed.tasks) {
                String key = (String) task.get("key");
                int full = intOf(task.get("full"));
                int done = done(uid, key);
                obj.put(key, done);
                obj.put(key + "_award", "+" + intOf(task.get("award")) + "青椒");
                obj.put(key + "_full", "qrcode".equals(key) ? (Object) full : String.valueOf(full));
                obj.put(key + "_finish", done >= full ? 1 : 0);
            }
            return ok("", obj);
        });
        b.route("/api/user_noob_job_full", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            Map<String, Object> task = null;
            for (Map<String, Object> t : seed.tasks) {
                if (String.valueOf(intOf(t.get("type"))).equals(r.get("type"))) {
                    task = t;
                }
            }
            if (task == null) {
                return fail("任务不存在");
            }
            String uid = String.valueOf(user.get("id"));
            String key = (String) task.get("key");
            if (done(uid, key) >= intOf(task.get("full"))) {
                return fail("今日该任务已完成");
            }
            today(uid).merge(key, 1, Integer::sum);
            int award = intOf(task.get("award"));
            user.put("gold", String.valueOf(s.number(user, "gold") + award));
            return ok("任务完成，获得" + award + "青椒", null);
        });
        b.route("/api/QrCode", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            String uid = String.valueOf(user.get("id"));
            b.route("/" + QR_DIR + uid + ".png", q -> SHARE_PAGE + uid);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("img", QR_DIR + uid + ".png");
            obj.put("copy_url", user.get("name") + "邀请你一起来玩，点击链接下载：" + SHARE_PAGE + uid);
            return ok("", obj);
        });
        b.route("/api/generalize", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : promotions) {
                Map<String, Object> invitee = s.user(String.valueOf(p.get("invitee")));
                if (uid.equals(p.get("inviter")) && invitee != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", invitee.get("name"));
                    row.put("diamond", p.get("diamond"));
                    row.put("time", minute((Long) p.get("time")));
                    rows.add(0, row);
                }
            }
            return pageOf(rows, r);
        });

        // ---------------------------------------------------------------- collections, visitors, history
        b.route("/api/Collect/list", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, Long> c : collected(uid).entrySet()) {
                Map<String, Object> post = post(c.getKey());
                if (post == null) {
                    continue;
                }
                long time = c.getValue();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("zoneContent", post.get("zone_content"));
                row.put("date", day(time));
                row.put("time", new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time)));
                row.put("img", cover(post));
                row.put("zone_id", post.get("zone_id"));
                row.put("collected", true);
                rows.add(0, row);
            }
            return ok("", page(rows, r.getInt("page", 1)));
        });
        b.route("/api/Collect/add", r -> collect(r, true));
        b.route("/api/Collect/del", r -> collect(r, false));
        b.route("/api/Visitor/getVisitor", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
            for (Map<String, Object> v : visits) {
                if (uid.equals(v.get("owner"))) {
                    latest.remove(String.valueOf(v.get("visitor")));
                    latest.put(String.valueOf(v.get("visitor")), v);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : latest.values()) {
                Map<String, Object> visitor = s.user(String.valueOf(v.get("visitor")));
                if (visitor == null) {
                    continue;
                }
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("name", visitor.get("name"));
                member.put("online", visitor.get("online") == null ? null : String.valueOf(visitor.get("online")));
                member.put("portrait", visitor.get("portrait"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("member", member);
                row.put("updated_at", minute((Long) v.get("time")));
                row.put("vimId", String.valueOf(visitor.get("id")));
                rows.add(0, row);
            }
            return pageOf(rows, r);
        });
        b.route("/api/Visitor/getVisitorClear", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            visits.removeIf(v -> uid.equals(v.get("owner")));
            return ok("访客记录已清空", null);
        });
        b.route("/api/user/user_history", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            Map<String, List<Map<String, Object>>> byDay = new LinkedHashMap<>();
            for (int i = history.size() - 1; i >= 0; i--) {
                Map<String, Object> h = history.get(i);
                Map<String, Object> item = uid.equals(h.get("uid")) ? watched(h) : null;
                if (item != null) {
                    byDay.computeIfAbsent(day((Long) h.get("time")), k -> new ArrayList<>()).add(item);
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("time", e.getKey());
                g.put("list", e.getValue());
                groups.add(g);
            }
            return ok(groups.isEmpty() ? "暂无观看记录" : "", groups);
        });
        b.route("/api/user/user_history_del", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            history.removeIf(h -> uid.equals(h.get("uid")));
            return ok("删除成功", null);
        });

        // ---------------------------------------------------------------- room managers
        b.route("/api/Live/list_live_house_people", r -> {
            String owner = r.get("id", "");
            if (s.user(owner) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : rooms.room(owner).admins) {
                Map<String, Object> u = s.user(id);
                if (u != null) {
                    Map<String, Object> row = brief(u);
                    row.put("id", id);
                    row.put("sex", (int) s.number(u, "sex"));
                    row.put("level", (int) s.number(u, "level"));
                    rows.add(row);
                }
            }
            return ok(rows.isEmpty() ? "暂无管理员" : "", rows);
        });
        // ---------------------------------------------------------------- anchor verification and live logs
        b.route("/api/Live/typeName", r -> ok("", copyAll(seed.guilds)));
        b.route("/api/Live/check", this::check);
        b.route("/api/Live/checkAlone", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("用户不存在");
            }
            Map<String, Object> app = applications.get(String.valueOf(user.get("id")));
            if (app == null) {
                return fail("暂无认证资料");
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("name", app.get("name"));
            obj.put("cardno", app.get("cardno"));
            obj.put("phone", app.get("phone"));
            obj.put("check", String.valueOf(user.get("islive")));
            return ok("", obj);
        });
        b.route("/api/Live/live_history", r -> {
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> live : lives) {
                if (uid.equals(live.get("uid"))) {
                    long sum = 0;
                    for (Map<String, Object> g : gifts(live)) {
                        sum += s.number(g, "money");
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("live_time", minute((Long) live.get("start")));
                    row.put("live_time_long", String.valueOf(live.get("seconds")));
                    row.put("live_look", live.get("look"));
                    row.put("diamond", String.valueOf(sum));
                    row.put("live_history_id", live.get("live_history_id"));
                    rows.add(0, row);
                }
            }
            return pageOf(rows, r);
        });
        b.route("/api/Live/live_gift", r -> {
            Map<String, Object> live = live(r);
            if (live == null) {
                return fail("直播记录不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : gifts(live)) {
                Map<String, Object> from = s.user(String.valueOf(g.get("from")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("gift_time", minute(((Number) g.get("time")).longValue()));
                row.put("user_name", from == null ? "" : from.get("name"));
                row.put("gift_name", giftName(g) + "x" + s.number(g, "num"));
                row.put("diamond", String.valueOf(s.number(g, "money")));
                rows.add(0, row);
            }
            return pageOf(rows, r);
        });
        b.route("/api/Live/live_ranking", r -> {
            Map<String, Object> live = live(r);
            if (live == null) {
                return fail("直播记录不存在");
            }
            return ranking(gifts(live));
        });
        b.route("/api/Live/live_ranking_all", r -> {
            // the ranking tab asks the same path by GET for the global contribution ranking
            if ("GET".equals(r.method)) {
                return b.area(RoomListEndpoints.class).contributionRanking(r);
            }
            String uid = r.get("id", "");
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            Calendar from = Calendar.getInstance();
            if ("2".equals(r.get("status_date"))) {
                from.set(Calendar.DAY_OF_MONTH, 1);
            }
            long since = startOfDay(from.getTimeInMillis());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : s.giftLog) {
                if (uid.equals(String.valueOf(g.get("to"))) && ((Number) g.get("time")).longValue() >= since) {
                    rows.add(g);
                }
            }
            return ranking(rows);
        });
        b.route("/api/Live/fans_title_edit", r -> {
            Map<String, Object> user = s.user(r.get("live_id"));
            if (user == null) {
                return fail("用户不存在");
            }
            String title = r.get("title", "").trim();
            if (title.isEmpty()) {
                return fail("请输入粉丝勋章名称");
            }
            user.put("fans_title", title);
            return ok("粉丝勋章修改成功", null);
        });
    }

    // ------------------------------------------------------------------ for other groups and tests

    /** Whether a user has collected a post. */
    public boolean isCollected(String uid, String zoneId) {
        return collected(uid).containsKey(zoneId);
    }

    /** A user opened another user's page: it shows in the owner's visitors. */
    public void visit(String visitor, String owner) {
        if (visitor != null && !visitor.equals(owner)) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("visitor", visitor);
            v.put("owner", owner);
            v.put("time", System.currentTimeMillis());
            visits.add(v);
        }
    }

    /** A user watched a post (kind 1), a video post (2) or a live room (3): it shows in the watch history. */
    public void watch(String uid, int kind, String ref) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("uid", uid);
        h.put("kind", kind);
        h.put("ref", ref);
        h.put("time", System.currentTimeMillis());
        history.add(h);
    }

    // ------------------------------------------------------------------ rules

    private Object informationPerfect(Req r) {
        Map<String, Object> user = s.user(r.get("id"));
        if (user == null) {
            return fail("用户不存在");
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        if (r.get("name") != null) {
            String name = r.get("name").trim();
            if (name.isEmpty()) {
                return fail("昵称不能为空");
            }
            changes.put("name", name);
        }
        if (r.get("sex") != null) {
            String sex = r.get("sex");
            if (!sex.matches("[012]")) {
                return fail("性别错误");
            }
            changes.put("sex", sex);
        }
        if (r.get("sign") != null) {
            changes.put("sign", r.get("sign").trim());
        }
        if (r.get("lables") != null) {
            Set<String> ids = new LinkedHashSet<>();
            for (String id : r.get("lables").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (interestName(id.trim()) == null) {
                    return fail("标签不存在");
                }
                ids.add(id.trim());
            }
            if (ids.isEmpty()) {
                return fail("请选择标签");
            }
            changes.put("lables", String.join(",", ids));
        }
        if (r.get("language") != null) {
            String language = r.get("language");
            if (!language.equals("zh") && !language.equals("en")) {
                return fail("不支持的语言");
            }
            changes.put("language", language);
        }
        if (changes.isEmpty()) {
            return fail("没有要修改的资料");
        }
        user.putAll(changes);
        return ok(changes.containsKey("language") ? "语言切换成功" : "修改成功", null);
    }

    private Object collect(Req r, boolean on) {
        String uid = r.get("id", "");
        String zoneId = r.get("zone_id", "");
        if (s.user(uid) == null) {
            return fail("请先登录");
        }
        if (post(zoneId) == null) {
            return fail("动态不存在");
        }
        if (on == isCollected(uid, zoneId)) {
            return fail(on ? "已经收藏过了" : "还没有收藏");
        }
        if (on) {
            collected(uid).put(zoneId, System.currentTimeMillis());
        } else {
            collected(uid).remove(zoneId);
        }
        return ok(on ? "收藏成功" : "已取消收藏", null);
    }

    private Object check(Req r) {
        Map<String, Object> user = s.user(r.get("id"));
        if (user == null) {
            return fail("用户不存在");
        }
        String islive = String.valueOf(user.get("islive"));
        if ("1".equals(islive)) {
            return fail("认证资料审核中，请耐心等待");
        }
        if ("2".equals(islive)) {
            return fail("您已通过主播认证");
        }
        String type = r.get("live_type", "");
        String typeId = r.get("live_type_id", "0");
        if ("1".equals(type)) {
            boolean known = false;
            for (Map<String, Object> g : seed.guilds) {
                known |= typeId.equals(g.get("live_type_id"));
            }
            if (!known) {
                return fail("请选择所属公会");
            }
        } else if (!"0".equals(type)) {
            return fail("请选择主播类型");
        }
        if (r.get("name", "").trim().isEmpty()) {
            return fail("请输入真实姓名");
        }
        if (!r.get("cardno", "").matches("\\d{17}[\\dXx]")) {
            return fail("身份证号格式错误");
        }
        String phone = r.get("phone", "");
        if (!phone.matches("1\\d{10}")) {
            return fail("手机号格式错误");
        }
        byte[] front = r.files.get("identity_front");
        byte[] back = r.files.get("identity_back");
        if (front == null || front.length == 0 || back == null || back.length == 0) {
            return fail("请上传身份证正反面照片");
        }
        if (!takeCode(phone, r.get("code", ""))) {
            return fail("验证码错误");
        }
        Map<String, Object> app = new LinkedHashMap<>();
        app.put("name", r.get("name").trim());
        app.put("cardno", r.get("cardno"));
        app.put("phone", phone);
        app.put("live_type", type);
        app.put("live_type_id", "1".equals(type) ? typeId : "0");
        app.put("identity_front", front.length);
        app.put("identity_back", back.length);
        applications.put(String.valueOf(user.get("id")), app);
        user.put("islive", "1");
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("islive", "1");
        return ok("提交成功，等待审核", obj);
    }

    /** What memberInfo answers: the user's fields (without secrets) and what the server works out. */
    private Map<String, Object> member(Map<String, Object> user) {
        Map<String, Object> m = Store.copy(user);
        m.remove("password");
        m.remove("pay_pwd");
        m.remove("token");
        m.remove("exp");
        int level = (int) s.number(user, "level");
        m.put("level", String.valueOf(level));
        m.put("lookcount", String.valueOf(s.number(user, "lookcount")));
        m.put("lookmaxcount", String.valueOf(lookMax(level)));
        m.put("html_spread", SHARE_PAGE + user.get("id"));
        List<String> interest = new ArrayList<>();
        for (String id : String.valueOf(user.get("lables") == null ? "" : user.get("lables")).split(",")) {
            String name = interestName(id.trim());
            if (name != null) {
                interest.add(name);
            }
        }
        m.put("interest", interest);
        m.put("islive", user.get("islive") == null ? "0" : String.valueOf(user.get("islive")));
        return m;
    }

    private String interestName(String id) {
        for (Map<String, Object> t : seed.interests) {
            if (id.equals(t.get("id"))) {
                return String.valueOf(t.get("name"));
            }
        }
        return null;
    }

    /** Free videos a day at a level. */
    static int lookMax(int level) {
        return 5 + level;
    }

    /** Longest video (seconds) a level may publish. */
    static int duration(int level) {
        return 15 + 5 * level;
    }

    /** The rank names of the Me tab's level badge: 青铜4..1, 白银, 黄金, 铂金, 钻石 (four levels each), 星耀. */
    static String levelName(int level) {
        String[] ranks = {"青铜", "白银", "黄金", "铂金", "钻石"};
        if (level > 20) {
            return "星耀";
        }
        int l = Math.max(level, 1);
        return ranks[(l - 1) / 4] + (4 - (l - 1) % 4);
    }

    private Map<String, Object> brief(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("portrait", u.get("portrait"));
        m.put("name", u.get("name"));
        m.put("sign", u.get("sign") == null ? "" : u.get("sign"));
        return m;
    }

    private static Map<String, Object> pageOf(List<Map<String, Object>> rows, Req r) {
        int p = r.getInt("page", 1);
        List<Map<String, Object>> part = page(rows, p);
        return ok(part.isEmpty() ? (p <= 1 ? "暂无数据" : "没有更多数据了") : "", part);
    }

    private int done(String uid, String key) {
        if ("download".equals(key)) {
            int n = 0;
            for (Map<String, Object> p : promotions) {
                n += uid.equals(p.get("inviter")) && day((Long) p.get("time")).equals(day(System.currentTimeMillis())) ? 1 : 0;
            }
            return n;
        }
        return today(uid).getOrDefault(key, 0);
    }

    private Map<String, Integer> today(String uid) {
        return taskProgress.computeIfAbsent(uid, k -> new LinkedHashMap<>())
                .computeIfAbsent(day(System.currentTimeMillis()), k -> new LinkedHashMap<>());
    }

    private LinkedHashMap<String, Long> collected(String uid) {
        return collections.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private Map<String, Object> post(String zoneId) {
        for (Map<String, Object> p : s.posts) {
            if (zoneId != null && zoneId.equals(String.valueOf(p.get("zone_id")))) {
                return p;
            }
        }
        return null;
    }

    /** A post's picture: its first image, or its video's cover. */
    @SuppressWarnings("unchecked")
    private static String cover(Map<String, Object> post) {
        Object img = post.get("img");
        if (img instanceof List && !((List<?>) img).isEmpty() && ((List<?>) img).get(0) instanceof Map) {
            return String.valueOf(((Map<String, Object>) ((List<?>) img).get(0)).get("zoimImgurl"));
        }
        Object video = post.get("video");
        return video instanceof Map ? String.valueOf(((Map<String, Object>) video).get("imgurl")) : "";
    }

    /** One row of the watch history: the post, video or live room as it is now. */
    private Map<String, Object> watched(Map<String, Object> h) {
        int kind = intOf(h.get("kind"));
        String ref = String.valueOf(h.get("ref"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", kind);
        if (kind == 3) {
            Map<String, Object> room = null;
            for (Map<String, Object> rm : s.rooms) {
                if (ref.equals(String.valueOf(s.number(rm, "roomid")))) {
                    room = rm;
                }
            }
            Map<String, Object> owner = s.user(ref);
            if (room == null && owner == null) {
                return null;
            }
            item.put("imgurl", room != null ? room.get("portrait") : owner.get("portrait"));
            item.put("title", room != null ? room.get("name") : owner.get("name") + "的直播间");
            item.put("name", owner != null ? owner.get("name") : "");
            return item;
        }
        Map<String, Object> post = post(ref);
        if (post == null) {
            return null;
        }
        Map<String, Object> author = s.user(String.valueOf(post.get("zone_imid")));
        item.put("imgurl", cover(post));
        item.put("title", post.get("zone_content"));
        item.put("name", author == null ? "" : author.get("name"));
        return item;
    }

    private Map<String, Object> live(Req r) {
        for (Map<String, Object> live : lives) {
            if (String.valueOf(live.get("live_history_id")).equals(r.get("live_history_id"))) {
                return live;
            }
        }
        return null;
    }

    /** The gifts given in a show's room while it was on. */
    private List<Map<String, Object>> gifts(Map<String, Object> live) {
        long start = (Long) live.get("start");
        long end = start + 1000L * intOf(live.get("seconds"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : s.giftLog) {
            long t = ((Number) g.get("time")).longValue();
            if (String.valueOf(live.get("uid")).equals(String.valueOf(g.get("roomid"))) && t >= start && t <= end) {
                rows.add(g);
            }
        }
        return rows;
    }

    private String giftName(Map<String, Object> g) {
        for (Map<String, Object> gift : rooms.gifts) {
            if (String.valueOf(g.get("gift_id")).equals(String.valueOf(gift.get("giviId")))) {
                return String.valueOf(gift.get("giviName"));
            }
        }
        return "礼物";
    }

    /** Givers by the total they gave, highest first. */
    private Map<String, Object> ranking(List<Map<String, Object>> gifts) {
        Map<String, Long> sums = new LinkedHashMap<>();
        for (Map<String, Object> g : gifts) {
            sums.merge(String.valueOf(g.get("from")), s.number(g, "money"), Long::sum);
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b2) -> Long.compare(b2.getValue(), a.getValue()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : sorted) {
            Map<String, Object> u = s.user(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_name", u == null ? "" : u.get("name"));
            row.put("allDiamond", String.valueOf(e.getValue()));
            row.put("user_image", u == null ? "" : u.get("portrait"));
            rows.add(row);
        }
        return ok(rows.isEmpty() ? "暂无打赏" : "", rows);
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

    private static int intOf(Object o) {
        return o == null ? 0 : new java.math.BigDecimal(String.valueOf(o)).intValue();
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    private static String minute(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A seed time: that many days ago, or for today a moment earlier today. */
    private static long ago(Object days) {
        long now = System.currentTimeMillis();
        int d = intOf(days);
        return d == 0 ? Math.max(startOfDay(now), now - 30 * 60000L) : now - d * 86400000L;
    }

    private static List<Map<String, Object>> copyAll(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            out.add(Store.copy(m));
        }
        return out;
    }

    // ------------------------------------------------------------------ seed

    private static Seed load() {
        return Store.seed("seed-me.json", Seed.class);
    }

    private void seedState() {
        for (Map.Entry<String, Map<String, Object>> e : seed.users.entrySet()) {
            s.users.put(e.getKey(), Store.copy(e.getValue()));
        }
        for (List<String> f : seed.follows) {
            s.follow(f.get(0), f.get(1), true);
        }
        for (Map.Entry<String, Map<String, Integer>> e : seed.taskProgress.entrySet()) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> c : e.getValue().entrySet()) {
                counts.put(c.getKey(), intOf(c.getValue()));
            }
            taskProgress.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).put(day(System.currentTimeMillis()), counts);
        }
        for (Map<String, Object> p : seed.promotions) {
            Map<String, Object> row = Store.copy(p);
            row.put("time", ago(row.remove("daysAgo")));
            promotions.add(row);
        }
        for (Map<String, Object> c : seed.collections) {
            collected(String.valueOf(c.get("uid"))).put(String.valueOf(c.get("zone_id")), ago(c.get("daysAgo")));
        }
        for (Map.Entry<String, List<String>> e : seed.managers.entrySet()) {
            rooms.room(e.getKey()).admins.addAll(e.getValue());
        }
        for (Map<String, Object> v : seed.visits) {
            Map<String, Object> row = Store.copy(v);
            row.put("time", ago(row.remove("daysAgo")));
            visits.add(row);
        }
        for (Map<String, Object> h : seed.history) {
            Map<String, Object> row = Store.copy(h);
            row.put("time", ago(row.remove("daysAgo")));
            history.add(row);
        }
        for (Map<String, Object> l : seed.lives) {
            Map<String, Object> live = Store.copy(l);
            long start = ago(live.remove("daysAgo"));
            live.put("start", start);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> gifts = (List<Map<String, Object>>) live.remove("gifts");
            int i = 0;
            for (Map<String, Object> g : gifts) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("from", g.get("from"));
                row.put("to", live.get("uid"));
                row.put("roomid", live.get("uid"));
                row.put("gift_id", g.get("gift_id"));
                row.put("num", g.get("num"));
                row.put("money", g.get("money"));
                row.put("time", start + 60000L * ++i);
                s.giftLog.add(row);
            }
            lives.add(live);
        }
    }
}
