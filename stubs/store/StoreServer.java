/*
 * Stand-in for the app store's search server, which can't be reached here. It answers the request
 * that RankFinder builds, GET /store/search?q=...&start=...&num=..., from a catalogue file: one app
 * a line, its package and then its name. It lists the apps whose name holds every word of q (case
 * ignored), in catalogue order, and returns num of them from start, one "title" element each.
 *
 * Run on its own: java stubs/store/StoreServer.java PORT CATALOGUE
 */
package store;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class StoreServer {

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, Path catalogue) throws IOException {
        List<String[]> apps = new ArrayList<String[]>();
        for (String line : Files.readAllLines(catalogue)) {
            String[] app = line.trim().split("\\s+", 2);
            if (app.length == 2) {
                apps.add(app);
            }
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/store/search", exchange -> {
            Map<String, String> query = new HashMap<String, String>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
            String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
            int start = Integer.parseInt(query.getOrDefault("start", "0"));
            int num = Integer.parseInt(query.getOrDefault("num", "16"));

            StringBuilder page = new StringBuilder("<html><body>\n");
            int matched = 0;
            for (String[] app : apps) {
                if (holdsAll(app[1].toLowerCase(Locale.ROOT), words) && matched++ >= start && matched <= start + num) {
                    page.append("<div class=\"title\"><a href=\"/store/apps/details?id=").append(app[0]).append("\">")
                            .append(app[1]).append("</a></div>\n");
                }
            }
            byte[] body = page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);

            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static boolean holdsAll(String name, String[] words) {
        for (String word : words) {
            if (!name.contains(word)) {
                return false;
            }
        }
        return true;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Store stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
