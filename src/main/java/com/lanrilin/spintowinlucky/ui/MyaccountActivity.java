/*
 * Shows the name, email and coin balance stored in preferences. Nothing is fetched, so the values
 * are whatever the last sign-in or balance update saved.
 */
package com.lanrilin.spintowinlucky.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.constant.PrefManager;

public class MyaccountActivity extends AppCompatActivity {
    private TextView txt_name, txt_email, txt_coin;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        initview();
    }

    private void initview() {
        PrefManager pref = new PrefManager(MyaccountActivity.this);
        txt_name = findViewById(R.id.txt_name);
        txt_email = findViewById(R.id.txt_email);
        txt_coin = findViewById(R.id.txt_coin);
        back = findViewById(R.id.back);
        txt_name.setText(pref.getString(PrefManager.USER_NAME));
        txt_email.setText(pref.getString(PrefManager.USER_EMAIL));
        // The balance is an int, so it is turned into text first; an int passed straight to
        // setText would be taken as a string resource id.
        txt_coin.setText(String.valueOf(pref.getInteger(PrefManager.USER_COIN)));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
