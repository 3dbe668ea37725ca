/*
 * Runs a scratch card that shows a random lucky number from 5 to 60 and pays it out as coins,
 * using up one scratch per card. initview reads the stored scratch and coin counts from
 * PrefManager, starts the native and rewarded video ads, and draws the card. When no scratches are
 * left, it offers a dialog to watch a video for more. A finished card and a finished rewarded
 * video both end in addscratch, which updates the counts locally when no user_id is stored, and
 * otherwise sends the change to the server and copies back its totals. The reward flag decides
 * whether closing a video leaves the screen.
 */
package com.lanrilin.spintowinlucky.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.clock.scratch.ScratchView;
import com.lanrilin.spintowinlucky.CommonClass.Preference;
import com.lanrilin.spintowinlucky.CommonClass.Utils;
import com.lanrilin.spintowinlucky.R;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.api.apiRest;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.model.Scratch;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScratchActivity extends AppCompatActivity {
    private static final String TAG = "ScratchActivity";
    public Context context;
    private TextView txt_counter, txt_coin, txt_lucky;
    private ImageView back;
    private ScratchView mScratchView;
    /**
     * Blocking "Showing Ad" dialog shared by showSelectDialog and the ad listeners, which dismiss
     * it once an ad loads or, in showingad, fails.
     */
    private AlertDialog alertDialog;
    /**
     * Card value for this visit, drawn once in setupnumber and read again by addscratch and
     * showwinDialog when the card is finished.
     */
    private int lucky_no = 1;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set when a rewarded video completes and cleared when it closes, so onRewardedVideoClosed can
     * tell a watched video from one closed early.
     */
    private boolean reward = false;
    private NativeAdLayout native_ad_container;
    private PrefManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch);
        context = this;
        initview();
    }

    private void initview() {
        pref = new PrefManager(ScratchActivity.this);
        txt_counter = findViewById(R.id.txt_counter);
        txt_coin = findViewById(R.id.txt_coin);
        txt_lucky = findViewById(R.id.txt_lucky);
        // Counters start from the values stored in preferences, and addscratch rewrites them after
        // every change.
        txt_counter.setText(String.valueOf(pref.getInteger("user_scratch")));
        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
        back = findViewById(R.id.back);
        native_ad_container = findViewById(R.id.native_ad_container);
        Utils.loadNativeAds(this, native_ad_container);
        // Loading starts at once so the video may be ready before the no-scratch prompt's OK is
        // pressed; its listener also plays it unasked when the user has no scratches.
        loadVideoAd();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // setupnumber must run after txt_lucky is found, because it writes the drawn number into
        // it.
        setupnumber();
        setdialog();
        // A zero or negative scratch count means the card cannot be played, so the user is offered
        // a video straight away.
        if (pref.getInteger("user_scratch") <= 0) {
            showSelectDialog(ScratchActivity.this);
        }
    }

    /**
     * Non-cancelable prompt for a user with no scratches. OK plays the preloaded video if it has
     * loaded, or else shows the "Showing Ad" dialog and loads a fresh video that plays on arrival.
     * Cancel leaves the screen.
     */
    public void showSelectDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.general_item);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt0, txt1, txt_ok, txt_cancel;

        txt0 = dialog.findViewById(R.id.txt0);
        txt1 = dialog.findViewById(R.id.txt1);
        txt0.setVisibility(View.GONE);
        txt1.setText(getString(R.string.no_scratch));
        txt_ok = dialog.findViewById(R.id.txt_ok);
        txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_ok.setText(getString(R.string.ok));

        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rewardedVideoAd was assigned in loadVideoAd, which initview calls before this
                // prompt can appear.
                if (rewardedVideoAd.isAdLoaded()) {
                    rewardedVideoAd.show();
                } else {
                    if (alertDialog != null) {
                        alertDialog.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ScratchActivity.this);
                        builder.setMessage("Showing Ad").setCancelable(false);
                        alertDialog = builder.create();
                        alertDialog.show();
                    }
                    // Replaces rewardedVideoAd with a new instance whose listener plays the video
                    // as soon as it loads.
                    showingad();
                }
                dialog.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Builds the rewarded video with the placement id from Preference and loads it under the
     * progress dialog from Utils; most callbacks close that progress dialog if it is still
     * showing.
     */
    private void loadVideoAd() {
        Utils.ProgressDialog(ScratchActivity.this);
        rewardedVideoAd = new RewardedVideoAd(this, Preference.getFBReward());
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // Rewarded video ad is loaded and ready to be displayed; shown at once only with no scratches left
                alertDialog.dismiss();
                // Plays the video by itself only for a user with no scratches; otherwise the
                // loaded ad waits for showSelectDialog's OK.
                if (pref.getInteger("user_scratch") <= 0) {
                    rewardedVideoAd.show();
                }
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // Rewarded video ad clicked
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // Rewarded Video ad impression - the event will fire when the
                // video starts playing
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // Rewarded Video View Complete - the video has been played to the end.
                // You can use this event to update some reward in your hold as a reward
                reward = true;
                // A coin value of 0 marks a video reward, which addscratch turns into a scratch
                // refill instead of a coin credit.
                addscratch(ScratchActivity.this, 0, "reward_scratch");
                alertDialog.dismiss();
                Log.d(TAG, "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // A video closed before completing leaves the screen, since the user still has no
                // scratches to play.
                if (!reward) {
                    onBackPressed();
                }
                // Reset so the next video starts unrewarded.
                reward = false;
                // Rewarded Video Ad Closed - this is called when video is closed.
                Log.d(TAG, "Rewarded video ad closed!");
            }
        };
        // Load an ad
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Loads like loadVideoAd, but this listener always plays the video on load and dismisses the
     * "Showing Ad" dialog on error too, so the user is not left stuck behind it when no ad
     * arrives.
     */
    private void showingad() {
        Utils.ProgressDialog(ScratchActivity.this);
        rewardedVideoAd = new RewardedVideoAd(this, Preference.getFBReward());
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                alertDialog.dismiss();
                // Rewarded video ad failed to load
                Log.e(TAG, "Rewarded video ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // Rewarded video ad is loaded and ready to be displayed
                alertDialog.dismiss();
                rewardedVideoAd.show();
                Log.d(TAG, "Rewarded video ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                // Rewarded Video View Complete - the video has been played to the end.
                // You can use this event to update some reward in your hold as a reward
                reward = true;
                addscratch(ScratchActivity.this, 0, "reward_scratch");
                Log.d(TAG, "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                if (Utils.pdialog.isShowing()) Utils.pdialog.dismiss();
                if (!reward) {
                    onBackPressed();
                }
                reward = false;
                // Rewarded Video Ad Closed - this is called when video is closed.
                Log.d(TAG, "Rewarded video ad closed!");
            }
        };
        // Load an ad
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());
    }

    /**
     * Builds the non-cancelable "Showing Ad" dialog without showing it; later callers reuse this
     * one instance.
     */
    private void setdialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Showing Ad").setCancelable(false);
        alertDialog = builder.create();
    }

    private void setupnumber() {

        mScratchView = findViewById(R.id.scratch_view);
        // Erasing half of the cover counts as finishing the card and fires onCompleted.
        mScratchView.setMaxPercent(50);
        mScratchView.invalidate();
        mScratchView.setWatermark(R.drawable.gift_card_icon);
        Random random = new Random();
        int max = 60;
        int min = 5;
        int range = max - min + 1;
        // nextInt(56) returns 0 to 55, so adding min gives a lucky number from 5 to 60 inclusive,
        // for example 37 + 5 = 42.
        lucky_no = random.nextInt(range) + min;
        txt_lucky.setText(String.valueOf(lucky_no));
        mScratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onCompleted(View view) {
                Log.e(TAG, "complete");
                // Removes the rest of the cover, then records the win with the card's lucky number
                // as the coin amount.
                mScratchView.clear();
                addscratch(ScratchActivity.this, lucky_no, "one_scratch");
            }
        });
        mScratchView.invalidate();
    }

    /**
     * Records either a card win (coin is lucky_no, value "one_scratch") or a video reward (coin 0,
     * value "reward_scratch"), then refreshes both counters and shows the win dialog.
     */
    public void addscratch(Activity activity, int coin, String value) {
        // An empty stored user_id means no signed-in account, so counts live only in preferences
        // and the win dialog shows at once.
        if (pref.getString("user_id").equals("")) {
            showwinDialog(activity, coin, value);
            if (coin == 0) {
                // A video reward sets the count to 5 rather than adding 5 to it.
                pref.setInteger("user_scratch", 5);
            } else {
                // Example: 120 coins and 3 scratches with lucky_no 42 become 162 coins and 2
                // scratches.
                pref.setInteger("user_coin", pref.getInteger("user_coin") + lucky_no);
                pref.setInteger("user_scratch", pref.getInteger("user_scratch") - 1);
            }
            txt_counter.setText(String.valueOf(pref.getInteger("user_scratch")));
            txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
        } else {
            apiRest apiRest = ApiClient.getApiService();
            // For a signed-in user, the server gets the change, and the local counts and dialog
            // change only after a successful reply with code 200.
            apiRest.update_scratch(pref.getString("user_id"), value, String.valueOf(coin))
                    .enqueue(new Callback<Scratch>() {
                        @Override
                        public void onResponse(Call<Scratch> call, Response<Scratch> response) {
                            if (response.body() != null && response.isSuccessful()) {
                                if (response.body().getCode() == 200) {
                                    // The server sends counts as strings; "0" for coin or spin, or
                                    // an empty string for scratch, is stored as 0, and anything
                                    // else is parsed as an integer.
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
                                    if (!response.body().getScratch().equals("")) {
                                        pref.setInteger("user_scratch", Integer.valueOf(response.body().getScratch().toString()));
                                    } else {
                                        pref.setInteger("user_scratch", 0);
                                    }
                                    txt_counter.setText(String.valueOf(pref.getInteger("user_scratch")));
                                    txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
                                    showwinDialog(activity, coin, value);
                                    Log.e(TAG, "Spin added " + response.body().getSpin() + "  id =" + pref.getString("user_id"));
                                }
                            } else {
                                Log.e(TAG, "Response nullll ");
                            }
                        }

                        @Override
                        public void onFailure(Call<Scratch> call, Throwable t) {
                            // On a network failure nothing is stored and no win dialog appears.
                            Toast.makeText(ScratchActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Non-cancelable dialog showing the amount won: "+ 5 " for a video reward, or the card's lucky
     * number otherwise.
     */
    public void showwinDialog(Activity activity, int coin, String value) {
        final Dialog dialog = new Dialog(activity, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.win_dialog2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView txt1;
        ImageView txt_ok;

        txt1 = dialog.findViewById(R.id.txt1);
        StringBuilder str = new StringBuilder();
        if (coin == 0) {
            str.append("+ 5 ");
        } else {
            str.append(" +" + lucky_no);
        }
        txt1.setText(str.toString());
        txt_ok = dialog.findViewById(R.id.txt_ok);
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After a card win the screen closes, so each visit plays one card; after a video
                // reward the user stays to scratch.
                if (coin != 0) {
                    onBackPressed();
                }
            }
        });

        dialog.show();
    }
}
