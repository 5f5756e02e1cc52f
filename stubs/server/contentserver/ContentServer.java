// Stand-in for the content web service that the app calls (not to be had here). It serves what a
// JSON data file (stubs/content.json) holds, on localhost at the port it is given.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ContentServer {

    private final JsonObject content;
    private final HttpServer server;

    public ContentServer(int port, File dataFile) throws IOException {
        try (FileReader reader = new FileReader(dataFile)) {
            content = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = new HashMap<>();
                String form = exchange.getRequestURI().getRawQuery() + "&"
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : form.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    if (keyValue.length == 2) {
                        params.put(keyValue[0], URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
                    }
                }
                JsonElement answer = answer(exchange.getRequestURI().getPath(), params);
                byte[] bytes = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonElement answer(String path, Map<String, String> params) {
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/get_content":
                JsonElement stored = content.getAsJsonObject("settings").get(params.get("app_id") + " " + params.get("type"));
                return stored != null ? stored : answer;
            case "/get-templates":
                answer.add("data", sorted(null, params.get("sort_by")));
                answer.add("category", content.get("categories"));
                return answer;
            case "/get-cat-templates":
                answer.add("data", sorted(params.get("cat_id"), params.get("sort_by")));
                return answer;
            default:
                return null;
        }
    }

    // The templates of catId (all for null); sort_by "hot" or "new" puts those flagged so first.
    private JsonArray sorted(String catId, String sortBy) {
        String flag = "hot".equals(sortBy) || "new".equals(sortBy) ? "is_" + sortBy : null;
        JsonArray flagged = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement element : content.getAsJsonArray("templates")) {
            JsonObject template = element.getAsJsonObject();
            if (catId == null || template.get("cat_id").getAsString().equals(catId)) {
                (flag != null && template.get(flag).getAsBoolean() ? flagged : others).add(template);
            }
        }
        flagged.addAll(others);
        return flagged;
    }
}
