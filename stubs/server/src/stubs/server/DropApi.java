// Stand-in for the app's backend (stubs/): drop points (BAST look-up, photo upload, receipt) and DO/doc-out.
package stubs.server;

import com.google.gson.JsonObject;

import java.sql.Date;
import java.sql.Timestamp;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A BAST (nodpb) is received once, by a user of its office, after the hand-over photo was uploaded into the
 * drop point's folder (tahap/propinsi/kota/kecamatan/kelurahan). Doc-outs are recorded per DO with a photo
 * stored under img/dokumen/docout/&lt;yyyymmdd of entry&gt;/.
 */
final class DropApi {

    private DropApi() {}

    static void register(Routes r) {
        r.dthp("getdroppoint", DropApi::getdroppoint);
        r.api("trviewdo.php", DropApi::trviewdo);
        r.tr("simpangambardroppoint.php", DropApi::gambar);
        r.dthp("simpandroppoint", DropApi::simpandroppoint);
        r.api("simpandocoba.php", DropApi::simpandocoba);
        r.api("getnodo.php", DropApi::getnodo);
        r.tr("simpandocout.php", DropApi::simpandocout);
    }

    /** The BAST with its DO, warehouse, region and receipt date (empty when not received), or null. */
    static Map<String, String> bast(String nodpb) {
        return Db.row("SELECT b.nodpb, b.nodo, b.nodsk, b.jmlpaket, b.totalberat, b.alamatdrop, b.tahap, b.idkantor,"
                + " w.propinsi, w.kota, w.kecamatan, w.kelurahan, s.idgudang, g.namagudang, s.nopol, s.namasopir, s.nohp,"
                + " COALESCE((SELECT d.nomordocout FROM docout d WHERE d.nomordo = b.nodo ORDER BY d.tglentri DESC, d.id DESC"
                + " LIMIT 1), '') AS nodocout,"
                + " (SELECT p.tanggal FROM penyerahan_drop p WHERE p.nodpb = b.nodpb) AS tglterima"
                + " FROM bast b JOIN spm s ON s.nodo = b.nodo JOIN gudang g ON g.idgudang = s.idgudang"
                + " JOIN v_wilayah w ON w.kelurahan_id = b.kelurahan_id WHERE b.nodpb = ?", nodpb.trim());
    }

    private static String folder(Map<String, String> bast) {
        return FileStore.folder(bast.get("tahap"), bast.get("propinsi"), bast.get("kota"), bast.get("kecamatan"),
                bast.get("kelurahan"));
    }

    private static String kantor(String iduser) {
        return Db.value("SELECT idkantor FROM pengguna WHERE iduser = ?", iduser);
    }

    /** Why this user can't receive the BAST (found), or null. */
    private static String tolakBast(Map<String, String> bast, String iduser) {
        if (!bast.get("tglterima").isEmpty()) {
            return "BAST " + bast.get("nodpb") + " sudah diterima pada " + bast.get("tglterima");
        }
        String idkantor = kantor(iduser);
        if (!bast.get("idkantor").equals(idkantor)) {
            return "BAST " + bast.get("nodpb") + " bukan wilayah kantor " + idkantor;
        }
        return null;
    }

    /** The 18 look-up fields of getdroppoint / trviewdo.php. */
    private static Map<String, String> lookup(Map<String, String> bast) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("tahap", bast.get("tahap"));
        f.put("propinsi", bast.get("propinsi"));
        f.put("kab", bast.get("kota"));
        f.put("kec", bast.get("kecamatan"));
        f.put("kel", bast.get("kelurahan"));
        f.put("idgudang", bast.get("idgudang"));
        f.put("idgudangna", bast.get("namagudang"));
        f.put("nodocout", bast.get("nodocout"));
        f.put("nodo", bast.get("nodo"));
        f.put("nodsk", bast.get("nodsk"));
        f.put("nodpb", bast.get("nodpb"));
        f.put("jmlpaket", bast.get("jmlpaket"));
        f.put("totalberat", bast.get("totalberat"));
        f.put("sopir", bast.get("namasopir"));
        f.put("nohp", bast.get("nohp"));
        f.put("notruk", bast.get("nopol"));
        f.put("idkantor", bast.get("idkantor"));
        f.put("alamatdrop", bast.get("alamatdrop"));
        return f;
    }

    private static Reply getdroppoint(Call c, JsonObject q) {
        String nobast = Json.str(q, "nobast");
        Map<String, String> bast = bast(nobast);
        if (bast == null) {
            return Reply.notFound("Data BAST " + nobast + " tidak ditemukan");
        }
        String tolak = tolakBast(bast, c.user());
        if (tolak != null) {
            return Envelope.respon(c, tolak, "BAST " + bast.get("nodpb") + " tidak dapat diterima");
        }
        return Envelope.sukses(c, "Data BAST ditemukan").putAll(lookup(bast)).reply();
    }

    /** HttpParse nobast (no token, no user): flat status and the look-up fields. */
    private static Reply trviewdo(Call c) throws Exception {
        String nobast = c.field("nobast");
        Map<String, String> bast = bast(nobast);
        if (bast == null) {
            return Reply.json(Json.obj("status", "Data BAST " + nobast + " tidak ditemukan"));
        }
        if (!bast.get("tglterima").isEmpty()) {
            return Reply.json(Json.obj("status", "BAST " + bast.get("nodpb") + " sudah diterima pada " + bast.get("tglterima")));
        }
        JsonObject o = Json.obj("status", "sukses");
        for (Map.Entry<String, String> e : lookup(bast).entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return Reply.json(o);
    }

    /** image_data, image_name, message, tahapdrop…keldrop: the photo goes into that drop point folder. */
    private static Reply gambar(Call c) throws Exception {
        String name = FileStore.name(c.field("image_name").trim());
        byte[] image = FileStore.decodeBase64(c.field("image_data"));
        if (name.isEmpty() || image == null) {
            return Reply.json(Json.obj("status", "Gagal Simpan Gambar Silahkan Ulang"));
        }
        String tahap = c.field("tahapdrop");
        Map<String, String> wilayah = Db.row("SELECT w.propinsi, w.kota, w.kecamatan, w.kelurahan FROM v_wilayah w"
                        + " WHERE w.propinsi = ? AND w.kota = ? AND w.kecamatan = ? AND w.kelurahan = ?"
                        + " AND EXISTS (SELECT 1 FROM tahap t WHERE t.kode = ?)",
                c.field("propdrop"), c.field("kabdrop"), c.field("kecdrop"), c.field("keldrop"), tahap);
        if (wilayah == null) {
            return Reply.json(Json.obj("status", "Wilayah drop point " + String.join("|", tahap, c.field("propdrop"),
                    c.field("kabdrop"), c.field("kecdrop"), c.field("keldrop")) + " tidak dikenal"));
        }
        FileStore.save("img/dokumen/" + FileStore.folder(tahap, wilayah.get("propinsi"), wilayah.get("kota"),
                wilayah.get("kecamatan"), wilayah.get("kelurahan")) + "/" + name, image);
        return Reply.json(Json.obj("status", "sukses Simpan"));
    }

    /**
     * Records the receipt of a BAST; returns the refusal or null. fotoDulu: the hand-over photo must already be
     * stored in the drop point's folder.
     */
    private static String terima(Map<String, String> f, String iduser, boolean fotoDulu) {
        synchronized (Db.lock()) {
            Map<String, String> bast = bast(f.get("nodpb"));
            if (bast == null) {
                return "BAST " + f.get("nodpb") + " tidak ditemukan";
            }
            String tolak = tolakBast(bast, iduser);
            if (tolak != null) {
                return tolak;
            }
            if (!bast.get("nodo").equals(f.get("nodo")) || !bast.get("nodsk").equals(f.get("nodsk"))) {
                return "DO/DTT " + f.get("nodo") + "/" + f.get("nodsk") + " bukan milik BAST " + bast.get("nodpb");
            }
            String dir = "img/dokumen/" + folder(bast) + "/";
            if (fotoDulu && (f.get("ftpenyerahan").isEmpty() || !FileStore.exists(dir + f.get("ftpenyerahan")))) {
                return "Foto penyerahan " + f.get("ftpenyerahan") + " belum diunggah";
            }
            Db.update("INSERT INTO penyerahan_drop (nodpb, nodo, nodsk, idkantor, berat, beratselisih, idgudang, keterangan,"
                            + " latitude, longitude, ftgudang, ftpengirim, ftsuratjalan, ftpenyerahan, foldernya, iduser, tanggal)"
                            + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    bast.get("nodpb"), bast.get("nodo"), bast.get("nodsk"), bast.get("idkantor"), f.get("berat"),
                    f.get("beratselisih"), bast.get("idgudang"), f.get("keterangan"), f.get("latitude"), f.get("longitude"),
                    f.get("ftgudang"), f.get("ftpengirim"), f.get("ftsuratjalan"), f.get("ftpenyerahan"), folder(bast),
                    iduser, Db.now());
            return null;
        }
    }

    private static final String[] KOLOM = {"nodo", "nodsk", "nodpb", "berat", "beratselisih", "keterangan", "latitude",
            "longitude", "ftgudang", "ftpengirim", "ftsuratjalan", "ftpenyerahan"};

    private static Reply simpandroppoint(Call c, JsonObject q) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : KOLOM) {
            f.put(k, Json.str(q, k).trim());
        }
        String tolak = terima(f, c.user(), true);
        if (tolak != null) {
            return Envelope.respon(c, tolak, "Penerimaan BAST " + f.get("nodpb") + " tidak disimpan");
        }
        return Envelope.sukses(c, "Penerimaan BAST " + f.get("nodpb") + " tersimpan").reply();
    }

    /** The older form save (userid field, no photo upload before it): plain "sukses" or the refusal. */
    private static Reply simpandocoba(Call c) throws Exception {
        Map<String, String> f = new LinkedHashMap<>();
        for (String k : KOLOM) {
            f.put(k, c.field(k).trim());
        }
        String iduser = c.field("userid").trim();
        if (kantor(iduser) == null) {
            return Reply.text("User " + iduser + " tidak terdaftar");
        }
        String tolak = terima(f, iduser, false);
        return Reply.text(tolak == null ? "sukses" : tolak);
    }

    /** The DO with its warehouse and destination, or null. */
    private static Map<String, String> spm(String nodo) {
        return Db.row("SELECT s.nodo, s.idgudang, g.namagudang, s.nopol, s.namasopir, s.nohp, w.propinsi, w.kota,"
                + " w.kecamatan, w.kelurahan FROM spm s JOIN gudang g ON g.idgudang = s.idgudang"
                + " JOIN v_wilayah w ON w.kelurahan_id = s.kelurahan_id WHERE s.nodo = ?", nodo.trim());
    }

    private static Reply getnodo(Call c) throws Exception {
        String nomordo = c.field("nomordo");
        Map<String, String> s = spm(nomordo);
        if (s == null) {
            return Reply.json(Json.obj("status", "Nomor DO " + nomordo + " tidak ditemukan"));
        }
        return Reply.json(Json.obj("status", "sukses", "nodo", s.get("nodo"), "idgudang", s.get("idgudang"),
                "namagudang", s.get("namagudang"), "nopol", s.get("nopol"), "namasopir", s.get("namasopir"),
                "nohp", s.get("nohp"), "propinsi", s.get("propinsi"), "kab", s.get("kota"),
                "kecamatan", s.get("kecamatan"), "kelurahan", s.get("kelurahan")));
    }

    /** nomordo, nomordocout, tanggaldoc (yyyy-MM-dd), userid, image_data, image_name. */
    private static Reply simpandocout(Call c) throws Exception {
        String nomordo = c.field("nomordo").trim();
        String nomordocout = c.field("nomordocout").trim();
        String iduser = c.field("userid").trim();
        String idkantor = kantor(iduser);
        if (idkantor == null) {
            return status("User " + iduser + " tidak terdaftar");
        }
        if (nomordocout.isEmpty()) {
            return status("Nomor Doc Out masih kosong");
        }
        LocalDate tanggal;
        try {
            tanggal = LocalDate.parse(c.field("tanggaldoc").trim());
        } catch (DateTimeParseException e) {
            return status("Tanggal Doc Out " + c.field("tanggaldoc") + " tidak valid");
        }
        String name = FileStore.name(c.field("image_name").trim());
        byte[] image = FileStore.decodeBase64(c.field("image_data"));
        if (name.isEmpty() || image == null) {
            return status("Foto Doc Out kosong atau bukan Base64");
        }
        synchronized (Db.lock()) {
            if (spm(nomordo) == null) {
                return status("Nomor DO " + nomordo + " tidak ditemukan");
            }
            String lama = Db.value("SELECT tglentri FROM docout WHERE nomordo = ? AND nomordocout = ?", nomordo, nomordocout);
            if (lama != null) {
                return status("Doc Out " + nomordocout + " DO " + nomordo + " sudah tersimpan pada " + lama);
            }
            Timestamp now = Db.now();
            String hari = now.toLocalDateTime().toLocalDate().toString().replace("-", "");
            FileStore.save("img/dokumen/docout/" + hari + "/" + name, image);
            Db.update("INSERT INTO docout (nomordo, nomordocout, tanggaldoc, iduser, idkantor, namafile, tglentri)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?)", nomordo, nomordocout, Date.valueOf(tanggal), iduser, idkantor,
                    name, now);
        }
        return status("sukses");
    }

    private static Reply status(String status) {
        return Reply.json(Json.obj("status", status));
    }
}
