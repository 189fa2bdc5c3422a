/*
 * Maps one offline entry onto table t_pkpm. Every field becomes a column of the same name, and all
 * of them are strings except the generated integer key. Room builds each read row through the
 * constructor, matching its parameter names to the fields, and then sets id through setId.
 */
package com.example.astrid;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An offline hand-over, one row of table t_pkpm, kept until it is sent to the server.
 */
@Entity(tableName = "t_pkpm")
public class AModelOffline {
    /**
     * With autoGenerate, an id of 0 counts as unset, so a new object (id left at 0 by the
     * constructor) gets the next rowid on insert. Update and delete find their row by this id, so
     * they need an object whose id was read back from the table.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String nodtt;
    private String nopbp;
    private String namapenerima;
    private String nikpengganti;
    private String alamatpengganti;
    private String alasanpengganti;
    private String statusentri;
    private String photo;
    private String photoktp;
    /**
     * Coordinates are kept as text, matching the TEXT columns checked in ADatabaseOffline_Impl.
     */
    private String latitude;
    private String longitude;
    private String tanggal;
    private String pekerjaan;
    private String rt;
    private String rw;

    /**
     * Parameter names must stay equal to the field names, since Room matches them by name when it
     * reads a row.
     */
    public AModelOffline(String nodtt, String nopbp, String namapenerima, String nikpengganti, String alamatpengganti, String alasanpengganti, String statusentri, String photo, String photoktp, String latitude, String longitude, String tanggal, String pekerjaan, String rt, String rw) {
        this.nodtt = nodtt;
        this.nopbp = nopbp;
        this.namapenerima = namapenerima;
        this.nikpengganti = nikpengganti;
        this.alamatpengganti = alamatpengganti;
        this.alasanpengganti = alasanpengganti;
        this.statusentri = statusentri;
        this.photo = photo;
        this.photoktp = photoktp;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tanggal = tanggal;
        this.pekerjaan = pekerjaan;
        this.rt = rt;
        this.rw = rw;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNodtt() {
        return nodtt;
    }

    public String getNopbp() {
        return nopbp;
    }

    public String getNamapenerima() {
        return namapenerima;
    }

    public String getNikpengganti() {
        return nikpengganti;
    }

    public String getAlamatpengganti() {
        return alamatpengganti;
    }

    public String getAlasanpengganti() {
        return alasanpengganti;
    }

    public String getStatusentri() {
        return statusentri;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoktp() {
        return photoktp;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getPekerjaan() {
        return pekerjaan;
    }

    public String getRt() {
        return rt;
    }

    public String getRw() {
        return rw;
    }
}
