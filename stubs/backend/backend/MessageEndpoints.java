// Part of the backend stand-in (see Backend): the messages hub, notices, interactions, followed topics, reports.
package backend;

import static backend.Endpoints.fail;
import static backend.Endpoints.ok;
import static backend.Endpoints.page;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageEndpoints {
    /** The text checkFriend answers when the user follows the other one (RelateSettingActivity compares it). */
    static final String FOLLOWING = "您已关注对方";
    static final String NOT_FOLLOWING = "您还未关注对方";

    private final Store s;
    /** The customer-service page that the messages tab's top icon opens. */
    public String customerService;
    /** Official notices, oldest first: id, title, imgurl, updated_at (seconds), noticeUrl. */
    public List<Map<String, Object>> notices;
    /** Notice ids each user has seen in the notice list. */
    public final Map<String, Set<String>> noticesRead = new LinkedHashMap<>();
    /** Topics: id, name, description, imgurl; posts (PostEndpoints') belong to a topic by its name (the post's "topic"). */
    public List<Map<String, Object>> topics;
    /** Topic ids each user follows. */
    public Map<String, Set<String>> topicFollows;
    /** Report reasons: id, title. */
    public List<Map<String, Object>> reasons;
    /** Reports made (disclose): id (reporter), dis_id (reported user), type (reason title), time (seconds). */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    /** For each user, the time (seconds) of the newest interaction seen in the interaction list. */
    public final Map<String, Long> interactionsSeen = new LinkedHashMap<>();

    static class Seed {
        Map<String, Map<String, Object>> users;
        String customerService;
        List<Map<String, Object>> notices;
        List<Map<String, Object>> topics;
        Map<String, Set<String>> topicFollows;
        List<Map<String, Object>> reasons;
        List<Map<String, Object>> posts;
        List<Map<String, Object>> comments;
    }

    MessageEndpoints(Backend b) {
        s = b.store;
        Seed seed = Store.seed("seed-messages.json", Seed.class);
        s.users.putAll(seed.users);
        customerService = seed.customerService;
        notices = seed.notices;
        topics = seed.topics;
        topicFollows = seed.topicFollows;
        reasons = seed.reasons;
        // posts of this area's users and comments on them, in PostEndpoints' schema
        s.posts.addAll(seed.posts);
        s.comments.addAll(seed.comments);

        // the messages tab (NewMsgFragment, MsgFragment): the badges and the two tips
        b.route("/api/Notice/myNotice", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> unreadNotices = new ArrayList<>();
            for (Map<String, Object> n : notices) {
                if (!read(id).contains(str(n, "id"))) {
                    unreadNotices.add(n);
                }
            }
            List<Map<String, Object>> unseen = new ArrayList<>();
            long seen = interactionsSeen.getOrDefault(id, 0L);
            for (Map<String, Object> c : interactions(id)) {
                if (num(c, "zoco_time") > seen) {
                    unseen.add(c);
                }
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("noticeCount", String.valueOf(unreadNotices.size() + unseen.size()));
            obj.put("customerService", customerService);
            obj.put("topic", unreadNotices.isEmpty() ? "" : str(unreadNotices.get(unreadNotices.size() - 1), "title"));
            obj.put("notice", unseen.isEmpty() ? "" : interactionText(unseen.get(0)));
            return ok("", obj);
        });

        // official notices (OfficialActivity), newest first; a page shown counts as read
        b.route("/api/Notice/noticeList", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            int pageNo = r.getInt("page", 1);
            List<Map<String, Object>> newestFirst = new ArrayList<>(notices);
            newestFirst.sort((x, y) -> Long.compare(num(y, "updated_at"), num(x, "updated_at")));
            List<Map<String, Object>> rows = page(newestFirst, pageNo);
            for (Map<String, Object> n : rows) {
                read(id).add(str(n, "id"));
            }
            return ok(rows.isEmpty() ? (pageNo == 1 ? "暂无官方消息" : "没有更多消息了") : "", rows);
        });

        // interactions (InteractMessageActivity): comments and replies by others on the user's posts;
        // type 0 text post, 1 post with pictures, 2 video post
        b.route("/api/commentMe", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> all = interactions(id);
            if (!all.isEmpty()) {
                interactionsSeen.put(id, Math.max(interactionsSeen.getOrDefault(id, 0L), num(all.get(0), "zoco_time")));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : page(all, r.getInt("page", 1))) {
                Map<String, Object> post = post(str(c, "zoco_zoneid"));
                Map<String, Object> author = s.user(str(c, "uid"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("zone_id", (int) num(c, "zoco_zoneid"));
                row.put("name", author == null ? "" : author.get("name"));
                row.put("portrait", author == null ? "" : author.get("portrait"));
                row.put("content", str(c, "zoco_content"));
                row.put("zoco_parentid", (int) num(c, "zoco_parentid"));
                row.put("time", str(c, "zoco_time"));
                row.put("type", "2".equals(str(post, "type")) ? 2 : cover(post).isEmpty() ? 0 : 1);
                Map<String, Object> zone = new LinkedHashMap<>();
                zone.put("imgrul", cover(post));
                row.put("zone", zone);
                rows.add(row);
            }
            return ok("", rows);
        });

        // topics: all of them (FindFragment, TianJiaHuaTiActivity), or with islook=1 those the user follows (TopicFocusActivity)
        b.route("/api/topicList", r -> {
            String id = r.get("id", "");
            boolean onlyFollowed = "1".equals(r.get("islook"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : topics) {
                String tid = str(t, "id");
                boolean loves = follows(id).contains(tid);
                if (onlyFollowed && !loves) {
                    continue;
                }
                List<Map<String, Object>> inTopic = new ArrayList<>();
                for (Map<String, Object> post : s.posts) {
                    if (str(t, "name").equals(str(post, "topic"))) {
                        inTopic.add(post);
                    }
                }
                List<Map<String, Object>> img = new ArrayList<>();
                for (Map<String, Object> post : inTopic) {
                    if (img.size() < 5 && !cover(post).isEmpty()) {
                        Map<String, Object> one = new LinkedHashMap<>();
                        one.put("zoimImgurl", cover(post));
                        img.add(one);
                    }
                }
                int fans = 0;
                for (Set<String> set : topicFollows.values()) {
                    fans += set.contains(tid) ? 1 : 0;
                }
                Map<String, Object> row = new LinkedHashMap<>(t);
                row.put("islove", loves ? "1" : "0");
                row.put("loveCount", String.valueOf(fans));
                row.put("zoneCount", String.valueOf(inTopic.size()));
                row.put("count", String.valueOf(inTopic.size()));
                row.put("img", img);
                rows.add(row);
            }
            rows = page(rows, r.getInt("page", 1));
            return ok(rows.isEmpty() ? (onlyFollowed ? "还没有关注的话题" : "暂无话题") : "", rows);
        });

        // reports (TipOffsActivity)
        b.route("/api/disclose_list", r -> ok("", reasons));
        b.route("/api/disclose", r -> {
            String id = r.get("id", "");
            String target = r.get("dis_id", "");
            String type = r.get("type", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            if (target.isEmpty() || target.equals(id)) {
                return fail("举报对象有误");
            }
            boolean known = false;
            for (Map<String, Object> reason : reasons) {
                known |= type.equals(str(reason, "title"));
            }
            if (!known) {
                return fail("请选择举报原因");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("id", id);
            report.put("dis_id", target);
            report.put("type", type);
            report.put("time", System.currentTimeMillis() / 1000);
            reports.add(report);
            return ok("举报成功，我们会尽快处理", report);
        });

        // follow state between two users (RelateSettingActivity)
        b.route("/api/checkFriend", r -> {
            String id = r.get("id", "");
            String lid = r.get("lid", "");
            if (s.user(id) == null || lid.isEmpty()) {
                return fail("参数错误");
            }
            return ok(s.isFollowing(id, lid) ? FOLLOWING : NOT_FOLLOWING, null);
        });

        // the follow and fan lists (ContactsFragment): mutual follows, the users I follow, my fans
        b.route("/api/Like/allLike", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String other : followed(id)) {
                if (s.isFollowing(other, id)) {
                    Map<String, Object> u = s.user(other);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", other);
                    row.put("portrait", u == null ? "" : u.get("portrait"));
                    row.put("name", u == null ? other : u.get("name"));
                    row.put("sign", u == null ? "" : u.getOrDefault("sign", ""));
                    row.put("islove", "1");
                    rows.add(row);
                }
            }
            return contacts(rows, r.getInt("page", 1));
        });
        b.route("/api/Like/iLikeNew", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String other : followed(id)) {
                rows.add(contact(id, other));
            }
            return contacts(rows, r.getInt("page", 1));
        });
        b.route("/api/Like/likeMeNew", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String other : s.fans(id)) {
                rows.add(contact(id, other));
            }
            return contacts(rows, r.getInt("page", 1));
        });
    }

    private Set<String> read(String user) {
        return noticesRead.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private Set<String> follows(String user) {
        return topicFollows.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private List<String> followed(String user) {
        Set<String> set = s.follows.get(user);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    private Map<String, Object> contact(String me, String other) {
        Map<String, Object> u = s.user(other);
        Map<String, Object> member = new LinkedHashMap<>();
        member.put("portrait", u == null ? "" : u.get("portrait"));
        member.put("name", u == null ? other : u.get("name"));
        member.put("sign", u == null ? "" : u.getOrDefault("sign", ""));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("islove", s.isFollowing(me, other) ? "1" : "0");
        row.put("lid", other);
        row.put("member", member);
        return row;
    }

    private static Map<String, Object> contacts(List<Map<String, Object>> rows, int pageNo) {
        List<Map<String, Object>> shown = page(rows, pageNo);
        return ok(shown.isEmpty() ? (pageNo == 1 ? "暂无联系人" : "没有更多了") : "", shown);
    }

    /** Comments and replies by others on the user's posts, newest first. */
    private List<Map<String, Object>> interactions(String user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : s.comments) {
            Map<String, Object> post = post(str(c, "zoco_zoneid"));
            if (post != null && user.equals(str(post, "zone_imid")) && !user.equals(str(c, "uid"))) {
                list.add(c);
            }
        }
        list.sort((x, y) -> Long.compare(num(y, "zoco_time"), num(x, "zoco_time")));
        return list;
    }

    /** The tip the interaction row shows: who wrote what. */
    private String interactionText(Map<String, Object> c) {
        Map<String, Object> author = s.user(str(c, "uid"));
        return (author == null ? str(c, "uid") : str(author, "name")) + "：" + str(c, "zoco_content");
    }

    private Map<String, Object> post(String zoneId) {
        for (Map<String, Object> post : s.posts) {
            if (str(post, "zone_id").equals(zoneId)) {
                return post;
            }
        }
        return null;
    }

    /** A post's picture: the first image, or the video's cover; "" for a text post. */
    @SuppressWarnings("unchecked")
    private static String cover(Map<String, Object> post) {
        if (post == null) {
            return "";
        }
        Object img = post.get("img");
        if (img instanceof List && !((List<?>) img).isEmpty()) {
            return str((Map<String, Object>) ((List<?>) img).get(0), "zoimImgurl");
        }
        Object video = post.get("video");
        return video instanceof Map ? str((Map<String, Object>) video, "imgurl") : "";
    }

    /** A number field (ids, times in seconds); 0 when missing or not a number. */
    static long num(Map<String, Object> m, String key) {
        try {
            return Long.parseLong(str(m, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : String.valueOf(v);
    }
}
