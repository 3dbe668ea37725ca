/*
 * Lets the user ask for a payout of the whole stored coin balance. The click handler turns away
 * blank payment details. withdraw then sends the user id, the details and the current balance to
 * request_withdrawal. On a successful response with a body, the backend's message is toasted, and
 * only code 200 replaces the stored and shown balance.
 */
package com.lanrilin.spintowinlucky.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.model.Final;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends AppCompatActivity {
    private PrefManager pref;
    private TextView txt_coin;
    private EditText edt_details;
    private Button btn_withdraw;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        initview();
    }

    private void initview() {
        pref = new PrefManager(WithdrawActivity.this);
        txt_coin = findViewById(R.id.txt_coin);
        edt_details = findViewById(R.id.edt_details);
        btn_withdraw = findViewById(R.id.btn_withdraw);
        back = findViewById(R.id.back);
        // This is set once at creation and changes only after a withdrawal that returns code 200.
        txt_coin.setText(String.valueOf(pref.getInteger(PrefManager.USER_COIN)));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input of only spaces counts as empty.
                String details = edt_details.getText().toString().trim();
                if (details.equals("")) {
                    Toast.makeText(WithdrawActivity.this, "Please enter your payment details", Toast.LENGTH_SHORT).show();
                } else {
                    withdraw(details);
                }
            }
        });
    }

    private void withdraw(String details) {
        // The amount sent is the whole local balance as a string, read at the time of the click;
        // the screen has no amount field.
        ApiClient.getApiService().request_withdrawal(pref.getString(PrefManager.USER_ID), details,
                String.valueOf(pref.getInteger(PrefManager.USER_COIN))).enqueue(new Callback<Final>() {
            @Override
            public void onResponse(Call<Final> call, Response<Final> response) {
                // Both checks are needed: body() is null on a non-2xx response, and a 2xx response
                // may still carry no body.
                if (response.body() != null && response.isSuccessful()) {
                    Toast.makeText(WithdrawActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // Any other code still toasts the backend's message but leaves the local
                    // balance as it was.
                    if (response.body().getCode() == 200) {
                        // The stored balance becomes the coin value the response reports, not one
                        // worked out here from the amount sent.
                        pref.setInteger(PrefManager.USER_COIN, Integer.valueOf(response.body().getCoin()));
                        // The value is read back from preferences, so the label shows what was
                        // actually stored.
                        txt_coin.setText(String.valueOf(pref.getInteger(PrefManager.USER_COIN)));
                    }
                } else {
                    Toast.makeText(WithdrawActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Final> call, Throwable t) {
                Toast.makeText(WithdrawActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
