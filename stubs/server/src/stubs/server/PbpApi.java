// Stand-in for the app's backend (stubs/): PBP lookup, reason lists and hand-over saves (online, offline, single).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class PbpApi {

    /** penyerahan columns a save may carry (request keys alasanpenggantian/alasanpengganti → alasan, nikpengganti → nik). */
    private static final List<String> KOLOM = Arrays.asList("statuspenerima", "nikkeluarga", "statusentri", "kodemenu",
            "nodtt", "namapenerima", "nik", "pekerjaan", "alamatpengganti", "alasan", "rt", "rw", "beratawal",
            "beratsisa", "jumlahuang", "latitude", "longitude", "namafilefoto", "namafilefotoktp");

    private PbpApi() {}

    static void register(Routes r) {
        r.dthp("querypbp", PbpApi::querypbp);
        r.dthp("spinalasanpengganti", (c, q) -> Envelope.list(c, Json.items(alasan("pengganti"))));
        r.dthp("spinalasanperwakilan", (c, q) -> Envelope.list(c, Json.items(alasan("perwakilan"))));
        r.dthp("simpanpbp", (c, q) -> simpan(c, q, "2".equals(Json.str(q, "statuspenerima")) ? "satukk" : "normal"));
        r.dthp("simpanpbppengganti", (c, q) -> simpan(c, q, "pengganti"));
        r.dthp("simpanpbpperwakilan", (c, q) -> simpan(c, q, "perwakilan"));
        r.dthp("simpanpbpperwakilankhusus", (c, q) -> simpan(c, q, "perwakilankhusus"));
        r.dthp("simpanoffline", (c, q) -> simpan(c, q, "offline"));
        r.api("trviewpkpmbertahap.php", PbpApi::trview);
        r.api("spinnerjenispbp.php", c -> Reply.json(Json.result(Json.items(
                Db.list("SELECT kode || '|' || nama FROM jenis_penyerahan ORDER BY kode")))));
        r.api("spinnerpengganti.php", c -> Reply.json(Json.result(Json.items(alasan("pengganti")))));
        r.api("spinnerperwakilan.php", c -> Reply.json(Json.result(Json.items(alasan("perwakilan")))));
        r.tr("simpangambarpbp.php", PbpApi::gambar);
        r.tr("simpangambarpbpktp.php", PbpApi::gambar);
        r.tr("simpansinglepbp.php", PbpApi::single);
    }

    private static List<String> alasan(String jenis) {
        return Db.list("SELECT kode || '|' || nama FROM alasan WHERE jenis = ? ORDER BY kode", jenis);
    }

    /** The PBP with its region and what was handed over, or null. */
    static Map<String, String> pbp(String nopbp) {
        return Db.row("SELECT p.nopbp, p.nodsk, p.nik, p.nama, p.alamat, p.alokasi, p.alokasiawal, p.harga, p.koperasi,"
                + " p.tahap, w.propinsi, w.kota, w.kecamatan, w.kelurahan, p.idkantor,"
                + " COALESCE((SELECT SUM(s.berat) FROM penyerahan s WHERE s.nopbp = p.nopbp), 0) AS diserahkan,"
                + " (SELECT MAX(s.tanggal) FROM penyerahan s WHERE s.nopbp = p.nopbp) AS tglserah"
                + " FROM pbp p JOIN v_wilayah w ON w.kelurahan_id = p.kelurahan_id WHERE p.nopbp = ?",
                nopbp.trim().toUpperCase(Locale.ROOT));
    }

    static int sisa(Map<String, String> pbp) {
        return Math.max(0, Integer.parseInt(pbp.get("alokasi")) - Integer.parseInt(pbp.get("diserahkan")));
    }

    static String folder(Map<String, String> pbp) {
        return FileStore.folder(pbp.get("tahap"), pbp.get("propinsi"), pbp.get("kota"), pbp.get("kecamatan"), pbp.get("kelurahan"));
    }

    /** The twelve lookup fields of querypbp / trviewpkpmbertahap.php. */
    private static Map<String, String> lookup(Map<String, String> pbp) {
        int sisa = sisa(pbp);
        Map<String, String> f = new LinkedHashMap<>();
        f.put("nokpm", pbp.get("nopbp"));
        f.put("nik", pbp.get("nik"));
        f.put("nodsk", pbp.get("nodsk"));
        f.put("namanik", pbp.get("nama"));
        f.put("alamat", pbp.get("alamat"));
        f.put("alokasi", pbp.get("alokasi"));
        f.put("alokasiawal", pbp.get("alokasiawal"));
        f.put("alokasisisa", String.valueOf(sisa));
        f.put("harga", pbp.get("harga"));
        f.put("jumlahuang", String.valueOf(sisa * Integer.parseInt(pbp.get("harga"))));
        f.put("namafolder", String.join("|", pbp.get("tahap"), pbp.get("propinsi"), pbp.get("kota"), pbp.get("kecamatan"),
                pbp.get("kelurahan")));
        f.put("koperasi", pbp.get("koperasi"));
        return f;
    }

    private static String diserahkan(Map<String, String> pbp) {
        return "PBP " + pbp.get("nopbp") + " sudah diserahkan pada " + pbp.get("tglserah");
    }

    private static Reply querypbp(Call c, JsonObject q) {
        String nopbp = Json.str(q, "nopbp");
        Map<String, String> pbp = pbp(nopbp);
        if (pbp == null) {
            return Reply.notFound("Data PBP " + nopbp + " tidak ditemukan");
        }
        String deskripsi = pbp.get("tglserah").isEmpty() ? "Data PBP ditemukan" : diserahkan(pbp);
        return Envelope.sukses(c, deskripsi).putAll(lookup(pbp)).reply();
    }

    private static Reply trview(Call c) throws Exception {
        String nokpm = c.field("nokpm");
        Map<String, String> pbp = pbp(nokpm);
        if (pbp == null) {
            return Reply.json(Json.obj("status", "Data PBP " + nokpm + " tidak ditemukan"));
        }
        JsonObject o = Json.obj("status", "sukses");
        for (Map.Entry<String, String> e : lookup(pbp).entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return Reply.json(o);
    }

    /** The save fields of a request (dthp JSON or mkey JSON). */
    private static Map<String, String> fields(JsonObject q) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : KOLOM) {
            f.put(k, Json.str(q, k).trim());
        }
        if (f.get("alasan").isEmpty()) {
            f.put("alasan", Json.str(q, q.has("alasanpenggantian") ? "alasanpenggantian" : "alasanpengganti").trim());
        }
        if (f.get("nik").isEmpty()) {
            f.put("nik", Json.str(q, "nikpengganti").trim());
        }
        for (String k : new String[]{"nik", "namapenerima", "alamatpengganti", "alasan"}) {
            if ("-".equals(f.get(k))) {
                f.put(k, "");
            }
        }
        return f;
    }

    /**
     * Why this hand-over is refused, or null. fotoDulu: the photo (and KTP photo when named) must already be stored
     * under the PBP's folder. Callers hold Db.lock().
     */
    private static String tolak(String jenis, Map<String, String> pbp, String nopbp, Map<String, String> f, boolean fotoDulu) {
        if (pbp == null) {
            return "PBP " + nopbp + " tidak ditemukan";
        }
        if (!pbp.get("tglserah").isEmpty()) {
            return diserahkan(pbp);
        }
        if (f.get("namapenerima").isEmpty()) {
            return "Nama penerima kosong";
        }
        String kode = f.get("kodemenu");
        if ("single".equals(jenis) && Db.value("SELECT kode FROM jenis_penyerahan WHERE kode = ?", kode) == null) {
            return "Kode penyerahan " + kode + " tidak dikenal";
        }
        if ("satukk".equals(jenis) && f.get("nikkeluarga").isEmpty()) {
            return "NIK keluarga kosong";
        }
        if ("offline".equals(jenis) && !f.get("statusentri").matches("[0-3]\\|.*")) {
            return "Status entri " + f.get("statusentri") + " tidak dikenal";
        }
        boolean wakil = Arrays.asList("pengganti", "perwakilan", "perwakilankhusus").contains(jenis)
                || "single".equals(jenis) && !"01".equals(kode);
        if (wakil && f.get("nik").isEmpty()) {
            return "NIK penerima pengganti/perwakilan kosong";
        }
        if (wakil && f.get("alasan").isEmpty()) {
            return "Alasan pengganti/perwakilan kosong";
        }
        if (fotoDulu) {
            String dir = "img/dokumen/" + folder(pbp) + "/";
            if (f.get("namafilefoto").isEmpty() || !FileStore.exists(dir + f.get("namafilefoto"))) {
                return "Foto penerima " + f.get("namafilefoto") + " belum diunggah";
            }
            if (!f.get("namafilefotoktp").isEmpty() && !FileStore.exists(dir + f.get("namafilefotoktp"))) {
                return "Foto KTP " + f.get("namafilefotoktp") + " belum diunggah";
            }
        }
        return null;
    }

    /** Records the hand-over of the whole remaining allocation; returns the refusal or null. Callers hold Db.lock(). */
    private static String serahkan(String jenis, String nopbp, Map<String, String> f, String iduser, boolean fotoDulu) {
        Map<String, String> pbp = pbp(nopbp);
        String tolak = tolak(jenis, pbp, nopbp, f, fotoDulu);
        if (tolak != null) {
            return tolak;
        }
        String idkantor = Db.value("SELECT idkantor FROM pengguna WHERE iduser = ?", iduser);
        Db.update("INSERT INTO penyerahan (nopbp, jenis, " + String.join(", ", KOLOM)
                        + ", berat, foldernya, idkantor, iduser, tanggal) VALUES (?, ?, " + "?, ".repeat(KOLOM.size())
                        + "?, ?, ?, ?, ?)",
                params(pbp.get("nopbp"), jenis, f, sisa(pbp), folder(pbp), idkantor == null ? pbp.get("idkantor") : idkantor,
                        iduser));
        return null;
    }

    private static Object[] params(String nopbp, String jenis, Map<String, String> f, int berat, String folder,
                                   String idkantor, String iduser) {
        Object[] p = new Object[KOLOM.size() + 7];
        p[0] = nopbp;
        p[1] = jenis;
        for (int i = 0; i < KOLOM.size(); i++) {
            p[2 + i] = f.get(KOLOM.get(i));
        }
        int n = 2 + KOLOM.size();
        p[n] = berat;
        p[n + 1] = folder;
        p[n + 2] = idkantor;
        p[n + 3] = iduser;
        p[n + 4] = Db.now();
        return p;
    }

    /** simpanpbp, simpanpbppengganti, simpanpbpperwakilan(khusus), simpanoffline: photos were uploaded first. */
    private static Reply simpan(Call c, JsonObject q, String jenis) {
        String nopbp = Json.str(q, "nokpm");
        Map<String, String> f = fields(q);
        synchronized (Db.lock()) {
            String tolak = serahkan(jenis, nopbp, f, c.user(), true);
            if (tolak != null) {
                return Envelope.respon(c, tolak, "Penyerahan PBP " + nopbp + " tidak disimpan");
            }
            Map<String, String> pbp = pbp(nopbp);
            return Envelope.sukses(c, "Penyerahan PBP " + pbp.get("nopbp") + " a.n " + f.get("namapenerima") + " tersimpan ("
                    + pbp.get("diserahkan") + " Kg)").reply();
        }
    }

    /** simpangambarpbp(ktp).php: image_name, image_path, nopbp; with mkey (older screens) it records the hand-over too. */
    private static Reply gambar(Call c) throws Exception {
        String mkey = c.field("mkey");
        JsonObject rec = mkey.isEmpty() ? null : Dthp.decodeValue(mkey);
        String nopbp = c.field("nopbp").isEmpty() ? Json.str(rec, "nokpm") : c.field("nopbp");
        return simpanGambar(c, nopbp, rec, rec == null ? null : Json.str(rec, "userid"));
    }

    /** simpansinglepbp.php: image_name, image_path, mkey (the record, kodemenu 01/02/03). */
    private static Reply single(Call c) throws Exception {
        JsonObject rec;
        try {
            rec = Dthp.decodeValue(c.field("mkey"));
        } catch (IllegalArgumentException e) {
            return Reply.text("Data penyerahan tidak valid: " + e.getMessage());
        }
        return simpanGambar(c, Json.str(rec, "nokpm"), rec, Json.str(rec, "userid"));
    }

    private static Reply simpanGambar(Call c, String nopbp, JsonObject rec, String iduser) throws Exception {
        String name = FileStore.name(c.field("image_name").trim());
        if (name.isEmpty()) {
            return Reply.text("Nama gambar kosong");
        }
        byte[] image = FileStore.decodeBase64(c.field("image_path"));
        if (image == null) {
            return Reply.text("Gambar kosong atau bukan Base64");
        }
        Map<String, String> f = rec == null ? null : fields(rec);
        if (f != null && f.get("kodemenu").isEmpty()) {
            f.put("kodemenu", "01");
        }
        synchronized (Db.lock()) {
            Map<String, String> pbp = pbp(nopbp);
            if (pbp == null) {
                return Reply.text("PBP " + nopbp + " tidak ditemukan");
            }
            if (!pbp.get("tglserah").isEmpty()) {
                return Reply.text(diserahkan(pbp));
            }
            if (f != null && "01".equals(f.get("kodemenu")) && f.get("namapenerima").isEmpty()) {
                // 01: the PBP receives it in person; the app sends "-" as the name
                f.put("namapenerima", pbp.get("nama"));
            }
            if (f != null) {
                String tolak = tolak("single", pbp, nopbp, f, false);
                if (tolak != null) {
                    return Reply.text(tolak);
                }
            }
            FileStore.save("img/dokumen/" + folder(pbp) + "/" + name, image);
            if (f != null) {
                if (f.get("namafilefoto").isEmpty()) {
                    f.put("namafilefoto", name);
                }
                String tolak = serahkan("single", nopbp, f, iduser, false);
                if (tolak != null) {
                    return Reply.text(tolak);
                }
            }
        }
        return Reply.text("sukses");
    }
}
