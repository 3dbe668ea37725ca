/*
 * Shows the stored coin balance and its money value, converted at 1000 coins per unit, and sends
 * the back, withdraw and history taps to their screens.
 */
package com.lanrilin.spintowinlucky.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.constant.PrefManager;

public class UsestarActivity extends AppCompatActivity implements View.OnClickListener {
    PrefManager pref;
    private TextView txt_coin;
    private TextView txt_win;
    private Integer coin_master;
    private Double money_master;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usestar);
        initview();
    }

    private void initview() {
        pref=new PrefManager(UsestarActivity.this);
        txt_coin=findViewById(R.id.txt_coin);
        txt_win=findViewById(R.id.txt_earn);
        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
        // The balance is read once, in onCreate, so a change saved elsewhere appears only after
        // this activity is created again.
        coin_master=pref.getInteger("user_coin");
        setmoney();

    }
    private void setmoney() {
        try{

            // 1000 coins make one unit of money
            money_master=coin_master/1000.0;
            // Dividing by 1000.0 keeps fractions: 2500 coins shows "2.5" followed by the currency
            // string, and 999 shows "0.999".
            txt_win.setText(money_master+" "+getString(R.string.Rs));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Only these three view ids are handled; a tap on any other view is ignored.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.rel_withdraw:
                startActivity(new Intent(UsestarActivity.this, WithdrawActivity.class));
                break;
            case R.id.rel_history:
                startActivity(new Intent(UsestarActivity.this, HistoryActivity.class));
                break;
        }
    }
}
