package replacement;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Replacement of the app's two servers, which can't be had: plain HTTP on 127.0.0.1. It records
 * what it is sent. The member sync always answers "not a member" (membership comes only from a
 * purchase); the order callback records a well-formed order and answers success, and answers
 * failure to one without an order number or product id. Point the app at it with the system
 * property ralravio.server (see i.a0).
 */
public class ApiServer {
    public final HttpServer server;
    public final List<String> syncBodies = new CopyOnWriteArrayList<>();
    public final List<String> orders = new CopyOnWriteArrayList<>();

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/ralravio/api/member/sync", exchange -> {
            syncBodies.add(read(exchange));
            reply(exchange, "{\"member\":false}");
        });
        server.createContext("/ralravio/api/googlepay/callback", exchange -> {
            String body = read(exchange);
            boolean wellFormed;
            try {
                JSONObject order = JSON.parseObject(body);
                wellFormed = order != null && !StringUtils.isEmpty(order.getString("orderNum"))
                        && !StringUtils.isEmpty(order.getString("productId"));
            } catch (RuntimeException e) {
                wellFormed = false;
            }
            if (wellFormed) {
                orders.add(body);
            }
            reply(exchange, "{\"success\":" + wellFormed + "}");
        });
        server.start();
    }

    /** The base URL to give the setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs alone: java replacement.ApiServer [port], 8080 by default. */
    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server replacement at " + apiServer.url() + "; point the app at it with -D"
                + i.a0.SERVER_PROPERTY + "=" + apiServer.url());
    }
}
