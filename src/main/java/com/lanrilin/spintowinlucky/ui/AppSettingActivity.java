/*
 * Shows a settings screen whose one switch reflects and writes the stored sound preference, with a
 * back image that closes the screen.
 */
package com.lanrilin.spintowinlucky.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.constant.PrefManager;

public class AppSettingActivity extends AppCompatActivity {
    private Switch switch_sound;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appsetting);
        initview();
    }

    private void initview() {
        final PrefManager pref = new PrefManager(AppSettingActivity.this);
        switch_sound = findViewById(R.id.switch_sound);
        back = findViewById(R.id.back);
        // The switch is set from the stored value before the listener is attached, so this first
        // setChecked does not write the preference back.
        switch_sound.setChecked(pref.getBoolean(PrefManager.SOUND));
        switch_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once; there is no separate save step.
                pref.setBoolean(PrefManager.SOUND, isChecked);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
