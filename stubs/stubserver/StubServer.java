/*
 * Stand-in for the app's own server (switch config, activation, agreements and orders, VIP and pay
 * config, ad config, reports, repair tasks), which can't be had. A small HTTP server on this
 * machine: one router of path -> handler, one Store, config files read on each request (see
 * config). Paths are those under the app's base URL http://host:port/api/. POST bodies arrive
 * encrypted the app's way (BodyCipher). The app finds it through system property
 * "app.server.url".
 * Start in-process with StubServer.start(port) (0 = any free port), or with main([port]).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    /** One endpoint: returns a JsonElement (sent as JSON) or a byte[] (sent as a file). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** What a handler gets: the body's JSON (after decryption) with the query parameters added. */
    public static class Request {
        public final String path;
        public final JsonObject params;
        /** The decrypted body as bytes (a multipart upload is parsed from these). */
        public final byte[] body;
        public final String contentType;
        /** http://host:port/api/ as the caller reached it, to build file URLs. */
        public final String baseUrl;
        private final Store store;

        Request(String path, JsonObject params, byte[] body, String contentType, String baseUrl, Store store) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
            this.baseUrl = baseUrl;
            this.store = store;
        }

        public String string(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        public int integer(String name, int fallback) {
            String value = string(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The caller's device, as the store knows it from the common request fields (Store.device). */
        public String device() {
            return store.device(params);
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        Handlers.register(routes, store);
        RepairHandlers.register(routes, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stubServer = new StubServer(port);
        stubServer.server.start();
        return stubServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to hand the app as "app.server.url". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : URI.create(System.getProperty("app.server.url", "http://127.0.0.1:18080/api/")).getPort();
        StubServer stubServer = start(port);
        System.out.println("stub server at " + stubServer.url());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int api = path.indexOf("/api/");
            path = api >= 0 ? path.substring(api + 5) : path.substring(1);
            Handler handler = routes.get(path);
            if (handler == null && path.startsWith("files/")) {
                handler = routes.get("files/");
            }
            if (handler == null) {
                send(exchange, 404, answer(404, "no such endpoint: " + path));
                return;
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = exchange.getRequestBody().readAllBytes();
            JsonObject params = new JsonObject();
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                try {
                    body = BodyCipher.decrypt(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    send(exchange, 400, answer(400, "body is not encrypted the app's way"));
                    return;
                }
                if (contentType == null || !contentType.startsWith("multipart/")) {
                    JsonElement json = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (json != null && json.isJsonObject()) {
                        params = json.getAsJsonObject();
                    }
                }
            }
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    params.addProperty(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                            nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
                }
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            Request request = new Request(path, params, body, contentType, "http://" + host + "/api/", store);
            Object result;
            synchronized (store) {
                result = handler.handle(request);
            }
            send(exchange, result == null ? 404 : 200, result == null ? answer(404, "not found") : result);
        } catch (Exception e) {
            send(exchange, 500, answer(500, String.valueOf(e)));
        }
    }

    private static void send(HttpExchange exchange, int status, Object result) throws IOException {
        byte[] bytes;
        if (result instanceof byte[]) {
            bytes = (byte[]) result;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else {
            bytes = GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer every bean of the app reads first: a code and a message. */
    static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    /**
     * A config file, read on each request so that an edited file takes effect at once: from the
     * directory in "stubserver.config" when it holds the file, else from stubs/stubserver.
     */
    static JsonObject config(String name) throws IOException {
        File file = new File(System.getProperty("stubserver.config", "stubs/stubserver"), name);
        file = file.isFile() ? file : new File("stubs/stubserver", name);
        InputStream in = file.isFile() ? Files.newInputStream(file.toPath()) : StubServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("config file not found: " + file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
