// Stand-in for the app's own backend, which can't be had: answers the two calls of
// util.VIdApiVideo on loopback from a JSON data file (stub-data.json beside this file).
// Run: StubServer [port] [data file]; the port defaults to that of RetroVideoClient's base URL.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    public static final int DEFAULT_PORT = 8089;
    public static final String DEFAULT_DATA = "stubs/server/stub-data.json";
    private final HttpServer http;
    private final JsonObject data;

    public StubServer(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/settings", this::answerSettings);
        http.createContext("/tools", this::answerTools);
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** {"msgcode":1,"app_setting":[…]} for a package in the data, {"msgcode":0} for any other. */
    private void answerSettings(HttpExchange exchange) throws IOException {
        JsonObject setting = data.getAsJsonObject("settings").getAsJsonObject(query(exchange).get("package_name"));
        JsonObject answer = new JsonObject();
        answer.addProperty("msgcode", setting == null ? 0 : 1);
        if (setting != null) {
            JsonArray settings = new JsonArray();
            settings.add(setting);
            answer.add("app_setting", settings);
        }
        send(exchange, answer);
    }

    /** {"tllnks":[…]} for a type in the data, {} for any other. */
    private void answerTools(HttpExchange exchange) throws IOException {
        JsonArray links = data.getAsJsonObject("tools").getAsJsonArray(query(exchange).get("type"));
        JsonObject answer = new JsonObject();
        if (links != null)
            answer.add("tllnks", links);
        send(exchange, answer);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer(port, Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("Stand-in server on http://localhost:" + server.getPort() + "/");
    }
}
