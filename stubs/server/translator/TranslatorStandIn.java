// Stand-in for the online translator service, which can't be reached here: a local server on
// 127.0.0.1 that answers POST /translate?api-version=3.0&from=..&to=.. in the service's JSON shape,
// translating word by word with the German-Tigrinya table de-ti.tsv beside it; unknown words stay.
package translator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class TranslatorStandIn {

    /** Starts the server on a free port; its address is "http://127.0.0.1:" + port. */
    public static HttpServer start() throws IOException {
        Map<String, String> table = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("stubs/server/translator/de-ti.tsv"))) {
            String[] pair = line.split("\t");
            table.put("de>ti:" + pair[0].toLowerCase(), pair[1]);
            table.put("ti>de:" + pair[1], pair[0]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Checks no key header, request method or api-version, unlike the real Translator service,
        // which answers without a valid subscription key with an error instead of a translation.
        server.createContext("/translate", exchange -> {
            Map<String, String> query = new HashMap<>();
            for (String parameter : exchange.getRequestURI().getQuery().split("&")) {
                String[] pair = parameter.split("=", 2);
                query.put(pair[0], pair[1]);
            }
            String direction = query.get("from") + ">" + query.get("to") + ":";
            JsonArray answer = new JsonArray();
            for (JsonElement entry : JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                StringBuilder text = new StringBuilder();
                for (String word : entry.getAsJsonObject().get("Text").getAsString().split(" ")) {
                    text.append(text.length() > 0 ? " " : "").append(table.getOrDefault(direction + word.toLowerCase(), word));
                }
                JsonObject translation = new JsonObject();
                translation.addProperty("text", text.toString());
                translation.addProperty("to", query.get("to"));
                JsonArray translations = new JsonArray();
                translations.add(translation);
                JsonObject result = new JsonObject();
                result.add("translations", translations);
                answer.add(result);
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
