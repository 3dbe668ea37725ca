/*
 * Runs a twelve-segment prize wheel screen in live or trial mode. Each live spin pays coins or
 * extra spins, and rewarded video ads offer more spins. setUpWheel builds the wheel and its stop
 * callback, then initview reads the saved counts from PrefManager and wires the mode switch, the
 * spin button and the back button. A spin picks a random target and locks the button and the
 * switch through checkspin. When the wheel stops, setcoins routes the segment to addcoin or
 * addspin, which update the counts locally when there is no user_id, or otherwise through the REST
 * API. showwinDialog reports the prize and its OK button unlocks the next spin, while failed or
 * rejected server calls unlock it directly. The two ad loaders share the rewardedVideoAd field and
 * the "Showing Ad" dialog, and grant reward spins through addspin.
 */
package com.lanrilin.spintowinlucky.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bluehomestudio.luckywheel.LuckyWheel;
import com.bluehomestudio.luckywheel.OnLuckyWheelReachTheTarget;
import com.bluehomestudio.luckywheel.WheelItem;
import com.lanrilin.spintowinlucky.CommonClass.Preference;
import com.lanrilin.spintowinlucky.CommonClass.Utils;
import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.api.apiRest;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.model.Spin;
import com.lanrilin.spintowinlucky.model.Spin_Coin;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpinActivity extends AppCompatActivity {
    private static final String TAG = "SpinActivity";
    private LuckyWheel luckyWheel;
    private Button btn_spin;
    /**
     * Overwritten in initview from the "sound" preference; it gates mp.start and is handed to the
     * wheel through setsound.
     */
    private boolean sound = true;
    /**
     * Gate for the spin button and the back key. It turns false when a spin starts and true again
     * after the prize dialog's OK, a rejected or failed server call, a trial stop, or a guest coin
     * win.
     */
    boolean checkspin = true;
    /**
     * Target segment of the current spin: 0 at setUpWheel, then 1-12 for live spins and 0-11 for
     * trial spins.
     */
    private int lucky_no = 0;
    private PrefManager pref;
    private TextView txt_counter, txt_coin;
    private ImageView back;
    private Switch switch1;
    /**
     * Holds "live" or "trial" and is compared with equals in the click and stop callbacks. It
     * starts as "live" and changes only when the switch is toggled.
     */
    private String trial = "live";
    private NativeAdLayout native_ad_container;
    /**
     * Created in initview and released in onDestroy; it plays once per spin when sound is on.
     */
    MediaPlayer mp;
    /**
     * Replaced by every loadVideoAd and showingad call, so showSelectDialog always checks the most
     * recently created ad.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Number of live stops since the last ad reload.
     */
    int liveSpinCount = 0;
    private Animation animation;
    /**
     * Non-cancelable "Showing Ad" dialog built by setdialog. showSelectDialog shows it while an ad
     * loads, and the ad callbacks dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * True only from the moment showSelectDialog shows a preloaded ad until that ad closes. It
     * lets loadVideoAd's listener grant reward spins only for an ad opened from the no-spins
     * dialog.
     */
    private boolean reward = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window requests come before setContentView, because requestWindowFeature throws
        // once content has been set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        // setUpWheel must run first because initview calls luckyWheel.setaction, directly and from
        // its listeners, and needs the view already looked up.
        setUpWheel();
        initview();
    }

    private void initview() {

        pref = new PrefManager(SpinActivity.this);
        sound = pref.getBoolean("sound");

        btn_spin = findViewById(R.id.btn_start);
        back = findViewById(R.id.back);
        switch1 = findViewById(R.id.switch1);

        txt_counter = findViewById(R.id.txt_counter);
        txt_coin = findViewById(R.id.txt_coin);

        // These are the locally saved counts; server responses in addspin and addcoin later
        // overwrite them with server totals.
        txt_counter.setText(String.valueOf(pref.getInteger("user_spin")));
        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));

        mp = MediaPlayer.create(this, R.raw.spin);

        animation = AnimationUtils.loadAnimation(this, R.anim.push_down);

        this.native_ad_container = findViewById(R.id.native_ad_container);
        Utils.loadNativeAds(this,native_ad_container);

        // Switching to live re-enables the wheel only if spins remain, so a user with zero spins
        // cannot start a live spin from the wheel itself.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Toast.makeText(SpinActivity.this, "Live", Toast.LENGTH_SHORT).show();
                    trial = "live";
                    checkspin = true;
                    if (pref.getInteger("user_spin") > 0) {
                        luckyWheel.setaction(checkspin);
                    } else {
                        luckyWheel.setaction(false);
                    }

                } else {
                    // The trial branch leaves the wheel's setaction state untouched and only
                    // reopens the switch and the spin gate, because trial spins do not need saved
                    // spins.
                    checkspin = true;
                    switch1.setClickable(true);
                    Toast.makeText(SpinActivity.this, "Trial", Toast.LENGTH_SHORT).show();
                    trial = "trial";
                }

            }
        });

        // The ad callbacks run only after loading finishes, by which point setdialog below has
        // created the alertDialog that onAdLoaded dismisses.
        loadVideoAd();
        btn_spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A press while a spin or a server update is pending is ignored, because checkspin
                // stays false until the result is handled.
                if (checkspin) {
                    btn_spin.startAnimation(animation);
                    if (trial.equals("live")) {
                        // A live spin needs at least one saved spin; with zero, the no-spins
                        // dialog offers a rewarded ad instead.
                        if (pref.getInteger("user_spin") > 0) {
                            // The switch is locked during the spin because onReachTarget reads
                            // trial to decide whether to pay out.
                            switch1.setClickable(false);
                            checkspin = false;
                            luckyWheel.setaction(checkspin);
                            Random rand = new Random();
                            // nextInt(12) yields 0-11, so adding 1 gives 1-12, the range that
                            // setcoins pays on; for example, a draw of 11 lands on 12 and pays
                            // 1000 coins.
                            lucky_no = rand.nextInt(12) + 1;
                            luckyWheel.setTarget(lucky_no);
                            if (sound) {
                                mp.start();
                            }

                            luckyWheel.rotateWheelTo(lucky_no);
                        } else {
                            showSelectDialog(SpinActivity.this);
                        }
                    } else {
                        // Trial spins neither check nor spend the spin count.
                        switch1.setClickable(false);
                        checkspin = false;
                        luckyWheel.setaction(checkspin);
                        Random rand = new Random();
                        // Here the target range is 0-11; trial stops pay nothing, so the value
                        // only chooses where the wheel halts.
                        lucky_no = rand.nextInt(12) + 0;
                        luckyWheel.setTarget(lucky_no);
                        if (sound) {
                            mp.start();
                        }

                        luckyWheel.rotateWheelTo(lucky_no);
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        setdialog();

        if (pref.getInteger("user_spin") > 0) {
            luckyWheel.setaction(true);
            luckyWheel.setsound(sound);
        }

    }

    @Override
    public void onBackPressed() {
        // While checkspin is false, back presses are dropped, so the screen cannot be left
        // mid-spin or before the prize is acknowledged.
        if (checkspin) {
            if (luckyWheel != null) {
                luckyWheel.stopsound();
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        // Stops the wheel's sound whenever the screen is no longer visible, not only on back.
        if (luckyWheel != null) {
            luckyWheel.stopsound();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the player created in initview.
        if (mp != null) {
            mp.release();
        }
        super.onDestroy();
    }

    private void setUpWheel() {

        final ArrayList<WheelItem> wheelItems = new ArrayList<>();

        luckyWheel = findViewById(R.id.lwv);

        // The initial target is 0 until the first spin sets a real one.
        luckyWheel.setTarget(lucky_no);

        // Four colours repeated three times give twelve segments, matching the twelve cases in
        // setcoins.
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorYellow)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorLightGreen)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorDeepOrange)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorLightBlue)));

        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorYellow)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorLightGreen)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorDeepOrange)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorLightBlue)));

        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorYellow)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorLightGreen)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorDeepOrange)));
        wheelItems.add(new WheelItem(ContextCompat.getColor(this, R.color.colorLightBlue)));

        luckyWheel.addWheelItems(wheelItems);

        luckyWheel.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget(int no) {

                if (trial.equals("live")) {
                    // setcoins starts a local or server update; the unlock for the next spin
                    // happens there or in the prize dialog.
                    setcoins(no);
                    // Reload a rewarded ad after every sixth live spin
                    if (liveSpinCount <= 4) {
                        // Trace: the counter goes from 0 to 5 over five live stops; on the sixth
                        // it is 5, which is above 4, so it resets to 0 and a new ad is requested.
                        liveSpinCount += 1;
                    } else {
                        liveSpinCount = 0;
                        loadVideoAd();
                    }
                    Log.i(TAG, String.valueOf(no));
                } else {
                    // Trial stops unlock immediately, with no payout and no dialog.
                    switch1.setClickable(true);
                    checkspin = true;
                    luckyWheel.setaction(checkspin);
                }

            }
        });

    }

    private void loadVideoAd() {
        // Every listener callback below closes Utils.pdialog if it is showing, so the progress
        // dialog opened here does not stay up.
        Utils.ProgressDialog(this);
        // The placement id comes from Preference.getFBReward; the new object replaces any earlier
        // ad in the field.
        this.rewardedVideoAd = new RewardedVideoAd(this,Preference.getFBReward());

        // Create the reward video ad loading listeners.
        RewardedVideoAdListener rewardedVideoAdListener =
                new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Rewarded video ad failed to load
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Rewarded video ad is loaded and shown right away
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        // Closes the "Showing Ad" dialog in case showSelectDialog opened it while
                        // this ad was loading.
                        alertDialog.dismiss();
                        // The ad is shown as soon as it loads, so a reload after six live spins
                        // plays without a button press.
                        rewardedVideoAd.show();
                        Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Rewarded video ad clicked
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        Log.d(TAG, "Rewarded video ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Rewarded video ad impression
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        Log.d(TAG, "Rewarded video ad impression logged!");
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        // Rewarded video completed: grant the reward spins when the no-spins dialog showed it
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        // Spins are granted only when the no-spins dialog opened this ad;
                        // automatic showings complete without any reward.
                        if (reward) {
                            addspin(SpinActivity.this, "reward_spin");
                        }
                        Log.d(TAG, "Rewarded video completed!");


                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        // The Rewarded Video ad was closed
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        // Cleared on close so that later completions from this listener grant
                        // nothing until showSelectDialog sets the flag again.
                        reward = false;
                        Log.d(TAG, "Rewarded video ad closed!");
                    }
                };

        // load the ad
        rewardedVideoAd.loadAd(
                rewardedVideoAd
                        .buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());


    }

    private void showingad() {
        // Used when no ad is preloaded. Unlike loadVideoAd, it grants spins on every completion
        // and also dismisses alertDialog on error, so the non-cancelable dialog cannot stay up
        // when loading fails.
        Utils.ProgressDialog(this);
        this.rewardedVideoAd = new RewardedVideoAd(this,Preference.getFBReward());

        // Create the reward video ad loading listeners.
        RewardedVideoAdListener rewardedVideoAdListener =
                new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Rewarded video ad failed to load
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        alertDialog.dismiss();
                        Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Rewarded video ad is loaded and shown right away
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        alertDialog.dismiss();
                        rewardedVideoAd.show();
                        Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Rewarded video ad clicked
                        Log.d(TAG, "Rewarded video ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Rewarded video ad impression
                        Log.d(TAG, "Rewarded video ad impression logged!");
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        // Rewarded video completed: grant the reward spins
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        // Grants the reward spins; addspin uses 10 for this tag, either locally or
                        // through the server.
                        addspin(SpinActivity.this,"reward_spin");
                        Log.d(TAG, "Rewarded video completed!");


                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        // The Rewarded Video ad was closed
                        if(Utils.pdialog.isShowing()){
                            Utils.pdialog.dismiss();
                        }
                        Log.d(TAG, "Rewarded video ad closed!");
                    }
                };

        // load the ad
        rewardedVideoAd.loadAd(
                rewardedVideoAd
                        .buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());


    }

    /**
     * No-spins dialog: OK plays a rewarded ad for extra spins and cancel just closes it; the
     * dialog is closed in both cases.
     */
    public void showSelectDialog(Activity context) {

        final Dialog dialog = new Dialog(context,
                R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.general_item);
        // A transparent window background lets the layout's own shape show at the edges.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        TextView txt0 = dialog.findViewById(R.id.txt0);
        TextView txt1 = dialog.findViewById(R.id.txt1);
        // Only the message line is used; txt0 is hidden.
        txt0.setVisibility(View.GONE);
        txt1.setText(getString(R.string.no_life));
        TextView txt_ok = dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_ok.setText(getString(R.string.ok));
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a preloaded ad, the reward flag is set before showing it so that
                // loadVideoAd's completion callback grants the spins.
                if (rewardedVideoAd.isAdLoaded()) {
                    reward = true;
                    rewardedVideoAd.show();
                } else {
                    // Reuses the dialog from setdialog; the null branch builds the same
                    // non-cancelable "Showing Ad" dialog.
                    if (alertDialog != null) {
                        alertDialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(SpinActivity.this);
                        builder.setMessage("Showing Ad")
                                .setCancelable(false);
                        alertDialog = builder.create();
                        alertDialog.show();
                    }
                    // Starts a fresh load whose listener shows the ad on arrival and grants spins
                    // on completion.
                    showingad();
                }
                // The choice dialog closes in both branches; alertDialog covers the wait while
                // loading.
                dialog.dismiss();
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }
    /**
     * Builds the "Showing Ad" dialog without showing it, so the ad callbacks always have a
     * non-null alertDialog to dismiss.
     */
    private void setdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Showing Ad")
                .setCancelable(false);
        alertDialog = builder.create();
    }
    /**
     * Maps the stopped segment to a prize: segment 3 adds spins through addspin("spin_win"), every
     * other segment from 1 to 12 adds coins through addcoin. For example, 12 gives 1000 coins and
     * 10 gives 10. Any other number adds nothing and leaves the wheel locked.
     */
    private void setcoins(int no) {

        if (no == 1) {
            addcoin(SpinActivity.this, 30, "one_spin");
        } else if (no == 2) {
            addcoin(SpinActivity.this, 40, "one_spin");
        } else if (no == 3) {
            addspin(SpinActivity.this, "spin_win");
        } else if (no == 4) {
            addcoin(SpinActivity.this, 50, "one_spin");
        } else if (no == 5) {
            addcoin(SpinActivity.this, 60, "one_spin");
        } else if (no == 6) {
            addcoin(SpinActivity.this, 70, "one_spin");
        } else if (no == 7) {
            addcoin(SpinActivity.this, 80, "one_spin");
        } else if (no == 8) {
            addcoin(SpinActivity.this, 90, "one_spin");
        } else if (no == 9) {
            addcoin(SpinActivity.this, 100, "one_spin");
        } else if (no == 10) {
            addcoin(SpinActivity.this, 10, "one_spin");
        } else if (no == 11) {
            addcoin(SpinActivity.this, 20, "one_spin");
        } else if (no == 12) {
            addcoin(SpinActivity.this, 1000, "one_spin");
        }
    }

    /**
     * Adds extra spins, tagged "spin_win" for a wheel prize or "reward_spin" for a finished ad,
     * either locally for guests or through update_spin. The win dialog then reports it.
     */
    public void addspin(Activity context, String str) {
        if (context != null) {
            try {
                // An empty user_id means no server account, so counts are kept only in
                // preferences.
                if (pref.getString("user_id").equals("")) {

                    if (str.equals("spin_win")) {
                        // A wheel prize adds 5 and any other tag adds 10, and no spin is deducted
                        // for the spin just used. For example, 2 spins become 7 after landing on
                        // segment 3.
                        pref.setInteger("user_spin", pref.getInteger("user_spin") + 5);
                    } else {
                        pref.setInteger("user_spin", pref.getInteger("user_spin") + 10);
                    }

                    // The wheel stays locked until the dialog's OK.
                    showwinDialog(SpinActivity.this, 0, str);
                    txt_counter.setText(String.valueOf(pref.getInteger("user_spin")));
                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));

                } else {

                    // The server returns the new totals, which replace the local counts instead of
                    // being added to them.
                    apiRest apiService = ApiClient.getApiService();
                    Call<Spin> call = apiService.update_spin(pref.getString("user_id"), str);
                    call.enqueue(new Callback<Spin>() {
                        @Override
                        public void onResponse(Call<Spin> call, Response<Spin> response) {
                            if (response.body() != null && response.isSuccessful()) {
                                if (response.body().getCode() == 200) {

                                    // The string "0" maps straight to 0; other values are parsed
                                    // with Integer.valueOf. A non-numeric string throws from
                                    // inside this callback, where the enclosing try no longer
                                    // applies.
                                    if (!response.body().getCoin().equals("0")) {
                                        pref.setInteger("user_coin", Integer.valueOf(response.body().getCoin().toString()));
                                    } else {
                                        pref.setInteger("user_coin", 0);
                                    }

                                    if (!response.body().getSpin().equals("0")) {
                                        pref.setInteger("user_spin", Integer.valueOf(response.body().getSpin().toString()));
                                    } else {
                                        pref.setInteger("user_spin", 0);
                                    }

                                    showwinDialog(SpinActivity.this, 0, str);
                                    txt_counter.setText(String.valueOf(pref.getInteger("user_spin")));
                                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));

                                    // A scratch value of "false" is stored as 0; anything else is
                                    // parsed as the scratch count.
                                    if (!response.body().getScratch().equals("false")) {
                                        pref.setInteger("user_scratch", Integer.valueOf(response.body().getScratch().toString()));
                                    } else {
                                        pref.setInteger("user_scratch", 0);
                                    }

                                    Log.e("SpinActivity", "Spin added " + response.body().getSpin() + "  id =" + pref.getString("user_id"));

                                } else {
                                    // Any code other than 200 unlocks the wheel without a dialog
                                    // or any count change.
                                    checkspin = true;
                                    luckyWheel.setaction(checkspin);
                                }
                            } else {
                                Log.e("SpinActivity", "Response nullll ");
                                checkspin = true;
                                luckyWheel.setaction(checkspin);
                            }

                        }

                        @Override
                        public void onFailure(Call<Spin> call, Throwable t) {
                            // On a network failure, the wheel is unlocked and the user is told to
                            // retry; no counts change.
                            checkspin = true;
                            luckyWheel.setaction(checkspin);
                            Toast.makeText(SpinActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            } catch (Exception e) {
                // This catch covers only the local path and setting up the request, since the
                // enqueued callbacks run later.
                e.printStackTrace();
            }
        }
    }

    /**
     * Pays a coin prize and spends one spin, locally for guests or through update_spin_coin with
     * the tag and the amount as a string.
     */
    public void addcoin(Activity context, int coins, String str) {
        if (context != null) {
            try {
                // Guest trace: 10 coins and 3 spins, then a 30-coin win, gives 40 coins and 2
                // spins.
                if (pref.getString("user_id").equals("")) {
                    // The dialog text uses the coins argument, so showing it before the preference
                    // update does not change what it displays.
                    showwinDialog(SpinActivity.this, coins, "a");
                    pref.setInteger("user_coin", pref.getInteger("user_coin") + coins);
                    pref.setInteger("user_spin", pref.getInteger("user_spin") - 1);
                    txt_counter.setText(String.valueOf(pref.getInteger("user_spin")));
                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));

                    // Guests are unlocked here straight away; the dialog's OK sets the same state
                    // again.
                    checkspin = true;
                    luckyWheel.setaction(true);

                } else {
                    Log.e("SpinActivity", "add coin call " + coins + " str = " + str);
                    apiRest apiService = ApiClient.getApiService();
                    Call<Spin_Coin> call = apiService.update_spin_coin(pref.getString("user_id"), str, String.valueOf(coins));
                    call.enqueue(new Callback<Spin_Coin>() {
                        @Override
                        public void onResponse(Call<Spin_Coin> call, Response<Spin_Coin> response) {
                            if (response.body() != null && response.isSuccessful()) {
                                if (response.body().getCode() == 200) {

                                    if (!response.body().getCoin().equals("0")) {
                                        pref.setInteger("user_coin", Integer.valueOf(response.body().getCoin().toString()));
                                    } else {
                                        pref.setInteger("user_coin", 0);
                                    }
                                    if (!response.body().getSpin().equals("0")) {
                                        pref.setInteger("user_spin", Integer.valueOf(response.body().getSpin().toString()));
                                    } else {
                                        pref.setInteger("user_spin", 0);
                                    }
                                    // On the server path, the wheel stays locked until this
                                    // dialog's OK.
                                    showwinDialog(SpinActivity.this, coins, "a");
                                    txt_counter.setText(String.valueOf(pref.getInteger("user_spin")));
                                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
                                } else {
                                    checkspin = true;
                                    luckyWheel.setaction(checkspin);
                                }
                            } else {
                                Log.e("SpinActivity", "response nullll ");
                                checkspin = true;
                                luckyWheel.setaction(checkspin);
                            }

                        }

                        @Override
                        public void onFailure(Call<Spin_Coin> call, Throwable t) {
                            checkspin = true;
                            luckyWheel.setaction(checkspin);
                            Toast.makeText(SpinActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the non-cancelable prize dialog; its OK button is what reopens the switch and the spin
     * gate after a successful update.
     */
    public void showwinDialog(Activity context, int amount, String str) {
        if (context != null) {
            try {
                final Dialog dialog = new Dialog(context,
                        R.style.PauseDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancel disabled, the back key cannot close the dialog, so OK is the only
                // way out and the unlock always runs.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.win_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));

                TextView txt1 = dialog.findViewById(R.id.txt1);
                ImageView img_win = dialog.findViewById(R.id.img_win);

                StringBuilder sb = new StringBuilder();
                sb.append(getString(R.string.win1));

                // An amount of 0 means a spin prize; str picks 5 for "spin_win" or 10 otherwise,
                // matching the increments in addspin.
                if (amount == 0) {
                    if (str.equals("spin_win")) {
                        sb.append(" 5 ");
                    } else {
                        sb.append(" 10 ");
                    }
                    sb.append(getString(R.string.win3));

                } else {

                    // Only segment 12 pays 1000, so only that prize switches to the mega-win
                    // image.
                    if (amount == 1000) {
                        img_win.setImageResource(R.drawable.mega_win_icon);
                    }
                    // For example, amount 30 builds win1, then " 30 ", then win2.
                    sb.append(" " + String.valueOf(amount) + " ");
                    sb.append(getString(R.string.win2));
                }

                txt1.setText(sb.toString());
                ImageView txt_ok = dialog.findViewById(R.id.txt_ok);

                txt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The wheel is re-enabled only if spins remain, so a user at zero spins
                        // must go through the no-spins dialog.
                        switch1.setClickable(true);
                        checkspin = true;
                        if (pref.getInteger("user_spin") > 0) {
                            luckyWheel.setaction(checkspin);
                        } else {
                            luckyWheel.setaction(false);
                        }

                        dialog.dismiss();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                // Errors while building the dialog are only printed; no dialog appears, so the OK
                // unlock does not run.
                e.printStackTrace();
            }
        }
    }

}
