// Part of the backend stand-in (see Backend): the shell's endpoints, and the answer shapes that
// every endpoint group uses.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Endpoints {
    private static final int PAGE = 10;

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

    Endpoints(Backend b) {
        Store s = b.store;

        // the shell, behind the check (MainActivity)
        b.route("/api/getVersion", r -> ok("", Store.copy(s.version)));
        // one text, the words separated by "，", as the chat input's filter splits it
        b.route("/api/help/getDirtyWord", r -> ok("", String.join("，", s.dirtyWords)));
        b.route("/api/binduid", r -> {
            if (r.get("client_id", "").isEmpty()) {
                return fail("client_id missing");
            }
            s.boundClients.put(r.get("id"), r.get("client_id"));
            return ok("bound", null);
        });
        // SMS codes: by phone (login, register, forgot password: a picture code may come too) or by
        // user id (pay password, give-away, exchange); the code is kept as the phone would receive it
        b.route("/code.html", r -> {
            s.pictureCode = s.digits(4);
            return "<html><body><h1>" + s.pictureCode + "</h1></body></html>";
        });
        b.route("/api/msm", r -> {
            String phone = r.get("phone", "");
            String id = r.get("id", "");
            String captcha = r.get("captcha");
            if (captcha != null && !captcha.equals(s.pictureCode)) {
                return fail("图形验证码错误");
            }
            if (phone.isEmpty() && s.user(id) == null) {
                return fail("手机号不能为空");
            }
            if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
                return fail("手机号格式错误");
            }
            String code = s.digits(6);
            if (!phone.isEmpty()) {
                s.smsCodes.put(phone, code);
            }
            if (s.user(id) != null) {
                s.smsCodes.put(id, code);
                Object own = s.user(id).get("phone");
                if (phone.isEmpty() && own != null) {
                    s.smsCodes.put(String.valueOf(own), code);
                }
            }
            return ok("验证码已发送", null);
        });
        b.route("/api/loginout", r -> {
            s.loggedOut.add(r.get("id"));
            return ok("logged out", null);
        });
    }
}
