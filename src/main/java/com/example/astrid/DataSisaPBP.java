/*
 * Pairs two strings, nokpm and nama, in a Parcelable whose Parcel constructor must read them back
 * in the same order that writeToParcel writes them.
 */
package com.example.astrid;

import android.os.Parcel;
import android.os.Parcelable;

public class DataSisaPBP implements Parcelable {
    private String nokpm;
    private String nama;

    public DataSisaPBP(String nokpm, String nama) {
        this.nokpm = nokpm;
        this.nama = nama;
    }

    public String getNokpm() {
        return nokpm;
    }

    public void setNokpm(String nokpm) {
        this.nokpm = nokpm;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * nokpm goes first and nama second. Swapping these two writes without swapping the two reads
     * would exchange the values when the object is rebuilt.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.nokpm);
        parcel.writeString(this.nama);
    }

    public DataSisaPBP() {
    }

    protected DataSisaPBP(Parcel in) {
        this.nokpm = in.readString();
        this.nama = in.readString();
    }

    /**
     * Found by the name CREATOR when the framework rebuilds an instance or an array from a Parcel.
     */
    public static final Parcelable.Creator<DataSisaPBP> CREATOR = new Parcelable.Creator<DataSisaPBP>() {
        @Override
        public DataSisaPBP createFromParcel(Parcel source) {
            return new DataSisaPBP(source);
        }

        @Override
        public DataSisaPBP[] newArray(int size) {
            return new DataSisaPBP[size];
        }
    };
}
