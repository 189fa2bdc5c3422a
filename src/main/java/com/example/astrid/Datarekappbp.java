package com.example.astrid;

/**
 * One row of the hand-over recap: the region, the number of PBP handed over and the date.
 */
public class Datarekappbp {
    private String propinsi;
    private String kota;
    private String kecamatan;
    private String kelurahan;
    private String kpm;
    private String tgl;

    public Datarekappbp(String propinsi, String kota, String kecamatan, String kelurahan, String kpm, String tgl) {
        this.propinsi = propinsi;
        this.kota = kota;
        this.kecamatan = kecamatan;
        this.kelurahan = kelurahan;
        this.kpm = kpm;
        this.tgl = tgl;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getKpm() {
        return kpm;
    }
}
