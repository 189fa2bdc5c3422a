// Stand-in for the app's backend (stubs/): tracking of a PBP hand-over, a drop point, an uploaded document and a doc-out.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TrackingApi {

    private TrackingApi() {}

    static void register(Routes r) {
        r.dthp("trackingpbp", TrackingApi::trackingpbp);
        r.api("trackingpbp.php", TrackingApi::trackingpbpPhp);
        r.api("trackingdpoint.php", TrackingApi::trackingdpoint);
        r.api("trackinguploaddokumen.php", TrackingApi::trackingupload);
        r.api("trackingdocout.php", TrackingApi::trackingdocout);
    }

    /** The PBP with its hand-over (columns of penyerahan prefixed s_), or null when the PBP is unknown. */
    private static Map<String, String> serah(String nopbp) {
        return Db.row("SELECT p.nopbp, p.nodsk, p.nama, p.alamat, p.tahap, w.propinsi, w.kota, w.kecamatan, w.kelurahan,"
                + " s.id AS s_id, s.jenis AS s_jenis, s.statuspenerima AS s_statuspenerima, s.statusentri AS s_statusentri,"
                + " s.kodemenu AS s_kodemenu, s.namapenerima AS s_namapenerima, s.nik AS s_nik, s.alasan AS s_alasan,"
                + " s.berat AS s_berat, s.latitude AS s_latitude, s.longitude AS s_longitude, s.namafilefoto AS s_foto,"
                + " s.namafilefotoktp AS s_fotoktp, s.tanggal AS s_tanggal, u.nama AS s_petugas"
                + " FROM pbp p JOIN v_wilayah w ON w.kelurahan_id = p.kelurahan_id"
                + " LEFT JOIN penyerahan s ON s.nopbp = p.nopbp LEFT JOIN pengguna u ON u.iduser = s.iduser"
                + " WHERE p.nopbp = ?", nopbp.trim().toUpperCase(Locale.ROOT));
    }

    /** Why the PBP can't be tracked (unknown: null row; not handed over yet), or null. */
    private static String belum(Map<String, String> row) {
        return row.get("s_id").isEmpty() ? "PBP " + row.get("nopbp") + " belum diserahkan" : null;
    }

    /** The kind of hand-over, as the screens show it in txtstatuspbp. */
    private static String status(Map<String, String> row) {
        String jenis = row.get("s_jenis");
        String offline = "";
        if ("offline".equals(jenis)) {
            String[] entri = row.get("s_statusentri").split("\\|");
            jenis = Arrays.asList("normal", "pengganti", "perwakilan", "perwakilankhusus").get(Integer.parseInt(entri[0]));
            if ("normal".equals(jenis) && entri.length > 1 && "2".equals(entri[1])) {
                jenis = "satukk";
            }
            offline = " (OFFLINE)";
        } else if ("single".equals(jenis)) {
            jenis = "02".equals(row.get("s_kodemenu")) ? "pengganti" : "03".equals(row.get("s_kodemenu")) ? "perwakilan" : "normal";
        }
        Map<String, String> label = new LinkedHashMap<>();
        label.put("normal", "DITERIMA SENDIRI");
        label.put("satukk", "DITERIMA SATU KK");
        label.put("pengganti", "SPTJM PENGGANTI");
        label.put("perwakilan", "SPTJM PERWAKILAN");
        label.put("perwakilankhusus", "SPTJM PERWAKILAN KHUSUS");
        return label.get(jenis) + offline;
    }

    private static String keterangan(Map<String, String> row) {
        StringBuilder k = new StringBuilder("Diterima oleh " + row.get("s_namapenerima"));
        if (!row.get("s_nik").isEmpty()) {
            k.append(" (NIK ").append(row.get("s_nik")).append(")");
        }
        if (!row.get("s_alasan").isEmpty()) {
            k.append(", alasan ").append(row.get("s_alasan"));
        }
        k.append(", petugas ").append(row.get("s_petugas").isEmpty() ? "-" : row.get("s_petugas"));
        return k.toString();
    }

    /** The hand-over fields both tracking calls share (the date under tglna / tgl). */
    private static Map<String, String> fields(Map<String, String> row, String tglKey) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("nokpm", row.get("nopbp"));
        f.put("nama", row.get("nama"));
        f.put("alokasi", row.get("s_berat"));
        f.put("foto", row.get("s_foto"));
        f.put("fotoktp", row.get("s_fotoktp"));
        f.put("latitude", row.get("s_latitude"));
        f.put("longitude", row.get("s_longitude"));
        f.put("alamat", row.get("alamat"));
        f.put("nodtt", row.get("nodsk"));
        f.put("namafolder", String.join("|", row.get("tahap"), row.get("propinsi"), row.get("kota"), row.get("kecamatan"),
                row.get("kelurahan")));
        f.put(tglKey, row.get("s_tanggal"));
        f.put("keterangan", keterangan(row));
        f.put("sttsptjm", status(row));
        return f;
    }

    private static Reply trackingpbp(Call c, JsonObject q) {
        String nopbp = Json.str(q, "nopbp");
        Map<String, String> row = serah(nopbp);
        if (row == null) {
            return Reply.notFound("Data PBP " + nopbp + " tidak ditemukan");
        }
        String belum = belum(row);
        if (belum != null) {
            return Envelope.respon(c, belum, "Belum ada penyerahan untuk PBP " + row.get("nopbp"));
        }
        return Envelope.sukses(c, "Penyerahan PBP " + row.get("nopbp") + " ditemukan").putAll(fields(row, "tglna")).reply();
    }

    private static Reply trackingpbpPhp(Call c) throws Exception {
        String nokpm = c.field("nokpm");
        Map<String, String> row = serah(nokpm);
        if (row == null) {
            return flat("Data PBP " + nokpm.trim() + " tidak ditemukan", null);
        }
        String belum = belum(row);
        return belum != null ? flat(belum, null) : flat("sukses", fields(row, "tgl"));
    }

    private static Reply trackingdpoint(Call c) throws Exception {
        String nobast = c.field("nobast").trim();
        Map<String, String> row = Db.row("SELECT b.nodpb, b.nodo, b.alamatdrop, b.jmlpaket, b.tahap, b.idkantor,"
                + " s.nopol, s.namasopir, s.nohp, s.idgudang AS gudangspm, w.propinsi, w.kota, w.kecamatan, w.kelurahan,"
                + " d.id AS d_id, d.idgudang, d.ftpenyerahan, d.latitude, d.longitude, d.tanggal, d.sttverifikasi"
                + " FROM bast b JOIN spm s ON s.nodo = b.nodo JOIN v_wilayah w ON w.kelurahan_id = b.kelurahan_id"
                + " LEFT JOIN penyerahan_drop d ON d.nodpb = b.nodpb WHERE UPPER(b.nodpb) = UPPER(?)", nobast);
        if (row == null) {
            return flat("Data BAST " + nobast + " tidak ditemukan", null);
        }
        if (row.get("d_id").isEmpty()) {
            return flat("BAST " + row.get("nodpb") + " belum diterima di drop point", null);
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("alamat", row.get("alamatdrop"));
        f.put("idgudang", row.get("idgudang").isEmpty() ? row.get("gudangspm") : row.get("idgudang"));
        f.put("nodo", row.get("nodo"));
        f.put("foto", row.get("ftpenyerahan"));
        f.put("jmlpaket", row.get("jmlpaket"));
        f.put("notruk", row.get("nopol"));
        f.put("sopir", row.get("namasopir"));
        f.put("nohp", row.get("nohp"));
        f.put("idkantor", row.get("idkantor"));
        f.put("nodpb", row.get("nodpb"));
        f.put("latitude", row.get("latitude"));
        f.put("longitude", row.get("longitude"));
        f.put("tahap", row.get("tahap"));
        f.put("namafolder", String.join("|", row.get("tahap"), row.get("propinsi"), row.get("kota"), row.get("kecamatan"),
                row.get("kelurahan")));
        f.put("tgldrop", row.get("tanggal"));
        f.put("sttverifikasi", row.get("sttverifikasi"));
        return flat("sukses", f);
    }

    private static Reply trackingupload(Call c) throws Exception {
        String nodoc = c.field("nodoc").trim();
        String jenisdoc = c.field("jenisdoc").trim();
        Map<String, String> row = Db.row("SELECT d.nodoc, d.kodedokumen, j.nama AS namajenis, d.iduser, d.idkantor, d.tahap,"
                + " w.propinsi, w.kota, w.kecamatan, w.kelurahan, d.namafile, d.filedokumen, d.tglentri"
                + " FROM dokumen d JOIN jenis_dokumen j ON j.kode = d.kodedokumen"
                + " LEFT JOIN v_wilayah w ON w.kelurahan_id = d.kelurahan_id"
                + " WHERE d.nodoc = ? AND d.kodedokumen = ? ORDER BY d.tglentri DESC LIMIT 1", nodoc, jenisdoc);
        if (row == null) {
            return flat("Dokumen " + nodoc + " jenis " + jenisdoc + " tidak ditemukan", null);
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("nodoc", row.get("nodoc"));
        f.put("foto", row.get("filedokumen").isEmpty() ? row.get("namafile") : FileStore.name(row.get("filedokumen")));
        f.put("idkantor", row.get("idkantor"));
        f.put("namafolder", folderDokumen(row));
        f.put("jenisdoc", row.get("kodedokumen") + "|" + row.get("namajenis"));
        f.put("userentri", row.get("iduser"));
        f.put("tglentri", row.get("tglentri"));
        return flat("sukses", f);
    }

    /** tahap|propinsi|kota|kecamatan|kelurahan of the document's region, else the folders of its stored path ("-" for missing ones). */
    private static String folderDokumen(Map<String, String> row) {
        if (!row.get("tahap").isEmpty() && !row.get("kelurahan").isEmpty()) {
            return String.join("|", row.get("tahap"), row.get("propinsi"), row.get("kota"), row.get("kecamatan"), row.get("kelurahan"));
        }
        String path = FileStore.normalize(row.get("filedokumen")).replaceFirst("^img/dokumen/", "");
        List<String> parts = new ArrayList<>(Arrays.asList(path.split("/")));
        parts.remove(parts.size() - 1);
        while (parts.size() < 5) {
            parts.add("-");
        }
        return String.join("|", parts);
    }

    private static Reply trackingdocout(Call c) throws Exception {
        String nodoc = c.field("nodoc").trim();
        Map<String, String> row = Db.row("SELECT nomordocout, nomordo, namafile, idkantor, iduser, tglentri FROM docout"
                + " WHERE nomordocout = ? ORDER BY tglentri DESC LIMIT 1", nodoc);
        if (row == null) {
            return flat("Doc-out " + nodoc + " tidak ditemukan", null);
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("nodoc", row.get("nomordocout"));
        f.put("foto", row.get("namafile"));
        f.put("idkantor", row.get("idkantor"));
        f.put("userentri", row.get("iduser"));
        f.put("tglentri", row.get("tglentri"));
        return flat("sukses", f);
    }

    /** {"status":…, fields…}: the HttpParse lookups compare status with "sukses" and show any other status. */
    private static Reply flat(String status, Map<String, String> fields) {
        JsonObject o = Json.obj("status", status);
        if (fields != null) {
            for (Map.Entry<String, String> e : fields.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        return Reply.json(o);
    }
}
