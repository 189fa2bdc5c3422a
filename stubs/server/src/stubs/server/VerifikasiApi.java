// Stand-in for the app's backend (stubs/): verification of documents and drop points (MenuadminActivity screens).
package stubs.server;

import java.util.List;
import java.util.Map;

/**
 * The lists offer what awaits verification (sttverifikasi '0') in the admin's office and filter; a verdict is given
 * once. Documents: '1' valid, '2' rejected. Drop points: '1' accepted, '2' photo replaced (the new photo is stored
 * as the same file under the drop point's folder + /droppointrevisi/).
 */
final class VerifikasiApi {

    private VerifikasiApi() {}

    static void register(Routes r) {
        r.api("verifikasidocv2.php", VerifikasiApi::dokumen);
        r.api("eksekusiverifikasi.php", VerifikasiApi::eksekusiDokumen);
        r.api("verifikasidpoint.php", VerifikasiApi::dpoint);
        r.api("eksekusiverifikasidpoint.php", VerifikasiApi::eksekusiDpoint);
    }

    /** The code of a "code|label" tahap. */
    private static String kode(String tahap) {
        return tahap.split("\\|", -1)[0].trim();
    }

    /** idkantor, then propinsi, kota, kecamatan, kelurahan and tahap, each twice ("" = any). */
    private static Object[] filter(Call c) throws Exception {
        String[] f = {c.field("propinsi").trim(), c.field("kota").trim(), c.field("kecamatan").trim(),
                c.field("kelurahan").trim(), kode(c.field("tahap"))};
        Object[] p = new Object[1 + 2 * f.length];
        p[0] = c.field("idkantor").trim();
        for (int i = 0; i < f.length; i++) {
            p[1 + 2 * i] = f[i];
            p[2 + 2 * i] = f[i];
        }
        return p;
    }

    private static final String WILAYAH = " AND (? = '' OR w.propinsi = ?) AND (? = '' OR w.kota = ?)"
            + " AND (? = '' OR w.kecamatan = ?) AND (? = '' OR w.kelurahan = ?)";

    private static Reply dokumen(Call c) throws Exception {
        List<Map<String, String>> rows = Db.rows("SELECT w.kelurahan, COALESCE(d.nomordo, '') AS nomordo, d.nodoc,"
                + " d.namafile AS fotodoc, j.nama AS namadoc, d.tgldoc,"
                + " COALESCE(d.tahap, '') || '|' || w.propinsi || '|' || w.kota || '|' || w.kecamatan || '|' || w.kelurahan"
                + " AS namafolder, d.tglentri, d.kodedokumen AS jenisdok"
                + " FROM dokumen d JOIN jenis_dokumen j ON j.kode = d.kodedokumen"
                + " JOIN v_wilayah w ON w.kelurahan_id = d.kelurahan_id"
                + " WHERE d.sttverifikasi = '0' AND d.idkantor = ?" + WILAYAH + " AND (? = '' OR d.tahap = ?)"
                + " ORDER BY d.tglentri, d.nodoc", filter(c));
        return Reply.json(Json.result(Json.rows(rows)));
    }

    /** eksekusi "1" valid, "2" reject; the document is the one listed with that number and file. */
    private static Reply eksekusiDokumen(Call c) throws Exception {
        String nodoc = c.field("nomordoc").trim();
        String eksekusi = c.field("eksekusi").trim();
        if (!"1".equals(eksekusi) && !"2".equals(eksekusi)) {
            return Reply.text("Kode eksekusi " + eksekusi + " tidak dikenal");
        }
        synchronized (Db.lock()) {
            Map<String, String> d = Db.row("SELECT id, sttverifikasi, tglverifikasi FROM dokumen"
                            + " WHERE nodoc = ? AND namafile = ? ORDER BY CASE WHEN sttverifikasi = '0' THEN 0 ELSE 1 END,"
                            + " tglentri LIMIT 1", nodoc, c.field("filefoto").trim());
            if (d == null) {
                return Reply.text("Dokumen " + nodoc + " tidak ditemukan");
            }
            if (!"0".equals(d.get("sttverifikasi"))) {
                return Reply.text("Dokumen " + nodoc + " sudah diverifikasi pada " + d.get("tglverifikasi"));
            }
            Db.update("UPDATE dokumen SET sttverifikasi = ?, tglverifikasi = ?, userverifikasi = ? WHERE id = ?",
                    eksekusi, Db.now(), c.field("userid").trim(), Long.valueOf(d.get("id")));
        }
        return Reply.text("1".equals(eksekusi) ? "Sukses Update Dokumen" : "Sukses Tolak Dokumen");
    }

    private static Reply dpoint(Call c) throws Exception {
        List<Map<String, String>> rows = Db.rows("SELECT b.alamatdrop AS alamat, s.idgudang, p.nodo AS nospm,"
                + " p.nodsk AS nodtt, b.jmlpaket, b.totalberat, s.nopol AS notruk, s.namasopir AS sopir, s.nohp, b.tahap,"
                + " p.idkantor, p.nodpb AS nobast, p.ftpenyerahan AS foto, p.tanggal AS tglentri, p.tglverifikasi,"
                + " p.sttverifikasi, w.propinsi || '|' || w.kota || '|' || w.kecamatan || '|' || w.kelurahan AS namafolder"
                + " FROM penyerahan_drop p JOIN bast b ON b.nodpb = p.nodpb JOIN spm s ON s.nodo = b.nodo"
                + " JOIN v_wilayah w ON w.kelurahan_id = b.kelurahan_id"
                + " WHERE p.sttverifikasi = '0' AND p.idkantor = ?" + WILAYAH + " AND (? = '' OR b.tahap = ?)"
                + " ORDER BY p.tanggal, p.nodpb", filter(c));
        return Reply.json(Json.result(Json.rows(rows)));
    }

    /** eksekusi "1" accept, "2" replace the photo with gambarbase64. */
    private static Reply eksekusiDpoint(Call c) throws Exception {
        String nobast = c.field("nobast").trim();
        String eksekusi = c.field("eksekusi").trim();
        if (!"1".equals(eksekusi) && !"2".equals(eksekusi)) {
            return Reply.text("Kode eksekusi " + eksekusi + " tidak dikenal");
        }
        byte[] foto = "2".equals(eksekusi) ? FileStore.decodeBase64(c.field("gambarbase64")) : null;
        if ("2".equals(eksekusi) && foto == null) {
            return Reply.text("Foto pengganti BAST " + nobast + " kosong");
        }
        synchronized (Db.lock()) {
            Map<String, String> p = Db.row("SELECT id, sttverifikasi, tglverifikasi, foldernya, ftpenyerahan"
                    + " FROM penyerahan_drop WHERE nodpb = ?", nobast);
            if (p == null) {
                return Reply.text("Drop point BAST " + nobast + " belum diterima");
            }
            if (!"0".equals(p.get("sttverifikasi"))) {
                return Reply.text("Drop point BAST " + nobast + " sudah diverifikasi pada " + p.get("tglverifikasi"));
            }
            if (foto != null) {
                FileStore.save("img/dokumen/" + p.get("foldernya") + "/droppointrevisi/" + p.get("ftpenyerahan"), foto);
            }
            Db.update("UPDATE penyerahan_drop SET sttverifikasi = ?, tglverifikasi = ?, userverifikasi = ? WHERE id = ?",
                    eksekusi, Db.now(), c.field("userid").trim(), Long.valueOf(p.get("id")));
        }
        return Reply.text("1".equals(eksekusi) ? "Sukses Update Dokumen" : "Sukses Update FOTO");
    }
}
