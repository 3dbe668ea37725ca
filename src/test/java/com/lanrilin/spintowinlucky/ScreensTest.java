/*
 * Robolectric tests drive the app's screens from the outside: each test builds an activity, clicks
 * its views, and checks the next started intent, toasts, dialogs, stored preferences and the
 * balance the backend returns. setUp calls Backend.up and builds a fresh PrefManager and api
 * client before every test. signedIn registers a new user through that api, sets its balance there
 * and copies the same profile into the preferences the screens read. open follows a started intent
 * into the next activity, and laidOut makes a RecyclerView create its rows so text can read them.
 * Backend.settle is called after clicks that talk to the backend and before their results are
 * asserted.
 */
package com.lanrilin.spintowinlucky;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrilin.spintowinlucky.CommonClass.Preference;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.adapter.HistoryAdapter;
import com.lanrilin.spintowinlucky.api.apiRest;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.model.Withdraw;
import com.lanrilin.spintowinlucky.ui.AppSettingActivity;
import com.lanrilin.spintowinlucky.ui.HistoryActivity;
import com.lanrilin.spintowinlucky.ui.LeaderboardActivity;
import com.lanrilin.spintowinlucky.ui.MainActivity;
import com.lanrilin.spintowinlucky.ui.MyaccountActivity;
import com.lanrilin.spintowinlucky.ui.ScratchActivity;
import com.lanrilin.spintowinlucky.ui.SettingActivity;
import com.lanrilin.spintowinlucky.ui.SpinActivity;
import com.lanrilin.spintowinlucky.ui.SplashActivity;
import com.lanrilin.spintowinlucky.ui.UsestarActivity;
import com.lanrilin.spintowinlucky.ui.WithdrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Wraps the application's preferences, so values set here are the ones the activities read.
     */
    private PrefManager pref;
    /**
     * Used for synchronous execute calls that set up users and read their balance straight from
     * the backend, independent of what the screens show.
     */
    private apiRest api;

    @Before
    public void setUp() {
        // Runs ahead of building the api client.
        Backend.up();
        pref = new PrefManager(RuntimeEnvironment.getApplication());
        api = ApiClient.getApiService();
    }

    /** A user the backend knows, with the given coins, stored as the signed-in user. */
    private String signedIn(String first, String last, int coins) throws IOException {
        // A random id keeps each user separate from those made by other tests or earlier calls.
        String id = UUID.randomUUID().toString();
        api.register(id, id + "@mail.test", "imei", first, last).execute();
        // Sets the backend balance; the withdrawal test confirms that login then reports exactly
        // this amount as a string.
        api.update_scratch(id, "one_scratch", String.valueOf(coins)).execute();
        // The preferences must match the backend user, because the screens read id, name, email
        // and coins from here and not from the server.
        pref.setString(PrefManager.USER_ID, id);
        pref.setString(PrefManager.USER_NAME, first + " " + last);
        pref.setString(PrefManager.USER_EMAIL, id + "@mail.test");
        pref.setInteger(PrefManager.USER_COIN, coins);
        return id;
    }

    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        // Robolectric hands back and removes the oldest intent not yet read, so each call sees the
        // intent started by the latest click that has not been checked. It is null if nothing was
        // started, which would make the next line throw.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views are ready to
        // click.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static RecyclerView laidOut(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A measure spec of 0 is UNSPECIFIED. The fixed 1000 by 1000 layout then makes the
        // RecyclerView bind and attach rows. Without it, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing under parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void homeResetsTheDayAndOpensTheFourScreens() {
        // A stored date of "0" can never equal today's yyMMdd, so MainActivity must treat the day
        // as new.
        RuntimeEnvironment.getApplication().getSharedPreferences("spintowin", Context.MODE_PRIVATE)
                .edit().putString("date", "0").commit();
        Preference.setSpinCount(3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting MainActivity on a new day replaces the leftover count of 3 with 150 and stores
        // today's date.
        assertEquals(150, Preference.getSpinCount());
        assertEquals(new SimpleDateFormat("yyMMdd").format(new Date()), RuntimeEnvironment.getApplication()
                .getSharedPreferences("spintowin", Context.MODE_PRIVATE).getString("date", ""));

        int[] buttons = {R.id.btn_spin, R.id.btn_scratch, R.id.btn_wallet, R.id.btn_setting};
        Class<?>[] screens = {SpinActivity.class, ScratchActivity.class, UsestarActivity.class, SettingActivity.class};
        // buttons[i] must open screens[i]; each pass reads the intent its own click started.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void walletShowsCoinsAndMoneyAndOpensWithdrawAndHistory() {
        pref.setInteger(PrefManager.USER_COIN, 2500);
        UsestarActivity wallet = Robolectric.buildActivity(UsestarActivity.class).setup().get();
        assertEquals("2500", text(wallet.getWindow().getDecorView(), R.id.txt_coin));
        // 2500 coins show as 2.5, so the wallet converts 1000 coins to one unit of money.
        assertEquals("2.5 " + wallet.getString(R.string.Rs), text(wallet.getWindow().getDecorView(), R.id.txt_earn));
        wallet.findViewById(R.id.rel_withdraw).performClick();
        open(wallet, WithdrawActivity.class);
        wallet.findViewById(R.id.rel_history).performClick();
        open(wallet, HistoryActivity.class);
        wallet.findViewById(R.id.back).performClick();
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void withdrawalIsRecordedAndShownInHistory() throws IOException {
        String id = signedIn("ann", "lee", 300);
        UsestarActivity wallet = Robolectric.buildActivity(UsestarActivity.class).setup().get();
        wallet.findViewById(R.id.rel_withdraw).performClick();
        WithdrawActivity withdraw = open(wallet, WithdrawActivity.class);

        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("Please enter your payment details", ShadowToast.getTextOfLatestToast());
        // A click without payment details must not touch the backend balance.
        assertEquals("300", api.login(id).execute().body().getUserCoin());

        ((EditText) withdraw.findViewById(R.id.edt_details)).setText("bank 12345");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Backend.settle();
        // The whole signed-in balance is requested, and the preference, the on-screen label and
        // the backend all drop from 300 to 0.
        assertEquals("Withdrawal of 300 coins requested", ShadowToast.getTextOfLatestToast());
        assertEquals(0, pref.getInteger(PrefManager.USER_COIN));
        assertEquals("0", text(withdraw.getWindow().getDecorView(), R.id.txt_coin));
        assertEquals("0", api.login(id).execute().body().getUserCoin());

        wallet.findViewById(R.id.rel_history).performClick();
        HistoryActivity history = open(wallet, HistoryActivity.class);
        Backend.settle();
        RecyclerView list = laidOut(history);
        View row = list.getChildAt(0);
        // The one withdrawal gives one row. Its date shows as yyyy-MM-dd in the name field, and
        // new requests start as Pending.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1", text(row, R.id.txt_no));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(row, R.id.txt_name));
        assertEquals("300 Coins", text(row, R.id.txt_coin));
        assertEquals("Pending", text(row, R.id.txt_status));
    }

    @Test
    public void withdrawalAboveTheBalanceIsRefusedAndTheBalanceStays() throws IOException {
        String id = signedIn("bo", "kim", 100);
        // The preference (500) is higher than the backend balance (100) on purpose. The refusal
        // message names 100, so the limit comes from the backend, and the 500 in the preference is
        // left alone.
        pref.setInteger(PrefManager.USER_COIN, 500);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        ((EditText) withdraw.findViewById(R.id.edt_details)).setText("bank 1");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Backend.settle();
        assertEquals("Amount must be between 1 and 100 coins", ShadowToast.getTextOfLatestToast());
        assertEquals(500, pref.getInteger(PrefManager.USER_COIN));
        assertEquals("100", api.login(id).execute().body().getUserCoin());
    }

    @Test
    public void historyRowsShowTheStatusIcon() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryAdapter adapter = new HistoryAdapter(Arrays.asList(new Withdraw("d", "1", "paid"),
                new Withdraw("d", "2", "pending"), new Withdraw("d", "3", "rejected")), context);
        RecyclerView list = new RecyclerView(context);
        // Status strings map to icons by position: paid gives done, pending gives clock, rejected
        // gives close.
        int[] icons = {R.drawable.done_icon, R.drawable.clock_icon, R.drawable.close_icon};
        for (int i = 0; i < icons.length; i++) {
            // Each position gets its own holder, bound without laying out the list.
            HistoryAdapter.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, i);
            ImageView status = holder.itemView.findViewById(R.id.img_status);
            assertEquals(icons[i], shadowOf(status.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void leaderboardListsUsersByCoinsWithCapitalisedNames() throws IOException {
        // Balances in the millions put these users above the small balances the other tests
        // create, so they fill the first two rows, highest first.
        signedIn("zoe", "ann marie", 2000000);
        signedIn("al", "bo", 1000000);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.img_Leaderboard).performClick();
        LeaderboardActivity board = open(settings, LeaderboardActivity.class);
        Backend.settle();
        RecyclerView list = laidOut(board);
        assertEquals("1", text(list.getChildAt(0), R.id.txt_no));
        // Each word is capitalised and a space follows it, so "zoe ann marie" shows as "Zoe Ann
        // Marie ".
        assertEquals("Zoe Ann Marie ", text(list.getChildAt(0), R.id.txt_name));
        assertEquals("2000000 Coins", text(list.getChildAt(0), R.id.txt_coin));
        assertEquals("Al Bo ", text(list.getChildAt(1), R.id.txt_name));
    }

    @Test
    public void myAccountShowsTheProfileAndAGuestMustLogIn() throws IOException {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.img_account).performClick();
        // With no signed-in user, the account icon starts nothing and shows the login-required
        // dialog.
        assertNull(shadowOf(settings).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.login_required), text(dialog.getWindow().getDecorView(), R.id.txt1));

        signedIn("cy", "do", 70);
        // The same SettingActivity instance now opens the account screen, so the sign-in check
        // reads the preferences at click time.
        settings.findViewById(R.id.img_account).performClick();
        MyaccountActivity account = open(settings, MyaccountActivity.class);
        View root = account.getWindow().getDecorView();
        assertEquals("cy do", text(root, R.id.txt_name));
        assertEquals(pref.getString(PrefManager.USER_ID) + "@mail.test", text(root, R.id.txt_email));
        assertEquals("70", text(root, R.id.txt_coin));
    }

    @Test
    public void soundSwitchIsStoredAndSpinReadsIt() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.img_Setting).performClick();
        AppSettingActivity appSettings = open(settings, AppSettingActivity.class);
        Switch sound = appSettings.findViewById(R.id.switch_sound);
        // Sound starts on; one click must store false.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertEquals(false, pref.getBoolean(PrefManager.SOUND));

        // MediaPlayer.create gives no player here, so a spin that played the sound would throw.
        pref.setInteger(PrefManager.USER_SPIN, 1);
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // The test has no assertion; it passes only if SpinActivity reads the stored false and
        // plays no sound.
        spin.findViewById(R.id.btn_start).performClick();
    }

    @Test
    public void rateUsOpensTheStorePage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.img_RateUs).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.lanrilin.spintowinlucky"));
    }

    @Test
    public void logOutClearsTheProfileAndReturnsToSplash() throws IOException {
        signedIn("ed", "fu", 10);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.img_Logout).performClick();
        // Logging out empties the stored id and name, starts SplashActivity and finishes the
        // settings screen.
        assertEquals("", pref.getString(PrefManager.USER_ID));
        assertEquals("", pref.getString(PrefManager.USER_NAME));
        assertEquals(SplashActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }
}
