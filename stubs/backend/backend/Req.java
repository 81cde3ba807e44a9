// Part of the backend stand-in (see Backend): one request as the endpoints read it.
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

public class Req {
    public final String method;
    public final String path;
    /** Query parameters and form fields (url-encoded or multipart text parts). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts: field name to content. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final String token;

    Req(RecordedRequest r) {
        method = r.getMethod();
        HttpUrl url = r.getRequestUrl();
        path = url.encodedPath();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        token = r.getHeader("token");
        String type = r.getHeader("Content-Type");
        byte[] body = r.getBody().readByteArray();
        if (type == null || body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://x/?" + new String(body, StandardCharsets.UTF_8));
            for (String name : form.queryParameterNames()) {
                params.put(name, form.queryParameter(name));
            }
        } else if (type.startsWith("multipart/")) {
            readMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    private void readMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(head, "name");
            if (name == null) {
                continue;
            }
            if (attribute(head, "filename") != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                out.write(bytes, 0, bytes.length);
                files.put(name, out.toByteArray());
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) {
            return null;
        }
        int start = i + key.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }

    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    public int getInt(String name, int fallback) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
