// Stand-in for the app's backend (stubs/): the region and tahap lists of the filter screens.
package stubs.server;

import java.util.List;

/**
 * Items are the plain names the filter screens store and the reports send back (tahap: code|label). Every list
 * keeps to one office: the idkantor sent, else the office of the user (every office when neither is known).
 */
final class FilterApi {

    private FilterApi() {}

    static void register(Routes r) {
        r.dthp("spintahap", (c, q) -> Envelope.list(c, Json.items(tahap())));
        r.dthp("spinpropinsi", (c, q) -> Envelope.list(c, Json.items(propinsi(kantor(Json.str(q, "idkantor"), c.user())))));
        r.dthp("spinkota", (c, q) -> Envelope.list(c, Json.items(kota(kantor("", c.user()), Json.str(q, "propinsi")))));
        r.dthp("spinkecamatan", (c, q) -> Envelope.list(c, Json.items(kecamatan(kantor("", c.user()), Json.str(q, "kota")))));
        r.dthp("spinkelurahan", (c, q) -> Envelope.list(c, Json.items(kelurahan(kantor("", c.user()), Json.str(q, "kecamatan")))));

        r.api("gettahap.php", c -> hasil(tahap()));
        r.api("getpropinsi.php", c -> hasil(propinsi(kantor(c.field("idkantor"), c.field("userid")))));
        r.api("getkota.php", c -> hasil(kota(kantor("", c.field("userid")), "")));
        r.api("getkotadashboard.php", c -> hasil(kota(kantor("", c.field("userid")), c.field("propinsi"))));
        r.api("getkotaverifikasi.php", FilterApi::kotaVerifikasi);
        r.api("getkotaverifikasidpoint.php", FilterApi::kotaVerifikasi);
        r.api("getkecverifikasi.php", FilterApi::kecVerifikasi);
        r.api("getkecverifikasidpoint.php", FilterApi::kecVerifikasi);
        r.api("getkec.php", c -> hasil(kecamatan(kantor("", c.field("userid")), c.field("kota"))));
        r.api("getkel.php", c -> hasil(kelurahan(kantor("", c.field("userid")), c.field("kecamatan"))));
    }

    /** {"result":[{"data":…}]} at the top level (HttpParse .php lists). */
    private static Reply hasil(List<String> items) {
        return Reply.json(Json.result(Json.items(items)));
    }

    /** The idkantor sent, else the user's office ("" when neither is known: every office). */
    static String kantor(String idkantor, String iduser) {
        if (!idkantor.trim().isEmpty()) {
            return idkantor.trim();
        }
        String k = Db.value("SELECT idkantor FROM pengguna WHERE iduser = ?", iduser.trim());
        return k == null ? "" : k;
    }

    private static List<String> tahap() {
        return Db.list("SELECT kode || '|' || nama FROM tahap ORDER BY kode");
    }

    private static List<String> propinsi(String idkantor) {
        return Db.list("SELECT DISTINCT propinsi FROM v_wilayah WHERE (? = '' OR idkantor = ?) ORDER BY propinsi",
                idkantor, idkantor);
    }

    /** propinsi "" = every province of the office. */
    private static List<String> kota(String idkantor, String propinsi) {
        return Db.list("SELECT DISTINCT kota FROM v_wilayah WHERE (? = '' OR idkantor = ?) AND (? = '' OR propinsi = ?)"
                + " ORDER BY kota", idkantor, idkantor, propinsi.trim(), propinsi.trim());
    }

    private static List<String> kecamatan(String idkantor, String kota) {
        return Db.list("SELECT DISTINCT kecamatan FROM v_wilayah WHERE (? = '' OR idkantor = ?) AND kota = ? ORDER BY kecamatan",
                idkantor, idkantor, kota.trim());
    }

    private static List<String> kelurahan(String idkantor, String kecamatan) {
        return Db.list("SELECT DISTINCT kelurahan FROM v_wilayah WHERE (? = '' OR idkantor = ?) AND kecamatan = ? ORDER BY kelurahan",
                idkantor, idkantor, kecamatan.trim());
    }

    private static Reply kotaVerifikasi(Call c) throws Exception {
        return hasil(kota(kantor(c.field("idkantor"), c.field("userid")), c.field("propinsi")));
    }

    /** Kecamatan of the kota (in the propinsi when sent). */
    private static Reply kecVerifikasi(Call c) throws Exception {
        String idkantor = kantor(c.field("idkantor"), c.field("userid"));
        String propinsi = c.field("propinsi").trim();
        return hasil(Db.list("SELECT DISTINCT kecamatan FROM v_wilayah WHERE (? = '' OR idkantor = ?)"
                + " AND (? = '' OR propinsi = ?) AND kota = ? ORDER BY kecamatan",
                idkantor, idkantor, propinsi, propinsi, c.field("kota").trim()));
    }
}
