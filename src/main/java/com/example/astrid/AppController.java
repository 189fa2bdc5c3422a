package com.example.astrid;

import android.app.Application;

/**
 * The application: what the screens share while the app runs (the logged-in user, the last location
 * fix, the message for PesanMainActivity, the page for WebviewActivity and the filter states).
 */
public class AppController extends Application {
    public double Latitude = 0.0;
    public double Longitude = 0.0;
    public String GpsAlamat;
    public String GpsKota;
    public String GpsKodePos;
    public String GpsKeterangan;
    public String LinkKordinat;

    public String userid;
    public String idkantor;
    public String nama;
    public String namakantor;
    public String alamatkantor;
    public String foto;
    public String keterangan;
    public String READGAMBAR;

    public String Pesan;
    public String Linkwebview;
    public String filterdrop = "0";
    public String filterpbp = "0";
    public String sttverifikasi = "0";
}
