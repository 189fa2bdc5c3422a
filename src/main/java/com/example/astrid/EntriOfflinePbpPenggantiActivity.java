package com.example.astrid;

import android.os.Bundle;
import android.widget.EditText;

/**
 * Offline hand-over to a substitute recipient (PBP_PENGGANTI): the representative entry with the
 * substitute's pekerjaan and the server's substitute reasons, saved with statusentri "1|x".
 */
public class EntriOfflinePbpPenggantiActivity extends EntriOfflinePerwakilanActivity {
    EditText txtpekerjaan;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_entri_offline_pbp_pengganti);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        STATUSENTRI = "1|x";
        ALASAN = "pengganti";
        super.onCreate(savedInstanceState);
        txtpekerjaan = (EditText) findViewById(R.id.txtpekerjaan);
        getalasanperwakilan();
    }

    @Override
    protected String isipekerjaan() {
        return txtpekerjaan.getText().toString();
    }
}
