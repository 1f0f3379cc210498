/*
 * Each request's form is recorded in received and answered under one lock on the class. Only the
 * login path is handled before the cookie token is checked, so every other path first gets the
 * session code. An unmatched path gets an empty 404. Every other reply is a JSON object with code
 * and data, built by result.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the find-phone console (not the real server) under https://service.example/console/.
 * The user's devices come from stubs/findphone-devices.json; a device answers each command at
 * once (SendState 4), so a located device reports its coordinate, a locked one turns FindStatus 9
 * and an erased one FindStatus 2 with no coordinate. Codes are those of
 * com.oppo.findphone.dto.ResultCode: a token that a later login replaced gives 8010, a session
 * idle longer than sessionTimeoutMillis gives 8012, an unknown token 8002, more than sendLimit
 * requests for one device (or for all) 8015. Its state is kept here for tests to read and set.
 */
public final class FindPhoneServer implements HttpHandler {
    static final String DEVICES_FILE = "stubs/findphone-devices.json";

    public static final Map<String, JSONObject> devices = new LinkedHashMap<>();
    /** Latest result of each command type, per device. */
    public static final Map<String, Map<Integer, JSONObject>> notifications = new LinkedHashMap<>();
    /** Every form the console received, with "method" and "path" added. */
    public static final List<Map<String, String>> received = new ArrayList<>();
    public static final Set<String> replacedTokens = new HashSet<>();
    public static final Map<String, Integer> sentCount = new LinkedHashMap<>();
    public static String token;
    public static long lastUse;
    public static long sessionTimeoutMillis = 30 * 60 * 1000;
    public static int sendLimit = 20;
    public static String mapProvider = "baidu";

    /** Reloads the devices from the data file and forgets sessions, commands and requests. */
    public static synchronized void reset() throws IOException {
        devices.clear();
        for (Object o : JSON.parseArray(new String(Files.readAllBytes(Paths.get(DEVICES_FILE)), StandardCharsets.UTF_8))) {
            JSONObject device = (JSONObject) o;
            devices.put(device.getString("deviceId"), device);
        }
        notifications.clear();
        received.clear();
        replacedTokens.clear();
        sentCount.clear();
        token = null;
        sessionTimeoutMillis = 30 * 60 * 1000;
        sendLimit = 20;
        mapProvider = "baidu";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = StandInServers.form(new String(StandInServers.body(exchange), StandardCharsets.UTF_8));
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String cookieToken = cookie != null && cookie.startsWith("token=") ? cookie.substring(6) : null;
        JSONObject reply;
        synchronized (FindPhoneServer.class) {
            Map<String, String> request = new LinkedHashMap<>(form);
            request.put("method", method);
            request.put("path", path);
            received.add(request);
            reply = answer(method, path, form, cookieToken);
        }
        if (reply == null) {
            StandInServers.reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            StandInServers.replyJson(exchange, reply.toJSONString());
        }
    }

    private static JSONObject answer(String method, String path, Map<String, String> form, String cookieToken) {
        boolean post = "POST".equals(method);
        if (post && path.equals("/console/user/login")) {
            if (isEmpty(form.get("token")) || isEmpty(form.get("verificationTicket"))) {
                return result("8009", null);
            }
            if (token != null && !token.equals(form.get("token"))) {
                replacedTokens.add(token);
            }
            token = form.get("token");
            lastUse = System.currentTimeMillis();
            return result("200", mapProvider);
        }
        String session = checkSession(cookieToken);
        if (session != null) {
            return result(session, null);
        }
        String[] parts = path.split("/");
        String deviceId = parts.length == 4 ? parts[3] : null;
        if (post && path.equals("/console/user/logout")) {
            token = null;
            return result("200", null);
        } else if (path.equals("/console/userdevices")) {
            if (post) {
                if (overLimit("")) {
                    return result("8015", null);
                }
                for (JSONObject device : devices.values()) {
                    locate(device);
                }
            }
            return result("200", new ArrayList<>(devices.values()));
        } else if (path.startsWith("/console/userdevices/") && post && deviceId != null) {
            if (devices.remove(deviceId) == null) {
                return result("8005", null);
            }
            notifications.remove(deviceId);
            return result("200", deviceId);
        } else if (path.startsWith("/console/notifications/") && deviceId != null) {
            JSONObject device = devices.get(deviceId);
            if (device == null) {
                return result("8005", null);
            }
            Map<Integer, JSONObject> sent = notifications.computeIfAbsent(deviceId, k -> new LinkedHashMap<>());
            return post ? command(device, sent, form) : result("200", new ArrayList<>(sent.values()));
        }
        return null;
    }

    private static String checkSession(String cookieToken) {
        if (cookieToken != null && cookieToken.equals(token)) {
            long now = System.currentTimeMillis();
            if (now - lastUse > sessionTimeoutMillis) {
                token = null;
                return "8012";
            }
            lastUse = now;
            return null;
        }
        return replacedTokens.contains(cookieToken) ? "8010" : "8002";
    }

    private static JSONObject command(JSONObject device, Map<Integer, JSONObject> sent, Map<String, String> form) {
        int type;
        try {
            type = Integer.parseInt(form.get("notificationType"));
        } catch (NumberFormatException e) {
            return result("8001", null);
        }
        if (type != 12 && type != 15 && type != 48 && type != 51) {
            return result("8001", null);
        }
        if (type != 12 && isEmpty(form.get("verificationTicket"))) {
            return result("8009", null);
        }
        String content = form.get("content");
        if (type == 48 && (content == null || !content.contains("#"))) {
            return result("8001", null);
        }
        if (overLimit(device.getString("deviceId"))) {
            return result("8015", null);
        }
        String data = null;
        if (type == 12) {
            locate(device);
            data = device.getString("coordinate");
        } else if (type == 48) {
            device.put("status", 9);
        } else if (type == 51) {
            device.put("status", 2);
            device.remove("coordinate");
            device.remove("location");
        }
        JSONObject notification = new JSONObject();
        notification.put("deviceId", device.getString("deviceId"));
        notification.put("notificationType", type);
        notification.put("notificationStatus", 4);
        notification.put("data", data);
        notification.put("status", device.getInteger("status"));
        sent.put(type, notification);
        return result("200", null);
    }

    private static void locate(JSONObject device) {
        if (device.getIntValue("status") != 2 && device.getString("coordinate") != null) {
            device.put("location", 4);
        }
    }

    private static boolean overLimit(String key) {
        int count = sentCount.merge(key, 1, Integer::sum);
        return count > sendLimit;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject result(String code, Object data) {
        JSONObject result = new JSONObject();
        result.put("code", code);
        result.put("data", data);
        return result;
    }
}
