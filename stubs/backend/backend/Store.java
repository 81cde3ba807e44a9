// Part of the backend stand-in (see Backend): the server's state, in memory, started from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** Users by id; each is the JSON object the app reads (id, name, portrait, ...). */
    public Map<String, Map<String, Object>> users;
    /** Room categories: id, name. */
    public List<Map<String, Object>> categories;
    /** Rooms: roomid (the owner's user id), uid, name, portrait, look, lcname (category name), type (category id), pwd. */
    public List<Map<String, Object>> rooms;
    /** Banners of the first room category: image, url. */
    public List<Map<String, Object>> banners;
    /** The newest app version: num, and_path. */
    public Map<String, Object> version;
    public List<String> dirtyWords;
    /** Websocket client ids bound to user ids (binduid). */
    public Map<String, String> boundClients = new LinkedHashMap<>();
    /** Users whose session the app ended (loginout). */
    public List<String> loggedOut = new ArrayList<>();
    /** Follows: follower id to the ids it follows. */
    public Map<String, Set<String>> follows = new LinkedHashMap<>();
    /** Posts (zone entries), with the field names the post list reads. Owned by PostEndpoints. */
    public List<Map<String, Object>> posts = new ArrayList<>();
    /** Comments and replies on posts. Owned by PostEndpoints. */
    public List<Map<String, Object>> comments = new ArrayList<>();
    /** Every gift given: from, to, roomid, gift_id, num, money (total price), time (ms). */
    public List<Map<String, Object>> giftLog = new ArrayList<>();
    /** SMS codes sent, by phone number and by user id, as the phone would receive them. */
    public Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The picture code that the captcha page shows now. */
    public String pictureCode;
    private final transient Random random = new Random();

    /** A seed data file beside the backend, read into a type. */
    static <T> T seed(String file, Class<T> type) {
        String path = "stubs/backend/" + file;
        try {
            return GSON.fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    static Store seeded() {
        Store store = new Store();
        store.reset();
        return store;
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        Store seed = seed("seed.json", Store.class);
        users = seed.users;
        categories = seed.categories;
        rooms = seed.rooms;
        banners = seed.banners;
        version = seed.version;
        dirtyWords = seed.dirtyWords;
        boundClients = new LinkedHashMap<>();
        loggedOut = new ArrayList<>();
        follows = new LinkedHashMap<>();
        posts = seed.posts == null ? new ArrayList<>() : seed.posts;
        comments = seed.comments == null ? new ArrayList<>() : seed.comments;
        giftLog = new ArrayList<>();
        smsCodes = new LinkedHashMap<>();
        pictureCode = digits(4);
    }

    /** A random code of n digits. */
    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public Map<String, Object> user(String id) {
        return id == null ? null : users.get(id);
    }

    public Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users.values()) {
            if (phone != null && phone.equals(u.get("phone"))) {
                return u;
            }
        }
        return null;
    }

    public boolean isFollowing(String follower, String followed) {
        Set<String> set = follows.get(follower);
        return set != null && set.contains(followed);
    }

    public void follow(String follower, String followed, boolean on) {
        Set<String> set = follows.computeIfAbsent(follower, k -> new LinkedHashSet<>());
        if (on) {
            set.add(followed);
        } else {
            set.remove(followed);
        }
    }

    /** The ids that follow a user. */
    public List<String> fans(String followed) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
            if (e.getValue().contains(followed)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    /** A user's number field (gold, score ...), 0 when unset. */
    public long number(Map<String, Object> user, String key) {
        Object v = user.get(key);
        try {
            return v == null ? 0 : new java.math.BigDecimal(String.valueOf(v)).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of a seed object, so that an answer never hands out the stored instance. */
    static Map<String, Object> copy(Map<String, Object> m) {
        return GSON.fromJson(GSON.toJson(m), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }
}
