package com.oppo.a;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the account SDK's request signer (outside code, not here): the lowercase hex
 * HMAC-SHA256 of the data under the key, both read in the given charset; "" when it can't be made.
 */
public final class a_2 {
    private a_2() {
    }

    public static String a(String data, String key, String charset) {
        try {
            Charset cs = Charset.forName(charset);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(cs), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(String.valueOf(data).getBytes(cs))) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
