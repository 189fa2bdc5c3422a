// Stand-in for the app's backend (stubs/): document types and PDF document uploads.
package stubs.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A document's number names the DO, BAST or DTT list of the user's office it belongs to, which gives its DO and
 * region. Its file is stored as &lt;number&gt;.pdf under img/dokumen/ down to the kab (type 6), the kel (type 4) or
 * the kec (any other type); filedokumen is that READ path with "files/" before it. A number and type is uploaded
 * once, again only after a rejection.
 */
final class DocApi {

    private DocApi() {}

    static void register(Routes r) {
        r.dthp("spindoc", (c, q) -> Envelope.list(c, Json.items(jenis())));
        r.api("spinnerdoc.php", c -> Reply.json(Json.result(Json.items(jenis()))));
        r.tr("simpanpdffile.php", DocApi::simpanpdffile);
        r.tr("simpanpdf.php", DocApi::simpanpdf);
    }

    private static List<String> jenis() {
        return Db.list("SELECT kode || '|' || nama FROM jenis_dokumen ORDER BY kode");
    }

    /** What an upload names: the user, type, date and the record the number belongs to. */
    private static final class Dokumen {
        String nodoc, kode, iduser, idkantor, nomordo, tahap, kelurahan, path;
        LocalDate tanggal;
    }

    /** Reads and checks the form; returns the refusal text, or null with d filled in. */
    private static String baca(Call c, Dokumen d) throws Exception {
        d.nodoc = c.field("nodocument").trim();
        d.kode = c.field("kodedokumen").trim();
        d.iduser = c.field("userid").trim();
        d.idkantor = Db.value("SELECT idkantor FROM pengguna WHERE iduser = ?", d.iduser);
        if (d.idkantor == null) {
            return "User " + d.iduser + " tidak terdaftar";
        }
        if (Db.value("SELECT kode FROM jenis_dokumen WHERE kode = ?", d.kode) == null) {
            return "Jenis dokumen " + d.kode + " tidak dikenal";
        }
        if (d.nodoc.isEmpty()) {
            return "Nomor dokumen kosong";
        }
        try {
            d.tanggal = LocalDate.parse(c.field("tanggal").trim());
        } catch (DateTimeParseException e) {
            return "Tanggal dokumen " + c.field("tanggal") + " tidak valid";
        }
        Map<String, String> w = Db.row("SELECT x.nodo, x.tahap, x.kelurahan_id, w.propinsi, w.kota, w.kecamatan, w.kelurahan"
                + " FROM (SELECT 1 AS urut, s.nodo, s.tahap, s.kelurahan_id, s.idkantor FROM spm s WHERE s.nodo = ?"
                + " UNION ALL SELECT 2, b.nodo, b.tahap, b.kelurahan_id, b.idkantor FROM bast b WHERE b.nodpb = ?"
                + " UNION ALL SELECT 3, b.nodo, b.tahap, b.kelurahan_id, b.idkantor FROM bast b WHERE b.nodsk = ?) x"
                + " JOIN v_wilayah w ON w.kelurahan_id = x.kelurahan_id WHERE x.idkantor = ? ORDER BY x.urut, x.nodo LIMIT 1",
                d.nodoc, d.nodoc, d.nodoc, d.idkantor);
        if (w == null) {
            return "Nomor dokumen " + d.nodoc + " bukan nomor DO/BAST/DTT kantor " + d.idkantor;
        }
        d.nomordo = w.get("nodo");
        d.tahap = w.get("tahap");
        d.kelurahan = w.get("kelurahan_id");
        String[] parts = FileStore.folder(d.tahap, w.get("propinsi"), w.get("kota"), w.get("kecamatan"), w.get("kelurahan"))
                .split("/");
        int depth = "6".equals(d.kode) ? 3 : "4".equals(d.kode) ? 5 : 4;
        d.path = "img/dokumen/" + String.join("/", Arrays.copyOf(parts, depth)) + "/" + d.nodoc.replaceAll("[^A-Za-z0-9._-]", "_")
                + ".pdf";
        return null;
    }

    /** The stored upload of this number and type that still counts (not rejected): its entry time, or null. */
    private static String sudah(Dokumen d) {
        return Db.value("SELECT tglentri FROM dokumen WHERE nodoc = ? AND kodedokumen = ? AND sttverifikasi <> '2'",
                d.nodoc, d.kode);
    }

    /** image_name, image_data (Base64 PDF), nodocument, tanggal, kodedokumen, userid: stores the file. */
    private static Reply simpanpdffile(Call c) throws Exception {
        Dokumen d = new Dokumen();
        String tolak = baca(c, d);
        byte[] pdf = FileStore.decodeBase64(c.field("image_data"));
        if (tolak == null && (pdf == null || pdf.length < 5
                || !"%PDF-".equals(new String(pdf, 0, 5, StandardCharsets.ISO_8859_1)))) {
            tolak = "File dokumen kosong atau bukan PDF";
        }
        synchronized (Db.lock()) {
            if (tolak == null && sudah(d) != null) {
                tolak = "Dokumen " + d.nodoc + " jenis " + d.kode + " sudah diunggah pada " + sudah(d);
            }
            if (tolak != null) {
                return Reply.json(Json.obj("result", tolak, "data", ""));
            }
            FileStore.save(d.path, pdf);
        }
        return Reply.json(Json.obj("result", "sukses", "data", d.path));
    }

    /** image_name, nodocument, tanggal, kodedokumen, userid: records the document whose file was stored. */
    private static Reply simpanpdf(Call c) throws Exception {
        Dokumen d = new Dokumen();
        String tolak = baca(c, d);
        if (tolak != null) {
            return Reply.text(tolak);
        }
        synchronized (Db.lock()) {
            if (sudah(d) != null) {
                return Reply.text("Dokumen " + d.nodoc + " jenis " + d.kode + " sudah diunggah pada " + sudah(d));
            }
            if (!FileStore.exists(d.path)) {
                return Reply.text("File dokumen " + d.nodoc + " belum diunggah");
            }
            Object[] values = {Date.valueOf(d.tanggal), d.iduser, d.idkantor, d.nomordo, d.tahap,
                    Integer.valueOf(d.kelurahan), FileStore.name(d.path), "files/" + d.path, "pdf", Db.now(), d.nodoc, d.kode};
            int diganti = Db.update("UPDATE dokumen SET tgldoc = ?, iduser = ?, idkantor = ?, nomordo = ?, tahap = ?,"
                    + " kelurahan_id = ?, namafile = ?, filedokumen = ?, extfile = ?, tglentri = ?, sttverifikasi = '0',"
                    + " tglverifikasi = NULL, userverifikasi = NULL WHERE nodoc = ? AND kodedokumen = ?", values);
            if (diganti == 0) {
                Db.update("INSERT INTO dokumen (tgldoc, iduser, idkantor, nomordo, tahap, kelurahan_id, namafile, filedokumen,"
                        + " extfile, tglentri, nodoc, kodedokumen) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", values);
            }
        }
        return Reply.text("sukses");
    }
}
