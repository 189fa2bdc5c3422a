// Stand-in for the app's backend (stubs/): the route registry that each *Api class fills in register(Routes).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class Routes {

    public interface Handler {
        Reply handle(Call c) throws Exception;
    }

    public interface DthpHandler {
        Reply handle(Call c, JsonObject q) throws Exception;
    }

    final Map<String, Handler> api = new HashMap<>();
    final Map<String, Handler> tr = new HashMap<>();

    /** /api/&lt;name&gt; (link_aplikasi), any method, no token: Volley and HttpParse .php calls. */
    public void api(String name, Handler h) {
        add(api, name, h);
    }

    /** /tr/&lt;name&gt; (link_gambar_TR): upload scripts. */
    public void tr(String name, Handler h) {
        add(tr, name, h);
    }

    /** /api/&lt;name&gt;?dthp=…: bearer token checked first (else respon "Token Invalid/Expired"). */
    public void dthp(String name, DthpHandler h) {
        add(api, name, dthpHandler(h, true));
    }

    /** /api/&lt;name&gt;?dthp=… with no token (tokenkey). */
    public void dthpOpen(String name, DthpHandler h) {
        add(api, name, dthpHandler(h, false));
    }

    private static Handler dthpHandler(DthpHandler h, boolean checkToken) {
        return c -> {
            if (checkToken) {
                String why = Tokens.check(c);
                if (why != null) {
                    return Envelope.respon(c, Envelope.TOKEN_INVALID, why);
                }
            }
            JsonObject q;
            try {
                q = Dthp.decode(c.rawQuery());
            } catch (IllegalArgumentException e) {
                return Reply.message(400, e.getMessage());
            }
            return h.handle(c, q);
        };
    }

    private static void add(Map<String, Handler> map, String name, Handler h) {
        if (map.putIfAbsent(name, h) != null) {
            throw new IllegalStateException("route registered twice: " + name);
        }
    }
}
