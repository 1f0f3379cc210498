/*
 * register loads offer.properties and mounts three handlers. The check and file handlers resolve
 * the offered file through offeredFile on every request, so a change to offer applies to the next
 * request, and a relative name is looked up under stubs. The check takes the installed version
 * from the first version_code element of the posted body.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the upgrade server (not the real one), on http://upgrade.example and the upgrade
 * statistics path of https://metrics-a.example. It answers the check with the newest version that
 * stubs/upgrade/offer.properties describes (none / optional / forced), serves the file it names
 * with its real size and MD5 (ranges too, for resumed downloads) and takes the statistics post.
 * {@link #offer} may be changed at run time; the last statistics post is kept for tests to read.
 */
public final class UpgradeServer {
    public static final Properties offer = new Properties();
    public static volatile String lastStatistics;

    private UpgradeServer() {
    }

    static void register(HttpServer http, HttpServer https) throws IOException {
        try (InputStream in = new FileInputStream("stubs/upgrade/offer.properties")) {
            offer.load(in);
        }
        http.createContext("/upgrade/check", UpgradeServer::check);
        http.createContext("/upgrade/files/", UpgradeServer::file);
        https.createContext("/statistics/ClientUpgradeUpload", exchange -> {
            lastStatistics = new String(StandInServers.body(exchange), StandardCharsets.UTF_8);
            StandInServers.reply(exchange, 200, "text/plain", new byte[0]);
        });
    }

    private static File offeredFile() {
        File file = new File(offer.getProperty("file"));
        return file.isAbsolute() ? file : new File("stubs", file.getPath());
    }

    private static void check(HttpExchange exchange) throws IOException {
        String request = new String(StandInServers.body(exchange), StandardCharsets.UTF_8);
        Matcher installed = Pattern.compile("<version_code>(\\d+)</version_code>").matcher(request);
        int newest = Integer.parseInt(offer.getProperty("version_code"));
        String flag = offer.getProperty("flag");
        StringBuilder xml = new StringBuilder("<upgrade><product version_code=\"").append(newest)
                .append("\" version_name=\"").append(offer.getProperty("version_name")).append('"');
        if ("none".equals(flag) || !installed.find() || Integer.parseInt(installed.group(1)) >= newest) {
            xml.append(" upgrade_flag=\"1\"/>");
        } else {
            File file = offeredFile();
            xml.append(" upgrade_flag=\"").append("forced".equals(flag) ? 2 : 0)
                    .append("\" download_url=\"http://upgrade.example/upgrade/files/").append(file.getName())
                    .append("\" file_size=\"").append(file.length())
                    .append("\" fileMD5=\"").append(StandInServers.md5(Files.readAllBytes(file.toPath()))).append("\">")
                    .append(offer.getProperty("comment", "").replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</product>");
        }
        xml.append("</upgrade>");
        StandInServers.reply(exchange, 200, "text/xml;charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange exchange) throws IOException {
        File file = offeredFile();
        if (!exchange.getRequestURI().getPath().endsWith("/" + file.getName())) {
            StandInServers.reply(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        byte[] part = java.util.Arrays.copyOfRange(data, Math.min(from, data.length), data.length);
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        StandInServers.reply(exchange, from > 0 ? 206 : 200, "application/vnd.android.package-archive", part);
    }
}
