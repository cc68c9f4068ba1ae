package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SDK server and the payment gateway: one small HTTP server on the address that
 * the app's settings asset names (this machine). Every answer is computed from the request by the
 * routes that SdkRoutes and PayGateway register; each request is kept so that a test or the start
 * can read what the app sent. Started by the tests and by the start, not by the app.
 */
public final class StubServer {
    /** One request as the server got it: method, path, query and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    /** Computes the answer body of one request. */
    public interface Route {
        String answer(Request request) throws Exception;
    }

    public static final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer server;
    /** The app's settings asset, which names the server's addresses. */
    static JSONObject settings;

    /** Starts the server once per process on the port of the settings' sdk_url. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        settings = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/sdk_config.json")), StandardCharsets.UTF_8));
        URI sdkUrl = URI.create(settings.optString("sdk_url"));
        server = HttpServer.create(new InetSocketAddress(sdkUrl.getHost(), sdkUrl.getPort()), 0);
        SdkRoutes.register();
        PayGateway.register();
        server.start();
    }

    /** The pairs of a form string (a query or a form body), URL-decoded. */
    static Map<String, String> form(String text) throws Exception {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return map;
    }

    /** Serves path (and everything below it) with route. */
    public static void route(String path, Route route) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(), body.toString("UTF-8"));
                requests.add(request);
                byte[] answer;
                int status = 200;
                try {
                    answer = route.answer(request).getBytes(StandardCharsets.UTF_8);
                } catch (Exception e) {
                    status = 500;
                    answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
        });
    }
}
