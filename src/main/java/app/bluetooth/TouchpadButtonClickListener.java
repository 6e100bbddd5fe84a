/*
 * Turns taps on the touchpad screen's buttons into actions, chosen by the actionId fixed at
 * construction. Media and system buttons send a two-byte report and then an all-zero one through
 * HidProfileManager.INSTANCE. Key buttons go through SettingsStore with the activity's
 * touchpadState. Case 16 changes the activity's MouseState report and leaves a timed task to
 * follow up. Other cases open settings, switch the control layout, close the activity or count
 * presses toward a prompt dialog. The sound setting is shared through AppState, and settings live
 * in the "AppPrefs" preferences.
 */
package app.bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import alert.DialogParams;
import app.hid.HidProfileManager;

import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.SettingsActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;

import listeners.RatingButtonListener;
import mouse.MouseState;
import mouse.MouseTask;
import rating.RatingOptions;
import rating.RatingPrompt;
import app.settings.SettingsStore;
import app.state.AppState;
import ui.DialogBuilder;

import java.util.Timer;

public final class TouchpadButtonClickListener implements View.OnClickListener {
    // One timer thread serves every right click's delayed release, instead of a thread per tap.
    private static final Timer RELEASE_TIMER = new Timer(true);
    /**
     * Values 0 to 21 each have their own case, and any other value runs the default case.
     */
    public final int actionId;
    public final TouchpadActivity activity;

    /**
     * i becomes actionId; ConnectionResultTask passes 18 for the button on its failure dialog.
     */
    public TouchpadButtonClickListener(TouchpadActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TouchpadActivity tpActivity = this.activity;
        switch (this.actionId) {
            case 0: {
                Boolean soundOn = AppState.soundOn;
                // The sound setting is read from "AppPrefs" only while AppState.soundOn is null, then
                // cached there. While it is set, changes to "soundOn" are not re-read here. A missing key
                // counts as sound on.
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                // The sound plays only if the setting is on, the alert sound has loaded and a
                // SoundPool exists. Otherwise the click is still sent without sound.
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        // The arguments are the sound id, left and right volume, priority 1, loop
                        // 0 so the sound plays once, and rate 2.0, the fastest SoundPool allows,
                        // so the alert plays at double speed and very low volume.
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                // The press report is sent first, then an all-zero report that clears it, with no
                // delay between the two calls, so the state set by the first report does not stay
                // in effect.
                byte[] reportHome = new byte[]{(byte) 35, (byte) 2};
                HidProfileManager.INSTANCE.sendReport(reportHome);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 1: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                // This case uses the same sound, vibration and report-then-zero pair as case 0,
                // and only these bytes differ; cases 2 and 4 follow the same pattern.
                byte[] reportBack = new byte[]{(byte) 36, (byte) 2};
                HidProfileManager.INSTANCE.sendReport(reportBack);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 2: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                byte[] reportVolDown = new byte[]{(byte) 234, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportVolDown);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 3: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                // Case 9 sends these same two bytes but skips the sound.
                byte[] reportMute = new byte[]{(byte) 226, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportMute);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 4: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                byte[] reportVolUp = new byte[]{(byte) 233, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportVolUp);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 5: {
                // Cases 5 to 8 vibrate but play no sound; the number picks what sendCtrlKey sends
                // with the activity's touchpadState.
                tpActivity.vibrateIfEnabled();
                SettingsStore.sendCtrlKey(tpActivity.touchpadState, 31);
                break;
            }
            case 6: {
                tpActivity.vibrateIfEnabled();
                SettingsStore.sendCtrlKey(tpActivity.touchpadState, 50);
                break;
            }
            case 7: {
                tpActivity.vibrateIfEnabled();
                SettingsStore.sendCtrlKey(tpActivity.touchpadState, 54);
                break;
            }
            case 8: {
                tpActivity.vibrateIfEnabled();
                SettingsStore.sendCtrlKey(tpActivity.touchpadState, 53);
                break;
            }
            case 9: {
                tpActivity.vibrateIfEnabled();
                // The same report pair as case 3, without the sound step.
                byte[] reportMute = new byte[]{(byte) 226, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportMute);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 10: {
                tpActivity.vibrateIfEnabled();
                // The settings screen opens on top, and this activity is not finished, so back
                // returns to it.
                tpActivity.startActivity(new Intent(tpActivity, SettingsActivity.class));
                break;
            }
            case 11: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                // Cases 11 to 14 send single keys through sendKey, after the alert sound and
                // vibration.
                SettingsStore.sendKey(tpActivity.touchpadState, 19);
                break;
            }
            case 12: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                SettingsStore.sendKey(tpActivity.touchpadState, 20);
                break;
            }
            case 13: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                SettingsStore.sendKey(tpActivity.touchpadState, 21);
                break;
            }
            case 14: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                SettingsStore.sendKey(tpActivity.touchpadState, 22);
                break;
            }
            case 15: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                // The key is sent before the prompt logic, so it goes out whether or not the
                // dialog appears.
                SettingsStore.sendKey(tpActivity.touchpadState, 66);
                RatingOptions ratingOptions = new RatingOptions();
                RatingPrompt ratingPrompt = new RatingPrompt(tpActivity, ratingOptions);
                // The count lives in the RatingPrompt's preferences, and both dialog button
                // listeners hold that same prompt.
                SharedPreferences prefs = ratingPrompt.prefs;
                // Once "neverShowAgain" is true, nothing below runs and the count stays as it is.
                if (!prefs.getBoolean("neverShowAgain", false)) {
                    // This is written again on every press that passes the check, so
                    // "originalCountDown" reads 5 afterwards.
                    prefs.edit().putInt("originalCountDown", 5).apply();
                    // A missing "showCount" counts as 5. Presses give 4, 3, 2 and 1, each stored
                    // below, and the fifth press computes 0 and shows the dialog. That branch
                    // stores no count, so while "showCount" stays 1, each later press computes 0
                    // again.
                    int currentCount = prefs.getInt("showCount", 5) - 1;
                    if (currentCount <= 0) {
                        View customView = LayoutInflater.from(tpActivity).inflate(R.layout.dialog_custom_ad, null);
                        TextView title = (TextView) customView.findViewById(R.id.dialogTitle);
                        TextView message = (TextView) customView.findViewById(R.id.dialogMessage);
                        LinearLayout buttonsContainer = (LinearLayout) customView.findViewById(R.id.buttonsContainer);
                        title.setText(tpActivity.getString(R.string.ads_message));
                        message.setText(tpActivity.getString(R.string.ads_message_body));
                        // The icons are 64 dp square, turned into pixels for this screen by
                        // dpToPx; the 8 dp padding is converted the same way.
                        int imgSizePx = ratingPrompt.dpToPx(64);
                        ImageButton yesButton = new ImageButton(tpActivity);
                        yesButton.setImageResource(R.drawable.ic_check_green);
                        LinearLayout.LayoutParams yesParams = new LinearLayout.LayoutParams(imgSizePx, imgSizePx);
                        yesParams.weight = 1.0f;
                        // Both icons sit centred in equal-weight halves of the row.
                        yesParams.gravity = Gravity.CENTER;
                        yesButton.setLayoutParams(yesParams);
                        yesButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        yesButton.setPadding(ratingPrompt.dpToPx(8), ratingPrompt.dpToPx(8), ratingPrompt.dpToPx(8), ratingPrompt.dpToPx(8));
                        TypedValue yesBgVal = new TypedValue();
                        // Resolving the theme's selectableItemBackground with resolveRefs true
                        // gives a drawable resource id, so the button takes the theme's pressed
                        // feedback instead of the default button background.
                        yesButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, yesBgVal, true);
                        yesButton.setBackgroundResource(yesBgVal.resourceId);
                        // Both buttons share one RatingPrompt. Argument 0 is passed for the check
                        // icon and 1 for the close icon.
                        yesButton.setOnClickListener(new RatingButtonListener(ratingPrompt, 0));
                        // Built the same way as the check button, but with the close icon.
                        ImageButton noButton = new ImageButton(tpActivity);
                        noButton.setImageResource(R.drawable.ic_close_red);
                        LinearLayout.LayoutParams noParams = new LinearLayout.LayoutParams(imgSizePx, imgSizePx);
                        noParams.weight = 1.0f;
                        noParams.gravity = Gravity.CENTER;
                        noButton.setLayoutParams(noParams);
                        noButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        noButton.setPadding(ratingPrompt.dpToPx(8), ratingPrompt.dpToPx(8), ratingPrompt.dpToPx(8), ratingPrompt.dpToPx(8));
                        TypedValue noBgVal = new TypedValue();
                        noButton.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, noBgVal, true);
                        noButton.setBackgroundResource(noBgVal.resourceId);
                        noButton.setOnClickListener(new RatingButtonListener(ratingPrompt, 1));
                        // The buttons are added in this order, so the check button comes first in
                        // the container.
                        buttonsContainer.addView(yesButton);
                        buttonsContainer.addView(noButton);
                        DialogBuilder builder = new DialogBuilder(tpActivity);
                        // The view and the cancelable flag are set on the builder's params before
                        // create makes the dialog.
                        DialogParams dialogParams = (DialogParams) builder.params;
                        dialogParams.view = customView;
                        // Back presses and outside taps do not close it, which leaves the two
                        // buttons.
                        dialogParams.cancelable = false;
                        Dialog dialog = builder.create();
                        // The dialog is stored on the same RatingPrompt that both button listeners
                        // hold.
                        ratingPrompt.ratingDialog = dialog;
                        dialog.show();
                    } else {
                        // Stores the decremented count for the next press; nothing is shown yet.
                        prefs.edit().putInt("showCount", currentCount).apply();
                    }
                }
                break;
            }
            case 16: {
                tpActivity.vibrateIfEnabled();
                // With no MouseState nothing is sent or scheduled, but the sound still plays.
                MouseState mouseState = tpActivity.controlState;
                if (mouseState != null) {
                    byte[] report = mouseState.report;
                    // Bit 1 is set and the other bits are kept, so a byte of 1 becomes 3 and a
                    // byte of 0 becomes 2; the report goes out at once with the bit set.
                    report[0] = (byte) (report[0] | 2);
                    // The MouseTask scheduled next runs on the timer's daemon thread, so this
                    // MouseState is used from that thread as well as from the UI thread.
                    mouseState.send();
                    // A MouseTask with argument 3 runs on the shared timer 50 ms after the first send.
                    RELEASE_TIMER.schedule(new MouseTask(3, mouseState), 50L);
                }
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                // This path plays the click sound at volume 0.2 and normal rate. Button cases play
                // the alert sound at 0.01 and 2.0.
                if (soundOn.booleanValue() && AppState.clickSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.clickSoundId, 0.2f, 0.2f, 1, 0, 1.0f);
                    }
                }
                break;
            }
            case 17: {
                // "museButtonsUp" defaults to true, so the first press calls alignControlsBottom
                // and stores false, and the next calls alignControlsBelowPad and stores true; each
                // press switches layouts.
                SharedPreferences prefs2 = tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                if (prefs2.getBoolean("museButtonsUp", true)) {
                    tpActivity.alignControlsBottom();
                    SharedPreferences prefs3 = tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                    prefs3.edit().putBoolean("museButtonsUp", false).apply();
                } else {
                    tpActivity.alignControlsBelowPad();
                    SharedPreferences prefs4 = tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                    prefs4.edit().putBoolean("museButtonsUp", true).apply();
                }
                break;
            }
            case 18: {
                // Dismissing before finish keeps the dialog's window from outliving the activity;
                // with no dialog the activity just finishes.
                Dialog dialog2 = tpActivity.alertDialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                tpActivity.finish();
                break;
            }
            case 19: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                // Cases 19 to 21 and the default follow case 0's pattern with their own report
                // bytes.
                byte[] reportPower = new byte[]{(byte) 48, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportPower);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 20: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                byte[] reportPlayPause = new byte[]{(byte) 205, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportPlayPause);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            case 21: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                byte[] reportPreviousTrack = new byte[]{(byte) 182, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportPreviousTrack);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
            // Any actionId not listed above lands here and sends this report pair.
            default: {
                Boolean soundOn = AppState.soundOn;
                if (soundOn == null) {
                    soundOn = Boolean.valueOf(tpActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("soundOn", true));
                    AppState.soundOn = soundOn;
                }
                if (soundOn.booleanValue() && AppState.alertSoundLoaded) {
                    SoundPool soundPool = AppState.soundPool;
                    if (soundPool != null) {
                        soundPool.play(AppState.alertSoundId, 0.01f, 0.01f, 1, 0, 2.0f);
                    }
                }
                tpActivity.vibrateIfEnabled();
                byte[] reportNextTrack = new byte[]{(byte) 181, (byte) 0};
                HidProfileManager.INSTANCE.sendReport(reportNextTrack);
                HidProfileManager.INSTANCE.sendReport(new byte[]{0, 0});
                break;
            }
        }
    }
}
