// Stand-in for the app's backend (stubs/): bearer tokens issued by tokenkey.
package stubs.server;

import java.security.SecureRandom;
import java.sql.Timestamp;
import java.util.Map;

public final class Tokens {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Tokens() {}

    /** A new token for iduser, valid for app_versi.token_menit minutes; returns the token. */
    public static String issue(String iduser, String imei) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) {
            t.append(String.format("%02x", x & 0xff));
        }
        int menit = Integer.parseInt(Db.value("SELECT token_menit FROM app_versi WHERE id = 1"));
        Timestamp now = Db.now();
        Timestamp until = Timestamp.valueOf(now.toLocalDateTime().plusMinutes(menit));
        Db.update("INSERT INTO token (token, iduser, imei, dibuat, berlaku_sampai) VALUES (?, ?, ?, ?, ?)",
                t.toString(), iduser, imei, now, until);
        return t.toString();
    }

    /** Null when the call's bearer token is valid (and c.user() is then its iduser); else why not. */
    static String check(Call c) {
        String token = c.token();
        if (token.isEmpty()) {
            return "Token tidak ada";
        }
        Map<String, String> row = Db.row("SELECT iduser, berlaku_sampai, berlaku_sampai < ? AS lewat FROM token WHERE token = ?",
                Db.now(), token);
        if (row == null) {
            return "Token tidak dikenal";
        }
        if (Boolean.parseBoolean(row.get("lewat"))) {
            return "Token kedaluwarsa sejak " + row.get("berlaku_sampai");
        }
        c.user(row.get("iduser"));
        return null;
    }
}
