// Part of the backend stand-in (see Backend): posts, comments, topics, publishing, video, search, a user's page.
//
// store.posts (owned here): one map a post, with the names DongTaiBean.DataBean / DynamicDetailBean.ZoneBean read:
//   zone_id, zone_imid (author id), topic (the topic's name), type ("1" pictures/text, "2" video),
//   zone_content, zone_datetime (seconds), zone_state, shareUrl, sharecount, zoneReadcount,
//   img (list of {zoimId, zoimZoneid, zone_imid, zoimImgurl, zoimTime, zoimIsrecommend}, paths under
//   IMG_PRE), zone_imgcount, video ({Id, zoneid, smurl, imgurl, uid, look}, video posts only),
//   like_count, collectcount, zone_commentcount (kept current), and the author's memb_nickname,
//   memb_bigimg, member_level, sex, memb_country, interest. A post as a viewer gets it (render) adds
//   isLike, isCollect, isLove ("1"/"0").
// store.comments (owned here): zoco_id, zoco_zoneid (post id), zoco_parentid ("0" for a comment on the
//   post, else the comment it answers), uid (author id), zoco_content, zoco_time (seconds), target_uid.
//   The detail reads them as {zoco_id, uid, name, portrait, content, time, com_count}, the reply thread
//   as TalkDetailsBean's names (zoco_gagaid, memb_nickname, memb_bigimg, zoco_time formatted).
// Shared with the other groups: topics and followed topics are MessageEndpoints' (topicList is served
// there), collections are MeEndpoints' (Collect/add, del, list), the gift catalogue is RoomEndpoints';
// a post or video opened and a user's page visited go to MeEndpoints' history and visitors. Like/iliketo
// and Like/delilike (follows, in the store) are registered by MeEndpoints too, with the same rules.
package backend;

import static backend.Endpoints.fail;
import static backend.Endpoints.ok;
import static backend.Endpoints.page;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PostEndpoints {
    /** Prefix of post pictures (attributes.imgUrlPre). */
    public static final String IMG_PRE = "http://img.example/";
    /** Where seeded videos are served. */
    public static final String MEDIA_HOST = "http://media.example/";

    /** Likes: post id to the ids of the users who like it. */
    public final Map<String, Set<String>> likes = new LinkedHashMap<>();
    /** Videos a user has paid to watch: user id to video ids. */
    public final Map<String, Set<String>> paidVideos = new LinkedHashMap<>();
    /** Picture files received by pushZone: path (under IMG_PRE) to content. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Video files served for download: path (under MEDIA_HOST) to content. */
    public final Map<String, String> videoFiles = new LinkedHashMap<>();
    /** Upload signatures handed out (Live/uploadVideoSign). */
    public final List<String> signatures = new ArrayList<>();
    public final List<String> hotWords;
    /** Gold that watching another user's video costs. */
    public final long watchPrice;

    private final Store s;
    private final Backend b;
    private int lastZone;
    private int lastComment;
    private int lastVideo;

    private static final class Seed {
        Map<String, Map<String, Object>> users;
        List<String> hotWords;
        long watchPrice;
        List<Map<String, Object>> posts;
        List<Map<String, Object>> comments;
    }

    PostEndpoints(Backend b) throws IOException {
        this.b = b;
        s = b.store;
        Seed seed = Store.seed("seed-post.json", Seed.class);
        s.users.putAll(seed.users);
        hotWords = seed.hotWords;
        watchPrice = seed.watchPrice;
        int maxZone = 0;
        for (Map<String, Object> p : seed.posts) {
            lastZone = Integer.parseInt(str(p.get("zone_id"))) - 1;
            maxZone = Math.max(maxZone, lastZone + 1);
            Map<String, Object> video = null;
            if (p.get("video") != null) {
                String path = str(p.get("video"));
                videoFiles.put(path, "VIDEO " + path);
                video = video(null, MEDIA_HOST + path, MEDIA_HOST + p.get("cover"), str(p.get("zone_imid")));
            }
            @SuppressWarnings("unchecked")
            List<String> imgs = p.get("imgs") == null ? new ArrayList<>() : (List<String>) p.get("imgs");
            Map<String, Object> post = newPost(str(p.get("zone_imid")), str(p.get("topic")), str(p.get("zone_content")),
                    imgs, video, str(p.get("zone_datetime")));
            post.put("sharecount", str(p.get("sharecount")));
        }
        lastZone = maxZone;
        for (Map<String, Object> c : seed.comments) {
            Map<String, Object> added = addComment(str(c.get("zoco_zoneid")), str(c.get("uid")),
                    str(c.get("zoco_content")), str(c.get("zoco_parentid")));
            added.put("zoco_time", str(c.get("zoco_time")));
        }

        // a post, its comments and the reply threads
        b.route("/api/Zone/details", r -> {
            Map<String, Object> post = post(r.get("zone_id"));
            if (post == null) {
                return fail("动态不存在");
            }
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : s.comments) {
                if (str(post.get("zone_id")).equals(str(c.get("zoco_zoneid"))) && isTop(c)) {
                    comments.add(detailComment(c));
                }
            }
            if (s.user(r.get("id")) != null && me() != null) {
                me().watch(r.get("id"), "2".equals(post.get("type")) ? 2 : 1, str(post.get("zone_id")));
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("zone", render(post, r.get("id")));
            obj.put("comment", comments);
            return withAttributes(ok("", obj));
        });
        b.route("/api/ZoneComment/publish", r -> {
            if (s.user(r.get("id")) == null) {
                return fail("请先登录");
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail("评论内容不能为空");
            }
            if (post(r.get("zoneId")) == null) {
                return fail("动态不存在");
            }
            String parent = r.get("zocoParentid", "0");
            if (!"0".equals(parent) && comment(parent) == null) {
                return fail("评论不存在");
            }
            addComment(r.get("zoneId"), r.get("id"), r.get("content").trim(), parent);
            return ok("评论成功", null);
        });
        b.route("/api/ZoneComment/delete", r -> {
            Map<String, Object> c = comment(r.get("zocoId"));
            if (c == null) {
                return fail("评论不存在");
            }
            if (!str(c.get("uid")).equals(r.get("id"))) {
                return fail("只能删除自己的评论");
            }
            s.comments.removeIf(x -> x == c || str(c.get("zoco_id")).equals(str(x.get("zoco_parentid"))));
            count(post(str(c.get("zoco_zoneid"))));
            return ok("删除成功", null);
        });
        b.route("/api/ZoneComment/CommentDetails", r -> {
            Map<String, Object> parent = comment(r.get("com_id"));
            Map<String, Object> obj = new LinkedHashMap<>();
            List<Map<String, Object>> replies = new ArrayList<>();
            if (parent == null) {
                obj.put("comment", null);
                obj.put("comments", replies);
                return ok("评论不存在", obj);
            }
            for (Map<String, Object> c : s.comments) {
                if (str(parent.get("zoco_id")).equals(str(c.get("zoco_parentid")))) {
                    Map<String, Object> reply = threadComment(c);
                    reply.put("target_uid", str(c.get("target_uid")));
                    replies.add(reply);
                }
            }
            obj.put("comment", threadComment(parent));
            obj.put("comments", page(replies, r.getInt("page", 1)));
            return ok("", obj);
        });

        // acting on a post or its author
        b.route("/api/Like/iliketo", r -> follow(r, true));
        b.route("/api/Like/delilike", r -> follow(r, false));
        b.route("/api/Zone/love", r -> like(r, true));
        b.route("/api/Zone/cancelLove", r -> like(r, false));
        b.route("/api/member/Subtraction", r -> {
            Map<String, Object> user = s.user(r.get("id"));
            if (user == null) {
                return fail("请先登录");
            }
            Map<String, Object> post = postByVideo(r.get("sid"));
            if (post == null) {
                return fail("视频不存在");
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> video = (Map<String, Object>) post.get("video");
            Set<String> paid = paidVideos.computeIfAbsent(r.get("id"), k -> new LinkedHashSet<>());
            if (!r.get("id").equals(post.get("zone_imid")) && !paid.contains(r.get("sid"))) {
                long gold = s.number(user, "gold");
                if (gold < watchPrice) {
                    return fail("金币不足，观看需要" + watchPrice + "金币");
                }
                user.put("gold", String.valueOf(gold - watchPrice));
                paid.add(r.get("sid"));
                video.put("look", String.valueOf(s.number(video, "look") + 1));
                if (me() != null) {
                    me().watch(r.get("id"), 2, str(post.get("zone_id")));
                }
                return ok("已扣除" + watchPrice + "金币", null);
            }
            return ok("可以观看", null);
        });

        // publishing
        b.route("/api/Live/uploadVideoSign", r -> {
            if (s.user(r.get("id")) == null) {
                return fail("请先登录");
            }
            long now = System.currentTimeMillis() / 1000;
            String plain = "uid=" + r.get("id") + "&currentTimeStamp=" + now + "&expireTime=" + (now + 3600)
                    + "&random=" + s.digits(8);
            String signature = Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
            signatures.add(signature);
            return ok("", signature);
        });
        b.route("/api/pushZone", r -> {
            String id = r.get("id");
            if (s.user(id) == null) {
                return fail("请先登录");
            }
            String content = r.get("content", "").trim();
            if (content.isEmpty()) {
                return fail("内容不能为空");
            }
            Map<String, Object> topic = topic(r.get("topic"));
            if (topic == null) {
                return fail("请选择话题");
            }
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            String videoUrl = r.get("videoUrl", "");
            if (!videoUrl.isEmpty()) {
                Map<String, Object> video = video(r.get("videoFileId"), videoUrl, r.get("videoImgUrl", ""), id);
                newPost(id, str(topic.get("name")), content, new ArrayList<>(), video, now);
                return ok("发布成功", null);
            }
            int count = r.getInt("imgcount", 0);
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if (r.files.get("imgs" + i) == null) {
                    return fail("图片上传失败");
                }
            }
            Map<String, Object> post = newPost(id, str(topic.get("name")), content, paths, null, now);
            for (int i = 0; i < count; i++) {
                String path = "zone/" + post.get("zone_id") + "_" + i + ".jpg";
                uploads.put(path, r.files.get("imgs" + i));
                paths.add(path);
            }
            post.put("img", images(str(post.get("zone_id")), id, paths, now));
            post.put("zone_imgcount", String.valueOf(count));
            return ok("发布成功", null);
        });

        // search and lists of posts
        b.route("/api/HotWord/hotWordList", r -> {
            List<Map<String, Object>> words = new ArrayList<>();
            for (String w : hotWords) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("word", w);
                words.add(m);
            }
            return ok("", words);
        });
        b.route("/api/SearchTopic", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            Map<String, Object> topic = topic(r.get("tid"));
            String kw = r.get("search", "");
            for (Map<String, Object> p : newestFirst(s.posts)) {
                if (topic == null ? !kw.isEmpty() && str(p.get("topic")).contains(kw) : topic.get("name").equals(p.get("topic"))) {
                    found.add(p);
                }
            }
            return postPage(found, r);
        });
        b.route("/api/SearchZone", r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String kw = r.get("search", "");
            String type = r.get("type", "");
            for (Map<String, Object> p : newestFirst(s.posts)) {
                boolean match = str(p.get("zone_content")).contains(kw) || str(p.get("topic")).contains(kw)
                        || str(p.get("memb_nickname")).contains(kw);
                if (match && (type.isEmpty() || type.equals(p.get("type")))) {
                    found.add(p);
                }
            }
            return postPage(found, r);
        });
        b.route("/api/SearchMember", r -> {
            String kw = r.get("search", "");
            String sex = r.get("sex", "");
            String label = r.get("label", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : s.users.values()) {
                boolean match = str(u.get("name")).contains(kw) || kw.equals(u.get("id"));
                if (!match || (!sex.isEmpty() && !sex.equals(str(u.get("sex")))) || (!label.isEmpty() && !interest(u).contains(label))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(u.get("id")));
                row.put("name", str(u.get("name")));
                row.put("portrait", str(u.get("portrait")));
                row.put("levelName", "lv" + str(u.get("level")));
                row.put("islove", s.isFollowing(r.get("id", ""), str(u.get("id"))) ? "1" : "0");
                row.put("interest", interest(u));
                found.add(row);
            }
            List<Map<String, Object>> rows = page(found, r.getInt("page", 1));
            return ok(rows.isEmpty() ? "没有找到相关用户" : "", rows);
        });

        // a user's page: header, posts, gift wall; the gift log and who follows the user
        b.route("/api/Zone/aloneList", r -> {
            String uid = r.get("zoneImid", "");
            Map<String, Object> u = s.user(uid);
            Map<String, Object> answer;
            if (u == null) {
                answer = ok("用户不存在", new ArrayList<>());
                answer.put("member", null);
            } else {
                String viewer = viewer(r);
                List<Map<String, Object>> own = new ArrayList<>();
                for (Map<String, Object> p : newestFirst(s.posts)) {
                    if (uid.equals(p.get("zone_imid"))) {
                        own.add(render(p, viewer));
                    }
                }
                answer = ok("", page(own, r.getInt("pageNum", 1)));
                answer.put("member", member(u, viewer));
                if (viewer != null && me() != null && r.getInt("pageNum", 1) == 1) {
                    me().visit(viewer, uid);
                }
            }
            answer.put("success", "true");
            return answer;
        });
        b.route("/api/liveGiftlist", r -> {
            String id = r.get("id", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> log = new ArrayList<>(s.giftLog);
            Collections.reverse(log);
            for (Map<String, Object> g : log) {
                if (id.equals(str(g.get("from"))) || id.equals(str(g.get("to")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", str(g.get("to")));
                    row.put("gift_name", str(gift(g).get("name")));
                    row.put("diamond", String.valueOf(s.number(g, "money")));
                    row.put("gift_time", format(s.number(g, "time") / 1000));
                    rows.add(row);
                }
            }
            List<Map<String, Object>> out = page(rows, r.getInt("page", 1));
            return ok(out.isEmpty() ? "暂无礼物记录" : "", out);
        });
        b.route("/api/Foten_live_index", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String fan : s.fans(r.get("id", ""))) {
                Map<String, Object> u = s.user(fan);
                if (u != null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("name", str(u.get("name")));
                    row.put("sex", (int) s.number(u, "sex"));
                    row.put("level", (int) s.number(u, "level"));
                    row.put("portrait", str(u.get("portrait")));
                    rows.add(row);
                }
            }
            List<Map<String, Object>> out = page(rows, r.getInt("page", 1));
            return ok(out.isEmpty() ? "还没有人喜欢你" : "", out);
        });
        for (Map.Entry<String, String> f : videoFiles.entrySet()) {
            String body = f.getValue();
            b.route("/" + f.getKey(), r -> body);
        }
    }

    // ---- for tests and other endpoint groups

    /** A post by id, or null. */
    public Map<String, Object> post(String zoneId) {
        for (Map<String, Object> p : s.posts) {
            if (str(p.get("zone_id")).equals(zoneId)) {
                return p;
            }
        }
        return null;
    }

    /** Adds a picture/text post (pictures: paths under IMG_PRE) by a user in a topic (its name), dated now. */
    public Map<String, Object> addPost(String authorId, String topic, String content, List<String> imgs) {
        return newPost(authorId, topic, content, imgs, null, String.valueOf(System.currentTimeMillis() / 1000));
    }

    /** Adds a comment (parentId "0") or a reply (parentId = the comment's zoco_id), dated now. */
    public Map<String, Object> addComment(String zoneId, String uid, String content, String parentId) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("zoco_id", String.valueOf(++lastComment));
        c.put("zoco_zoneid", zoneId);
        c.put("zoco_parentid", parentId == null || parentId.isEmpty() ? "0" : parentId);
        c.put("uid", uid);
        c.put("zoco_content", content);
        c.put("zoco_time", String.valueOf(System.currentTimeMillis() / 1000));
        c.put("target_uid", "");
        s.comments.add(c);
        count(post(zoneId));
        return c;
    }

    /** A comment by id, or null. */
    public Map<String, Object> comment(String zocoId) {
        for (Map<String, Object> c : s.comments) {
            if (str(c.get("zoco_id")).equals(zocoId)) {
                return c;
            }
        }
        return null;
    }

    public boolean isLiked(String uid, String zoneId) {
        Set<String> set = likes.get(zoneId);
        return set != null && set.contains(uid);
    }

    /** A topic (MessageEndpoints' topics) by id, or null. */
    public Map<String, Object> topic(String id) {
        MessageEndpoints messages = b.area(MessageEndpoints.class);
        for (Map<String, Object> t : messages == null || messages.topics == null ? new ArrayList<Map<String, Object>>() : messages.topics) {
            if (str(t.get("id")).equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** A post as a viewer gets it: a copy with current author fields, counts and isLike/isCollect/isLove. */
    public Map<String, Object> render(Map<String, Object> post, String viewer) {
        count(post);
        Map<String, Object> out = Store.copy(post);
        String zid = str(post.get("zone_id"));
        String author = str(post.get("zone_imid"));
        out.put("isLike", isLiked(viewer, zid) ? "1" : "0");
        out.put("isCollect", viewer != null && me() != null && me().isCollected(viewer, zid) ? "1" : "0");
        out.put("isLove", viewer != null && s.isFollowing(viewer, author) ? "1" : "0");
        return out;
    }

    // ---- work behind the routes

    private Map<String, Object> newPost(String authorId, String topic, String content, List<String> imgs,
                                        Map<String, Object> video, String time) {
        String id = String.valueOf(++lastZone);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("zone_id", id);
        p.put("zone_imid", authorId);
        p.put("topic", topic);
        p.put("type", video == null ? "1" : "2");
        p.put("zone_content", content);
        p.put("zone_datetime", time);
        p.put("zone_state", "1");
        p.put("shareUrl", "http://app.example/share/zone/" + id + ".html");
        p.put("sharecount", "0");
        p.put("zoneReadcount", "0");
        p.put("img", images(id, authorId, imgs, time));
        p.put("zone_imgcount", String.valueOf(imgs.size()));
        if (video != null) {
            video.put("zoneid", id);
            p.put("video", video);
        }
        s.posts.add(p);
        count(p);
        return p;
    }

    private Map<String, Object> video(String id, String url, String cover, String uid) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("Id", id == null || id.isEmpty() ? String.valueOf(++lastVideo) : id);
        v.put("smurl", url);
        v.put("imgurl", cover);
        v.put("uid", uid);
        v.put("look", "0");
        return v;
    }

    private List<Map<String, Object>> images(String zoneId, String uid, List<String> paths, String time) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("zoimId", zoneId + "_" + i);
            img.put("zoimZoneid", zoneId);
            img.put("zone_imid", uid);
            img.put("zoimImgurl", paths.get(i));
            img.put("zoimTime", time);
            img.put("zoimIsrecommend", "0");
            list.add(img);
        }
        return list;
    }

    /** Puts the current counts and author fields into the stored post. */
    private void count(Map<String, Object> post) {
        if (post == null) {
            return;
        }
        String zid = str(post.get("zone_id"));
        int comments = 0;
        for (Map<String, Object> c : s.comments) {
            if (zid.equals(str(c.get("zoco_zoneid"))) && isTop(c)) {
                comments++;
            }
        }
        Set<String> liked = likes.get(zid);
        post.put("like_count", String.valueOf(liked == null ? 0 : liked.size()));
        post.put("zone_likecount", post.get("like_count"));
        if (me() != null) {
            int collects = 0;
            for (Map<String, Long> collected : me().collections.values()) {
                collects += collected.containsKey(zid) ? 1 : 0;
            }
            post.put("collectcount", String.valueOf(collects));
        } else if (post.get("collectcount") == null) {
            post.put("collectcount", "0");
        }
        post.put("zone_commentcount", String.valueOf(comments));
        if (!(post.get("img") instanceof List)) {
            post.put("img", new ArrayList<>());
        }
        Map<String, Object> u = s.user(str(post.get("zone_imid")));
        if (u != null) {
            post.put("memb_nickname", str(u.get("name")));
            post.put("memb_bigimg", str(u.get("portrait")));
            post.put("member_level", String.valueOf(s.number(u, "level")));
            post.put("sex", str(u.get("sex")));
            post.put("memb_country", str(u.get("country")));
            post.put("interest", interest(u));
        }
    }

    private Object follow(Req r, boolean on) {
        String id = r.get("id", "");
        String mid = r.get("mid", "");
        if (s.user(id) == null) {
            return fail("请先登录");
        }
        if (s.user(mid) == null) {
            return fail("用户不存在");
        }
        if (id.equals(mid)) {
            return fail("不能关注自己");
        }
        if (on == s.isFollowing(id, mid)) {
            return fail(on ? "已经关注过了" : "还没有关注");
        }
        s.follow(id, mid, on);
        return ok(on ? "关注成功" : "已取消关注", null);
    }

    private Object like(Req r, boolean on) {
        String id = r.get("id", "");
        Map<String, Object> post = post(r.get("zoneId"));
        if (s.user(id) == null) {
            return fail("请先登录");
        }
        if (post == null) {
            return fail("动态不存在");
        }
        Set<String> set = likes.computeIfAbsent(str(post.get("zone_id")), k -> new LinkedHashSet<>());
        if (on == set.contains(id)) {
            return fail(on ? "已经赞过了" : "还没有赞过");
        }
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
        count(post);
        return ok(on ? "点赞成功" : "已取消点赞", null);
    }


    private Map<String, Object> postByVideo(String videoId) {
        for (Map<String, Object> p : s.posts) {
            Object v = p.get("video");
            if (v instanceof Map && str(((Map<?, ?>) v).get("Id")).equals(videoId)) {
                return p;
            }
        }
        return null;
    }

    private Map<String, Object> postPage(List<Map<String, Object>> found, Req r) {
        int pageNo = r.getInt("page", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : page(found, pageNo)) {
            rows.add(render(p, r.get("id")));
        }
        String msg = rows.isEmpty() ? (pageNo <= 1 ? "暂无相关动态" : "没有更多动态了") : "";
        Map<String, Object> answer = withAttributes(ok(msg, rows));
        answer.put("success", "true");
        return answer;
    }

    private static Map<String, Object> withAttributes(Map<String, Object> answer) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("isNull", "0");
        attributes.put("imgUrlPre", IMG_PRE);
        answer.put("attributes", attributes);
        return answer;
    }



    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> posts) {
        List<Map<String, Object>> list = new ArrayList<>(posts);
        list.sort((a, c) -> Long.compare(seconds(c.get("zone_datetime")), seconds(a.get("zone_datetime"))));
        return list;
    }

    private static boolean isTop(Map<String, Object> c) {
        return "0".equals(str(c.get("zoco_parentid")));
    }

    private Map<String, Object> detailComment(Map<String, Object> c) {
        Map<String, Object> u = user(c.get("uid"));
        int replies = 0;
        for (Map<String, Object> x : s.comments) {
            if (str(c.get("zoco_id")).equals(str(x.get("zoco_parentid")))) {
                replies++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zoco_id", c.get("zoco_id"));
        m.put("uid", c.get("uid"));
        m.put("time", c.get("zoco_time"));
        m.put("content", c.get("zoco_content"));
        m.put("name", str(u.get("name")));
        m.put("portrait", str(u.get("portrait")));
        m.put("com_count", String.valueOf(replies));
        return m;
    }

    private Map<String, Object> threadComment(Map<String, Object> c) {
        Map<String, Object> u = user(c.get("uid"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zoco_id", c.get("zoco_id"));
        m.put("zoco_gagaid", c.get("uid"));
        m.put("memb_nickname", str(u.get("name")));
        m.put("zoco_time", format(seconds(c.get("zoco_time"))));
        m.put("memb_bigimg", str(u.get("portrait")));
        m.put("zoco_parentid", c.get("zoco_parentid"));
        m.put("zoco_content", c.get("zoco_content"));
        m.put("zoco_zoneid", c.get("zoco_zoneid"));
        return m;
    }

    private Map<String, Object> member(Map<String, Object> u, String viewer) {
        String uid = str(u.get("id"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", uid);
        m.put("isLove", viewer != null && s.isFollowing(viewer, uid) ? 1 : 0);
        m.put("portrait", str(u.get("portrait")));
        m.put("member_vip", (int) s.number(u, "member_vip"));
        m.put("level", (int) s.number(u, "level"));
        m.put("username", str(u.get("name")));
        m.put("sign", str(u.get("sign")));
        Set<String> following = s.follows.get(uid);
        m.put("mylove", String.valueOf(following == null ? 0 : following.size()));
        m.put("loveme", s.fans(uid).size());
        m.put("country", str(u.get("country")));
        m.put("age", u.get("age") == null ? "" : str(u.get("age")));
        m.put("sex", (int) s.number(u, "sex"));
        // gift wall: the gifts the user has received, one entry a gift
        Map<String, Map<String, Object>> wall = new LinkedHashMap<>();
        // fan badges: the fan clubs of the room owners the user has given gifts to, level by the money given
        Map<String, Long> given = new LinkedHashMap<>();
        for (Map<String, Object> g : s.giftLog) {
            if (uid.equals(str(g.get("to")))) {
                Map<String, Object> info = gift(g);
                Map<String, Object> w = wall.computeIfAbsent(str(g.get("gift_id")), k -> {
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("imgurl", str(info.get("imgurl")));
                    x.put("gift_name", str(info.get("name")));
                    x.put("real_diamond", String.valueOf(s.number(g, "money") / Math.max(1, s.number(g, "num"))));
                    x.put("num", "0");
                    return x;
                });
                w.put("num", String.valueOf(Long.parseLong(str(w.get("num"))) + s.number(g, "num")));
            }
            if (uid.equals(str(g.get("from")))) {
                given.merge(str(g.get("to")), s.number(g, "money"), Long::sum);
            }
        }
        m.put("giftArr", new ArrayList<>(wall.values()));
        List<Map<String, Object>> fans = new ArrayList<>();
        for (Map.Entry<String, Long> e : given.entrySet()) {
            Map<String, Object> owner = s.user(e.getKey());
            Map<String, Object> badge = new LinkedHashMap<>();
            badge.put("level", (int) Math.min(40, 1 + e.getValue() / 100));
            badge.put("title", owner == null ? e.getKey() : str(owner.get("name")));
            fans.add(badge);
        }
        m.put("fans", fans);
        List<Map<String, Object>> tags = new ArrayList<>();
        for (String t : interest(u)) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("name", t);
            tags.add(tag);
        }
        m.put("foten", tags);
        return m;
    }

    /** The gift's name and picture, from the room's gift catalogue. */
    private Map<String, Object> gift(Map<String, Object> entry) {
        Map<String, Object> info = new LinkedHashMap<>();
        String id = str(entry.get("gift_id"));
        RoomEndpoints room = b.area(RoomEndpoints.class);
        for (Map<String, Object> g : room == null || room.gifts == null ? new ArrayList<Map<String, Object>>() : room.gifts) {
            if (id.equals(str(g.get("giviId")))) {
                info.put("name", str(g.get("giviName")));
                info.put("imgurl", imgUrl(str(g.get("giviDisplay"))));
            }
        }
        return info;
    }

    private MeEndpoints me() {
        return b.area(MeEndpoints.class);
    }

    /** The viewer: the id the app sends, else the user whose token the request carries. */
    private String viewer(Req r) {
        if (r.get("id") != null && !r.get("id").isEmpty()) {
            return r.get("id");
        }
        if (r.token != null && !r.token.isEmpty()) {
            for (Map<String, Object> u : s.users.values()) {
                if (r.token.equals(u.get("token"))) {
                    return str(u.get("id"));
                }
            }
        }
        return null;
    }

    private Map<String, Object> user(Object id) {
        Map<String, Object> u = s.user(str(id));
        return u == null ? new LinkedHashMap<>() : u;
    }

    @SuppressWarnings("unchecked")
    private static List<String> interest(Map<String, Object> u) {
        Object v = u.get("interest");
        return v instanceof List ? new ArrayList<>((List<String>) v) : new ArrayList<>();
    }

    /** A time in seconds: stored as seconds, or as "yyyy-MM-dd HH:mm:ss". */
    private static long seconds(Object time) {
        String t = str(time).trim();
        if (t.matches("\\d+")) {
            return Long.parseLong(t);
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(t).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private static String imgUrl(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : IMG_PRE + path;
    }

    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && (Double) o == Math.floor((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }
}
