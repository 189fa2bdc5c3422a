// Stand-in for the app's backend (stubs/): the dthp parameter (Base64 of a JSON object).
package stubs.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Dthp {

    private Dthp() {}

    /** Reads dthp from the raw query string: '+' stays '+' (a form decoder would make it a space). */
    public static JsonObject decode(String rawQuery) {
        String value = null;
        for (String piece : rawQuery.split("&")) {
            if (piece.startsWith("dthp=")) {
                value = piece.substring(5);
            }
        }
        if (value == null) {
            throw new IllegalArgumentException("dthp tidak ada");
        }
        return decodeValue(percentDecode(value));
    }

    /** Base64 text (spaces back to '+', whitespace and newlines dropped) to a JSON object. */
    public static JsonObject decodeValue(String base64) {
        String b = base64.replace(' ', '+').replaceAll("\\s", "");
        if (b.isEmpty()) {
            throw new IllegalArgumentException("dthp kosong");
        }
        byte[] raw;
        try {
            raw = Base64.getDecoder().decode(b);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("dthp bukan Base64: " + e.getMessage(), e);
        }
        return Json.parse(new String(raw, StandardCharsets.UTF_8));
    }

    /** %XX escapes only; '+' is left as it is. */
    private static String percentDecode(String s) {
        if (s.indexOf('%') < 0) {
            return s;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '%') {
                int hex = hex(s, i + 1);
                if (hex >= 0) {
                    out.write(hex);
                    i += 2;
                    continue;
                }
            }
            byte[] b = String.valueOf(ch).getBytes(StandardCharsets.UTF_8);
            out.write(b, 0, b.length);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(String s, int at) {
        if (at + 2 > s.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(s.substring(at, at + 2), 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
