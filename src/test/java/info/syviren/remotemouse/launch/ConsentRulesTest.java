package info.syviren.remotemouse.launch;

import static info.syviren.remotemouse.launch.LaunchTesting.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import ads.InterstitialAdManager;
import app.consent.ConsentUtils;
import com.google.android.ump.UserMessagingPlatform;
import info.syviren.remotemouse.Controller;
import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.LoadingActivity;
import info.syviren.remotemouse.activities.StartScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The rules J1-J3 rest on: consent outcomes, IABTCF reading, resolve-once, the background check. */
@RunWith(RobolectricTestRunner.class)
public class ConsentRulesTest {
    private static final String START = StartScreenActivity.class.getName();

    @Before
    public void setUp() {
        reset();
    }

    private boolean consent(String purposes, String purposeLi, String vendors, String vendorLi) {
        tcf(purposes, purposeLi, vendors, vendorLi);
        return ConsentUtils.hasUserConsent(Robolectric.buildActivity(LoadingActivity.class).create().get());
    }

    @Test
    public void hasUserConsent_purposeAndVendorRules() {
        String vendor = bits(755, 755);
        assertTrue(consent(bits(10, 1, 2, 7, 9, 10), "", vendor, ""));
        // Purpose 1 needs consent; legitimate interest does not do.
        assertFalse(consent(bits(10, 2, 7, 9, 10), bits(10, 1), vendor, vendor));
        // Without vendor 755 consent nothing passes, even with its legitimate interest.
        assertFalse(consent(bits(10, 1, 2, 7, 9, 10), "", bits(755), vendor));
        // Purposes 2, 7, 9, 10 pass by legitimate interest when the vendor's LI bit is set too.
        assertTrue(consent(bits(10, 1), bits(10, 2, 7, 9, 10), vendor, vendor));
        assertFalse(consent(bits(10, 1), bits(10, 2, 7, 9, 10), vendor, bits(755)));
        assertFalse(consent(bits(10, 1, 2, 7, 9), bits(10, 2, 7, 9), vendor, vendor));
    }

    @Test
    public void hasUserConsent_bounds() {
        assertFalse(consent("", "", "", ""));
        assertFalse(consent(bits(9, 1, 2, 7, 9), "", bits(755, 755), ""));
        assertFalse(consent(bits(10, 1, 2, 7, 9, 10), "", bits(754, 1), ""));
        assertTrue(consent(bits(10, 1, 2, 7, 9, 10) + "11", "", bits(800, 755), ""));
        assertFalse(ConsentUtils.isPurposeConsented(0, "1"));
        assertFalse(ConsentUtils.isPurposeConsented(1, null));
    }

    @Test
    public void consentOutcomesByStatusAndFailures() {
        // Obtained at the update (returning user): the IABTCF strings decide, without the form.
        UserMessagingPlatform.updateStatus = 3;
        fullConsent();
        ActivityController<LoadingActivity> c = launch();
        idle();
        assertEquals(START, next(c.get()));
        assertFalse(InterstitialAdManager.useAppLovin);
        // Required: the form is shown; dismissed with enough consent stores the choice.
        reset();
        UserMessagingPlatform.updateStatus = 2;
        c = launch();
        idle();
        assertTrue(prefs().getBoolean("user_selected_show_ads", false));
        assertEquals(START, next(c.get()));
        // A failed update or form load goes on as consented.
        reset();
        UserMessagingPlatform.updateFails = true;
        c = launch();
        idle();
        assertEquals(START, next(c.get()));
        assertFalse(InterstitialAdManager.useAppLovin);
        reset();
        UserMessagingPlatform.formLoadFails = true;
        c = launch();
        idle();
        assertEquals(START, next(c.get()));
    }

    @Test
    public void retryAsksAgainAndResolvesWithTheNewAnswer() {
        UserMessagingPlatform.updateStatus = 2;
        tcf(bits(10, 1), "", bits(755, 755), "");
        ActivityController<LoadingActivity> c = launch();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        fullConsent();
        dialog.findViewById(R.id.consent_retry_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("user_selected_show_ads", false));
        idle();
        assertEquals(2, UserMessagingPlatform.updateRequests);
        assertEquals(START, next(c.get()));
        assertFalse(InterstitialAdManager.useAppLovin);
    }

    @Test
    public void consentResolvesOnce() {
        ActivityController<LoadingActivity> c = launch();
        idle();
        assertEquals(START, next(c.get()));
        Object loader = InterstitialAdManager.pendingLoader;
        LoadingActivity.onConsentResolved(c.get(), false);
        idle();
        assertSame(loader, InterstitialAdManager.pendingLoader);
        assertFalse(InterstitialAdManager.useAppLovin);
        assertNull(next(c.get()));
    }

    @Test
    public void backgroundCheckWaits500msAndIgnoresConfigurationChanges() {
        Controller controller = (Controller) app();
        ActivityController<LoadingActivity> c = launch();
        idle();
        ActivityController<StartScreenActivity> start =
                Robolectric.buildActivity(StartScreenActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup();
        c.pause().stop().destroy();
        start.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Controller.wentToBackground);
        assertEquals(1, controller.startedActivities);
        // Back within 500 ms: still in the foreground.
        start.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        start.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(Controller.wentToBackground);
        start.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(Controller.wentToBackground);
    }
}
