/*
 * Stand-in for the orders API server, which can't be reached from here. It answers RESTRequest's
 * GET /server_settings with {"id": N}, N being the id it was started with, and 404 to any other
 * path. Runs by itself: java stubs/ordersapi/ordersapi/OrdersApiServer.java PORT ID
 */
package ordersapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class OrdersApiServer implements HttpHandler {

    private final int serverSettingsId;
    private final HttpServer server;

    /** Serves on 127.0.0.1; port 0 takes a free one. */
    public OrdersApiServer(int port, int serverSettingsId) throws IOException {
        this.serverSettingsId = serverSettingsId;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        boolean found = "GET".equals(exchange.getRequestMethod())
                && "/server_settings".equals(exchange.getRequestURI().getPath());
        byte[] body = (found ? "{\"id\": " + serverSettingsId + "}" : "not found")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                found ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(found ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        OrdersApiServer server = new OrdersApiServer(
                Integer.parseInt(args[0]), Integer.parseInt(args[1]));
        System.out.println("orders API stand-in at " + server.endpoint());
    }
}
