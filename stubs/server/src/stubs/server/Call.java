// Stand-in for the app's backend (stubs/): one request as the handlers see it.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Call {

    private final HttpExchange exchange;
    private final String path;
    private Map<String, String> form;
    private String user = "";

    Call(HttpExchange exchange, String path) {
        this.exchange = exchange;
        this.path = path;
    }

    public String method() {
        return exchange.getRequestMethod();
    }

    /** The path under its root (/api/, /tr/). */
    public String path() {
        return path;
    }

    public String rawQuery() {
        String q = exchange.getRequestURI().getRawQuery();
        return q == null ? "" : q;
    }

    public String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    /** The bearer token of the Authorization header, or "". */
    public String token() {
        String h = header("Authorization").trim();
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : "";
    }

    /** The iduser the bearer token was issued to (set on token-checked dthp routes), or "". */
    public String user() {
        return user;
    }

    void user(String iduser) {
        user = iduser;
    }

    /** Form fields: the query string, then the urlencoded body (a body field wins). */
    public Map<String, String> form() throws IOException {
        if (form == null) {
            Map<String, String> f = new LinkedHashMap<>(Form.parse(rawQuery()));
            try (InputStream in = exchange.getRequestBody()) {
                f.putAll(Form.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
            form = f;
        }
        return form;
    }

    /** A form field, "" when absent. */
    public String field(String name) throws IOException {
        String v = form().get(name);
        return v == null ? "" : v;
    }
}
