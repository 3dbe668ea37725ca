/*
 * Settings menu screen whose onClick dispatches taps by view id to account, history, rating,
 * logout, app settings and leaderboard. Account and history need a stored user_id; without one,
 * showdialog asks the user to sign in through SplashActivity. Logout signs out of Facebook login,
 * clears the preferences through PrefManager and restarts at SplashActivity, finishing this
 * screen.
 */
package com.lanrilin.spintowinlucky.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.facebook.login.LoginManager;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private PrefManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        pref = new PrefManager(SettingActivity.this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.img_account:
                // An empty user_id means no signed-in user, so the login prompt is shown instead.
                if (!pref.getString("user_id").equals("")) {
                    intent = new Intent(SettingActivity.this, MyaccountActivity.class);
                    startActivity(intent);
                } else {
                    showdialog();
                }
                break;
            case R.id.img_History:
                if (!pref.getString("user_id").equals("")) {
                    intent = new Intent(SettingActivity.this, HistoryActivity.class);
                    startActivity(intent);
                } else {
                    showdialog();
                }
                break;
            case R.id.img_RateUs:
                intent = new Intent(Intent.ACTION_VIEW);
                // Opens the app's store page in whatever app handles the web link.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanrilin.spintowinlucky"));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanrilin.spintowinlucky"));
                }
                break;
            case R.id.img_Logout:
                LoginManager.getInstance().logOut();
                // Clearing preferences drops the stored user_id, so screens that check it treat
                // the user as signed out.
                pref.clear();
                intent = new Intent(SettingActivity.this, SplashActivity.class);
                startActivity(intent);
                // Finishing removes settings from the back stack, so Back does not return here
                // after logout.
                finish();
                break;
            case R.id.img_Setting:
                intent = new Intent(SettingActivity.this, AppSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.img_Leaderboard:
                intent = new Intent(SettingActivity.this, LeaderboardActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Cancelable login prompt: OK opens SplashActivity and finishes this screen, while Cancel only
     * dismisses the dialog.
     */
    public void showdialog() {
        final Dialog dialog = new Dialog(this, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.question_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt_ok, txt_cancel, txt1;
        txt_ok = dialog.findViewById(R.id.txt_ok);
        txt1 = dialog.findViewById(R.id.txt1);
        txt1.setText(getString(R.string.login_required));
        txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_ok.setText("Ok");
        txt_cancel.setText("Cancel");
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(SettingActivity.this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
