/*
 * Home screen. On each creation it first runs CheckDate and then wires four buttons, each starting
 * one screen: spin, scratch, wallet (UsestarActivity) and settings.
 */
package com.lanrilin.spintowinlucky.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilin.spintowinlucky.CommonClass.PrefManager;
import com.lanrilin.spintowinlucky.R;

public class MainActivity extends AppCompatActivity {
    /**
     * These are only assigned and given listeners in initview, never read again.
     */
    private Button btn_spin, btn_scratch, btn_wallet, btn_setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // the daily reset of the ad and spin counters
        new PrefManager(MainActivity.this).CheckDate();
        // CheckDate runs before the buttons are wired, so its reset is done before any game screen
        // can be opened from here.
        initview();
    }

    private void initview() {
        btn_spin = findViewById(R.id.btn_spin);
        btn_scratch = findViewById(R.id.btn_scratch);
        btn_wallet = findViewById(R.id.btn_wallet);
        btn_setting = findViewById(R.id.btn_setting);

        // Each button starts its screen on top of this one without finishing it, so back returns
        // here.
        btn_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SpinActivity.class));
            }
        });
        btn_scratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ScratchActivity.class));
            }
        });
        btn_wallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, UsestarActivity.class));
            }
        });
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }
}
