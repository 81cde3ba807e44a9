// Part of the backend stand-in (see Backend): the endpoints, each doing the work its callers imply.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    private static final int PAGE = 10;

    private Endpoints() {
    }

    static Map<String, Object> ok(String msg, Object obj) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("msg", msg);
        m.put("obj", obj);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", false);
        m.put("msg", msg);
        return m;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    static void register(Backend b) {
        Store s = b.store;

        // the shell, behind the check (MainActivity)
        b.route("/api/getVersion", r -> ok("", Store.copy(s.version)));
        b.route("/api/help/getDirtyWord", r -> ok("", Store.GSON.toJson(s.dirtyWords)));
        b.route("/api/binduid", r -> {
            if (r.get("client_id", "").isEmpty()) {
                return fail("client_id missing");
            }
            s.boundClients.put(r.get("id"), r.get("client_id"));
            return ok("bound", null);
        });
        b.route("/api/loginout", r -> {
            s.loggedOut.add(r.get("id"));
            return ok("logged out", null);
        });

        // room lists
        b.route("/api/Live/liveClass", r -> ok("", s.categories));
        b.route("/api/Live/list", r -> {
            String type = r.get("type", "1");
            List<Map<String, Object>> inCategory = new ArrayList<>();
            for (Map<String, Object> room : s.rooms) {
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
    }
}
