/*
 * Bundles nine string fields for one document record and moves it between Android components as a
 * Parcelable. Objects are built from all nine values, from the empty constructor plus setters, or
 * by CREATOR from a Parcel, and no field is parsed or validated. writeToParcel and the Parcel
 * constructor share the declaration order, kelurahan through jenisdok, as their positional format.
 */
package com.example.astrid;

import android.os.Parcel;
import android.os.Parcelable;

public class DataverifkasiDOC implements Parcelable {
    private String kelurahan;
    private String nomordo;
    private String nodoc;
    private String fotodoc;
    private String namadoc;
    /**
     * tgldoc and tglentri are held as raw strings, so any date format is accepted and no date
     * handling happens in this class.
     */
    private String tgldoc;
    private String namafolder;
    private String tglentri;
    private String jenisdok;

    /**
     * Assigns the nine arguments to their same-named fields; the argument order is the same as the
     * field order and the parcel order.
     */
    public DataverifkasiDOC(String kelurahan, String nomordo, String nodoc, String fotodoc, String namadoc, String tgldoc, String namafolder, String tglentri, String jenisdok) {
        this.kelurahan = kelurahan;
        this.nomordo = nomordo;
        this.nodoc = nodoc;
        this.fotodoc = fotodoc;
        this.namadoc = namadoc;
        this.tgldoc = tgldoc;
        this.namafolder = namafolder;
        this.tglentri = tglentri;
        this.jenisdok = jenisdok;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public void setKelurahan(String kelurahan) {
        this.kelurahan = kelurahan;
    }

    public String getNomordo() {
        return nomordo;
    }

    public void setNomordo(String nomordo) {
        this.nomordo = nomordo;
    }

    public String getNodoc() {
        return nodoc;
    }

    public void setNodoc(String nodoc) {
        this.nodoc = nodoc;
    }

    public String getFotodoc() {
        return fotodoc;
    }

    public void setFotodoc(String fotodoc) {
        this.fotodoc = fotodoc;
    }

    public String getNamadoc() {
        return namadoc;
    }

    public void setNamadoc(String namadoc) {
        this.namadoc = namadoc;
    }

    public String getTgldoc() {
        return tgldoc;
    }

    public void setTgldoc(String tgldoc) {
        this.tgldoc = tgldoc;
    }

    public String getNamafolder() {
        return namafolder;
    }

    public void setNamafolder(String namafolder) {
        this.namafolder = namafolder;
    }

    public String getTglentri() {
        return tglentri;
    }

    public void setTglentri(String tglentri) {
        this.tglentri = tglentri;
    }

    public String getJenisdok() {
        return jenisdok;
    }

    public void setJenisdok(String jenisdok) {
        this.jenisdok = jenisdok;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field as a string in declaration order. writeString accepts null, and a null
     * value comes back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.kelurahan);
        parcel.writeString(this.nomordo);
        parcel.writeString(this.nodoc);
        parcel.writeString(this.fotodoc);
        parcel.writeString(this.namadoc);
        parcel.writeString(this.tgldoc);
        parcel.writeString(this.namafolder);
        parcel.writeString(this.tglentri);
        parcel.writeString(this.jenisdok);
    }

    public DataverifkasiDOC() {
    }

    /**
     * Must read exactly nine strings in the order they were written. One extra or missing read
     * shifts every later field, so nodoc would receive the value of fotodoc.
     */
    protected DataverifkasiDOC(Parcel in) {
        this.kelurahan = in.readString();
        this.nomordo = in.readString();
        this.nodoc = in.readString();
        this.fotodoc = in.readString();
        this.namadoc = in.readString();
        this.tgldoc = in.readString();
        this.namafolder = in.readString();
        this.tglentri = in.readString();
        this.jenisdok = in.readString();
    }

    /**
     * The framework rebuilds instances through this public static final CREATOR. newArray returns
     * an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<DataverifkasiDOC> CREATOR = new Parcelable.Creator<DataverifkasiDOC>() {
        @Override
        public DataverifkasiDOC createFromParcel(Parcel source) {
            return new DataverifkasiDOC(source);
        }

        @Override
        public DataverifkasiDOC[] newArray(int size) {
            return new DataverifkasiDOC[size];
        }
    };
}
