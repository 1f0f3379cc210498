package standin;

import com.oppo.statistics.crypto.AESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * Stand-in for the statistics server (not the real one), on http://stats.example/statistics/:
 * takes the gzip JSON uploads (AES-encrypted when the query has eid=1), keeps each decoded body
 * in {@link #uploads} and answers 1001; to a config request whose configMd5 differs from that of
 * stubs/statistics-config.json it answers 1002 with the URL of that file, served at
 * /statistics/strategy.
 */
public final class StatisticsServer {
    private static final String CONFIG_FILE = "stubs/statistics-config.json";
    private static final String STRATEGY_URL = "http://stats.example/statistics/strategy";

    /** Decoded upload bodies, in arrival order. */
    public static final List<JSONObject> uploads = Collections.synchronizedList(new ArrayList<JSONObject>());

    private StatisticsServer() {
    }

    static void register(HttpServer http) {
        http.createContext("/statistics/", StatisticsServer::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] config = Files.readAllBytes(Paths.get(CONFIG_FILE));
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/strategy")) {
                StandInServers.replyJson(exchange, new String(config, StandardCharsets.UTF_8));
                return;
            }
            byte[] body = StandInServers.body(exchange);
            if ("eid=1".equals(exchange.getRequestURI().getQuery())) {
                body = AESUtil.getInstance().decrypt(body);
            }
            GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body));
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (path.endsWith("/config")) {
                String md5 = StandInServers.md5(config);
                String reply = md5.equals(json.optString("configMd5")) ? "{\"code\":1001}"
                        : new JSONObject().put("code", 1002).put("config", new JSONObject()
                                .put("configUrl", STRATEGY_URL).put("configMd5", md5)).toString();
                StandInServers.replyJson(exchange, reply);
                return;
            }
            uploads.add(json);
            StandInServers.replyJson(exchange, "{\"code\":1001}");
        } catch (Exception e) {
            StandInServers.reply(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }
}
