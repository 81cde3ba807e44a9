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
import java.util.List;
import java.util.Map;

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

    static Store seeded() {
        Store store = new Store();
        store.reset();
        return store;
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        Store seed;
        try {
            String json = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8);
            seed = GSON.fromJson(json, Store.class);
        } catch (IOException e) {
            throw new IllegalStateException("stubs/backend/seed.json", e);
        }
        users = seed.users;
        categories = seed.categories;
        rooms = seed.rooms;
        banners = seed.banners;
        version = seed.version;
        dirtyWords = seed.dirtyWords;
        boundClients = new LinkedHashMap<>();
        loggedOut = new ArrayList<>();
    }

    /** A copy of a seed object, so that an answer never hands out the stored instance. */
    static Map<String, Object> copy(Map<String, Object> m) {
        return GSON.fromJson(GSON.toJson(m), new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
    }
}
