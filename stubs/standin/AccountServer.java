package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stand-in for the account server (not the real one): the gateway's v3/login and v3/captcha and
 * the portal's v4.0 verification calls, on https://gateway.example/ and https://portal.example/.
 * Accounts and passwords come from stubs/accounts.txt; a request must be signed with the app key's
 * secret (com.oppo.a.a_2). Replies are {success, data, error{code, message}}: 3008 wrong password,
 * 3004 unknown account, 3001 bad sign, 3031 invalid token, 3040 unknown process. After
 * CAPTCHA_AFTER wrong passwords an account must send the picture code it was last given. A valid
 * token passes verification at once; the ticket it gets is kept in {@link #tickets}, where the
 * find-phone stand-in can check it. State is kept here for tests to read.
 */
public final class AccountServer implements HttpHandler {
    static final String ACCOUNTS_FILE = "stubs/accounts.txt";
    static final int CAPTCHA_AFTER = 3;
    private static final Map<String, String> SECRETS = Map.of("YOUR_APP_KEY", "YOUR_APP_SECRET", "myKey", "mySecret");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** token -> account */
    public static final Map<String, String> tokens = new LinkedHashMap<>();
    /** process token -> user token */
    public static final Map<String, String> processes = new LinkedHashMap<>();
    /** ticket -> user token */
    public static final Map<String, String> tickets = new LinkedHashMap<>();
    /** account -> picture code it must send */
    public static final Map<String, String> captchas = new LinkedHashMap<>();
    public static final Map<String, Integer> failures = new LinkedHashMap<>();
    /** Every request body received, with "path" added. */
    public static final List<JSONObject> received = new ArrayList<>();

    /** Forgets tokens, tickets, picture codes, failures and requests. */
    public static synchronized void reset() {
        tokens.clear();
        processes.clear();
        tickets.clear();
        captchas.clear();
        failures.clear();
        received.clear();
    }

    /** Whether this ticket was issued for this token. */
    public static synchronized boolean isTicketOf(String token, String ticket) {
        return token != null && token.equals(tickets.get(ticket));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/h5/")) {
            String page = "<html><body><p>Account security page of the stand-in: " + path.substring(4)
                    .replaceAll("[^A-Za-z]", "") + "</p></body></html>";
            StandInServers.reply(exchange, 200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        JSONObject body;
        try {
            body = JSON.parseObject(new String(StandInServers.body(exchange), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            body = new JSONObject();
        }
        JSONObject reply;
        synchronized (AccountServer.class) {
            JSONObject request = new JSONObject(new LinkedHashMap<>(body));
            request.put("path", path);
            received.add(request);
            reply = answer(path, body);
        }
        if (reply == null) {
            StandInServers.reply(exchange, 404, "text/plain", new byte[0]);
        } else {
            StandInServers.replyJson(exchange, reply.toJSONString());
        }
    }

    private static JSONObject answer(String path, JSONObject body) throws IOException {
        String user = body.getString("userName");
        String token = body.getString("userToken");
        switch (path) {
            case "/v3/login": {
                String sign = body.getString("appKey") + body.getString("passwd") + body.get("timestamp") + user
                        + body.getString("captcha");
                if (!signed(body, sign)) {
                    return error("3001", "sign error");
                }
                String password = accounts().get(user);
                if (password == null) {
                    return error("3004", "account does not exist");
                }
                String captcha = captchas.get(user);
                if (captcha != null && !captcha.equals(body.getString("captcha"))) {
                    return captcha(user, "wrong picture code");
                }
                if (!StandInServers.md5(password.getBytes(StandardCharsets.UTF_8)).equals(body.getString("passwd"))) {
                    int failed = failures.merge(user, 1, Integer::sum);
                    return failed >= CAPTCHA_AFTER ? captcha(user, "wrong password, enter the picture code")
                            : error("3008", "password error");
                }
                failures.remove(user);
                captchas.remove(user);
                String newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(newToken, user);
                return success(new JSONObject().fluentPut("token", newToken).fluentPut("userName", user)
                        .fluentPut("accountName", user).fluentPut("ssoid", Integer.toString(user.hashCode() & 0x7fffffff)));
            }
            case "/v3/captcha":
                if (!signed(body, body.getString("appKey") + body.get("timestamp") + user)) {
                    return error("3001", "sign error");
                }
                return captcha(user, null);
            case "/v4.0/common-check/get-business-url": {
                String type = body.getString("businessType");
                if (!"unLoginFindPassword".equals(type) && !tokens.containsKey(token)) {
                    return error("3031", "token invalid");
                }
                return success(new JSONObject().fluentPut("requestUrl", "https://portal.example/h5/" + type));
            }
            case "/v4.0/user-verifycation/get-verifycation-list": {
                if (!tokens.containsKey(token)) {
                    return error("3031", "token invalid");
                }
                String process = UUID.randomUUID().toString();
                processes.put(process, token);
                return success(new JSONObject().fluentPut("isPassAuth", true).fluentPut("processToken", process));
            }
            case "/v4.0/user-verifycation/query-validate-result": {
                String userToken = processes.remove(body.getString("processToken"));
                if (userToken == null) {
                    return error("3040", "verification process unknown");
                }
                String ticket = UUID.randomUUID().toString().replace("-", "");
                tickets.put(ticket, userToken);
                return success(new JSONObject().fluentPut("ticketNo", ticket));
            }
            default:
                return null;
        }
    }

    private static boolean signed(JSONObject body, String data) {
        String secret = SECRETS.get(body.getString("appKey"));
        return secret != null && com.oppo.a.a_2.a(data, secret, "UTF-8").equals(body.getString("sign"));
    }

    /** A new picture code for the account: success without a token, with the picture and a message. */
    private static JSONObject captcha(String user, String message) throws IOException {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        captchas.put(user, code);
        return success(new JSONObject().fluentPut("captcha", picture(code)).fluentPut("message", message));
    }

    /** 3x5 pixel digits, one bit a pixel, top row first. */
    private static final int[] GLYPHS = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};

    /** The code drawn as a Base64 PNG, dark digits on a light ground. */
    private static String picture(String code) throws IOException {
        int scale = 6;
        BufferedImage image = new BufferedImage(code.length() * 4 * scale + scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, 0xEEEEEE);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int glyph = GLYPHS[code.charAt(i) - '0'];
            for (int bit = 0; bit < 15; bit++) {
                if ((glyph >> (14 - bit) & 1) != 0) {
                    int left = (i * 4 + 1 + bit % 3) * scale;
                    int top = (1 + bit / 3) * scale;
                    for (int dx = 0; dx < scale; dx++) {
                        for (int dy = 0; dy < scale; dy++) {
                            image.setRGB(left + dx, top + dy, 0x1A237E);
                        }
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static Map<String, String> accounts() throws IOException {
        Map<String, String> accounts = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(ACCOUNTS_FILE), StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 2 && !line.startsWith("#")) {
                accounts.put(fields[0], fields[1]);
            }
        }
        return accounts;
    }

    private static JSONObject success(JSONObject data) {
        return new JSONObject().fluentPut("success", true).fluentPut("data", data);
    }

    private static JSONObject error(String code, String message) {
        return new JSONObject().fluentPut("success", false)
                .fluentPut("error", new JSONObject().fluentPut("code", code).fluentPut("message", message));
    }
}
