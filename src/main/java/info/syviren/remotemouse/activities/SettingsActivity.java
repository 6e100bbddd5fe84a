package info.syviren.remotemouse.activities;

import app.consent.ClickHandler;

import ads.InterstitialAdManager;
import ads.SensitivityLevel;
import ads.TargetMode;

import app.bluetooth.BackPressCallback;
import app.bluetooth.KeyboardModeListener;
import app.bluetooth.SettingsClickListener;
import app.bluetooth.SettingsSwitchListener;
import app.bluetooth.SpeedSeekBarListener;

import app.settings.SettingsStore;

import input.SpeedSettings;

import Q0.b_2;
import Q0.c_2;
import Q0.u_2;

import callbacks.ActivityCallbackHolder;

import callbacks.PremiumUiCallback;

import app.billing.BillingHolder;
import app.state.AppState;

import unnamed.PurchaseUpdateForwarder;

import info.syviren.remotemouse.R;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.play_billing.m0_2;

import g.h;

/**
 * The {@code SettingsActivity} class displays configurable application options.
 * <p>
 * This activity manages:
 * <ul>
 *     <li>Input sensitivity (Mouse & Scroll)</li>
 *     <li>Feedback preferences (Sound & Vibration)</li>
 *     <li>Connection settings (Keyboard Target)</li>
 *     <li>Premium feature unlocking via Google Play Billing</li>
 * </ul>
 */
public final class SettingsActivity extends h {

	/**
	 * Called when the activity is starting. Initializes UI components, loads saved
	 * preferences from {@link SharedPreferences}, and sets up listeners.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after previously being
	 * shut down then this Bundle contains the data it most recently supplied in onSaveInstanceState.
	 * Otherwise it is null.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		
		// Call parent's onCreate method, IMPORTANT to handle initialization logic
		super.onCreate(savedInstanceState);
		// Inflates and associates the UI with this activity
		setContentView(R.layout.settings);

		/* --- Initialization of Views (Findings) ---
		   Linking variables to XML layout components by their unique ID.
		*/
		mouseSpeedSeekBar = findViewById(R.id.seekbar_mouse_speed);
		// The two seek bars hold only positions 0 to 2, one per SensitivityLevel ordinal, as the
		// switches below assume.
		scrollSpeedSeekBar = findViewById(R.id.seekbar_scroll_speed);
		keepScreenOnSwitch = findViewById(R.id.switch_keep_screen_on);
		soundOnSwitch = findViewById(R.id.switch_sound_on);
		vibrationOnSwitch = findViewById(R.id.switch_vibration_on);

		// Setup Toolbar
		Toolbar settingsToolbar = findViewById(R.id.settings_toolbar);

		// Set provided Toolbar to be the Activity's ActionBar
		u(settingsToolbar);

		/* --- Standard Navigation (Back Button) ---
		   Standard mechanism to go back to the previous screen.
		*/
		// Get reference to the ActionBar.
		m0_2 actionBar = n();
		if (actionBar != null) {
			actionBar.Q();
		}
		// Listener for the custom back button implementation.
		findViewById(R.id.settings_back_button).setOnClickListener(
			new SettingsClickListener(2, this)
		);

		// Listener for the system Back button.
		h().a(
			// Lifecycle Owner ('this'): The listener is only active while this Activity is active.
			this,
			// Back Press Handler
			new BackPressCallback(this, 2)
		);

		// Accessing private storage. Private mode means only this app can read these settings.
		SharedPreferences sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE);
		// Read value as String, if available, if not, get default, NORMAL
		String mouseSpeedStr = sharedPref.getString(
			"mouseSpeed", "NORMAL"
		);
		// The stored text must name a SensitivityLevel constant. Enum.valueOf throws
		// IllegalArgumentException for any other value, which would abort onCreate.
		if (mouseSpeedStr == null) {
			mouseSpeedStr = "NORMAL";
		}
		// The level's position in the enum is the seek bar position
		switch (SensitivityLevel.valueOf(mouseSpeedStr).ordinal()) {
			// Positions follow enum declaration order, so reordering SensitivityLevel changes
			// which position a stored name restores. An ordinal above 2 leaves the bar at its
			// layout default.
			case 0:
				mouseSpeedSeekBar.setProgress(0);
				break;
			case 1:
				mouseSpeedSeekBar.setProgress(1);
				break;
			case 2:
				mouseSpeedSeekBar.setProgress(2);
				break;
		}

		sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE);
		// Read value as String, if available, if not, get default, NORMAL
		String scrollSpeedStr = sharedPref.getString(
			"scrollSpeed", "NORMAL"
		);
		if (scrollSpeedStr == null) {
			scrollSpeedStr = "NORMAL";
		}
		// The level's position in the enum is the seek bar position
		switch (SensitivityLevel.valueOf(scrollSpeedStr).ordinal()) {
			case 0:
				scrollSpeedSeekBar.setProgress(0);
				break;
			case 1:
				scrollSpeedSeekBar.setProgress(1);
				break;
			case 2:
				scrollSpeedSeekBar.setProgress(2);
				break;
		}

		/* --- LISTENERS SETUP ---
		   Listeners are classes that wait for events (like a click or drag) and execute code.
		*/

		mouseSpeedSeekBar.setOnSeekBarChangeListener(
			// 0: mouse speed
			new SpeedSeekBarListener(0, this)
		);

		// The same listener class handles both bars; the first argument tells them apart.
		scrollSpeedSeekBar.setOnSeekBarChangeListener(
			// 1: scroll speed
			new SpeedSeekBarListener(1, this)	
		);

		// Pushes the stored speeds into SpeedSettings on every opening, whether or not the seek
		// bar listeners have fired.
		SpeedSettings.setMouseSpeed(SettingsStore.getMouseSpeed(this));
		SpeedSettings.setScrollSpeed(SettingsStore.getScrollSpeed(this));

		// Logic: If "Keep Screen On" is enabled, tell Android to not lock the device or turn off display
		keepScreenOnSwitch.setChecked(
			getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean(
				"keepScreenOn", true
			) // Default to true
		);
		// The listener is attached after setChecked, so restoring the saved state does not run it.
		keepScreenOnSwitch.setOnCheckedChangeListener(
			new SettingsSwitchListener(this, 1)
		);
		// Because restoring the state does not trigger the listener, the window flag is applied
		// here by hand to match the restored switch.
		if (keepScreenOnSwitch.isChecked()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		/**
		 * Sets the initial state for the sound switch.
		 */
		if (AppState.soundOn == null) {
			// The preference is read only while the cached AppState.soundOn is null. After that, every
			// opening reuses the cached value instead of AppPrefs.
			AppState.soundOn = getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("soundOn", true);
		}
		soundOnSwitch.setChecked(AppState.soundOn);
		// As with the screen switch, the listener comes after setChecked so the restore does not
		// fire it.
		soundOnSwitch.setOnCheckedChangeListener(
			new SettingsSwitchListener(this, 2)
		);

		/**
		 * Sets the initial state for the vibration switch.
		 */
		if (AppState.vibrationOn == null) {
			// This has the same caching rule as sound: AppPrefs is read only while
			// AppState.vibrationOn is null.
			AppState.vibrationOn = getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("vibrationOn", true);
		}
		vibrationOnSwitch.setChecked(AppState.vibrationOn);
		vibrationOnSwitch.setOnCheckedChangeListener(
			new SettingsSwitchListener(this, 0)
		);

		// Null-checked, so a layout without this view simply gets no click handler.
		LinearLayout mouseSensibilityControl = findViewById(R.id.mouse_sensibility_control);
		if (mouseSensibilityControl != null)
			mouseSensibilityControl.setOnClickListener(
				new SettingsClickListener(3, this)
			);

		View vibrationDurationContainer = findViewById(R.id.vibration_duration_container);
		vibrationDurationContainer.setOnClickListener(
			new SettingsClickListener(1, this)
		);

		LinearLayout passiveFeedbackRate = findViewById(R.id.passive_feedback_rate);
		if (passiveFeedbackRate != null)
			passiveFeedbackRate.setOnClickListener(
				new SettingsClickListener(4, this)
			);

		LinearLayout mouseFeedbackDurationContainer = findViewById(
			R.id.mouse_feedback_duration_container);
		if (mouseFeedbackDurationContainer != null)
			mouseFeedbackDurationContainer.setOnClickListener(
				new SettingsClickListener(6, this)
			);

		View passiveFeedbackRateContainer = findViewById(
			R.id.layout_listener_passive_feedback_rate);
		passiveFeedbackRateContainer.setOnClickListener(
			new SettingsClickListener(5, this)
		);
		/* --- Keyboard mode radio buttons ---*/
		// Read
		RadioGroup keyboardModeRadioGroup = findViewById(R.id.keyboard_mode_radio_group);
		RadioButton autoModeRadioButton = findViewById(R.id.radio_mode_auto);
		RadioButton androidModeRadioButton = findViewById(R.id.radio_mode_android);
		RadioButton windowsModeRadioButton = findViewById(R.id.radio_mode_windows);
		// Set (the stored mode is cached once per process)
		if (AppState.keyboardMode == null) {
			SharedPreferences keyboardPrefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
			String keyboardModeStr = keyboardPrefs.getString("keyboardMode", "AUTO");
			// A stored name that matches no TargetMode constant makes valueOf throw
			// IllegalArgumentException. A null read falls back to AUTO.
			AppState.keyboardMode = TargetMode.valueOf(keyboardModeStr != null ? keyboardModeStr : "AUTO");
		}
		TargetMode keyboardMode = AppState.keyboardMode;

		// TargetMode ordinals 0, 1 and 2 map to the auto, android and windows buttons in that
		// order. An ordinal outside this range leaves every button unchecked.
		switch (keyboardMode.ordinal()) {
			case 0:
				autoModeRadioButton.setChecked(true); 
				break;
			case 1:
				androidModeRadioButton.setChecked(true); 
				break;
			case 2:
				windowsModeRadioButton.setChecked(true); 
				break;
		}

		// This is attached only after a button is checked, so restoring the mode does not reach
		// KeyboardModeListener.
		keyboardModeRadioGroup.setOnCheckedChangeListener(
			new KeyboardModeListener(this)
		);

		setupVersionInfo();

		// Premium Check & Ad Loading
		// Determine if premium is active
		var premium = getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("premiumOn", false);

		if (!premium) {
			InterstitialAdManager interstitialAd = TouchpadActivity.interstitialAd;

			// No ad is loaded when TouchpadActivity has not created the shared manager. A load
			// starts only while both registered and enabled are false.
			if (interstitialAd != null) {
				if (
					!interstitialAd.registered && 
					!interstitialAd.enabled
				) {
					interstitialAd.loadInterstitial(this);
				}
			}
		}

		setupPremiumPurchase();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// premiumOn is read again here instead of reusing the onCreate value, so a value written
		// while this screen was open takes effect.
		var premium = getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("premiumOn", false);
		if (!premium) {
			InterstitialAdManager interstitialAd = TouchpadActivity.interstitialAd;
			if (interstitialAd != null) {
				interstitialAd.showInterstitial(this);
			}
		}
	}

	/**
	 * Prepares the "About" version section with build info.
	 */
	public final void setupVersionInfo() {
		View aboutVersionBox = findViewById(R.id.about_version_box);
		TextView aboutVersionText = aboutVersionBox.findViewById(R.id.text_about_version);

		String appName = getString(R.string.app_name);
		// The -1 remains if the package lookup fails, so the text then reads "Version -1".
		long appVersionCode = -1;

		try {
			PackageInfo packageInfo = 
				// Get the package manager
				getPackageManager().getPackageInfo(
					// Get the package name of this app
					getPackageName(), 
					0
				);
			// Get the version code from the package info
			appVersionCode = packageInfo.getLongVersionCode();
		} catch (PackageManager.NameNotFoundException packageManagerNameNotFoundException) {
			// Print stack trace of the exception
			packageManagerNameNotFoundException.printStackTrace();
		}

		String versionDetails = appName + 
			"\nVersion " + appVersionCode;
		// Mark premium installs after the version code
		versionDetails += getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("premiumOn", false) ? " Premium" : "";
		versionDetails += "\nCopyright 2025 by Example Apps";

		aboutVersionText.setText(versionDetails);

		aboutVersionBox.setOnClickListener(
			new SettingsClickListener(0, this)
		);
	}

	/**
	 * Configures the purchase button for the premium upgrade.
	 * Uses Google Play Billing Library.
	 */
	public final void setupPremiumPurchase() {
		View upgradeToPremiumBox = findViewById(R.id.premium_upgrade_box);
		View premiumEnabledText = findViewById(R.id.premium_enabled_text);

		SharedPreferences sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE);

		// Premium installs hide both views and return before any billing client is created or any
		// click handler is attached.
		if (sharedPref.getBoolean("premiumOn", false)) {
			upgradeToPremiumBox.setVisibility(View.GONE);
			premiumEnabledText.setVisibility(View.GONE);
			return;
		}

		TextView premiumPurchaseDetails = findViewById(R.id.text_premium_purchase_details);
		// Without the details text view, no billing client is built and the upgrade box gets no
		// click handler.
		if (premiumPurchaseDetails != null) {
			BillingHolder premiumBillingManager = new BillingHolder(
				new PremiumUiCallback(2, this, premiumPurchaseDetails)
			);

			PurchaseUpdateForwarder purchasesListener =
				new PurchaseUpdateForwarder(premiumBillingManager);

			// Billing client builder, filled in field by field
			b_2 billingClientBuilder = new b_2(this);
			billingClientBuilder.c = purchasesListener;
			billingClientBuilder.b = new q2.e();

			// Both builder fields must be non-null before a client is built. Each missing one
			// throws IllegalArgumentException.
			if (
				billingClientBuilder.c == null
			) {
				throw new IllegalArgumentException(
					"Please provide a valid listener for purchases updates."
				);
			}

			if (
				billingClientBuilder.b == null
			) {
				throw new IllegalArgumentException(
					"Pending purchases for one-time products must be supported."
				);
			}

			c_2 premiumBillingClient;
			
			if (billingClientBuilder.c != null) {
				q2.e pendingPurchasesParams = (q2.e) billingClientBuilder.b;
				PurchaseUpdateForwarder purchasesUpdatedListener = (PurchaseUpdateForwarder) billingClientBuilder.c;
				// a() decides which client class is constructed. Both receive the same params,
				// activity, listener and builder.
				premiumBillingClient = (!billingClientBuilder.a()) ?
					new c_2(
						pendingPurchasesParams,
						this,
						purchasesUpdatedListener,
						billingClientBuilder
					) :
					new u_2(
						pendingPurchasesParams,
						this,
						purchasesUpdatedListener,
						billingClientBuilder
					);
			} else {
				q2.e pendingPurchasesParams = (q2.e) billingClientBuilder.b;
				if (!billingClientBuilder.a()) {
					premiumBillingClient = new c_2(
						pendingPurchasesParams,
						this,
						billingClientBuilder
					);
				} else {
					premiumBillingClient = new u_2(
						pendingPurchasesParams,
						this,
						billingClientBuilder
					);
				}
			}

			// The client is stored on the manager before d() is called, so code reached through
			// that callback or the click handler sees it already set.
			premiumBillingManager.billingClient = premiumBillingClient;
			premiumBillingClient.d(new ActivityCallbackHolder(6, premiumBillingManager));

			upgradeToPremiumBox.setOnClickListener(
				new ClickHandler(
					2,
					premiumBillingManager,
					this
				)
			);
		}
	}

	// DATA MEMBERS
	public SeekBar mouseSpeedSeekBar;
	public SeekBar scrollSpeedSeekBar;
	public Switch keepScreenOnSwitch;
	public Switch soundOnSwitch;
	public Switch vibrationOnSwitch;
	public int clickCount;

}
