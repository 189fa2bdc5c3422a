// Stand-in for the app's backend (stubs/): an HTTP reply.
package stubs.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Reply {

    final int status;
    final String type;
    final byte[] body;

    private Reply(int status, String type, byte[] body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    public static Reply json(JsonElement e) {
        return json(200, e);
    }

    public static Reply json(int status, JsonElement e) {
        return new Reply(status, "application/json; charset=utf-8", Json.text(e).getBytes(StandardCharsets.UTF_8));
    }

    /** Plain text (upload scripts answer "sukses" or the refusal). */
    public static Reply text(String s) {
        return new Reply(200, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** {"message":…}: the app's fallback when a reply has no data envelope (not found, bad request). */
    public static Reply message(int status, String message) {
        return json(status, Json.obj("message", message));
    }

    public static Reply notFound(String message) {
        return message(404, message);
    }

    public static Reply file(byte[] data, String name) {
        return new Reply(200, FileStore.contentType(name), data);
    }
}
