// Stand-in for the app's backend (stubs/): the reports (hand-overs, drop points, uploads, remaining PBPs).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every report keeps to the office of the user who asks (dthp: the token's user; .php: the userid field) and,
 * where dated, to the days tglawal..tglakhir (yyyy-MM-dd, both included). typelaporan "1" narrows a report to the
 * kecamatan and kelurahan names sent. The dthp forms answer in the data envelope, the .php forms at the top level.
 */
final class ReportApi {

    private static final String FOLDER5 = "p.tahap || '|' || w.propinsi || '|' || w.kota || '|' || w.kecamatan || '|' || w.kelurahan";
    private static final String FOLDER4 = "w.propinsi || '|' || w.kota || '|' || w.kecamatan || '|' || w.kelurahan";

    private ReportApi() {}

    static void register(Routes r) {
        r.dthp("laporanriwayatpbp", (c, q) -> dthp(c, riwayat(Permintaan.dari(q, c.user()))));
        r.api("lappkpm.php", c -> php(riwayat(Permintaan.dari(c))));
        r.api("lappkpmrekap.php", c -> php(rekapRiwayat(Permintaan.dari(c))));
        r.dthp("laporandroppoint", (c, q) -> dthp(c, drop(Permintaan.dari(q, c.user()))));
        r.api("lapdropv4.php", c -> php(drop(Permintaan.dari(c))));
        r.api("lapprekapdrop.php", c -> php(rekapDrop(Permintaan.dari(c))));
        r.dthp("lapupload", (c, q) -> dthp(c, upload(Permintaan.dari(q, c.user()))));
        r.api("lapupload.php", c -> php(upload(Permintaan.dari(c))));
        r.dthp("getsisakpm", (c, q) -> dthp(c, sisa(Permintaan.dari(q, c.user()))));
        r.dthp("getsisakpmchart", ReportApi::chart);
        r.api("lapsisapbp.php", c -> php(sisa(Permintaan.dari(c))));
        r.api("dashboardpbp.php", ReportApi::dashboard);
    }

    /** The fields a report request may carry, and the office it is read for. */
    private static final class Permintaan {
        String idkantor, tglawal, tglakhir, typelaporan, kota, kecamatan, kelurahan, tahap;

        private static final List<String> NAMA = Arrays.asList("idkantor", "tglawal", "tglakhir", "typelaporan", "kota",
                "kecamatan", "kelurahan", "tahap");

        static Permintaan dari(JsonObject q, String iduser) {
            List<String> v = new ArrayList<>();
            for (String n : NAMA) {
                v.add(Json.str(q, n));
            }
            return new Permintaan(v, iduser);
        }

        static Permintaan dari(Call c) throws Exception {
            List<String> v = new ArrayList<>();
            for (String n : NAMA) {
                v.add(c.field(n));
            }
            return new Permintaan(v, c.field("userid"));
        }

        private Permintaan(List<String> v, String iduser) {
            idkantor = FilterApi.kantor(v.get(0), iduser);
            tglawal = v.get(1).trim();
            tglakhir = v.get(2).trim();
            typelaporan = v.get(3).trim();
            kota = v.get(4).trim();
            kecamatan = v.get(5).trim();
            kelurahan = v.get(6).trim();
            tahap = v.get(7).trim().split("\\|")[0];
        }

        /** Kecamatan and kelurahan to narrow to: both "" (any) unless typelaporan is "1". */
        String kec() {
            return "1".equals(typelaporan) ? kecamatan : "";
        }

        String kel() {
            return "1".equals(typelaporan) ? kelurahan : "";
        }
    }

    /** A report's rows, or why there are none. */
    private static final class Hasil {
        final JsonArray rows;
        final String tolak;

        Hasil(List<Map<String, String>> rows) {
            this.rows = Json.rows(rows);
            this.tolak = null;
        }

        Hasil(String tolak) {
            this.rows = null;
            this.tolak = tolak;
        }
    }

    private static Reply dthp(Call c, Hasil h) {
        return h.tolak != null ? Envelope.respon(c, h.tolak, "Laporan tidak dapat ditampilkan") : Envelope.list(c, h.rows);
    }

    private static Reply php(Hasil h) {
        return h.tolak != null ? Reply.message(400, h.tolak) : Reply.json(Json.result(h.rows));
    }

    /** The two dates, or null when either is not yyyy-MM-dd. */
    private static Date[] periode(Permintaan p) {
        try {
            return new Date[]{Date.valueOf(p.tglawal), Date.valueOf(p.tglakhir)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String salahTanggal(Permintaan p) {
        return "Tanggal tidak valid: " + p.tglawal + " s/d " + p.tglakhir;
    }

    /** Hand-overs: one row per PBP handed over, jmlalokasi = Kg handed over. */
    private static Hasil riwayat(Permintaan p) {
        Date[] t = periode(p);
        if (t == null) {
            return new Hasil(salahTanggal(p));
        }
        return new Hasil(Db.rows("SELECT s.nopbp AS nokpm, p.nodsk, s.namapenerima, p.alamat, s.idkantor,"
                + " CAST(s.berat AS VARCHAR) AS jmlalokasi, s.namafilefoto AS foto, s.namafilefotoktp AS fotoktp, s.tanggal,"
                + " " + FOLDER5 + " AS namafolder"
                + " FROM penyerahan s JOIN pbp p ON p.nopbp = s.nopbp JOIN v_wilayah w ON w.kelurahan_id = p.kelurahan_id"
                + " WHERE s.idkantor = ? AND CAST(s.tanggal AS DATE) BETWEEN ? AND ?"
                + " AND (? = '' OR w.kecamatan = ?) AND (? = '' OR w.kelurahan = ?)"
                + " ORDER BY s.tanggal, s.nopbp",
                p.idkantor, t[0], t[1], p.kec(), p.kec(), p.kel(), p.kel()));
    }

    /** Hand-overs counted per kelurahan and day (kpm = PBPs handed over, berat = their Kg). */
    private static Hasil rekapRiwayat(Permintaan p) {
        Date[] t = periode(p);
        if (t == null) {
            return new Hasil(salahTanggal(p));
        }
        return new Hasil(Db.rows("SELECT w.propinsi, w.kota, w.kecamatan, w.kelurahan, CAST(COUNT(*) AS VARCHAR) AS kpm,"
                + " CAST(SUM(s.berat) AS VARCHAR) AS berat, CAST(s.tanggal AS DATE) AS tgl"
                + " FROM penyerahan s JOIN pbp p ON p.nopbp = s.nopbp JOIN v_wilayah w ON w.kelurahan_id = p.kelurahan_id"
                + " WHERE s.idkantor = ? AND CAST(s.tanggal AS DATE) BETWEEN ? AND ?"
                + " AND (? = '' OR w.kecamatan = ?) AND (? = '' OR w.kelurahan = ?)"
                + " GROUP BY w.propinsi, w.kota, w.kecamatan, w.kelurahan, CAST(s.tanggal AS DATE)"
                + " ORDER BY tgl, w.propinsi, w.kota, w.kecamatan, w.kelurahan",
                p.idkantor, t[0], t[1], p.kec(), p.kec(), p.kel(), p.kel()));
    }

    private static final String DROP_DARI = " FROM penyerahan_drop d JOIN bast b ON b.nodpb = d.nodpb JOIN spm m ON m.nodo = b.nodo"
            + " JOIN v_wilayah w ON w.kelurahan_id = b.kelurahan_id"
            + " WHERE d.idkantor = ? AND CAST(d.tanggal AS DATE) BETWEEN ? AND ?"
            + " AND (? = '' OR w.kecamatan = ?) AND (? = '' OR w.kelurahan = ?)";

    /** Drop-point deliveries with their BAST (jml = packages, alamattujuan = drop address). */
    private static Hasil drop(Permintaan p) {
        Date[] t = periode(p);
        if (t == null) {
            return new Hasil(salahTanggal(p));
        }
        return new Hasil(Db.rows("SELECT d.nodsk, d.nodpb, d.nodo, d.berat, COALESCE(NULLIF(d.idgudang, ''), m.idgudang) AS gudang,"
                + " b.tahap, b.satuan, d.ftgudang AS foto_gudang, d.ftpengirim AS foto_pengiriman,"
                + " d.ftsuratjalan AS foto_surat_jalan, d.ftpenyerahan AS foto_penyerahan, d.tanggal, b.alamatdrop AS alamattujuan,"
                + " CAST(b.jmlpaket AS VARCHAR) AS jml, d.latitude, d.longitude, d.tglverifikasi, d.sttverifikasi,"
                + " " + FOLDER4 + " AS namafolder"
                + DROP_DARI + " ORDER BY d.tanggal, d.nodpb",
                p.idkantor, t[0], t[1], p.kec(), p.kec(), p.kel(), p.kel()));
    }

    /** Deliveries counted per kelurahan and day (jumlah = drop points, paket and totalberat summed from their BAST). */
    private static Hasil rekapDrop(Permintaan p) {
        Date[] t = periode(p);
        if (t == null) {
            return new Hasil(salahTanggal(p));
        }
        return new Hasil(Db.rows("SELECT w.propinsi, w.kota, w.kecamatan, w.kelurahan, CAST(COUNT(*) AS VARCHAR) AS jumlah,"
                + " CAST(SUM(b.jmlpaket) AS VARCHAR) AS paket, CAST(SUM(b.totalberat) AS VARCHAR) AS totalberat,"
                + " CAST(d.tanggal AS DATE) AS tgl"
                + DROP_DARI
                + " GROUP BY w.propinsi, w.kota, w.kecamatan, w.kelurahan, CAST(d.tanggal AS DATE)"
                + " ORDER BY tgl, w.propinsi, w.kota, w.kecamatan, w.kelurahan",
                p.idkantor, t[0], t[1], p.kec(), p.kec(), p.kel(), p.kel()));
    }

    /** Documents entered on those days for the office; filedokumen as files/img/dokumen/… (the list reads its 9th segment). */
    private static Hasil upload(Permintaan p) {
        Date[] t = periode(p);
        if (t == null) {
            return new Hasil(salahTanggal(p));
        }
        return new Hasil(Db.rows("SELECT d.nodoc, j.nama AS jenisdokumen, d.idkantor, d.iduser AS userentri,"
                + " CASE WHEN d.filedokumen LIKE 'files/%' THEN d.filedokumen ELSE 'files/' || d.filedokumen END AS filedokumen,"
                + " d.extfile, d.tgldoc, d.tglentri"
                + " FROM dokumen d JOIN jenis_dokumen j ON j.kode = d.kodedokumen"
                + " WHERE d.idkantor = ? AND CAST(d.tglentri AS DATE) BETWEEN ? AND ?"
                + " ORDER BY d.tglentri, d.id",
                p.idkantor, t[0], t[1]));
    }

    /** The office's PBPs in the region and tahap sent (a field left "" is not narrowed on). */
    private static final String PBP_DARI = " FROM pbp p JOIN v_wilayah w ON w.kelurahan_id = p.kelurahan_id"
            + " WHERE p.idkantor = ? AND (? = '' OR w.kota = ?) AND (? = '' OR w.kecamatan = ?)"
            + " AND (? = '' OR w.kelurahan = ?) AND (? = '' OR p.tahap = ?)";

    private static Object[] pbpParams(Permintaan p) {
        return new Object[]{p.idkantor, p.kota, p.kota, p.kecamatan, p.kecamatan, p.kelurahan, p.kelurahan, p.tahap, p.tahap};
    }

    /** PBPs not handed over yet. */
    private static Hasil sisa(Permintaan p) {
        return new Hasil(Db.rows("SELECT p.nopbp AS nokpm, p.nama" + PBP_DARI
                + " AND NOT EXISTS (SELECT 1 FROM penyerahan s WHERE s.nopbp = p.nopbp) ORDER BY p.nopbp", pbpParams(p)));
    }

    /** alokasi = PBPs, diserahkan = those handed over, sisa = the rest. */
    private static Map<String, String> hitung(Permintaan p) {
        return Db.row("SELECT CAST(COUNT(*) AS VARCHAR) AS alokasi,"
                + " CAST(COUNT(*) - COUNT(s.nopbp) AS VARCHAR) AS sisa, CAST(COUNT(s.nopbp) AS VARCHAR) AS diserahkan"
                + PBP_DARI.replace(" WHERE ", " LEFT JOIN penyerahan s ON s.nopbp = p.nopbp WHERE "), pbpParams(p));
    }

    private static Reply chart(Call c, JsonObject q) {
        return Envelope.sukses(c, "Alokasi PBP").putAll(hitung(Permintaan.dari(q, c.user()))).reply();
    }

    private static Reply dashboard(Call c) throws Exception {
        JsonObject o = Json.obj("status", "sukses");
        for (Map.Entry<String, String> e : hitung(Permintaan.dari(c)).entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return Reply.json(o);
    }
}
