// Stand-in for the app's backend (stubs/): JSON building (Gson; org.json is Android's).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

/** Every value the app reads is a string, so objects are built from strings. */
public final class Json {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private Json() {}

    public static String text(JsonElement e) {
        return GSON.toJson(e);
    }

    /** Parses a JSON object; throws IllegalArgumentException for anything else. */
    public static JsonObject parse(String s) {
        JsonElement e;
        try {
            e = JsonParser.parseString(s);
        } catch (RuntimeException ex) {
            throw new IllegalArgumentException("bukan JSON: " + ex.getMessage(), ex);
        }
        if (!e.isJsonObject()) {
            throw new IllegalArgumentException("bukan objek JSON");
        }
        return e.getAsJsonObject();
    }

    public static JsonObject obj(Map<String, String> m) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : m.entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    /** obj("k1", "v1", "k2", "v2", …) */
    public static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    public static JsonArray rows(List<Map<String, String>> rows) {
        JsonArray a = new JsonArray();
        for (Map<String, String> row : rows) {
            a.add(obj(row));
        }
        return a;
    }

    /** Spinner items: [{"data":"code|label"}, …] */
    public static JsonArray items(List<String> items) {
        JsonArray a = new JsonArray();
        for (String item : items) {
            a.add(obj("data", item));
        }
        return a;
    }

    /** {"result":[…]} */
    public static JsonObject result(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("result", a);
        return o;
    }

    /** The field as text; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : text(e);
    }
}
