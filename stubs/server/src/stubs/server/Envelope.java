// Stand-in for the app's backend (stubs/): the {"data":{"respon","deskripsi","token",…}} reply of dthp calls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public final class Envelope {

    public static final String SUKSES = "sukses";
    public static final String TOKEN_INVALID = "Token Invalid/Expired";

    private final JsonObject data = new JsonObject();

    private Envelope(String respon, String deskripsi, String token) {
        data.addProperty("respon", respon);
        data.addProperty("deskripsi", deskripsi);
        data.addProperty("token", token);
    }

    /** token = the caller's bearer token ("" when none). */
    public static Envelope of(Call c, String respon, String deskripsi) {
        return new Envelope(respon, deskripsi, c.token());
    }

    public static Envelope sukses(Call c, String deskripsi) {
        return of(c, SUKSES, deskripsi);
    }

    /** A refusal or failure: the app shows respon (and often deskripsi). */
    public static Reply respon(Call c, String respon, String deskripsi) {
        return of(c, respon, deskripsi).reply();
    }

    /** List reply: deskripsi is the JSON text {"result":[…]}. */
    public static Reply list(Call c, JsonArray rows) {
        return of(c, SUKSES, Json.text(Json.result(rows))).reply();
    }

    public Envelope token(String token) {
        data.addProperty("token", token);
        return this;
    }

    public Envelope put(String key, String value) {
        data.addProperty(key, value);
        return this;
    }

    public Envelope putAll(Map<String, String> fields) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            data.addProperty(e.getKey(), e.getValue());
        }
        return this;
    }

    public Reply reply() {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.json(o);
    }
}
