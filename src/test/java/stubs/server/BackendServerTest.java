// Stand-in for the app's backend (stubs/): its framework's error paths that no screen test reaches.
package stubs.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BackendServerTest {

    private final HttpClient http = HttpClient.newHttpClient();

    @Before
    public void setUp() {
        BackendServer.reset();
    }

    /** Base64 as Android's Base64.DEFAULT writes it: lines of 76 and a final newline. */
    private static String androidBase64(String json) {
        return Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(json.getBytes(StandardCharsets.UTF_8)) + "\n";
    }

    /** As OkHttp puts it on the wire: newlines dropped, '+' '/' '=' literal. */
    private static String wire(String base64) {
        return base64.replace("\n", "");
    }

    private HttpResponse<String> get(String path, String dthp, String token) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(BackendServer.BASE + path + "?dthp=" + dthp));
        if (token != null) {
            b.header("Authorization", "Bearer " + token);
        }
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static JsonObject data(HttpResponse<String> r) {
        return Json.parse(r.body()).getAsJsonObject("data");
    }

    private String token(String userid) throws Exception {
        String json = "{\"tokenkey\":\"YOUR_TOKEN_KEY\",\"userid\":\"" + userid + "\",\"imei\":\"\",\"generasi\":\"22\"}";
        JsonObject d = data(get("api/tokenkey", wire(androidBase64(json)), null));
        assertEquals("sukses", Json.str(d, "respon"));
        return Json.str(d, "token");
    }

    private String querypbp(String token) throws Exception {
        String dthp = wire(androidBase64("{\"nopbp\":\"PB3273010001\",\"userid\":\"petugas32\"}"));
        return Json.str(data(get("api/querypbp", dthp, token)), "respon");
    }

    @Test
    public void tokenMissingUnknownOrExpiredIsRefused() throws Exception {
        assertEquals(Envelope.TOKEN_INVALID, querypbp(null));
        assertEquals(Envelope.TOKEN_INVALID, querypbp("0123456789abcdef"));
        String token = token("petugas32");
        assertEquals("sukses", querypbp(token));
        Db.update("UPDATE token SET berlaku_sampai = ? WHERE token = ?", java.sql.Timestamp.valueOf("2020-01-01 00:00:00"), token);
        assertEquals(Envelope.TOKEN_INVALID, querypbp(token));
    }

    @Test
    public void dthpSurvivesPlusTurnedToSpace() throws Exception {
        String encoded = "";
        for (int n = 1; !encoded.contains("+") && n <= 3; n++) {
            String json = "{\"tokenkey\":\"YOUR_TOKEN_KEY\",\"userid\":\"petugas32\",\"imei\":\"" + "~".repeat(n) + "\",\"generasi\":\"22\"}";
            encoded = wire(androidBase64(json));
        }
        assertTrue(encoded.contains("+"));
        HttpResponse<String> r = get("api/tokenkey", encoded.replace("+", "%20"), null);
        assertEquals("sukses", Json.str(data(r), "respon"));
    }

    @Test
    public void badDthpAnswersMessage() throws Exception {
        HttpResponse<String> r = get("api/tokenkey", "not*base64", null);
        assertEquals(400, r.statusCode());
        assertTrue(Json.parse(r.body()).has("message"));
    }

    @Test
    public void formWithLeadingAmpersandAndBase64LinesIsStoredAndServedBack() throws Exception {
        byte[] photo = new byte[300];
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) (i * 7);
        }
        String foto = Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(photo) + "\n";
        String body = "&userid=petugas32&foto=" + URLEncoder.encode(foto, StandardCharsets.UTF_8);
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(BackendServer.BASE + "tr/uploadprofile.php"))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals("sukses", Json.str(Json.parse(r.body()), "response"));
        for (String path : new String[]{"read/files/img/profile/petugas32.jpg", "read/img//profile/petugas32.jpg",
                "cadangan10/astrid/files/img/pkpm/x/petugas32.jpg"}) {
            HttpResponse<byte[]> f = http.send(HttpRequest.newBuilder(URI.create(BackendServer.BASE + path)).build(),
                    HttpResponse.BodyHandlers.ofByteArray());
            assertEquals(path, 200, f.statusCode());
            assertArrayEquals(path, photo, f.body());
        }
    }

    @Test
    public void nopicIsARealPngAndUnknownFilesAre404() throws Exception {
        HttpResponse<byte[]> f = http.send(HttpRequest.newBuilder(URI.create(BackendServer.BASE + "cadangan20/m200/nopic.png")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertEquals(200, f.statusCode());
        assertEquals((byte) 0x89, f.body()[0]);
        assertEquals("PNG", new String(f.body(), 1, 3, StandardCharsets.US_ASCII));
        HttpResponse<String> missing = http.send(HttpRequest.newBuilder(URI.create(BackendServer.BASE + "read/files/img/profile/nobody.jpg")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(404, missing.statusCode());
    }
}
