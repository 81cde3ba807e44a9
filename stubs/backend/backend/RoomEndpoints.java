// Part of the backend stand-in (see Backend): inside a voice room (seats, mic, chat, gifts, faces, egg draws, settings).
// Each room's live state (nine seats, admins, online users, charm, settings) for any room id, made on
// first entry (getPushUrl / joinLiveRoom) from the listed room in store.rooms when there is one, else
// as the owner's own room (room id = owner's user id). Gift catalogue, backpacks, egg prices and
// prizes, and the live state of the seeded rooms come from stubs/backend/seed-room.json.
package backend;

import static backend.Endpoints.fail;
import static backend.Endpoints.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RoomEndpoints {
    /** Seats 0 (the owner's big seat) to 8; a toseat to key 9 leaves the seats. */
    public static final int SEATS = 9;

    /** One seat: uid "0" when empty; mike "0" banned, seat "0" locked, showanim "1" mic open. */
    public static class Seat {
        public String uid = "0";
        public String mike = "1";
        public String seat = "1";
        public String showanim = "0";
    }

    /** A room's live state. */
    public static class Room {
        public final String id;
        public String owner;
        public String title;
        public String lcname = "";
        public String topic = "";
        public String imgurl = "";
        public String pwd = "0";
        public int special = 1;
        public int screen = 1;
        public int quality = 0;
        public final List<Seat> seats = new ArrayList<>();
        public final Set<String> admins = new LinkedHashSet<>();
        public final Set<String> online = new LinkedHashSet<>();
        public final Map<String, Long> charm = new LinkedHashMap<>();

        Room(String id) {
            this.id = id;
            for (int i = 0; i < SEATS; i++) {
                seats.add(new Seat());
            }
        }

        /** The seat index of a user, or -1. */
        public int seatOf(String uid) {
            for (int i = 0; i < SEATS; i++) {
                if (seats.get(i).uid.equals(uid)) {
                    return i;
                }
            }
            return -1;
        }

        public Seat seat(int key) {
            return seats.get(key);
        }

        public long charmOf(String uid) {
            Long c = charm.get(uid);
            return c == null ? 0 : c;
        }
    }

    private static class Egg {
        long price;
        Map<String, Double> prizes;
    }

    private static class Seed {
        Map<String, Map<String, Object>> users;
        List<Map<String, Object>> gifts;
        Map<String, Map<String, Double>> backpacks;
        Map<String, Egg> eggs;
        Map<String, Map<String, Object>> live;
    }

    private final Store s;
    private final Random random = new Random();
    /** Live rooms by room id. */
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    /** The gift catalogue (giftlist): giviId, giviName, giviDisplay, giviGold, vitality_img, glid. */
    public final List<Map<String, Object>> gifts;
    /** Backpacks: user id to gift id to count. */
    public final Map<String, Map<String, Integer>> backpacks = new LinkedHashMap<>();
    /** Egg draws of each user, newest first: imgurl, name, money, num. */
    public final Map<String, List<Map<String, Object>>> drawRecords = new LinkedHashMap<>();
    private final Map<String, Egg> eggs;

    RoomEndpoints(Backend b) {
        s = b.store;
        Seed seed = Store.seed("seed-room.json", Seed.class);
        s.users.putAll(seed.users);
        gifts = seed.gifts;
        eggs = seed.eggs;
        for (Map.Entry<String, Map<String, Double>> e : seed.backpacks.entrySet()) {
            Map<String, Integer> pack = new LinkedHashMap<>();
            for (Map.Entry<String, Double> g : e.getValue().entrySet()) {
                pack.put(g.getKey(), g.getValue().intValue());
            }
            backpacks.put(e.getKey(), pack);
        }
        for (Map.Entry<String, Map<String, Object>> e : seed.live.entrySet()) {
            Room room = room(e.getKey());
            Map<String, Object> live = e.getValue();
            @SuppressWarnings("unchecked")
            Map<String, Object> seats = (Map<String, Object>) live.get("seats");
            for (Map.Entry<String, Object> seat : seats.entrySet()) {
                room.seat(Integer.parseInt(seat.getKey())).uid = String.valueOf(seat.getValue());
            }
            for (Object uid : (List<?>) live.get("online")) {
                room.online.add(String.valueOf(uid));
            }
            for (Object uid : (List<?>) live.get("admins")) {
                room.admins.add(String.valueOf(uid));
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> charm = (Map<String, Object>) live.get("charm");
            for (Map.Entry<String, Object> c : charm.entrySet()) {
                room.charm.put(c.getKey(), ((Number) c.getValue()).longValue());
            }
        }

        // entering: the owner opens (creates) his room and sits on the big seat; anyone joins a room
        b.route("/api/Live/getPushUrl", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            Room room = room(id);
            room.online.add(id);
            if (room.seatOf(id) < 0 && "0".equals(room.seat(0).uid)) {
                room.seat(0).uid = id;
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("seat", seatList(room));
            return ok("开播成功", obj);
        });
        b.route("/api/Live/joinLiveRoom", r -> {
            String id = r.get("id", "");
            if (s.user(id) == null) {
                return fail("用户不存在");
            }
            Room room = room(r.get("roomid", r.get("live_id", "")));
            room.online.add(id);
            if (id.equals(room.owner) && room.seatOf(id) < 0 && "0".equals(room.seat(0).uid)) {
                room.seat(0).uid = id;
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("seat", seatList(room));
            obj.put("live_house_people", new ArrayList<>(room.admins));
            return ok("进入房间", obj);
        });
        b.route("/api/Live/gethseat", r -> ok("", roomObj(room(r.get("roomid", "")))));
        b.route("/api/Live/roomidpeo", r -> {
            List<Map<String, Object>> people = new ArrayList<>();
            for (String uid : room(r.get("roomid", "")).online) {
                Map<String, Object> u = s.user(uid);
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", uid);
                p.put("img", u == null ? "" : u.get("portrait"));
                p.put("username", u == null ? "" : u.get("name"));
                people.add(p);
            }
            return ok("", people);
        });
        b.route("/api/Live/closeLive", r -> {
            Room room = rooms.get(r.get("roomid", ""));
            String id = r.get("id", "");
            if (room == null) {
                return fail("房间不存在");
            }
            leave(room, id);
            if (id.equals(room.owner)) {
                // the owner ends the live: everyone is off the seats and out of the room
                for (Seat seat : room.seats) {
                    seat.uid = "0";
                    seat.showanim = "0";
                }
                room.online.clear();
            }
            return ok("已下播", null);
        });

        // seats
        b.route("/api/Live/toseat", r -> {
            Room room = room(r.get("roomid", ""));
            String uid = r.get("uid", "");
            int to = r.getInt("tokey", -1);
            if (to == SEATS) {
                // leaving: seat key only (the owner's kick, or a member who left); uid's seat when no valid key
                int from = r.getInt("key", -1);
                if (from < 0 || from >= SEATS) {
                    from = room.seatOf(uid);
                }
                if (from >= 0) {
                    room.seat(from).uid = "0";
                    room.seat(from).showanim = "0";
                }
                return ok("下麦成功", roomObj(room));
            }
            if (to < 0 || to >= SEATS) {
                return fail("麦位不存在");
            }
            if (s.user(uid) == null) {
                return fail("用户不存在");
            }
            Seat target = room.seat(to);
            if (!"0".equals(target.uid)) {
                return fail(target.uid.equals(uid) ? "您已在该麦位上" : "该麦位已有人");
            }
            if ("0".equals(target.seat) && !isManager(room, uid)) {
                return fail("该麦位已被封锁");
            }
            int from = room.seatOf(uid);
            if (from >= 0) {
                target.showanim = room.seat(from).showanim;
                room.seat(from).uid = "0";
                room.seat(from).showanim = "0";
            } else {
                target.showanim = "0";
            }
            target.uid = uid;
            room.online.add(uid);
            return ok("上麦成功", roomObj(room));
        });
        b.route("/api/Live/showAnim", r -> {
            Room room = room(r.get("roomid", ""));
            int key = r.getInt("key", -1);
            String uid = r.get("uid", "");
            if (key < 0 || key >= SEATS || !room.seat(key).uid.equals(uid)) {
                return fail("您不在该麦位上");
            }
            room.seat(key).showanim = "1".equals(r.get("type")) ? "1" : "0";
            return ok("", null);
        });
        b.route("/api/Live/banmike", r -> {
            Room room = room(r.get("roomid", ""));
            int key = r.getInt("key", -1);
            if (key < 0 || key >= SEATS) {
                return fail("麦位不存在");
            }
            room.seat(key).mike = "0".equals(r.get("type")) ? "0" : "1";
            return ok("0".equals(room.seat(key).mike) ? "已禁麦" : "已解禁", roomObj(room));
        });
        b.route("/api/Live/banseat", r -> {
            Room room = room(r.get("roomid", ""));
            int key = r.getInt("key", -1);
            if (key < 0 || key >= SEATS) {
                return fail("麦位不存在");
            }
            room.seat(key).seat = "0".equals(r.get("type")) ? "0" : "1";
            return ok("0".equals(room.seat(key).seat) ? "已封锁" : "已解封", roomObj(room));
        });

        // admins
        b.route("/api/Live/live_house_people", r -> {
            Room room = room(r.get("roomid", ""));
            String target = r.get("user_play_id", "");
            if (!r.get("id", "").equals(room.owner)) {
                return fail("只有房主可以设置房管");
            }
            if (s.user(target) == null) {
                return fail("用户不存在");
            }
            room.admins.add(target);
            return ok("设置房管成功", null);
        });
        b.route("/api/Live/clean_live_house_people", r -> {
            Room room = room(r.get("roomid", ""));
            if (!room.admins.remove(r.get("user_play_id", ""))) {
                return fail("该用户不是房管");
            }
            return ok("已移除房管", null);
        });

        // settings: the owner's sheet sends special or screen, the room settings screen the rest;
        // an empty or missing value leaves that setting as it is
        b.route("/api/Live/setliveform", r -> {
            Room room = room(r.get("roomid", ""));
            if (!isManager(room, r.get("id", ""))) {
                return fail("没有权限");
            }
            String title = r.get("title", "");
            String pwd = r.get("pwd", r.get("paw", ""));
            if (!title.isEmpty()) {
                room.title = title;
            }
            if (!pwd.isEmpty()) {
                room.pwd = pwd;
            }
            room.topic = r.get("topic", room.topic);
            room.special = r.getInt("special", room.special);
            room.screen = r.getInt("screen", room.screen);
            room.quality = r.getInt("quality", room.quality);
            String lcid = r.get("lcid", "");
            for (Map<String, Object> c : s.categories) {
                if (lcid.equals(String.valueOf(c.get("id")))) {
                    room.lcname = String.valueOf(c.get("name"));
                }
            }
            Map<String, Object> listed = listed(room.id);
            if (listed != null) {
                listed.put("name", room.title);
                listed.put("pwd", room.pwd); // the list card compares the typed password with it
                if (!lcid.isEmpty()) {
                    listed.put("type", lcid);
                    listed.put("lcname", room.lcname);
                }
            }
            return ok("设置成功", null);
        });
        b.route("/api/Live/delCache", r -> {
            room(r.get("roomid", "")).charm.clear();
            return ok("魅力值已清除", null);
        });

        // gifts
        b.route("/api/giftlist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : gifts) {
                list.add(Store.copy(g));
            }
            return ok("", list);
        });
        b.route("/api/givegift", r -> {
            Room room = room(r.get("roomid", ""));
            String from = r.get("id", "");
            Map<String, Object> sender = s.user(from);
            Map<String, Object> gift = gift(r.get("gvid", ""));
            int num = r.getInt("num", 0);
            if (sender == null) {
                return fail("用户不存在");
            }
            if (gift == null || num < 1) {
                return fail("请选择礼物");
            }
            List<String> to = recipients(room, from, r.get("mid", ""));
            if (to.isEmpty()) {
                return fail("麦上没有人");
            }
            long cost = Long.parseLong(String.valueOf(gift.get("giviGold"))) * num;
            long gold = s.number(sender, "gold");
            if (gold < cost) {
                return fail("余额不足");
            }
            sender.put("gold", String.valueOf(gold - cost));
            return ok("赠送成功", give(room, from, to, String.valueOf(gift.get("giviId")), num, cost));
        });
        b.route("/api/Probability/gitpsack", r -> {
            List<Map<String, Object>> psack = new ArrayList<>();
            Map<String, Integer> pack = backpacks.get(r.get("id", ""));
            if (pack != null) {
                for (Map.Entry<String, Integer> e : pack.entrySet()) {
                    Map<String, Object> g = gift(e.getKey());
                    if (g == null || e.getValue() <= 0) {
                        continue;
                    }
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("id", Integer.parseInt(e.getKey()));
                    p.put("name", g.get("giviName"));
                    p.put("imgurl", g.get("giviDisplay"));
                    p.put("gifurl", g.get("vitality_img"));
                    p.put("money", Integer.parseInt(String.valueOf(g.get("giviGold"))));
                    p.put("num", e.getValue());
                    psack.add(p);
                }
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("psack", psack);
            return ok("", obj);
        });
        b.route("/api/givepsack", r -> {
            Room room = room(r.get("roomid", ""));
            String from = r.get("id", "");
            String gvid = r.get("gvid", "");
            Map<String, Object> gift = gift(gvid);
            int num = r.getInt("num", 0);
            Map<String, Integer> pack = backpacks.get(from);
            int have = pack == null || pack.get(gvid) == null ? 0 : pack.get(gvid);
            if (gift == null || num < 1) {
                return fail("请选择礼物");
            }
            if (have < num) {
                return fail("礼物数量不足");
            }
            List<String> to = recipients(room, from, r.get("mid", ""));
            if (to.isEmpty()) {
                return fail("麦上没有人");
            }
            pack.put(gvid, have - num);
            long money = Long.parseLong(String.valueOf(gift.get("giviGold"))) * num;
            return ok("赠送成功", give(room, from, to, gvid, num, money));
        });
        // egg draws
        b.route("/api/Probability/probabilitylist", r -> {
            Egg egg = eggs.get(r.get("type", "1"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (egg != null) {
                for (String id : egg.prizes.keySet()) {
                    list.add(prize(id, 0));
                }
            }
            return ok("", list);
        });
        b.route("/api/Probability/luckDraw", r -> {
            String id = r.get("id", "");
            Map<String, Object> user = s.user(id);
            Egg egg = eggs.get(r.get("prizeid", ""));
            int num = r.getInt("num", 0);
            if (user == null) {
                return fail("用户不存在");
            }
            if (egg == null) {
                return fail("没有这种蛋");
            }
            if (num < 1) {
                return fail("请选择次数");
            }
            long cost = egg.price * num;
            long gold = s.number(user, "gold");
            if (gold < cost) {
                return fail("青椒不足");
            }
            user.put("gold", String.valueOf(gold - cost));
            Map<String, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < num; i++) {
                String prize = draw(egg);
                won.put(prize, won.getOrDefault(prize, 0) + 1);
            }
            Map<String, Integer> pack = backpacks.computeIfAbsent(id, k -> new LinkedHashMap<>());
            List<Map<String, Object>> data = new ArrayList<>();
            List<Map<String, Object>> records = drawRecords.computeIfAbsent(id, k -> new ArrayList<>());
            for (Map.Entry<String, Integer> e : won.entrySet()) {
                pack.put(e.getKey(), pack.getOrDefault(e.getKey(), 0) + e.getValue());
                data.add(prize(e.getKey(), e.getValue()));
                records.add(0, prize(e.getKey(), e.getValue()));
            }
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("data", data);
            return ok("", obj);
        });
        b.route("/api/Probability/probabilityitmlist", r -> {
            List<Map<String, Object>> records = drawRecords.get(r.get("id", ""));
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("data", records == null ? new ArrayList<>() : new ArrayList<>(records));
            return ok("", obj);
        });
    }

    /** The live room of a room id, made on first use. */
    public Room room(String id) {
        Room room = rooms.get(id);
        if (room == null) {
            room = new Room(id);
            Map<String, Object> listed = listed(id);
            if (listed != null) {
                room.owner = String.valueOf(listed.get("uid"));
                room.title = String.valueOf(listed.get("name"));
                room.lcname = String.valueOf(listed.get("lcname"));
                room.pwd = String.valueOf(listed.get("pwd"));
            } else {
                room.owner = id;
                Map<String, Object> owner = s.user(id);
                room.title = (owner == null ? id : owner.get("name")) + "的房间";
            }
            rooms.put(id, room);
        }
        return room;
    }

    /** What another member's client asks for: uid takes seat key (as toseat does). */
    public void sit(String roomId, String uid, int key) {
        Room room = room(roomId);
        int from = room.seatOf(uid);
        if (from >= 0) {
            room.seat(from).uid = "0";
        }
        room.seat(key).uid = uid;
        room.online.add(uid);
    }

    /** What another member's client asks for: uid enters the room (joinLiveRoom). */
    public void enter(String roomId, String uid) {
        room(roomId).online.add(uid);
    }

    /** What another member's client asks for: uid gives num of a gift to the users on seats (givegift); the charm of each. */
    public List<Map<String, Object>> giveFrom(String roomId, String from, String giftId, int num, String... to) {
        Map<String, Object> gift = gift(giftId);
        long cost = Long.parseLong(String.valueOf(gift.get("giviGold"))) * num;
        Map<String, Object> sender = s.user(from);
        sender.put("gold", String.valueOf(s.number(sender, "gold") - cost));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> charm = (List<Map<String, Object>>) give(room(roomId), from,
                java.util.Arrays.asList(to), giftId, num, cost).get("charm_arr");
        return charm;
    }

    private Map<String, Object> listed(String roomId) {
        for (Map<String, Object> room : s.rooms) {
            if (roomId.equals(String.valueOf(room.get("roomid")))) {
                return room;
            }
        }
        return null;
    }

    private boolean isManager(Room room, String uid) {
        return uid.equals(room.owner) || room.admins.contains(uid);
    }

    /** A user's seat leaves when he leaves the room. */
    private void leave(Room room, String uid) {
        int seat = room.seatOf(uid);
        if (seat >= 0) {
            room.seat(seat).uid = "0";
            room.seat(seat).showanim = "0";
        }
        room.online.remove(uid);
    }

    private List<Map<String, Object>> seatList(Room room) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < SEATS; i++) {
            Seat seat = room.seat(i);
            Map<String, Object> u = "0".equals(seat.uid) ? null : s.user(seat.uid);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", seat.uid);
            m.put("key", String.valueOf(i));
            m.put("name", u == null ? "" : String.valueOf(u.get("name")));
            m.put("img", u == null ? "" : String.valueOf(u.get("portrait")));
            m.put("mike", seat.mike);
            m.put("seat", seat.seat);
            m.put("admin", room.admins.contains(seat.uid) ? "1" : "0");
            m.put("showanim", u == null ? "0" : seat.showanim);
            m.put("charm", u == null ? "0" : String.valueOf(room.charmOf(seat.uid)));
            list.add(m);
        }
        return list;
    }

    /** The seat reply (SeatBean.ObjBean): seats and the room's settings. */
    private Map<String, Object> roomObj(Room room) {
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("seat", seatList(room));
        obj.put("special", room.special);
        obj.put("screen", room.screen);
        obj.put("quality", room.quality);
        obj.put("title", room.title);
        obj.put("imgurl", room.imgurl);
        obj.put("lcname", room.lcname);
        obj.put("topic", room.topic);
        obj.put("pwd", room.pwd);
        return obj;
    }

    private Map<String, Object> gift(String id) {
        for (Map<String, Object> g : gifts) {
            if (String.valueOf(g.get("giviId")).equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** mid "0": everyone on a seat but the sender; else that one user, who must be on a seat. */
    private List<String> recipients(Room room, String from, String mid) {
        List<String> to = new ArrayList<>();
        for (Seat seat : room.seats) {
            if (!"0".equals(seat.uid) && !seat.uid.equals(from) && ("0".equals(mid) || seat.uid.equals(mid))) {
                to.add(seat.uid);
            }
        }
        return to;
    }

    /** Each receiver gets num of the gift: charm grows by its price, the gift log notes it. */
    private Map<String, Object> give(Room room, String from, List<String> to, String giftId, int num, long money) {
        List<Map<String, Object>> charmArr = new ArrayList<>();
        for (String uid : to) {
            room.charm.put(uid, room.charmOf(uid) + money);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("from", from);
            log.put("to", uid);
            log.put("roomid", room.id);
            log.put("gift_id", giftId);
            log.put("num", num);
            log.put("money", money);
            log.put("time", System.currentTimeMillis());
            s.giftLog.add(log);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("uid", uid);
            c.put("charm", room.charmOf(uid));
            charmArr.add(c);
        }
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("charm_arr", charmArr);
        return obj;
    }

    private String draw(Egg egg) {
        double total = 0;
        for (double w : egg.prizes.values()) {
            total += w;
        }
        double x = random.nextDouble() * total;
        String last = null;
        for (Map.Entry<String, Double> e : egg.prizes.entrySet()) {
            last = e.getKey();
            x -= e.getValue();
            if (x < 0) {
                break;
            }
        }
        return last;
    }

    private Map<String, Object> prize(String giftId, int num) {
        Map<String, Object> g = gift(giftId);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("imgurl", g.get("giviDisplay"));
        p.put("name", g.get("giviName"));
        p.put("money", String.valueOf(g.get("giviGold")));
        p.put("num", num);
        return p;
    }
}
