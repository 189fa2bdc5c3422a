/*
 * Carries eight string fields that describe one document entry between Android components as a
 * Parcelable. Instances come from the full constructor, from the empty constructor followed by
 * setters, or from CREATOR rebuilding one out of a Parcel. writeToParcel and the Parcel
 * constructor both follow the field declaration order, with nodoc first and tglentri last, and
 * that order is the only thing tying them together.
 */
package com.example.astrid;

import android.os.Parcel;
import android.os.Parcelable;

public class Dataupload implements Parcelable {

    private String nodoc;
    private String jenisdokumen;
    private String idkantor;
    private String userentri;
    /**
     * filedokumen and extfile are stored separately exactly as given; nothing in this class joins
     * them or checks either one.
     */
    private String filedokumen;
    private String extfile;
    private String tgldoc;
    private String tglentri;

    /**
     * Stores each argument unchanged, including nulls.
     */
    public Dataupload(String nodoc, String jenisdokumen, String idkantor, String userentri, String filedokumen, String extfile, String tgldoc, String tglentri) {
        this.nodoc = nodoc;
        this.jenisdokumen = jenisdokumen;
        this.idkantor = idkantor;
        this.userentri = userentri;
        this.filedokumen = filedokumen;
        this.extfile = extfile;
        this.tgldoc = tgldoc;
        this.tglentri = tglentri;
    }

    public String getNodoc() {
        return nodoc;
    }

    public void setNodoc(String nodoc) {
        this.nodoc = nodoc;
    }

    public String getJenisdokumen() {
        return jenisdokumen;
    }

    public void setJenisdokumen(String jenisdokumen) {
        this.jenisdokumen = jenisdokumen;
    }

    public String getIdkantor() {
        return idkantor;
    }

    public void setIdkantor(String idkantor) {
        this.idkantor = idkantor;
    }

    public String getUserentri() {
        return userentri;
    }

    public void setUserentri(String userentri) {
        this.userentri = userentri;
    }

    public String getFiledokumen() {
        return filedokumen;
    }

    public void setFiledokumen(String filedokumen) {
        this.filedokumen = filedokumen;
    }

    public String getExtfile() {
        return extfile;
    }

    public void setExtfile(String extfile) {
        this.extfile = extfile;
    }

    public String getTgldoc() {
        return tgldoc;
    }

    public void setTgldoc(String tgldoc) {
        this.tgldoc = tgldoc;
    }

    public String getTglentri() {
        return tglentri;
    }

    public void setTglentri(String tglentri) {
        this.tglentri = tglentri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Makes eight writes in declaration order. A field added here must also be read at the same
     * position in the Parcel constructor, or every later value lands one field off.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.nodoc);
        parcel.writeString(this.jenisdokumen);
        parcel.writeString(this.idkantor);
        parcel.writeString(this.userentri);
        parcel.writeString(this.filedokumen);
        parcel.writeString(this.extfile);
        parcel.writeString(this.tgldoc);
        parcel.writeString(this.tglentri);
    }

    public Dataupload() {
    }

    /**
     * Reads the eight strings by position, matching writeToParcel; for example, the fifth read
     * fills filedokumen.
     */
    protected Dataupload(Parcel in) {
        this.nodoc = in.readString();
        this.jenisdokumen = in.readString();
        this.idkantor = in.readString();
        this.userentri = in.readString();
        this.filedokumen = in.readString();
        this.extfile = in.readString();
        this.tgldoc = in.readString();
        this.tglentri = in.readString();
    }

    /**
     * This is the framework's entry point for unparcelling, and the framework finds it by the
     * field name CREATOR.
     */
    public static final Parcelable.Creator<Dataupload> CREATOR = new Parcelable.Creator<Dataupload>() {
        @Override
        public Dataupload createFromParcel(Parcel source) {
            return new Dataupload(source);
        }

        @Override
        public Dataupload[] newArray(int size) {
            return new Dataupload[size];
        }
    };
}
