// Stand-in for the MostReward server, an ad service that can't be had here. JDK only, run as a single-file program:
//   java stubs/server/MostRewardServer.java <port> <registration file>
// POST /request answers the posted bundleId's registration (access, app_id, app_params), and access false to a
// bundle that isn't registered; POST /call prints each impression that it receives, a line each, and answers 200.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MostRewardServer {

    public static void main(String[] args) throws IOException {
        Properties apps = new Properties();
        try (FileReader reader = new FileReader(args[1])) {
            apps.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/request", exchange -> answer(exchange, access(apps, field(body(exchange), "bundleId"))));
        server.createContext("/call", exchange -> {
            String body = body(exchange);
            System.out.println("impression " + field(body, "impression") + " from " + field(body, "bundleId"));
            answer(exchange, "{}");
        });
        server.start();
        System.out.println("MostReward server stand-in on http://localhost:" + args[0]);
    }

    // A registered bundle: "<bundleId> = <app_id>", and "<bundleId>.<provider> = <id> <zone>" for each provider.
    static String access(Properties apps, String bundleId) {
        String appId = apps.getProperty(bundleId);
        if (appId == null) return "{\"access\": \"false\"}";
        StringBuilder params = new StringBuilder();
        for (String provider : new String[]{"1", "2", "3", "4"}) {
            String idZone = apps.getProperty(bundleId + "." + provider);
            if (idZone == null) continue;
            String[] parts = idZone.trim().split("\\s+");
            params.append(params.length() == 0 ? "" : ", ").append(String.format(
                    "\"%s\": {\"id\": \"%s\", \"zone\": \"%s\"}", provider, parts[0], parts[1]));
        }
        return String.format("{\"access\": \"true\", \"app_id\": \"%s\", \"app_params\": {%s}}", appId, params);
    }

    static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
