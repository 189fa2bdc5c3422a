/*
 * Seeds the BackendServer's database through Db with rows for two offices and two days, logs in,
 * and opens a report screen from the menu intent. Each report's ListView is read by building every
 * row with its adapter. Filtering follows one path in every test that uses it. btnfilter starts a
 * filter screen, its pickers choose the places, and btnsimpanfilter stores the choice. A 2 s tick
 * lets the report's timer read the stored filter, and btnproses reloads the list. The lists hold
 * only rows of office 32001 dated today, while the PBPs-left report also counts a hand-over made
 * yesterday. One test expires the session token and expects a prompt to log in again.
 */
package com.example.astrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.sql.Timestamp;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.BackendServer;
import stubs.server.Db;

/**
 * The reports list what the stand-in stored for the user's office on the days shown (today), narrowed by the
 * filter screens they start: hand-overs (LappkpmActivity), drop points (LapDropActivity), uploads
 * (LapuploadActivity) and the PBPs left (LaporansisapbpActivity with its pie chart).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Fixed once when the class loads and truncated to whole seconds. KEMARIN is exactly one day
     * earlier, the day the reports of today must leave out.
     */
    private static final Timestamp HARI_INI = Timestamp.valueOf(LocalDateTime.now().withNano(0));
    private static final Timestamp KEMARIN = Timestamp.valueOf(LocalDateTime.now().withNano(0).minusDays(1));

    @Before
    public void setUp() {
        TestSupport.host();
        BackendServer.start();
        // start followed by reset gives every test the same server state before its own inserts.
        BackendServer.reset();
    }

    @Test
    public void riwayatListsTheHandOverJustMadeOnEntriPkpm() {
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        // serahkan records a hand-over through the app's entry screen, so the report lists a row
        // the app itself stored.
        TestSupport.serahkan(menu, "PB3273010001");

        LappkpmActivity lap = open(TestSupport.menuEntry(menu, R.id.imglappkpm), R.id.btnriwayattransaksi, LappkpmActivity.class);
        ListView list = lap.findViewById(R.id.listpkpm);
        // The adapter is set once the report's data arrives, so waiting for it waits for the data.
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("PB3273010001", text(row, R.id.txtnokpm));
        assertEquals("Siti Aminah", text(row, R.id.txtnama));
        assertEquals("Jl. Dago No. 1 RT 01 RW 02", text(row, R.id.txtalamat));
        assertEquals("20", text(row, R.id.txtserah));
        // The date column shows the stored tanggal exactly as the database returns it.
        assertEquals(Db.value("SELECT tanggal FROM penyerahan WHERE nopbp = 'PB3273010001'"), text(row, R.id.txttanggal));
    }

    @Test
    public void riwayatKeepsToTheOfficeTheDayAndTheKelurahanPickedOnItsFilter() {
        // Of these four, only the two made today for office 32001, the logged-in user's office,
        // appear before filtering.
        serah("PB3273010002", "32001", HARI_INI);
        serah("PB3273020001", "32001", HARI_INI);
        serah("PB3273010003", "32001", KEMARIN);
        serah("PB3578010001", "35001", HARI_INI);
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        LappkpmActivity lap = open(TestSupport.menuEntry(menu, R.id.imglappkpm), R.id.btnriwayattransaksi, LappkpmActivity.class);
        ListView list = lap.findViewById(R.id.listpkpm);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("PB3273010002", "PB3273020001"), column(list, R.id.txtnokpm));

        lap.findViewById(R.id.btnfilter).performClick();
        FilterlappkpmMainActivity filter = Robolectric.buildActivity(FilterlappkpmMainActivity.class,
                shadowOf(lap).getNextStartedActivity()).setup().get();
        filter.findViewById(R.id.btncek).performClick();
        TestSupport.pick(filter.findViewById(R.id.spinkota), "KOTA BANDUNG");
        TestSupport.pick(filter.findViewById(R.id.spinkec), "COBLONG");
        AutoCompleteTextView kel = filter.findViewById(R.id.spinkel);
        // Picking the kecamatan fills the kelurahan picker with COBLONG's kelurahan, which the
        // next assertion lists.
        TestSupport.pick(kel, "DAGO");
        assertEquals(Arrays.asList("DAGO", "LEBAK SIUH"), TestSupport.items(kel));
        filter.findViewById(R.id.btnsimpanfilter).performClick();
        // Saving the filter only stores it and reports success; the report screen is not updated
        // yet.
        assertEquals("Sukses", shadowOf(TestSupport.message()).getTitle().toString());

        // Advances the main looper clock by 2 s so the report's timer runs and writes the stored
        // filter into txtfilter.
        tick();
        assertEquals("Filter: KEC COBLONG | KEL DAGO", text(lap, R.id.txtfilter));
        // The list reloads only on btnproses. PB3273020001 drops out here because it lies outside
        // DAGO.
        lap.findViewById(R.id.btnproses).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("PB3273010002"), column(list, R.id.txtnokpm));
    }

    @Test
    public void lapDropListsTheOfficesDeliveriesOfTheDayAndItsFilterNarrowsThem() {
        // Warehouse and DO rows that the BAST and delivery rows inserted next refer to through
        // idgudang and nodo.
        Db.update("INSERT INTO gudang (idgudang, namagudang, idkantor) VALUES ('GDT3A', 'GUDANG UJI', '32001')");
        Db.update("INSERT INTO spm (nodo, idgudang, nopol, namasopir, nohp, tahap, kelurahan_id, idkantor, tanggal)"
                + " VALUES ('DOT3A', 'GDT3A', 'D 1 UJI', 'Sopir Uji', '0812', '1', 32730101, '32001', CURRENT_DATE)");
        // Two deliveries today for office 32001, one yesterday and one today for office 35001; the
        // unfiltered report lists BASTT3A1 and BASTT3A2 only.
        drop("BASTT3A1", 3, 60, "Balai RW 02 Dago", 32730101, "32001", HARI_INI);
        drop("BASTT3A2", 2, 40, "Kantor Kelurahan Lebak Siuh", 32730102, "32001", HARI_INI);
        drop("BASTT3A3", 1, 20, "Balai RW 01 Dago", 32730101, "32001", KEMARIN);
        drop("BASTT3A9", 2, 40, "Balai RW 01 Airlangga", 35780101, "35001", HARI_INI);
        Intent menu = TestSupport.login("drop32", "rahasia32");
        LapDropActivity lap = Robolectric.buildActivity(LapDropActivity.class,
                TestSupport.menuEntry(menu, R.id.imglapdroppoint)).setup().get();
        ListView list = lap.findViewById(R.id.listdrop);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("BASTT3A1", "BASTT3A2"), column(list, R.id.txtnobast));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("DOT3A", text(row, R.id.txtnodo));
        assertEquals("DTT-3273-0101", text(row, R.id.txtnodtt));
        assertEquals("3", text(row, R.id.txtjml));
        // Weight is the BAST's totalberat of 60 with ' [ Kg ]' appended.
        assertEquals("60 [ Kg ]", text(row, R.id.txtberat));
        assertEquals("Balai RW 02 Dago", text(row, R.id.txttujuan));

        lap.findViewById(R.id.btnfilter).performClick();
        FilterdropActivity filter = Robolectric.buildActivity(FilterdropActivity.class,
                shadowOf(lap).getNextStartedActivity()).setup().get();
        filter.findViewById(R.id.btncek).performClick();
        TestSupport.pick(filter.findViewById(R.id.spinkota), "KOTA BANDUNG");
        TestSupport.pick(filter.findViewById(R.id.spinkec), "COBLONG");
        // Only BASTT3A2 was seeded with the kelurahan this pick selects, so it alone remains after
        // processing.
        TestSupport.pick(filter.findViewById(R.id.spinkel), "LEBAK SIUH");
        filter.findViewById(R.id.btnsimpanfilter).performClick();
        assertEquals("Sukses", shadowOf(TestSupport.message()).getTitle().toString());

        tick();
        lap.findViewById(R.id.btnproses).performClick();
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("BASTT3A2"), column(list, R.id.txtnobast));
    }

    @Test
    public void lapUploadListsTheOfficesDocumentsOfTheDay() {
        // MERGE with KEY upserts, so the document type is in place whether or not the reset data
        // already had kode 4.
        Db.update("MERGE INTO jenis_dokumen (kode, nama) KEY (kode) VALUES ('4', 'BAST SERAH TERIMA KELURAHAN')");
        // Only the office's document entered today is expected; the other two differ in date or in
        // office.
        dokumen("BASTPBP-T3A-1", "32001", "petugas32", HARI_INI);
        dokumen("BASTPBP-T3A-2", "32001", "petugas32", KEMARIN);
        dokumen("BASTPBP-T3A-9", "35001", "petugas35", HARI_INI);
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        LapuploadActivity lap = Robolectric.buildActivity(LapuploadActivity.class,
                TestSupport.menuEntry(menu, R.id.imglapdoca)).setup().get();
        ListView list = lap.findViewById(R.id.listpkpm);
        TestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("BASTPBP-T3A-1"), column(list, R.id.txtnodoc));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("BAST SERAH TERIMA KELURAHAN", text(row, R.id.txtjenisdok));
        // Office and user are shown together, joined by ' | '.
        assertEquals("32001 | petugas32", text(row, R.id.txtidkantor));
        // tgldoc is stored as the date part of tglentri, so it equals today's ISO date string.
        assertEquals(LocalDate.now().toString(), text(row, R.id.txttgldok));
    }

    @Test
    public void reportAfterTheSessionExpiredAsksToLogInAgain() {
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        // Every token's expiry moves to yesterday, so the next report request finds the session
        // expired.
        Db.update("UPDATE token SET berlaku_sampai = ?", KEMARIN);
        Robolectric.buildActivity(LapuploadActivity.class, TestSupport.menuEntry(menu, R.id.imglapdoca)).setup();
        AlertDialog expired = TestSupport.message();
        assertEquals("Session Expired ", shadowOf(expired).getTitle().toString());
        // The message embeds the stored expiry as the database returns it, so the expected text
        // reads it back instead of formatting KEMARIN.
        assertEquals("Token kedaluwarsa sejak " + Db.value("SELECT berlaku_sampai FROM token") + " Silahkan Login Ulang",
                shadowOf(expired).getMessage().toString());
    }

    @Test
    public void sisaPbpCountsTheHandOversOfTheKelurahanAndTahapPickedOnFilterdashboard() {
        // Made yesterday yet counted below: unlike the lists, this report is not limited to today.
        serah("PB3273010001", "32001", KEMARIN);
        Intent menu = TestSupport.login("petugas32", "rahasia32");
        LaporansisapbpActivity lap = open(TestSupport.menuEntry(menu, R.id.imglappkpm), R.id.btnsisapbp, LaporansisapbpActivity.class);

        lap.findViewById(R.id.btnfilter).performClick();
        FilterdashboardActivity filter = Robolectric.buildActivity(FilterdashboardActivity.class,
                shadowOf(lap).getNextStartedActivity()).setup().get();
        filter.findViewById(R.id.btncek).performClick();
        TestSupport.pick(filter.findViewById(R.id.spintahap), "1|TAHAP 1 2024");
        AutoCompleteTextView propinsi = filter.findViewById(R.id.spinpropinsi);
        TestSupport.pick(propinsi, "JAWA BARAT");
        // The province picker offers JAWA BARAT alone.
        assertEquals(Arrays.asList("JAWA BARAT"), TestSupport.items(propinsi));
        TestSupport.pick(filter.findViewById(R.id.spinkota), "KOTA BANDUNG");
        TestSupport.pick(filter.findViewById(R.id.spinkec), "COBLONG");
        TestSupport.pick(filter.findViewById(R.id.spinkel), "DAGO");
        filter.findViewById(R.id.btnsimpanfilter).performClick();
        assertEquals("Sukses", shadowOf(TestSupport.message()).getTitle().toString());

        tick();
        assertEquals("Filter : Tahap 1  KEC COBLONG | KEL DAGO", text(lap, R.id.txtfilter));
        lap.findViewById(R.id.btnproses).performClick();
        ListView list = lap.findViewById(R.id.listsisapbp);
        // Waits for the allocation of 3 in DAGO for tahap 1. One handed over leaves 2, the PBPs
        // listed next.
        TestSupport.idleUntil(() -> "3".equals(text(lap, R.id.txtalokasi)));
        assertEquals(Arrays.asList("PB3273010002", "PB3273010004"), column(list, R.id.txtnokpm));
        assertEquals("1", text(lap, R.id.txtdiserahkan));
        assertEquals("2", text(lap, R.id.txtsisa));
    }

    /** Opens the report menu's screen the button starts. */
    private static <T extends Activity> T open(Intent menu, int button, Class<T> screen) {
        // Built with the intent the main menu's report entry produced, as a tap on that entry
        // would start it.
        LapmenuserahActivity lapmenu = Robolectric.buildActivity(LapmenuserahActivity.class, menu).setup().get();
        lapmenu.findViewById(button).performClick();
        Intent started = shadowOf(lapmenu).getNextStartedActivity();
        // Fails early if the button starts a different screen than the caller expects, before that
        // screen is built.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** One tick of the reports' 2 s timer, which reads the filter the filter screen stored. */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
    }

    /** A hand-over of the whole allocation, entered by the office's field officer. */
    private static void serah(String nopbp, String idkantor, Timestamp tanggal) {
        // Copies name and allocation from the pbp row, so the hand-over covers the full
        // allocation. The user is petugas32 for office 32001 and petugas35 for any other office.
        Db.update("INSERT INTO penyerahan (nopbp, jenis, namapenerima, berat, foldernya, idkantor, iduser, tanggal)"
                + " SELECT nopbp, 'normal', nama, alokasi, '-', ?, ?, ? FROM pbp WHERE nopbp = ?",
                idkantor, idkantor.equals("32001") ? "petugas32" : "petugas35", tanggal, nopbp);
    }

    /** A BAST of DO DOT3A and its delivery at the drop point. */
    private static void drop(String nodpb, int paket, int berat, String alamat, int kelurahan, String idkantor, Timestamp tanggal) {
        // DTT number chosen from the kelurahan: 32730102 gives DTT-3273-0102, 32730101 gives
        // DTT-3273-0101, and any other gives DTT-3578-0101.
        String nodsk = kelurahan == 32730102 ? "DTT-3273-0102" : kelurahan == 32730101 ? "DTT-3273-0101" : "DTT-3578-0101";
        Db.update("INSERT INTO bast (nodpb, nodo, nodsk, jmlpaket, totalberat, alamatdrop, tahap, kelurahan_id, idkantor)"
                + " VALUES (?, 'DOT3A', ?, ?, ?, ?, '1', ?, ?)", nodpb, nodsk, paket, berat, alamat, kelurahan, idkantor);
        // berat is stored as text, and the photo name is the BAST number behind the prefix, e.g.
        // 2FOTOPENYERAHAN_BASTT3A1.jpg.
        Db.update("INSERT INTO penyerahan_drop (nodpb, nodo, nodsk, idkantor, berat, idgudang, ftpenyerahan, foldernya, iduser, tanggal)"
                + " VALUES (?, 'DOT3A', ?, ?, ?, 'GDT3A', ?, '-', 'drop32', ?)",
                nodpb, nodsk, idkantor, String.valueOf(berat), "2FOTOPENYERAHAN_" + nodpb + ".jpg", tanggal);
    }

    /** A scanned document (JPEG) of type 4 for DAGO, its path stored as the uploads store it (img/dokumen/F/file). */
    private static void dokumen(String nodoc, String idkantor, String iduser, Timestamp tglentri) {
        // tgldoc is the date part of tglentri, so a document entered yesterday is also dated
        // yesterday.
        Db.update("INSERT INTO dokumen (nodoc, kodedokumen, tgldoc, iduser, idkantor, tahap, kelurahan_id, namafile, filedokumen,"
                + " extfile, tglentri) VALUES (?, '4', ?, ?, ?, '1', 32730101, ?, ?, 'jpg', ?)",
                nodoc, java.sql.Date.valueOf(tglentri.toLocalDateTime().toLocalDate()), iduser, idkantor, nodoc + ".jpg",
                "img/dokumen/1/JAWABARAT/KOTABANDUNG/COBLONG/DAGO/" + nodoc + ".jpg", tglentri);
    }

    private static List<String> column(ListView list, int id) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // convertView is null, so each row is inflated fresh and no earlier row's text can
            // carry over into it.
            values.add(text(list.getAdapter().getView(i, null, list), id));
        }
        return values;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
