/*
 * Plays the spin and scratch screens under Robolectric with sound off. It checks how coins, spins
 * and scratches change in preferences, on screen and, for signed-in users, on the test backend.
 * Guest games change only local preferences. Signed-in games go through update_spin and
 * update_scratch and are read back with login. Helpers read the random prize from the win dialog,
 * swipe across the scratch card, find dialogs by a view they hold, and advance the main looper by
 * whole seconds.
 */
package com.lanrilin.spintowinlucky;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.facebook.ads.BaseAd;
import com.lanrilin.spintowinlucky.Rest.ApiClient;
import com.lanrilin.spintowinlucky.constant.PrefManager;
import com.lanrilin.spintowinlucky.model.MainData;
import com.lanrilin.spintowinlucky.ui.ScratchActivity;
import com.lanrilin.spintowinlucky.ui.SpinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Writes the same preferences the screens read, so values set here are seen when an activity
     * is built.
     */
    private final PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        Backend.up();
        // Sound is turned off before each screen is built, so no screen plays sound during a test.
        pref.setBoolean("sound", false);
    }

    @Test
    public void liveSpinWinsCoinsOrSpins() {
        pref.setInteger("user_spin", 3);
        pref.setInteger("user_coin", 7);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // The live switch is on by default, so this spin counts.
        a.findViewById(R.id.btn_start).performClick();
        // Four seconds lets the wheel stop and the win dialog open.
        idle(4);
        // The prize is random, so it is read back from the dialog instead of being fixed.
        int[] won = won(a);
        // For example, a 50-coin win gives 57 coins and 2 spins, and a five-spin win gives 7 coins
        // and 8 spins.
        assertEquals(7 + won[0], pref.getInteger("user_coin"));
        assertEquals(3 + won[1], pref.getInteger("user_spin"));
        assertCounters(a, 7 + won[0], 3 + won[1]);
    }

    @Test
    public void trialSpinChangesNothing() {
        pref.setInteger("user_spin", 3);
        pref.setInteger("user_coin", 7);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        Switch live = a.findViewById(R.id.switch1);
        live.setChecked(false);
        a.findViewById(R.id.btn_start).performClick();
        // While the wheel turns the live switch is locked, so play mode cannot change in the
        // middle of a spin.
        assertFalse(live.isClickable());
        idle(4);
        assertTrue(live.isClickable());
        assertEquals(7, pref.getInteger("user_coin"));
        assertEquals(3, pref.getInteger("user_spin"));
        assertCounters(a, 7, 3);
        // No dialog may hold img_win, the view a prize dialog uses.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull(d.findViewById(R.id.img_win));
        }
    }

    @Test
    public void noSpinsVideoGivesTen() {
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // With no spins stored, the start button opens the no-life dialog instead of turning the
        // wheel.
        a.findViewById(R.id.btn_start).performClick();
        Dialog noLife = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.no_life), text(noLife, R.id.txt1));
        // OK plays a rewarded video; once it completes, the screen adds ten spins and shows the
        // reward.
        noLife.findViewById(R.id.txt_ok).performClick();
        idle(1);
        assertEquals(10, pref.getInteger("user_spin"));
        assertCounters(a, 0, 10);
        assertEquals(a.getString(R.string.win1) + " 10 " + a.getString(R.string.win3),
                text(ShadowDialog.getLatestDialog(), R.id.txt1));
    }

    @Test
    public void scratchAddsLuckyNumber() {
        pref.setInteger("user_scratch", 2);
        pref.setInteger("user_coin", 7);
        ScratchActivity a = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        // setup() idles the looper: the rewarded video has loaded, and is not shown while scratches are left.
        assertEquals(2, pref.getInteger("user_scratch"));
        // The lucky prize is drawn when the screen is built, so it can be read before scratching.
        int lucky = Integer.parseInt(text(a, R.id.txt_lucky));
        assertTrue(lucky >= 5 && lucky <= 60);
        // Rubbing the whole card reveals the prize and pays it.
        scratch(a);
        // For example, a lucky 23 with 7 coins gives 30 coins and 1 scratch left.
        assertEquals(7 + lucky, pref.getInteger("user_coin"));
        assertEquals(1, pref.getInteger("user_scratch"));
        assertEquals(String.valueOf(1), text(a, R.id.txt_counter));
        assertEquals(String.valueOf(7 + lucky), text(a, R.id.txt_coin));
        Dialog win = ShadowDialog.getLatestDialog();
        assertEquals(" +" + lucky, text(win, R.id.txt1));
        assertFalse(a.isFinishing());
        ((ImageView) win.findViewById(R.id.txt_ok)).performClick();
        // Closing the win dialog finishes the scratch screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void noScratchesVideoGivesFiveCancelGoesBack() {
        ScratchActivity a = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        // The prompt is found by its cancel button, since a later dialog may be the latest one
        // shown.
        Dialog none = dialog(R.id.txt_cancel);
        assertEquals(a.getString(R.string.no_scratch), text(none, R.id.txt1));
        Dialog before = ShadowDialog.getLatestDialog();
        none.findViewById(R.id.txt_ok).performClick();
        idle(1);
        Dialog win = ShadowDialog.getLatestDialog();
        // The reward must come in a new dialog, not the no-scratch prompt.
        assertNotSame(before, win);
        // The reward text is matched literally, spaces included.
        assertEquals("+ 5 ", text(win, R.id.txt1));
        assertEquals(5, pref.getInteger("user_scratch"));
        assertEquals("5", text(a, R.id.txt_counter));
        assertFalse(a.isFinishing());

        // Reset to zero so a new screen asks again; cancel on that prompt must close the screen.
        pref.setInteger("user_scratch", 0);
        a = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        dialog(R.id.txt_cancel).findViewById(R.id.txt_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adThatFailsToLoadLeavesNoDialogOpen() {
        // This flag is static, so it is reset in finally to keep later tests loading ads normally.
        BaseAd.noFill = true;
        try {
            SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
            spin.findViewById(R.id.btn_start).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
            idle(1);
            // A failed video must not leave the progress dialog or the prompt showing.
            assertNoDialogOpen();

            Robolectric.buildActivity(ScratchActivity.class).setup();
            dialog(R.id.txt_cancel).findViewById(R.id.txt_ok).performClick();
            idle(1);
            assertNoDialogOpen();
        } finally {
            BaseAd.noFill = false;
        }
    }

    @Test
    public void signedInSpinFreesWheelWhenBackendRefusesOrFails() throws InterruptedException {
        // A new id the backend never registered, so update_spin is refused.
        pref.setString("user_id", "play_unregistered_" + System.nanoTime());
        pref.setInteger("user_spin", 3);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        a.findViewById(R.id.btn_start).performClick();
        idle(4);
        Backend.settle();
        a.onBackPressed();
        // The wheel must be freed after the refusal, so that back finishes the screen.
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // Frames no longer move the clock, so the wheel keeps turning while the call below is answered.
        ShadowChoreographer.setPaused(true);
        a.findViewById(R.id.btn_start).performClick();
        // Stopping the backend before addspin makes the call fail in transport instead of being
        // refused.
        Backend.down();
        try {
            // What the wheel's spin-win slot calls.
            a.addspin(a, "spin_win");
            // Sleeps let the network thread fail, and each idle runs the failure callback on the
            // main looper.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
        } finally {
            Backend.up();
        }
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void signedInSpinsGoThroughBackend() throws IOException {
        String user = register("spin");
        pref.setString("user_id", user);
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        a.findViewById(R.id.btn_start).performClick();
        // OK on the no-life prompt plays the video, whose ten spins go to update_spin for this
        // user.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        Backend.settle();
        // login reads the balances stored on the backend, apart from local preferences.
        assertEquals("10", login(user).getUserSpin());
        assertCounters(a, 0, 10);

        a.findViewById(R.id.btn_start).performClick();
        idle(4);
        Backend.settle();
        int[] won = won(a);
        MainData after = login(user);
        // For example, a 30-coin win leaves 30 coins and 9 spins on the backend, and a five-spin
        // win leaves 0 coins and 15 spins.
        assertEquals(String.valueOf(won[0]), after.getUserCoin());
        assertEquals(String.valueOf(10 + won[1]), after.getUserSpin());
        assertCounters(a, won[0], 10 + won[1]);
        assertEquals(10 + won[1], pref.getInteger("user_spin"));
    }

    @Test
    public void signedInScratchesGoThroughBackend() throws IOException {
        String user = register("scratch");
        pref.setString("user_id", user);
        ScratchActivity a = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        // The prompt is found by its cancel button, and OK plays the video that adds five
        // scratches.
        dialog(R.id.txt_cancel).findViewById(R.id.txt_ok).performClick();
        Backend.settle();
        assertEquals("5", login(user).getUserScratch());
        assertEquals(5, pref.getInteger("user_scratch"));
        assertCounters(a, 0, 5);

        int lucky = Integer.parseInt(text(a, R.id.txt_lucky));
        scratch(a);
        Backend.settle();
        MainData after = login(user);
        // For example, a lucky 12 leaves coin "12" and scratch "4" on the backend.
        assertEquals(String.valueOf(lucky), after.getUserCoin());
        assertEquals("4", after.getUserScratch());
        assertEquals(lucky, pref.getInteger("user_coin"));
        assertCounters(a, lucky, 4);
        assertEquals(" +" + lucky, text(ShadowDialog.getLatestDialog(), R.id.txt1));
    }

    /** Reads the spin's win dialog and checks it against setcoins; returns {coins won, change of spins}. */
    private static int[] won(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        ImageView icon = d.findViewById(R.id.img_win);
        String said = text(d, R.id.txt1);
        // The five-spin text is matched exactly first; any other text must be a coin win, which
        // costs one spin.
        if (said.equals(a.getString(R.string.win1) + " 5 " + a.getString(R.string.win3))) {
            return new int[]{0, 5};
        }
        Matcher m = Pattern.compile(a.getString(R.string.win1) + " (\\d+) " + a.getString(R.string.win2)).matcher(said);
        assertTrue(said, m.matches());
        int coins = Integer.parseInt(m.group(1));
        // The allowed coin prizes are 1000, or a multiple of ten from 10 to 100. For example, 70
        // passes, while 75 and 110 fail.
        assertTrue(said, coins == 1000 || coins % 10 == 0 && coins >= 10 && coins <= 100);
        // The mega-win icon must show when the prize is 1000, and only then.
        assertEquals(coins == 1000, shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.mega_win_icon);
        return new int[]{coins, -1};
    }

    private static void scratch(Activity a) {
        View v = a.findViewById(R.id.scratch_view);
        int w = v.getWidth(), h = v.getHeight();
        // The view must already be laid out with a size, or the swipe would rub nothing.
        assertTrue(w > 0 && h > 0);
        touch(v, MotionEvent.ACTION_DOWN, 0, 0);
        // Rubs the full width row by row in steps of h/12; for example, h = 120 gives rows 0, 10,
        // …, 120.
        for (int y = 0; y <= h; y += h / 12) {
            touch(v, MotionEvent.ACTION_MOVE, 0, y);
            touch(v, MotionEvent.ACTION_MOVE, w, y);
        }
        touch(v, MotionEvent.ACTION_UP, w, h);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both set to now, which is enough for the view's touch
        // handling.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The latest shown dialog that holds a view with this id. */
    private static Dialog dialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The list is in the order the dialogs were shown, so walking it backwards returns the
        // newest match.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog with view " + id);
    }

    /**
     * Every dialog shown so far in the test must be closed by now.
     */
    private static void assertNoDialogOpen() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d.isShowing());
        }
    }

    private static String register(String tag) throws IOException {
        String user = "play_" + tag + "_" + System.nanoTime();
        // register must answer code 200, which shows the time-based id was new.
        assertEquals(Integer.valueOf(200), ApiClient.getApiService()
                .register(user, user + "@example.com", "imei", "Play", "Tester").execute().body().getCode());
        return user;
    }

    private static MainData login(String user) throws IOException {
        // execute runs on the test thread, so the caller gets the backend's current balances
        // directly.
        return ApiClient.getApiService().login(user).execute().body();
    }

    /**
     * The counter label shows spins on the spin screen and scratches on the scratch screen.
     */
    private static void assertCounters(Activity a, int coins, int spins) {
        assertEquals(String.valueOf(coins), text(a, R.id.txt_coin));
        assertEquals(String.valueOf(spins), text(a, R.id.txt_counter));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's clock, running each task due within that time.
     */
    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
