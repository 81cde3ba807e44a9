// Part of the backend stand-in (see Backend): voice-room lists, room search, rankings, room settings and people.
package backend;

import static backend.Endpoints.ok;
import static backend.Endpoints.page;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomListEndpoints {

    RoomListEndpoints(Backend b) {
        Store s = b.store;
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
