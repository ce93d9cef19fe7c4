// Stand-in for the app's own server (Api.kt, TransferApi.kt, the terms page, live-comment URLs and the
// players' progress posts): a small HTTP server on 127.0.0.1 with in-memory state seeded from stubs/data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One request as the handlers see it. user is the account of the Authorization token, or null. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new HashMap<>();
        final List<String> params = new ArrayList<>();
        String contentType;
        byte[] body;
        JsonObject user;

        String param(int i) {
            return params.get(i);
        }

        int intParam(int i) {
            try {
                return Integer.parseInt(params.get(i));
            } catch (NumberFormatException e) {
                throw new HttpError(404, "Não encontrado.");
            }
        }

        JsonObject json() {
            if (body == null || body.length == 0) return new JsonObject();
            JsonElement e = com.google.gson.JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) throw new HttpError(400, "Corpo inválido.");
            return e.getAsJsonObject();
        }

        JsonObject requireUser() {
            if (user == null) throw new HttpError(401, "Não autenticado.");
            return user;
        }
    }

    /** A finished answer: status, content type and bytes. */
    record Res(int status, String contentType, byte[] body) {
        static Res json(int status, JsonElement e) {
            return new Res(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
        }

        static Res html(String html) {
            return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by handlers; answered as {"msg": ...}, the body BaseRepository reads. */
    static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Handler {
        Object handle(Req req) throws IOException;
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    static final Gson GSON = new Gson();

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;
    State state;
    /** Every request as "METHOD /path" (and its Referer, if any), in the order it came: what the app asked for. */
    public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private StubServer() {}

    /** Starts on 127.0.0.1 (port 0 picks a free one); data comes from -Dstubserver.data or stubs/data. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.baseUrl = "http://127.0.0.1:" + s.server.getAddress().getPort() + "/";
            Path data = Path.of(System.getProperty("stubserver.data", "stubs/data"));
            s.state = new State(data, s.baseUrl);
            Handlers.register(s, s.state);
            s.server.createContext("/", s::serve);
            s.executor = Executors.newFixedThreadPool(8);
            s.server.setExecutor(s.executor);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Path patterns use {} for one segment; they are matched against the path without the query. */
    void route(String method, String path, Handler handler) {
        String regex = Pattern.quote(path).replace("{}", "\\E([^/]+)\\Q");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            res = dispatch(ex);
        } catch (HttpError e) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", e.getMessage());
            res = Res.json(e.status, o);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", "Erro interno: " + e);
            res = Res.json(500, o);
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType());
        byte[] body = res.body();
        ex.sendResponseHeaders(res.status(), body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Res dispatch(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        String referer = ex.getRequestHeaders().getFirst("Referer");
        requests.add(req.method + " " + req.path + (referer == null ? "" : " " + referer));
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                req.query.put(decode(k), decode(v));
            }
        }
        req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        req.body = ex.getRequestBody().readAllBytes();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method().equals(req.method)) continue;
            for (int i = 1; i <= m.groupCount(); i++) req.params.add(decode(m.group(i)));
            Object out;
            synchronized (state) {
                req.user = state.userForAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
                out = r.handler().handle(req);
            }
            return out instanceof Res res ? res : Res.json(200, (JsonElement) out);
        }
        throw new HttpError(pathKnown ? 405 : 404, pathKnown ? "Método não permitido." : "Não encontrado.");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + s.baseUrl() + " (API base " + s.baseUrl() + "api/v1/)");
    }
}
