package com.example.astrid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// SKELETON: to be written (issue 8)
public class MenuadminActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menuadmin);
    }
}
