/*
 * Lists the signed-in user's withdrawal requests. On creation it asks withdrawal_history for the
 * stored user id and, when a list arrives, hands it to a HistoryAdapter in a vertical
 * RecyclerView. A transport failure only shows a toast and the list stays empty.
 */
package com.lanrilin.spintowinlucky.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.adapter.HistoryAdapter;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.model.Withdraw;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryActivity extends AppCompatActivity {
    private RecyclerView recycler_view;
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initview();
    }

    private void initview() {
        PrefManager pref = new PrefManager(HistoryActivity.this);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The call is asynchronous; on Android, Retrofit runs onResponse and onFailure on the main
        // thread, so views can be touched inside them.
        ApiClient.getApiService().withdrawal_history(pref.getString(PrefManager.USER_ID)).enqueue(new Callback<List<Withdraw>>() {
            @Override
            public void onResponse(Call<List<Withdraw>> call, Response<List<Withdraw>> response) {
                // A null body, as on a non-2xx response, leaves the list without an adapter and
                // shows no message; only onFailure below toasts.
                if (response.body() != null) {
                    recycler_view.setAdapter(new HistoryAdapter(response.body(), HistoryActivity.this));
                }
            }

            @Override
            public void onFailure(Call<List<Withdraw>> call, Throwable t) {
                Toast.makeText(HistoryActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
