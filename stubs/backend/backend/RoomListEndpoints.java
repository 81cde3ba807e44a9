// Part of the backend stand-in (see Backend): voice-room lists, room search, rankings.
// Seed data (the rooms of the categories and their owners, users 3001+) in stubs/backend/seed-roomlist.json.
// A room's live state and settings (title, password, topic, label, switches, admins, listeners) are
// RoomEndpoints' (it serves setliveform, gethseat, roomidpeo and the admin routes); the lists here
// show store.rooms, and an unlisted live room (a user's own) once its label names a category.
// Rankings add up store.giftLog.
package backend;

import static backend.Endpoints.fail;
import static backend.Endpoints.ok;
import static backend.Endpoints.page;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomListEndpoints {
    private static final long HOUR = 3600_000L;

    /** The seed (seed-roomlist.json). */
    static class Seed {
        Map<String, Map<String, Object>> users;
        List<Map<String, Object>> rooms;
    }

    private final Backend b;
    private final Store s;

    RoomListEndpoints(Backend b) {
        this.b = b;
        s = b.store;
        Seed seed = readSeed();
        s.users.putAll(seed.users);
        s.rooms.addAll(seed.rooms);

        // the home tab: categories, and the rooms of one category (banners on the first)
        b.route("/api/Live/liveClass", r -> ok("", s.categories));
        b.route("/api/Live/list", r -> {
            String type = r.get("type", "1");
            List<Map<String, Object>> inCategory = new ArrayList<>();
            for (Map<String, Object> room : listedRooms()) {
                if (type.equals(String.valueOf(room.get("type")))) {
                    inCategory.add(room);
                }
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("hot", new ArrayList<>());
            obj.put("no_host", page(inCategory, r.getInt("page", 1)));
            Map<String, Object> answer = ok("", obj);
            answer.put("banner", "1".equals(type) ? s.banners : new ArrayList<>());
            return answer;
        });

        // room search: by name or topic, or by room id
        b.route("/api/SearchLive", r -> {
            String key = r.get("search", "").trim();
            int page = r.getInt("page", 1);
            if (key.isEmpty()) {
                return fail("请输入要搜索的内容");
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> room : listedRooms()) {
                String topic = room.get("topic") == null ? "" : String.valueOf(room.get("topic"));
                if (String.valueOf(room.get("name")).contains(key) || topic.contains(key)
                        || key.equals(id(room.get("roomid")))) {
                    Map<String, Object> line = new LinkedHashMap<>();
                    line.put("uid", room.get("uid"));
                    line.put("imgurl", room.get("portrait"));
                    line.put("title", room.get("name"));
                    line.put("topic", topic);
                    found.add(line);
                }
            }
            List<Map<String, Object>> rows = page(found, page);
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("data", rows);
            return ok(rows.isEmpty() ? (page == 1 ? "没有找到相关房间" : "没有更多房间了") : "", obj);
        });

        // rankings: charm over all rooms; contribution and charm in one room (day, week, month)
        b.route("/api/Live/live_ranking_play", r -> ranking(r, "to", null));
        b.route("/api/Live/live_ranking_bution", r -> ranking(r, "from", r.get("roomid", "")));
        b.route("/api/Live/live_ranking_charm", r -> ranking(r, "to", r.get("roomid", "")));
    }

    /**
     * The contribution ranking over all rooms (the rank tab's GET live_ranking_all: id, page,
     * status_date 1 day / 2 week / 3 month). MeEndpoints serves that path for its own list (a POST
     * without page); it hands this one over.
     */
    public Object contributionRanking(Req r) {
        return ranking(r, "from", null);
    }

    /**
     * One page of users ranked by the money of the gifts they sent (by = "from") or received
     * (by = "to") in the period status_date names, in one room or in all (roomId null): uid,
     * portrait, username, allDiamond, level, sex, love (whether the asking user follows them).
     */
    private Object ranking(Req r, String by, String roomId) {
        String me = r.get("id", "");
        if (s.user(me) == null) {
            return fail("用户不存在");
        }
        if (roomId != null && roomId.isEmpty()) {
            return fail("房间不存在");
        }
        long since = System.currentTimeMillis() - period(r.get("status_date", "1"));
        Map<String, Long> sums = new LinkedHashMap<>();
        for (Map<String, Object> g : s.giftLog) {
            if (s.number(g, "time") < since || roomId != null && !roomId.equals(id(g.get("roomid")))) {
                continue;
            }
            String uid = id(g.get(by));
            sums.put(uid, sums.getOrDefault(uid, 0L) + s.number(g, "money"));
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : sorted) {
            Map<String, Object> u = s.user(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", e.getKey());
            row.put("portrait", u == null ? "" : u.get("portrait"));
            row.put("username", u == null ? e.getKey() : u.get("name"));
            row.put("allDiamond", String.valueOf(e.getValue()));
            row.put("level", u == null ? 0 : (int) s.number(u, "level"));
            row.put("sex", u == null ? 0 : (int) s.number(u, "sex"));
            row.put("love", s.isFollowing(me, e.getKey()) ? 1 : 0);
            rows.add(row);
        }
        return ok("", page(rows, r.getInt("page", 1)));
    }

    /** How far back a ranking looks: 1 the last day, 2 the last week, 3 the last month. */
    private static long period(String statusDate) {
        switch (statusDate) {
            case "2":
                return 7 * 24 * HOUR;
            case "3":
                return 30 * 24 * HOUR;
            default:
                return 24 * HOUR;
        }
    }

    /**
     * The rooms as the lists show them: store.rooms, then each live room that is not listed there
     * (a user's own) once its label names a category.
     */
    private List<Map<String, Object>> listedRooms() {
        RoomEndpoints live = b.area(RoomEndpoints.class);
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> listed : s.rooms) {
            ids.add(id(listed.get("roomid")));
            list.add(listed);
        }
        if (live != null) {
            for (RoomEndpoints.Room now : live.rooms.values()) {
                String type = categoryId(now.lcname);
                if (ids.contains(now.id) || type == null || s.user(now.owner) == null) {
                    continue;
                }
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("id", Long.parseLong(now.id));
                room.put("roomid", Long.parseLong(now.id));
                room.put("uid", Long.parseLong(now.owner));
                room.put("type", type);
                room.put("name", now.title);
                room.put("portrait", s.user(now.owner).get("portrait"));
                room.put("look", now.online.size());
                room.put("lcname", now.lcname);
                room.put("pwd", now.pwd);
                room.put("topic", now.topic);
                list.add(room);
            }
        }
        return list;
    }

    private String categoryId(String name) {
        for (Map<String, Object> c : s.categories) {
            if (String.valueOf(c.get("name")).equals(name)) {
                return String.valueOf(c.get("id"));
            }
        }
        return null;
    }

    /** An id as text, whether the JSON held it as a number or a string ("1002", not "1002.0"). */
    private static String id(Object v) {
        if (v == null) {
            return "";
        }
        try {
            return new BigDecimal(String.valueOf(v)).toBigInteger().toString();
        } catch (NumberFormatException e) {
            return String.valueOf(v);
        }
    }

    private static Seed readSeed() {
        return Store.seed("seed-roomlist.json", Seed.class);
    }
}
