// Stand-in for the app's backend (stubs/): session calls (token, login, version, profile photo).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class SessionApi {

    private SessionApi() {}

    static void register(Routes r) {
        r.dthpOpen("tokenkey", SessionApi::tokenkey);
        r.dthp("login", SessionApi::login);
        r.api("login.php", SessionApi::loginPhp);
        r.dthp("cekversi", SessionApi::cekversi);
        r.api("cekversi.php", SessionApi::cekversiPhp);
        r.tr("uploadprofile.php", SessionApi::uploadprofilePhp);
        r.dthp("uploadprofile", SessionApi::uploadprofile);
    }

    private static Map<String, String> app() {
        return Db.row("SELECT tokenkey, generasi, appgen, namaversi, url, token_menit FROM app_versi WHERE id = 1");
    }

    private static Map<String, String> user(String iduser) {
        return Db.row("SELECT p.iduser, p.password, p.nama, p.idkantor, k.namakantor, k.alamatkantor, p.hakakses, p.foto,"
                + " p.keterangan, p.limitfile, p.aktif FROM pengguna p JOIN kantor k ON k.idkantor = p.idkantor"
                + " WHERE p.iduser = ?", iduser);
    }

    private static Reply tokenkey(Call c, JsonObject q) {
        Map<String, String> app = app();
        String userid = Json.str(q, "userid").trim();
        String generasi = Json.str(q, "generasi");
        if (!app.get("tokenkey").equals(Json.str(q, "tokenkey"))) {
            return Envelope.respon(c, "Tokenkey tidak valid", "Aplikasi tidak dikenal");
        }
        Map<String, String> u = user(userid);
        if (u == null) {
            return Envelope.respon(c, "User tidak terdaftar", "User ID " + userid + " tidak terdaftar");
        }
        if (!app.get("generasi").equals(generasi)) {
            return Envelope.respon(c, "Tidakaktif", "Versi aplikasi generasi " + generasi + " tidak aktif, gunakan "
                    + app.get("namaversi"));
        }
        if (!Boolean.parseBoolean(u.get("aktif"))) {
            return Envelope.respon(c, "Tidakaktif", "User " + userid + " tidak aktif");
        }
        String token = Tokens.issue(userid, Json.str(q, "imei"));
        String until = Db.value("SELECT berlaku_sampai FROM token WHERE token = ?", token);
        return Envelope.sukses(c, "Token berlaku sampai " + until).token(token).reply();
    }

    private static Reply login(Call c, JsonObject q) {
        String userid = Json.str(q, "userid").trim();
        if (!userid.equals(c.user())) {
            return Envelope.respon(c, Envelope.TOKEN_INVALID, "Token bukan milik user " + userid);
        }
        Map<String, String> u = user(userid);
        if (u == null || !u.get("password").equals(Json.str(q, "password"))) {
            return Envelope.respon(c, "Gagal Login", "User ID atau password salah");
        }
        if (!Boolean.parseBoolean(u.get("aktif"))) {
            return Envelope.respon(c, "User tidak aktif", "User " + userid + " tidak aktif, hubungi Admin");
        }
        return Envelope.sukses(c, "Selamat datang " + u.get("nama"))
                .put("iduser", u.get("iduser"))
                .put("nama", u.get("nama"))
                .put("idkantor", u.get("idkantor"))
                .put("namakantor", u.get("namakantor"))
                .put("alamatkantor", u.get("alamatkantor"))
                .put("hakakses", u.get("hakakses"))
                .put("foto", u.get("foto"))
                .put("keterangan", u.get("keterangan"))
                .put("limitfile", u.get("limitfile"))
                .reply();
    }

    private static Reply loginPhp(Call c) throws Exception {
        Map<String, String> u = user(c.field("userid").trim());
        if (u == null || !u.get("password").equals(c.field("password"))) {
            return Reply.json(Json.obj("status", "User ID atau password salah"));
        }
        if (!Boolean.parseBoolean(u.get("aktif"))) {
            return Reply.json(Json.obj("status", "User " + u.get("iduser") + " tidak aktif"));
        }
        return Reply.json(Json.obj("status", "sukses", "userid", u.get("iduser"), "nama", u.get("nama"),
                "idkantor", u.get("idkantor"), "namakantor", u.get("namakantor"), "alamatkantor", u.get("alamatkantor"),
                "hakakses", u.get("hakakses"), "foto", u.get("foto"), "keterangan", u.get("keterangan")));
    }

    private static Reply cekversi(Call c, JsonObject q) {
        Map<String, String> app = app();
        boolean sesuai = app.get("appgen").equalsIgnoreCase(Json.str(q, "genversi"));
        return Envelope.sukses(c, sesuai ? "Versi aplikasi sesuai" : "Versi terbaru " + app.get("namaversi"))
                .put("appgen", app.get("appgen"))
                .put("namaversi", app.get("namaversi"))
                .put("url", app.get("url"))
                .reply();
    }

    private static Reply cekversiPhp(Call c) throws Exception {
        Map<String, String> app = app();
        String status = app.get("appgen").equalsIgnoreCase(c.field("genversi"))
                ? "sukses" : "Versi aplikasi tidak sesuai, gunakan " + app.get("namaversi");
        return Reply.json(Json.obj("status", status, "appgen", app.get("appgen"), "namaversi", app.get("namaversi"),
                "url", app.get("url")));
    }

    /** Volley form POST: foto (Base64 JPEG), userid (= iduser). */
    private static Reply uploadprofilePhp(Call c) throws Exception {
        String userid = c.field("userid").trim();
        if (user(userid) == null) {
            return Reply.json(Json.obj("response", "User " + userid + " tidak terdaftar"));
        }
        byte[] foto = FileStore.decodeBase64(c.field("foto"));
        if (foto == null) {
            return Reply.json(Json.obj("response", "Foto kosong atau bukan Base64"));
        }
        FileStore.save("img/profile/" + userid + ".jpg", foto);
        return Reply.json(Json.obj("response", "sukses"));
    }

    /** Records the uploaded photo as the user's profile photo. */
    private static Reply uploadprofile(Call c, JsonObject q) {
        String userid = Json.str(q, "userid").trim();
        Map<String, String> u = user(userid);
        if (u == null) {
            return Envelope.respon(c, "User tidak terdaftar", "User ID " + userid + " tidak terdaftar");
        }
        String file = userid + ".jpg";
        if (!FileStore.exists("img/profile/" + file)) {
            return Envelope.respon(c, "Foto profil belum diunggah", "Unggah foto profil lebih dulu");
        }
        Db.update("UPDATE pengguna SET foto = ? WHERE iduser = ?", file, userid);
        return Envelope.sukses(c, "Foto profil " + u.get("nama") + " tersimpan").reply();
    }
}
