package info.syviren.remotemouse.activities;

import app.consent.ClickHandler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.bluetooth.StartDialogClickListener;
import app.bluetooth.StartScreenNavListener;
import app.bluetooth.BluetoothAdapterSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.pairing.PairClickListener;

import info.syviren.remotemouse.R;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import g.h;

import java.util.ArrayList;
import java.util.Set;

/**
 * The {@code StartScreenActivity} class is the app's home screen, opened once the loading screen is done.
 * <p>
 * Responsibilities include:
 * <ul>
 *     <li>Managing Bluetooth permissions (Android 12+)</li>
 *     <li>Ensuring Bluetooth is enabled</li>
 *     <li>Listing bonded (paired) devices</li>
 *     <li>Navigating to Settings, Touchpad, or specific device pairing</li>
 * </ul>
 */
public final class StartScreenActivity extends h {

	/**
	 * Called when the activity is starting. Handles the "First Run" check,
	 * initializes UI listeners, and triggers permission/Bluetooth checks.
	 * @param savedInstanceState If the activity is being re-initialized after
	 * previously being shut down then this Bundle contains the data it most
	 * recently supplied in onSaveInstanceState. Otherwise it is null.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Call parent's onCreate method, IMPORTANT to handle initialization logic
		super.onCreate(savedInstanceState);
		// Inflates and associates the UI with this activity
		setContentView(R.layout.activity_start_screen);

		// Listener Setup for Main Navigation
		View settingsButton = findViewById(R.id.settings_button);
		settingsButton.setOnClickListener(
			new StartScreenNavListener(this, 2)
		);

		// Accessing private storage. Private mode means only this app can read these settings.
		SharedPreferences sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE);
		
		// –– First run detection ––––––––––––––––––––––––––––––––––––––––––––
		// Read value as boolean, if available, if not, get default, true
		boolean isFirstRun = sharedPref.getBoolean("firstRun", true);

		// On first run only the info dialog appears. onCreate calls checkBluetoothEnabled only
		// when firstRun is already false, and firstRun is never cleared here.
		if (isFirstRun) {
			/* Create a custom Dialog object that will pop up on this activity */
			Dialog dialog = new Dialog(this);
			// Remove the default (ugly) title bar at the top of the window
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Sets the Dialog's window to the custom, styled view defined in the pair_device_info_box.xml layout
			dialog.setContentView(R.layout.pair_device_info_box);
			// Prevent dialog from being cancelled by tapping outside or pressing Back
			dialog.setCancelable(false);

			/*
			Calculate the desired width for the dialog window by calculating 80 percent of the total screen width to ensure the dialog is proportionally sized and leaves margins on both sides.
			*/
			int width = (int)(getResources().getDisplayMetrics().widthPixels * 0.80);
	
			// Get reference to the window object
			Window window = dialog.getWindow();
			
			// With a 1080 px wide screen, the dialog is 864 px wide. If the window is null, the
			// dialog keeps its default size.
			if (window != null) {
				// Dynamic Sizing, Set the dialog's width based on the 80% calculation and set the height to WRAP_CONTENT, meaning the dialog will only be tall enough to fit its content
				window.setLayout(width , WindowManager.LayoutParams.WRAP_CONTENT);
			}
	
			// Get reference to control
			Button okButton = dialog.findViewById(R.id.button_ok);

			// Assign listener
			okButton.setOnClickListener(new StartDialogClickListener(
				dialog, this, 1
			));
			
			dialog.show();
		} else {
			checkBluetoothEnabled();
		}

		ImageView heroAnimationView = findViewById(R.id.hero_animation_view);
		Drawable drawable = heroAnimationView.getDrawable();

		// If the drawable is not an AnimationDrawable, a static image replaces it.
		if (drawable instanceof AnimationDrawable) {
			AnimationDrawable animatedDrawable = (AnimationDrawable) drawable;
			// Starts the animation cycle
			animatedDrawable.start();
		} else {
			heroAnimationView.setImageResource(R.drawable.phone_to_desktop);
		}

		// –– Event Assignation ––––––––––––––––––––––––––––––––––––––––––––
		// Get reference to control
		View pairButton = findViewById(R.id.pair_button);
		pairButton.setOnClickListener(
			new StartScreenNavListener(
				this, 4
			)
		);

		View touchpadButton = findViewById(R.id.touchpad_button);
		touchpadButton.setOnClickListener(
			new StartScreenNavListener(
				this, 0
			)
		);

		View helpButton = findViewById(R.id.help_button);
		helpButton.setOnClickListener(
			new StartScreenNavListener(
				this, 3
			)
		);

	}

	/**
	 * Handles the result of the Bluetooth permission request.
	 */
	@Override
	public final void onRequestPermissionsResult(int code, String[] perms, int[] grants) {
		// This must equal the request code passed to ActivityCompat.requestPermissions in requestMissingPermissions.
		final int BLUETOOTH_PERMISSION_REQUEST = 1001;
		super.onRequestPermissionsResult(code, perms, grants);
		if (code == BLUETOOTH_PERMISSION_REQUEST) {
			// Clearing the flag stops onResume from issuing the same request again.
			awaitingPermissionResult = false;
			boolean allGranted = true;
			// An empty grants array counts as a denial, as does any single denied permission.
			if (grants.length == 0) {
				allGranted = false;
			} else {
				for (int r : grants) if (r != PackageManager.PERMISSION_GRANTED) { allGranted = false; break; }
			}
			
			if (allGranted) {
				populateBondedDevices();
			} else {
				// The dialog is not shown while the activity is finishing.
				if (!isFinishing()) {
					Dialog permissionErrorDialog = new Dialog(this);
					permissionErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					permissionErrorDialog.setContentView(R.layout.permission_denied_box);
					permissionErrorDialog.setCancelable(false);
					Button goToSettingsButton = permissionErrorDialog.findViewById(R.id.dialog_button_action);
					Button closeButton = permissionErrorDialog.findViewById(R.id.dialog_button_close);
					
					goToSettingsButton.setOnClickListener(new StartDialogClickListener(this, permissionErrorDialog, 2));
					closeButton.setOnClickListener(new StartDialogClickListener(
						permissionErrorDialog, this, 3
					));
					permissionErrorDialog.show();
				}
			}
		}
	}

	/**
	 * Handles navigation return events to refresh device lists or re-check Bluetooth.
	 */
	@Override
	public final void onRestart() {
		super.onRestart();
		// Below Android 12 no runtime scan or connect permission applies. The && operator binds
		// tighter than ||, so from Android 12 on both permissions are required.
		boolean hasScan = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S ||
				ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
		if (hasScan) {
			populateBondedDevices();
		}
	}

	/**
	 * Handles return events from created activities.
	 */
	@Override
	public final void onResume() {
		super.onResume();

		// The flags are checked in this order and at most one action runs per resume. Each flag is
		// cleared before acting. This one is still set only if onRequestPermissionsResult has not
		// cleared it, so the request is repeated once the screen has been paused for it. A request
		// made before the first resume is still open, and asking again would be denied at once.
		if (awaitingPermissionResult) {
			if (!pausedForPermissionRequest) return;
			// Returning from system permission dialog triggered by requestMissingPermissions()
			awaitingPermissionResult = false;
			requestMissingPermissions();
			return;
		}
		if (awaitingBluetoothEnable) {
			awaitingBluetoothEnable = false;
			checkBluetoothEnabled();
			return;
		}
		if (pendingPermissionRecheck) {
			pendingPermissionRecheck = false;
			requestMissingPermissions();
			return;
		}
	}

	/**
	 * The system permission dialog pauses this screen, so a later resume is a return from it.
	 */
	@Override
	public final void onPause() {
		super.onPause();
		pausedForPermissionRequest = awaitingPermissionResult;
	}

	/**
	 * Loads an ad when the app becomes visible (User is looking at it).
	 */
	@Override
	public final void onStart() {
		super.onStart();

		var premium = getSharedPreferences("AppPrefs", MODE_PRIVATE).getBoolean("premiumOn", false);
		// This runs on every start for non-premium installs, not only on the first one.
		if (!premium && TouchpadActivity.interstitialAd != null)
			TouchpadActivity.interstitialAd.loadInterstitial(this);
	}
	

	// PUBLIC METHODS

	/**
	 * Verifies that the Bluetooth adapter is turned on. If not, displays a dialog
	 * prompting for manual activation.
	 */
	public final void checkBluetoothEnabled() {
		BluetoothAdapter bluetoothAdapter = (BluetoothAdapter) bluetoothAdapterSource.getValue();
		// If device has Bluetooth adapter and it's turned on
		if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
			requestMissingPermissions();
		} else {
			if (!isFinishing()) {
				Dialog bluetoothErrorDialog = new Dialog(this);
				bluetoothErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				bluetoothErrorDialog.setContentView(R.layout.bluetooth_error_box);
				bluetoothErrorDialog.setCancelable(false);
				Button switchOnButton = bluetoothErrorDialog.findViewById(R.id.dialog_button_action);
				Button closeBluetoothButton = bluetoothErrorDialog.findViewById(R.id.dialog_button_close);

				switchOnButton.setOnClickListener(new StartDialogClickListener(
					this,
					bluetoothErrorDialog,
					0
				));
				closeBluetoothButton.setOnClickListener(
					new StartScreenNavListener(
						this, 1
					)
				);

				bluetoothErrorDialog.show();
			}
		}

	}

	/**
	 * Checks for necessary runtime permissions (Scan, Connect) and requests them if missing.
	 */
	public final void requestMissingPermissions() {
		ArrayList<String> permissionsToRequest = new ArrayList<>();

		// Permissions check for Android 12+ (S)
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
				permissionsToRequest.add(Manifest.permission.BLUETOOTH_SCAN);
			}
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
				permissionsToRequest.add(Manifest.permission.BLUETOOTH_CONNECT);
			}
		}

		if (!permissionsToRequest.isEmpty()) {
			// Remember that a system permission request is pending
			awaitingPermissionResult = true;
			ActivityCompat.requestPermissions(
				this,
				permissionsToRequest.toArray(new String[0]),
				1001
			);
		} else {
			populateBondedDevices();
		}
	}

	/**
	 * Retrieves the list of paired (bonded) devices from the system Bluetooth adapter
	 * and populates the Scroll View.
	 */
	@SuppressWarnings("MissingPermission")
	public final void populateBondedDevices() {
		// If permission is not present (Android 12+ previously not granted), handle gracefully
		boolean hasScan = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S ||
			ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED &&
			ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;

		// From Android 12 on, if either permission is missing, getBondedDevices is not called. A
		// new request is made instead.
		if (!hasScan && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			// If permission not granted, request it (will set awaitingPermissionResult) and return
			requestMissingPermissions();
			return;
		}
		
		BluetoothAdapter adapter = (BluetoothAdapter) bluetoothAdapterSource.getValue();
		// A null adapter leaves the container emptied with no rows.
		Set<BluetoothDevice> pairedDevices = adapter != null ? adapter.getBondedDevices() : null;

		LinearLayout deviceListContainer = findViewById(R.id.device_list_container);
		// Rows are cleared first, so repeated calls from onRestart or the permission result do not
		// duplicate devices.
		deviceListContainer.removeAllViews();

		LayoutInflater inflater = getLayoutInflater();
		
		if (pairedDevices != null) {
			for (BluetoothDevice device : pairedDevices) {
				String deviceName = device.getName();
				if (deviceName == null) deviceName = "Unknown device";
				
				String deviceAddress = device.getAddress();

				// Inflated with attachToRoot set to false, because the row is added explicitly
				// after its views are filled.
				View deviceRow = inflater.inflate(R.layout.layout_paired_connect_device, deviceListContainer, false);

				TextView name = deviceRow.findViewById(R.id.name);
				TextView address = deviceRow.findViewById(R.id.address);
				View clicker = deviceRow.findViewById(R.id.clicker);
				View info = deviceRow.findViewById(R.id.info);

				name.setText(deviceName);
				address.setText(deviceAddress);
				clicker.setOnClickListener(
					new ClickHandler(
						4,
						this,
						device
					)
				);
				info.setOnClickListener(
					new PairClickListener(
						this,
						deviceName,
						deviceAddress
					)
				);
				deviceListContainer.addView(deviceRow);
			}
		}
	}

	// DATA MEMBERS

	public boolean awaitingBluetoothEnable;
	public boolean awaitingPermissionResult;
	public boolean pausedForPermissionRequest;
	public boolean pendingPermissionRecheck;
	public final Lazy bluetoothAdapterSource = LazyKt.lazy(
		new BluetoothAdapterSupplier(0, this)
	);
}
