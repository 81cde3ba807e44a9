// Stand-in for the app's own server (HTTP API and websocket), which can't be had here.
// A small working replacement on okhttp3 MockWebServer: one dispatcher routes by path for any
// `.example` host, reads form fields and query parameters, keeps its state in memory (Store) and
// answers JSON with the field names the app's beans read. It starts from a test or the start,
// listens on the loopback address that the `ws.url` setting names, serves the websocket there,
// and sends the app's HTTP requests to itself through an OkGo interceptor.
package backend;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend {

    /** One endpoint: answers a request with an object that is sent as JSON. */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** The endpoint groups, one class per area; each registers its routes and keeps its own state. */
    private static final Class<?>[] AREAS = {
            Endpoints.class, AccountEndpoints.class, RoomListEndpoints.class, RoomEndpoints.class,
            PostEndpoints.class, MeEndpoints.class, MoneyEndpoints.class, MessageEndpoints.class,
    };

    private static Backend current;

    public final Store store = Store.seeded();
    public final List<Req> requests = new CopyOnWriteArrayList<>();
    /** Text frames that the app sent over the websocket. */
    public final List<String> socketFrames = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private int clientIds;

    /** Starts the server (once per JVM) and points the app's HTTP at it; each call starts from the seed data. */
    public static synchronized Backend start() throws IOException {
        if (current == null) {
            current = new Backend();
            current.listen();
        } else {
            current.store.reset();
            current.requests.clear();
            current.socketFrames.clear();
            current.registerAreas();
        }
        return current;
    }

    private Backend() {
        registerAreas();
    }

    private synchronized void registerAreas() {
        routes.clear();
        areas.clear();
        for (Class<?> area : AREAS) {
            try {
                areas.put(area, area.getDeclaredConstructor(Backend.class).newInstance(this));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(area.getName(), e);
            }
        }
    }

    /** One endpoint group, for a test that reads or sets its state (e.g. the SMS code a phone would receive). */
    public <T> T area(Class<T> area) {
        return area.cast(areas.get(area));
    }

    public void route(String path, Route route) {
        routes.put(normalize(path), route);
    }

    private void listen() throws IOException {
        URI ws = URI.create(System.getProperty("ws.url", "ws://127.0.0.1:18285"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return Backend.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName(ws.getHost()), ws.getPort());
        OkGo.getInstance().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (url.host().endsWith(".example")) {
                    url = url.newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        });
    }

    MockResponse dispatch(RecordedRequest recorded) {
        if ("websocket".equalsIgnoreCase(recorded.getHeader("Upgrade"))) {
            return new MockResponse().withWebSocketUpgrade(socket());
        }
        Req req = new Req(recorded);
        requests.add(req);
        Route route = routes.get(normalize(req.path));
        if (route == null) {
            return new MockResponse().setResponseCode(404).setBody("no route " + req.path);
        }
        try {
            Object answer;
            synchronized (store) {
                answer = route.handle(req);
            }
            String body = answer instanceof String ? (String) answer : gson.toJson(answer);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private WebSocketListener socket() {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Map<String, Object> hello = new LinkedHashMap<>();
                hello.put("client_id", "client" + (++clientIds));
                webSocket.send(gson.toJson(hello));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                socketFrames.add(text);
            }
        };
    }

    /** The path without the host and without empty segments: "//api/Live/list" and "/api/Live/list" are one route. */
    static String normalize(String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                sb.append('/').append(part);
            }
        }
        return sb.toString();
    }

    /** The last request made to a path, or null. */
    public Req last(String path) {
        String p = normalize(path);
        Req found = null;
        for (Req r : requests) {
            if (normalize(r.path).equals(p)) {
                found = r;
            }
        }
        return found;
    }
}
