package com.example.astrid;

/**
 * One row of the drop-point recap: a kelurahan and its count.
 */
public class DatarekapDrop {
    private String kelurahan;
    private String jumlah;

    public String getKelurahan() {
        return kelurahan;
    }

    public String getJumlah() {
        return jumlah;
    }
}
