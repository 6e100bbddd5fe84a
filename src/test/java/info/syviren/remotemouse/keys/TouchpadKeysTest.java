/*
 * Robolectric tests of a connected touchpad's keys. They cover the consumer buttons in TV mode,
 * the arrows, Enter and Ctrl shortcuts in PC mode, and the rating prompt that the fifth Enter
 * raises. They also cover the soft keyboard and typing, the display mode and click-button
 * placement, and the sound and vibration switches, then KeyInput's rules for key codes, characters
 * and edits. Each test opens the touchpad connected and notes how many reports of each id were
 * already sent. sent() then returns only the newer reports as strings, so whole sequences compare
 * with assertEquals.
 */
package info.syviren.remotemouse.keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.VibratorManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bluetooth.KeyInput;
import app.state.AppState;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.SettingsActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;
import info.syviren.remotemouse.testing.ShadowBluetoothHidDevice;
import info.syviren.remotemouse.testing.TouchpadTesting;

/** Keys, keyboard, modes and rating prompt on a connected touchpad, then the key, text and
 * countdown rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TouchpadKeysTest {
    private ActivityController<TouchpadActivity> ctl;
    private TouchpadActivity a;
    /**
     * For each report id, how many reports sent() has already handed out; index 0 is unused
     * because ids run from 1 to 3.
     */
    private final int[] seen = new int[4];

    @Before
    public void connect() {
        open();
    }

    /** Opens the touchpad connected, closing the one open before. */
    private void open() {
        if (ctl != null) ctl.pause().stop().destroy();
        ctl = TouchpadTesting.openConnected("Desk PC", "00:11:22:33:44:55");
        a = ctl.get();
        // Taking the counts after opening leaves out any reports sent while connecting.
        for (int id = 1; id < 4; id++) seen[id] = ShadowBluetoothHidDevice.reports(id).size();
    }

    private void tap(int id) {
        a.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test checks reports
        // or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reports with this id sent since the last call, as strings. */
    private List<String> sent(int id) {
        List<byte[]> all = ShadowBluetoothHidDevice.reports(id);
        List<String> out = new ArrayList<>();
        // Only the reports past seen[id] are returned, and seen moves to the end, so each report
        // is returned once.
        for (byte[] r : all.subList(seen[id], all.size())) out.add(Arrays.toString(r));
        seen[id] = all.size();
        return out;
    }

    /** Expected keyboard reports: each (modifiers, usage) press followed by an all-zero release. */
    private static List<String> keys(int... modUsage) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < modUsage.length; i += 2) {
            // An 8-byte keyboard report: byte 0 holds the modifier bits (1 Ctrl, 2 Shift), byte 2
            // the key usage, and every other byte is zero.
            out.add(Arrays.toString(new byte[]{(byte) modUsage[i], 0, (byte) modUsage[i + 1], 0, 0, 0, 0, 0}));
            out.add(Arrays.toString(new byte[8]));
        }
        return out;
    }

    private SharedPreferences rating() {
        // This is the same file name as RatingOptions.prefsName, so the test reads the prompt's
        // own state.
        return a.getSharedPreferences("RatingPrefs", Context.MODE_PRIVATE);
    }

    private void pressEnter(int times) {
        // The volume-up button sends Enter (usage 0x28), and Enter presses are what the rating
        // countdown counts.
        for (int i = 0; i < times; i++) tap(R.id.volumeUpButton);
    }

    private Dialog ratingDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Picks out the rating dialog by its title and fails if the latest dialog is a different
        // one.
        assertEquals(a.getString(R.string.ads_message), ((TextView) d.findViewById(R.id.dialogTitle)).getText().toString());
        return d;
    }

    @Test
    public void consumerButtonsSendUsageThenRelease() {
        // Switches to TV controls, where the streaming and media buttons are.
        tap(R.id.museModeButton); // TV controls
        int[] ids = {R.id.netflixButton, R.id.hboButton, R.id.primeVideoButton, R.id.disneyPlusButton, R.id.iptvButton,
                R.id.backButton, R.id.youtubeButton, R.id.twitchButton, R.id.disneyButton, R.id.fitnessButton};
        int[] usages = {0x223, 0x224, 0xEA, 0xE2, 0xE9, 0xE2, 0x30, 0xCD, 0xB6, 0xB5};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            // Each button sends its 16-bit usage low byte first, for example 0x223 as [35, 2],
            // followed by an all-zero release.
            assertEquals(Arrays.asList(Arrays.toString(new byte[]{(byte) usages[i], (byte) (usages[i] >> 8)}), "[0, 0]"), sent(2));
        }
        assertEquals(0, sent(3).size());
    }

    @Test
    public void arrowsEnterAndCtrlShortcuts() {
        tap(R.id.zoomInButton);
        tap(R.id.zoomOutButton);
        tap(R.id.muteButton);
        tap(R.id.volumeDownButton);
        tap(R.id.volumeUpButton);
        // In order, usages 0x52, 0x51, 0x50 and 0x4F are the up, down, left and right arrows, and
        // 0x28 is Enter.
        assertEquals(keys(0, 0x52, 0, 0x51, 0, 0x50, 0, 0x4F, 0, 0x28), sent(3));
        tap(R.id.previousButton);
        tap(R.id.playPauseButton);
        tap(R.id.forwardButton);
        tap(R.id.homeButton);
        assertEquals(keys(1, 0x06, 1, 0x19, 1, 0x1D, 1, 0x1C), sent(3)); // Ctrl+C, V, Z, Y
    }

    @Test
    public void fifthEnterShowsRatingYesOpensStoreAndStopsIt() {
        Dialog connecting = ShadowDialog.getLatestDialog();
        pressEnter(4);
        // After four Enters the connecting dialog is still the latest one, so no prompt has
        // appeared yet.
        assertSame(connecting, ShadowDialog.getLatestDialog());
        pressEnter(1);
        Dialog d = ratingDialog();
        assertTrue(d.isShowing());
        LinearLayout buttons = d.findViewById(R.id.buttonsContainer);
        // Child 0 closes the dialog, opens the market address with the package name appended, and
        // sets neverShowAgain.
        buttons.getChildAt(0).performClick();
        assertFalse(d.isShowing());
        assertEquals("market://details?id=info.syviren.remotemouse",
                shadowOf(a).getNextStartedActivity().getData().toString());
        assertTrue(rating().getBoolean("neverShowAgain", false));
        pressEnter(6);
        // Six more Enters, enough for another countdown, show nothing new once neverShowAgain is
        // set.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noClosesRestartsCountdownAndAsksForFeedback() {
        pressEnter(5);
        Dialog d = ratingDialog();
        ((LinearLayout) d.findViewById(R.id.buttonsContainer)).getChildAt(1).performClick();
        assertFalse(d.isShowing());
        // The close icon resets showCount to originalCountDown, which falls back to 5 when unset.
        assertEquals(5, rating().getInt("showCount", 0));
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        // With checkActivities on, Robolectric throws for an intent that no activity resolves, so
        // the contact button meets the no-email-client case: a toast, and the dialog stays open.
        shadowOf(a.getApplication()).checkActivities(true); // no email app
        feedback.findViewById(R.id.feedback_contact_button).performClick();
        assertEquals(a.getString(R.string.no_email_client_found), ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isShowing());
        shadowOf(a.getApplication()).checkActivities(false);
        feedback.findViewById(R.id.feedback_contact_button).performClick();
        // Once an activity can start, Contact sends a SENDTO mailto intent with the address in
        // EXTRA_EMAIL and closes the dialog.
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertFalse(feedback.isShowing());
        // The restarted countdown again needs five Enters: the first four show nothing new, and
        // the fifth makes a new rating dialog.
        pressEnter(4);
        assertSame(feedback, ShadowDialog.getLatestDialog());
        pressEnter(1);
        assertNotSame(d, ratingDialog());
    }

    @Test
    public void keyboardToggleTypingAndKeys() {
        InputMethodManager imm = a.getSystemService(InputMethodManager.class);
        View decor = a.getWindow().getDecorView();
        int height = decor.getHeight();
        // The IME takes the lower half of the window while shown.
        shadowOf(imm).setSoftInputVisibilityHandler(shown -> {
            shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(shown ? height / 2 : height);
            // Dispatching a global layout by hand lets the activity's layout listeners see the new
            // height at once.
            decor.getViewTreeObserver().dispatchOnGlobalLayout();
        });
        tap(R.id.connectButton);
        // Idles 600 ms so a posted or delayed show request has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        assertTrue(a.keyboardVisible);
        tap(R.id.connectButton);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        assertFalse(a.keyboardVisible);

        EditText field = a.findViewById(R.id.editText);
        // Typing one character at a time sends one key each: H as Shift+0x0B, then i, space, 1 as
        // 0x1E, and ! as Shift+0x1E.
        for (char c : "Hi 1!".toCharArray()) field.append(String.valueOf(c));
        // Each deletion from the end sends one backspace (0x2A), removing ! and then 1.
        field.getText().delete(4, 5);
        field.getText().delete(3, 4);
        assertEquals(keys(2, 0x0B, 0, 0x0C, 0, 0x2C, 0, 0x1E, 2, 0x1E, 0, 0x2A, 0, 0x2A), sent(3));
        assertEquals("Hi ", a.getText());

        // Enter and Delete key events on the field each send one press and release, and Delete
        // leaves the field's text as it was.
        for (int code : new int[]{KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DEL}) {
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        assertEquals(keys(0, 0x28, 0, 0x2A), sent(3));
        assertEquals("Hi ", field.getText().toString());
    }

    @Test
    public void modeButtonAndMovableClickButtons() {
        View pc = a.findViewById(R.id.pcControls), tv = a.findViewById(R.id.smartTvControls);
        tap(R.id.museModeButton);
        assertEquals("SMART_TV", a.getSharedPreferences("AppPrefs", 0).getString("displayMode", null));
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals(View.GONE, pc.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.keyboardButton).getVisibility());
        tap(R.id.museModeButton);
        assertEquals("PC", a.getSharedPreferences("AppPrefs", 0).getString("displayMode", null));
        assertEquals(View.VISIBLE, pc.getVisibility());
        assertEquals(View.GONE, tv.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.keyboardButton).getVisibility());

        // The keyboard button in PC mode also moves the click buttons: atBottom is false at first
        // and true after one tap.
        assertFalse(atBottom());
        tap(R.id.keyboardButton);
        assertTrue(atBottom());
        // The bottom placement survives reopening, so the choice is stored rather than held only
        // in the activity.
        open(); // reopened: the choice stays
        assertTrue(atBottom());
        tap(R.id.keyboardButton);
        assertFalse(atBottom());
    }

    private boolean atBottom() {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) a.findViewById(R.id.leftClickArea).getLayoutParams();
        // getRule returns 0 for a rule that is not set, so bottom means aligned to the parent's
        // bottom and not placed below another view.
        return p.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM) != 0 && p.getRule(RelativeLayout.BELOW) == 0;
    }

    @Test
    public void settingsButtonSoundAndVibration() {
        tap(R.id.settingsButton);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Each sound is marked loaded before the tap that should play it: Enter plays the alert
        // sound, and the right button plays the click sound.
        shadowOf(AppState.soundPool).notifyResourceLoaded(R.raw.alert_sound, true);
        tap(R.id.volumeUpButton);
        assertTrue(shadowOf(AppState.soundPool).wasResourcePlayed(R.raw.alert_sound));
        shadowOf(AppState.soundPool).notifyResourceLoaded(R.raw.click_sound, true);
        tap(R.id.rightButton);
        assertTrue(shadowOf(AppState.soundPool).wasResourcePlayed(R.raw.click_sound));
        assertEquals(50, shadowOf(a.getSystemService(VibratorManager.class).getDefaultVibrator()).getMilliseconds());
    }

    @Test
    public void soundAndVibrationOffAreObeyed() {
        // commit writes at once, and open() then builds a new touchpad that reads the switched-off
        // settings.
        a.getSharedPreferences("AppPrefs", 0).edit().putBoolean("soundOn", false).putBoolean("vibrationOn", false).commit();
        open();
        shadowOf(AppState.soundPool).notifyResourceLoaded(R.raw.alert_sound, true);
        tap(R.id.volumeUpButton);
        assertFalse(shadowOf(AppState.soundPool).wasResourcePlayed(R.raw.alert_sound));
        assertEquals(0, shadowOf(a.getSystemService(VibratorManager.class).getDefaultVibrator()).getMilliseconds());
        // Enter is still sent with sound and vibration off.
        assertEquals(keys(0, 0x28), sent(3));
    }

    // ---- rules

    @Test
    public void keyCodesMapToUsagesAndUnknownOrUnconnectedSendNothing() {
        // Android key codes A, Z, 0, 1, 9 and DEL map to usages 0x04, 0x1D, 0x27, 0x1E, 0x26 and
        // 0x2A; codes 0 and 62 add no report.
        int[] codes = {29, 54, 7, 8, 16, 67, 0, 62};
        for (int c : codes) KeyInput.INSTANCE.sendKey(a.touchpadState, c);
        // A null touchpad state sends nothing for a plain key or a Ctrl key.
        KeyInput.INSTANCE.sendKey(null, 66);
        KeyInput.INSTANCE.sendCtrlKey(null, 31);
        assertEquals(keys(0, 0x04, 0, 0x1D, 0, 0x27, 0, 0x1E, 0, 0x26, 0, 0x2A), sent(3));
    }

    @Test
    public void charactersMapWithShiftAndUnknownAreSkipped() {
        // Z, ~, @ and ? go with Shift, newline is Enter and tab is 0x2B; é has no key and is
        // skipped, so the ten characters give nine keys.
        KeyInput.INSTANCE.sendText(a.touchpadState, "aZ0~-\n\té@?");
        assertEquals(keys(0, 0x04, 2, 0x1D, 0, 0x27, 2, 0x35, 0, 0x2D, 0, 0x28, 0, 0x2B, 2, 0x1F, 2, 0x38), sent(3));
    }

    @Test
    public void editInTheMiddleRetypesFromTheChange() {
        EditText field = a.findViewById(R.id.editText);
        field.append("abc");
        sent(3);
        // Replacing b in abc with X sends two backspaces to erase bc from the end, then types X
        // with Shift and types c again.
        field.getText().replace(1, 2, "X");
        assertEquals(keys(0, 0x2A, 0, 0x2A, 2, 0x1B, 0, 0x06), sent(3));
    }
}
