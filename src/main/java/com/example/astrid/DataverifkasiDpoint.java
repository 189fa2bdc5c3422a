/*
 * Holds seventeen string fields for one record and passes it between Android components as a
 * Parcelable. Data comes in through the full constructor, through setters after the empty
 * constructor, or through CREATOR, which rebuilds an instance from a Parcel. The Parcel format is
 * positional and follows the constructor's parameter order, not the field declaration order, so
 * its last three entries are tglverifikasi, sttverifikasi, then namafolder. writeToParcel and the
 * Parcel constructor keep that same order and must be edited together.
 */
package com.example.astrid;

import android.os.Parcel;
import android.os.Parcelable;

public class DataverifkasiDpoint implements Parcelable {
    private String alamat;
    private String idgudang;
    private String nospm;
    private String nodtt;
    /**
     * jmlpaket and totalberat are held as text; nothing in this class converts them to numbers or
     * checks them.
     */
    private String jmlpaket;
    private String totalberat;
    private String notruk;
    private String sopir;
    private String nohp;
    private String tahap;
    private String idkantor;
    private String nobast;
    private String foto;
    private String tglentri;
    /**
     * namafolder is declared before tglverifikasi and sttverifikasi but comes after them in the
     * constructor and in the parcel, so the declaration order is not a guide to either of those.
     */
    private String namafolder;
    private String tglverifikasi;
    private String sttverifikasi;

    /**
     * Takes its seventeen arguments in parcel order, ending with tglverifikasi, sttverifikasi and
     * namafolder. All three are strings, so passing them in declaration order still compiles but
     * puts each value into the wrong field.
     */
    public DataverifkasiDpoint(String alamat, String idgudang, String nospm, String nodtt, String jmlpaket, String totalberat, String notruk, String sopir, String nohp, String tahap, String idkantor, String nobast, String foto, String tglentri, String tglverifikasi, String sttverifikasi, String namafolder) {
        this.alamat = alamat;
        this.idgudang = idgudang;
        this.nospm = nospm;
        this.nodtt = nodtt;
        this.jmlpaket = jmlpaket;
        this.totalberat = totalberat;
        this.notruk = notruk;
        this.sopir = sopir;
        this.nohp = nohp;
        this.tahap = tahap;
        this.idkantor = idkantor;
        this.nobast = nobast;
        this.foto = foto;
        this.tglentri = tglentri;
        this.tglverifikasi = tglverifikasi;
        this.sttverifikasi = sttverifikasi;
        this.namafolder = namafolder;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getIdgudang() {
        return idgudang;
    }

    public void setIdgudang(String idgudang) {
        this.idgudang = idgudang;
    }

    public String getNospm() {
        return nospm;
    }

    public void setNospm(String nospm) {
        this.nospm = nospm;
    }

    public String getNodtt() {
        return nodtt;
    }

    public void setNodtt(String nodtt) {
        this.nodtt = nodtt;
    }

    public String getJmlpaket() {
        return jmlpaket;
    }

    public void setJmlpaket(String jmlpaket) {
        this.jmlpaket = jmlpaket;
    }

    public String getTotalberat() {
        return totalberat;
    }

    public void setTotalberat(String totalberat) {
        this.totalberat = totalberat;
    }

    public String getNotruk() {
        return notruk;
    }

    public void setNotruk(String notruk) {
        this.notruk = notruk;
    }

    public String getSopir() {
        return sopir;
    }

    public void setSopir(String sopir) {
        this.sopir = sopir;
    }

    public String getNohp() {
        return nohp;
    }

    public void setNohp(String nohp) {
        this.nohp = nohp;
    }

    public String getTahap() {
        return tahap;
    }

    public void setTahap(String tahap) {
        this.tahap = tahap;
    }

    public String getIdkantor() {
        return idkantor;
    }

    public void setIdkantor(String idkantor) {
        this.idkantor = idkantor;
    }

    public String getNobast() {
        return nobast;
    }

    public void setNobast(String nobast) {
        this.nobast = nobast;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getTglentri() {
        return tglentri;
    }

    public void setTglentri(String tglentri) {
        this.tglentri = tglentri;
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

    /**
     * Zero means the parcel carries no file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen strings in constructor order, and the reader below depends on this exact
     * sequence; for example, the fifteenth string is tglverifikasi, not namafolder.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.alamat);
        parcel.writeString(this.idgudang);
        parcel.writeString(this.nospm);
        parcel.writeString(this.nodtt);
        parcel.writeString(this.jmlpaket);
        parcel.writeString(this.totalberat);
        parcel.writeString(this.notruk);
        parcel.writeString(this.sopir);
        parcel.writeString(this.nohp);
        parcel.writeString(this.tahap);
        parcel.writeString(this.idkantor);
        parcel.writeString(this.nobast);
        parcel.writeString(this.foto);
        parcel.writeString(this.tglentri);
        parcel.writeString(this.tglverifikasi);
        parcel.writeString(this.sttverifikasi);
        parcel.writeString(this.namafolder);
    }

    /**
     * Every field starts as null.
     */
    public DataverifkasiDpoint() {
    }

    /**
     * Reads the seventeen strings back in the order they were written. Each readString moves the
     * parcel position forward, so one missing or extra read misaligns all later fields.
     */
    protected DataverifkasiDpoint(Parcel in) {
        this.alamat = in.readString();
        this.idgudang = in.readString();
        this.nospm = in.readString();
        this.nodtt = in.readString();
        this.jmlpaket = in.readString();
        this.totalberat = in.readString();
        this.notruk = in.readString();
        this.sopir = in.readString();
        this.nohp = in.readString();
        this.tahap = in.readString();
        this.idkantor = in.readString();
        this.nobast = in.readString();
        this.foto = in.readString();
        this.tglentri = in.readString();
        this.tglverifikasi = in.readString();
        this.sttverifikasi = in.readString();
        this.namafolder = in.readString();
    }

    /**
     * The framework finds this field by its name when unparcelling, and createFromParcel passes
     * the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<DataverifkasiDpoint> CREATOR = new Parcelable.Creator<DataverifkasiDpoint>() {
        @Override
        public DataverifkasiDpoint createFromParcel(Parcel source) {
            return new DataverifkasiDpoint(source);
        }

        // Returns an array of the given size with every slot null.
        @Override
        public DataverifkasiDpoint[] newArray(int size) {
            return new DataverifkasiDpoint[size];
        }
    };
}
