/*
 * Holds ten string fields for one record and makes it passable between Android components as a
 * Parcelable. An instance can be built from all ten values, left empty and filled through setters,
 * or rebuilt by CREATOR from a Parcel. writeToParcel and the Parcel constructor share one fixed
 * field order, from nokpm to namafolder, and that order is the whole format.
 */
package com.example.astrid;

import android.os.Parcel;
import android.os.Parcelable;

public class DataPkpm implements Parcelable {
    /**
     * nodsk also appears in DataDrop, but nothing in either class links the two records, so any
     * matching between them is left to the caller.
     */
    private String nokpm;
    private String nodsk;
    private String namapenerima;
    private String alamat;
    private String idkantor;
    /**
     * jmlalokasi is stored as text and is never parsed in this class.
     */
    private String jmlalokasi;
    private String foto;
    private String fotoktp;
    private String tanggal;
    private String namafolder;

    /**
     * Copies each argument into the field of the same name with no checks, so a null argument is
     * stored as null.
     */
    public DataPkpm(String nokpm, String nodsk, String namapenerima, String alamat, String idkantor, String jmlalokasi, String foto, String fotoktp, String tanggal, String namafolder) {
        this.nokpm = nokpm;
        this.nodsk = nodsk;
        this.namapenerima = namapenerima;
        this.alamat = alamat;
        this.idkantor = idkantor;
        this.jmlalokasi = jmlalokasi;
        this.foto = foto;
        this.fotoktp = fotoktp;
        this.tanggal = tanggal;
        this.namafolder = namafolder;
    }

    public String getNokpm() {
        return nokpm;
    }

    public void setNokpm(String nokpm) {
        this.nokpm = nokpm;
    }

    public String getNodsk() {
        return nodsk;
    }

    public void setNodsk(String nodsk) {
        this.nodsk = nodsk;
    }

    public String getNamapenerima() {
        return namapenerima;
    }

    public void setNamapenerima(String namapenerima) {
        this.namapenerima = namapenerima;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getIdkantor() {
        return idkantor;
    }

    public void setIdkantor(String idkantor) {
        this.idkantor = idkantor;
    }

    public String getJmlalokasi() {
        return jmlalokasi;
    }

    public void setJmlalokasi(String jmlalokasi) {
        this.jmlalokasi = jmlalokasi;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getFotoktp() {
        return fotoktp;
    }

    public void setFotoktp(String fotoktp) {
        this.fotoktp = fotoktp;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getNamafolder() {
        return namafolder;
    }

    public void setNamafolder(String namafolder) {
        this.namafolder = namafolder;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the ten fields in declaration order. The Parcel constructor reads them back by
     * position, so both lists must change together, or every value after the change shifts into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.nokpm);
        parcel.writeString(this.nodsk);
        parcel.writeString(this.namapenerima);
        parcel.writeString(this.alamat);
        parcel.writeString(this.idkantor);
        parcel.writeString(this.jmlalokasi);
        parcel.writeString(this.foto);
        parcel.writeString(this.fotoktp);
        parcel.writeString(this.tanggal);
        parcel.writeString(this.namafolder);
    }

    /**
     * All fields stay null until they are set.
     */
    public DataPkpm() {
    }

    /**
     * Mirrors writeToParcel exactly: the first readString fills nokpm and the tenth fills
     * namafolder.
     */
    protected DataPkpm(Parcel in) {
        this.nokpm = in.readString();
        this.nodsk = in.readString();
        this.namapenerima = in.readString();
        this.alamat = in.readString();
        this.idkantor = in.readString();
        this.jmlalokasi = in.readString();
        this.foto = in.readString();
        this.fotoktp = in.readString();
        this.tanggal = in.readString();
        this.namafolder = in.readString();
    }

    /**
     * The framework finds this field by its name when unparcelling. newArray returns an array of
     * the given size with every slot null.
     */
    public static final Parcelable.Creator<DataPkpm> CREATOR = new Parcelable.Creator<DataPkpm>() {
        @Override
        public DataPkpm createFromParcel(Parcel source) {
            return new DataPkpm(source);
        }

        @Override
        public DataPkpm[] newArray(int size) {
            return new DataPkpm[size];
        }
    };
}
