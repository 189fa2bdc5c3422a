/*
 * Holds one record of nineteen string fields and lets Android carry it between components by
 * flattening it into a Parcel. Values come in through the full constructor, through the empty
 * constructor plus setters, or through the Parcel constructor that CREATOR calls. Nothing is
 * parsed or checked, so numeric-looking and coordinate fields stay as text. writeToParcel and the
 * Parcel constructor walk the same fixed field order, and that shared order is the only format the
 * two agree on.
 */
package com.example.astrid;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field has a public getter and a setter that does no validation, so any field may hold null
 * or an empty string at any time.
 */
public class DataDrop implements Parcelable {
    /**
     * All nineteen fields are plain strings, and all of them start as null when the no-argument
     * constructor is used.
     */
    private String nodsk;
    private String nodpb;
    private String nodo;
    private String berat;
    private String gudang;
    private String tahap;
    private String satuan;
    private String foto_gudang;
    private String foto_pengiriman;
    private String foto_surat_jalan;
    private String foto_penyerahan;
    private String tanggal;
    private String alamattujuan;
    private String jml;
    /**
     * latitude and longitude are kept as text, so any conversion to numbers happens in the caller;
     * a null or unparseable value passes through this class unchanged.
     */
    private String latitude;
    private String longitude;
    private String tglverifikasi;
    private String sttverifikasi;
    private String namafolder;

    /**
     * Assigns each argument to the field of the same name, in declaration order, and stores null
     * or empty strings as given. Every parameter is a String, so swapping two adjacent arguments
     * still compiles and silently stores the values in the wrong fields.
     */
    public DataDrop(String nodsk, String nodpb, String nodo, String berat, String gudang, String tahap, String satuan, String foto_gudang, String foto_pengiriman, String foto_surat_jalan, String foto_penyerahan, String tanggal, String alamattujuan, String jml, String latitude, String longitude, String tglverifikasi, String sttverifikasi, String namafolder) {
        this.nodsk = nodsk;
        this.nodpb = nodpb;
        this.nodo = nodo;
        this.berat = berat;
        this.gudang = gudang;
        this.tahap = tahap;
        this.satuan = satuan;
        this.foto_gudang = foto_gudang;
        this.foto_pengiriman = foto_pengiriman;
        this.foto_surat_jalan = foto_surat_jalan;
        this.foto_penyerahan = foto_penyerahan;
        this.tanggal = tanggal;
        this.alamattujuan = alamattujuan;
        this.jml = jml;
        this.latitude = latitude;
        this.longitude = longitude;
        this.tglverifikasi = tglverifikasi;
        this.sttverifikasi = sttverifikasi;
        this.namafolder = namafolder;
    }

    public String getNodsk() {
        return nodsk;
    }

    public void setNodsk(String nodsk) {
        this.nodsk = nodsk;
    }

    public String getNodpb() {
        return nodpb;
    }

    public void setNodpb(String nodpb) {
        this.nodpb = nodpb;
    }

    public String getNodo() {
        return nodo;
    }

    public void setNodo(String nodo) {
        this.nodo = nodo;
    }

    public String getBerat() {
        return berat;
    }

    public void setBerat(String berat) {
        this.berat = berat;
    }

    public String getGudang() {
        return gudang;
    }

    public void setGudang(String gudang) {
        this.gudang = gudang;
    }

    public String getTahap() {
        return tahap;
    }

    public void setTahap(String tahap) {
        this.tahap = tahap;
    }

    public String getSatuan() {
        return satuan;
    }

    public void setSatuan(String satuan) {
        this.satuan = satuan;
    }

    public String getFoto_gudang() {
        return foto_gudang;
    }

    public void setFoto_gudang(String foto_gudang) {
        this.foto_gudang = foto_gudang;
    }

    public String getFoto_pengiriman() {
        return foto_pengiriman;
    }

    public void setFoto_pengiriman(String foto_pengiriman) {
        this.foto_pengiriman = foto_pengiriman;
    }

    public String getFoto_surat_jalan() {
        return foto_surat_jalan;
    }

    public void setFoto_surat_jalan(String foto_surat_jalan) {
        this.foto_surat_jalan = foto_surat_jalan;
    }

    public String getFoto_penyerahan() {
        return foto_penyerahan;
    }

    public void setFoto_penyerahan(String foto_penyerahan) {
        this.foto_penyerahan = foto_penyerahan;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
    }

    public String getAlamattujuan() {
        return alamattujuan;
    }

    public void setAlamattujuan(String alamattujuan) {
        this.alamattujuan = alamattujuan;
    }

    public String getJml() {
        return jml;
    }

    public void setJml(String jml) {
        this.jml = jml;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTglverifikasi() {
        return tglverifikasi;
    }

    public void setTglverifikasi(String tglverifikasi) {
        this.tglverifikasi = tglverifikasi;
    }

    public String getSttverifikasi() {
        return sttverifikasi;
    }

    public void setSttverifikasi(String sttverifikasi) {
        this.sttverifikasi = sttverifikasi;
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

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.nodsk);
        parcel.writeString(this.nodpb);
        parcel.writeString(this.nodo);
        parcel.writeString(this.berat);
        parcel.writeString(this.gudang);
        parcel.writeString(this.tahap);
        parcel.writeString(this.satuan);
        parcel.writeString(this.foto_gudang);
        parcel.writeString(this.foto_pengiriman);
        parcel.writeString(this.foto_surat_jalan);
        parcel.writeString(this.foto_penyerahan);
        parcel.writeString(this.tanggal);
        parcel.writeString(this.alamattujuan);
        parcel.writeString(this.jml);
        parcel.writeString(this.latitude);
        parcel.writeString(this.longitude);
        parcel.writeString(this.tglverifikasi);
        parcel.writeString(this.sttverifikasi);
        parcel.writeString(this.namafolder);
    }

    /**
     * Leaves every field null for callers to fill through the setters.
     */
    public DataDrop() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them: the first string becomes nodsk
     * and the nineteenth becomes namafolder. Each readString consumes the next entry, so the
     * number of reads must equal the number of writes.
     */
    protected DataDrop(Parcel in) {
        this.nodsk = in.readString();
        this.nodpb = in.readString();
        this.nodo = in.readString();
        this.berat = in.readString();
        this.gudang = in.readString();
        this.tahap = in.readString();
        this.satuan = in.readString();
        this.foto_gudang = in.readString();
        this.foto_pengiriman = in.readString();
        this.foto_surat_jalan = in.readString();
        this.foto_penyerahan = in.readString();
        this.tanggal = in.readString();
        this.alamattujuan = in.readString();
        this.jml = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.tglverifikasi = in.readString();
        this.sttverifikasi = in.readString();
        this.namafolder = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, so it must stay
     * public static final under that name. createFromParcel passes the Parcel to the protected
     * constructor above.
     */
    public static final Parcelable.Creator<DataDrop> CREATOR = new Parcelable.Creator<DataDrop>() {
        @Override
        public DataDrop createFromParcel(Parcel source) {
            return new DataDrop(source);
        }

        // Returns an array of the requested size whose slots are all null.
        @Override
        public DataDrop[] newArray(int size) {
            return new DataDrop[size];
        }
    };
}
