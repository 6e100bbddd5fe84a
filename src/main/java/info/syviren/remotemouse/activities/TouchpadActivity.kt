/*
 * Runs the touchpad and remote-control screen that sends input to a paired host over the Bluetooth
 * HID device profile. onCreate wires every button to a listener object that carries an integer
 * code, chooses the control layout from the stored display mode, shows the connecting dialog and
 * registers a layout listener that tracks the soft keyboard. Each onStart checks permissions,
 * derives isSmartTv, sets up HidProfileManager if needed and installs connection callbacks. It
 * then either reconnects to a known host and attaches touch input, or restarts the HID profile.
 * Connection results come back through onDeviceConnected and refreshConnectionState, and onDestroy
 * tears down and clears the shared state held in HidProfileManager and AppState.
 */
package info.syviren.remotemouse.activities

import ads.DeviceKind
import ads.DispatchRunnable
import ads.InterstitialAdManager
import ads.TargetMode
import androidx.core.content.ContextCompat
import app.bluetooth.HidConnectionCallback
import app.bluetooth.KeyEventListener
import app.bluetooth.KeyboardVisibilityChecker
import app.bluetooth.KeyboardVisibilityListener
import app.bluetooth.PadGestureListener
import app.bluetooth.SoundLoadListener
import app.bluetooth.TextInputWatcher
import app.bluetooth.TouchpadButtonClickListener
import app.bluetooth.TouchpadFlagSetter
import app.bluetooth.TouchpadTouchListener
import app.consent.ClickHandler
import app.hid.HidProfileManager
import input.SpeedSettings
import app.pair.HidDevicePair
import app.settings.SettingsStore
import app.state.TouchpadState
import app.touch.PadGestureHandler
import app.touch.gesture.PadGestureDelegate
import app.touch.gesture.TouchListenerChain
import app.state.AppState
import info.syviren.remotemouse.Controller
import info.syviren.remotemouse.R
import mouse.MouseState
import unnamed.HidTouchListener
import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import java.util.ArrayList

class TouchpadActivity : Activity(), KeyEvent.Callback {
    @JvmField
    var statusIcon: ImageButton? = null
    /**
     * Assigned at the end of onCreate and read in onDestroy to unregister the layout listener;
     * reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardVisibilityChecker: KeyboardVisibilityChecker
    var keyboardButton: ImageButton? = null
    @JvmField
    var deviceName: String? = null
    var deviceAddress: String? = null
    /**
     * Non-null only while a dialog built by showConnectingDialog exists; dismissConnectingDialog
     * sets it back to null, so the next show builds a fresh dialog.
     */
    var connectingDialog: Dialog? = null
    @JvmField
    var alertDialog: AlertDialog? = null
    var leftButton: Button? = null
    var rightButton: Button? = null
    /**
     * setupTouchListener returns without attaching anything while this is null.
     */
    @JvmField
    var controlState: MouseState? = null
    var text = ""
    @JvmField
    var touchpadState: TouchpadState? = null
    @JvmField
    var keyboardVisible = false
    /**
     * Stays null until an onStart gets past the permission check, then holds the result of the
     * target-mode and device-name test.
     */
    var isSmartTv: Boolean? = null
    // Holds the check that onResume posts, so onDestroy can drop it while it is still pending.
    private val resumeCheckHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_touchpad)

        // Speeds are copied from stored settings before any input listener is attached, so the
        // first movement already uses them.
        SpeedSettings.setMouseSpeed(SettingsStore.getMouseSpeed(this))
        SpeedSettings.setScrollSpeed(SettingsStore.getScrollSpeed(this))

        val connectButton = findViewById<ImageButton>(R.id.connectButton)
        val settingsButton = findViewById<ImageButton>(R.id.settingsButton)
        val zoomInButton = findViewById<ImageButton>(R.id.zoomInButton)
        val zoomOutButton = findViewById<ImageButton>(R.id.zoomOutButton)
        val muteButton = findViewById<ImageButton>(R.id.muteButton)
        val volumeDownButton = findViewById<ImageButton>(R.id.volumeDownButton)
        val volumeUpButton = findViewById<ImageButton>(R.id.volumeUpButton)
        leftButton = findViewById(R.id.leftButton)
        rightButton = findViewById(R.id.rightButton)
        val editText = findViewById<EditText>(R.id.editText)

        // The visible-password variation plus the no-suggestions flag ask the soft keyboard not to
        // offer suggestions, and autofill is turned off, so typed characters go straight to the
        // key listener and the text watcher.
        editText?.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        editText?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        editText?.setOnKeyListener(KeyEventListener(this))

        editText?.addTextChangedListener(TextInputWatcher(this, editText))
        statusIcon = findViewById(R.id.statusIcon)
        keyboardButton = findViewById(R.id.keyboardButton)

        // Both extras can be absent, in which case the fields stay null; the address is later
        // passed to restartHidProfile and the name is shown in the header and the connecting
        // dialog.
        deviceName = intent.getStringExtra("DEVICE_NAME")
        deviceAddress = intent.getStringExtra("DEVICE_ADDRESS")
        val nameTextView = findViewById<TextView>(R.id.headerTitle)
        nameTextView.text = deviceName

        // Each listener is built with an integer code that selects its action inside the listener
        // class, plus the objects that action needs, here the edit text.
        if (connectButton != null) {
            connectButton.setOnClickListener(
                ClickHandler(
                    7,
                    this,
                    editText
                )
            )
        }

        val modeButton = findViewById<ImageButton>(R.id.museModeButton)
        // The keyboard button is shown only for the PC device kind from SettingsStore. Every call
        // to updateLayoutForDisplayMode sets the mode button's background again from the
        // displayMode preference.
        if (SettingsStore.getDeviceKind(this) == DeviceKind.PC) {
            modeButton?.setBackgroundResource(R.drawable.button_mouse)
            keyboardButton?.visibility = View.VISIBLE
        } else {
            modeButton?.setBackgroundResource(R.drawable.button_devices)
            keyboardButton?.visibility = View.INVISIBLE
        }
        if (modeButton != null) {
            modeButton.setOnClickListener(
                ClickHandler(
                    5,
                    this,
                    modeButton
                )
            )
        }

        // Lays out the controls once the buttons are set up.
        updateLayoutForDisplayMode()

        // DeviceKind.valueOf throws IllegalArgumentException if the stored string is not a
        // constant name. Example: a stored "SMART_TV" takes the else branch and places the
        // controls below the pad, while "PC" defers to museButtonsUp, which defaults to true.
        if (DeviceKind.valueOf(
                getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("displayMode", "PC") ?: "PC"
            ) == DeviceKind.PC
        ) {
            val prefs3 = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            if (prefs3.getBoolean("museButtonsUp", true)) {
                alignControlsBelowPad()
            } else {
                alignControlsBottom()
            }
        } else {
            alignControlsBelowPad()
        }

        keyboardButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                17
            )
        )

        // The left button gets a touch listener, which receives the raw down and up events
        // separately, while the right button below gets only completed clicks.
        leftButton?.setOnTouchListener(
            TouchpadTouchListener(
                0,
                this
            )
        )
        settingsButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                10
            )
        )
        zoomInButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                11
            )
        )
        zoomOutButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                12
            )
        )
        muteButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                13
            )
        )
        volumeUpButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                15
            )
        )
        volumeDownButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                14
            )
        )
        rightButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                16
            )
        )
        // Every shortcut button shares TouchpadButtonClickListener and differs only by its code,
        // so adding a button means choosing a code that the listener class handles.
        val netflixButton = findViewById<ImageButton>(R.id.netflixButton)
        val hboButton = findViewById<ImageButton>(R.id.hboButton)
        val primeVideoButton = findViewById<ImageButton>(R.id.primeVideoButton)
        val disneyPlusButton = findViewById<ImageButton>(R.id.disneyPlusButton)
        val iptvButton = findViewById<ImageButton>(R.id.iptvButton)
        val youtubeButton = findViewById<ImageButton>(R.id.youtubeButton)
        val twitchButton = findViewById<ImageButton>(R.id.twitchButton)
        val disneyButton = findViewById<ImageButton>(R.id.disneyButton)
        val fitnessButton = findViewById<ImageButton>(R.id.fitnessButton)

        youtubeButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                19
            )
        )
        netflixButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                0
            )
        )
        hboButton?.setOnClickListener(TouchpadButtonClickListener(this, 1))
        primeVideoButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                2
            )
        )
        disneyPlusButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                3
            )
        )
        iptvButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                4
            )
        )
        twitchButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                20
            )
        )
        disneyButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                21
            )
        )
        fitnessButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                22
            )
        )

        val previousButton = findViewById<ImageButton>(R.id.previousButton)
        val playPauseButton = findViewById<ImageButton>(R.id.playPauseButton)
        val forwardButton = findViewById<ImageButton>(R.id.forwardButton)
        val homeButton = findViewById<ImageButton>(R.id.homeButton)
        val backButton = findViewById<ImageButton>(R.id.backButton)

        homeButton?.setOnClickListener(TouchpadButtonClickListener(this, 8))
        backButton?.setOnClickListener(TouchpadButtonClickListener(this, 9))

        if (previousButton != null) {
            previousButton.setOnClickListener(
                TouchpadButtonClickListener(
                    this,
                    5
                )
            )
        }
        playPauseButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                6
            )
        )
        forwardButton?.setOnClickListener(
            TouchpadButtonClickListener(
                this,
                7
            )
        )
        // The dialog stays up until refreshConnectionState or onDestroy dismisses it.
        showConnectingDialog()

        // The checker holds both the flag setter and the layout listener, and the listener holds
        // the activity and the checker. The decor view calls the listener on every global layout
        // pass, for example when the soft keyboard resizes the window. onDestroy unregisters it
        // through checker.layoutListener, so that reference must keep pointing at the registered
        // object.
        val flagSetter = TouchpadFlagSetter(this)
        val checker = KeyboardVisibilityChecker()
        checker.flagSetter = flagSetter
        val keyboardVisibilityListener = KeyboardVisibilityListener(this, checker)
        checker.layoutListener = keyboardVisibilityListener
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardVisibilityListener)
        keyboardVisibilityChecker = checker

    }

    /**
     * Does nothing while the activity is finishing or a dialog is already showing, so repeated
     * calls from onCreate and onRestart never stack two dialogs. setCancelable(false) means the
     * back key cannot close it.
     */
    fun showConnectingDialog() {
        if (!isFinishing) {
            if (connectingDialog == null || !connectingDialog!!.isShowing) {
                connectingDialog = Dialog(this).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.dialog_connecting)
                    setCancelable(false)
                    val progressBar = findViewById<ImageView>(R.id.progressBar)
                    val cancelButton = findViewById<Button>(R.id.cancelButton)
                    val connectingText = findViewById<TextView>(R.id.connectingText)
                    // The device name is appended to whatever text the layout gives the label,
                    // with one space between them.
                    connectingText.text = "${connectingText.text} $deviceName"
                    // Turning from 360 to 0 degrees about the view's centre (0.5, 0.5 of its own
                    // size) spins it counterclockwise once per 1000 ms. The linear interpolator
                    // keeps the speed constant, and INFINITE repeats it for as long as the dialog
                    // exists.
                    val rotateAnimation = RotateAnimation(
                        360f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 1000
                        repeatCount = Animation.INFINITE
                        interpolator = LinearInterpolator()
                    }
                    progressBar.startAnimation(rotateAnimation)
                    // Inside apply, this is the Dialog, so the handler receives both the dialog
                    // and the activity.
                    cancelButton.setOnClickListener(ClickHandler(6, this, this@TouchpadActivity))
                    show()
                }
            }
        }
    }

    /**
     * Calling this when no dialog exists does nothing. The assignment inside apply resolves to the
     * activity's field, because Dialog has no property with that name.
     */
    fun dismissConnectingDialog() {
        connectingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            connectingDialog = null
        }
    }

    /**
     * The bottom rule is removed first so the two vertical rules are never both active. Example:
     * in PC mode the click area goes below pcControls, and in any other mode below
     * bottomContainer. Reassigning layoutParams makes the view lay out again.
     */
    fun alignControlsBelowPad() {
        val layout = findViewById<LinearLayout>(R.id.leftClickArea)
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        if (DeviceKind.valueOf(
                getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("displayMode", "PC") ?: "PC"
            ) == DeviceKind.PC
        ) {
            params.addRule(RelativeLayout.BELOW, R.id.pcControls)
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.bottomContainer)
        }
        layout.layoutParams = params

        leftButton?.setBackgroundResource(R.drawable.button_left_selector)
        rightButton?.setBackgroundResource(R.drawable.button_right_selector)
    }

    /**
     * BELOW is removed before the bottom rule is added, the reverse of alignControlsBelowPad, and
     * the buttons switch to the _up selector drawables.
     */
    fun alignControlsBottom() {
        val layout = findViewById<LinearLayout>(R.id.leftClickArea)
        val params = layout.layoutParams as RelativeLayout.LayoutParams
        params.removeRule(RelativeLayout.BELOW)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.bottomContainer)
        layout.layoutParams = params

        leftButton?.setBackgroundResource(R.drawable.button_left_selector_up)
        rightButton?.setBackgroundResource(R.drawable.button_right_selector_up)
    }

    /**
     * In smart-TV mode the controls always go below the pad. Any other mode defers to
     * museButtonsUp. GONE hides the unused panel without leaving its space behind.
     */
    fun updateLayoutForDisplayMode() {
        val smartTvControls = findViewById<LinearLayout>(R.id.smartTvControls)
        val pcControls = findViewById<LinearLayout>(R.id.pcControls)
        val museModeButton = findViewById<ImageButton>(R.id.museModeButton)

        if (DeviceKind.valueOf(
                getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("displayMode", "PC") ?: "PC"
            ) == DeviceKind.SMART_TV
        ) {
            alignControlsBelowPad()
            smartTvControls?.visibility = View.VISIBLE
            pcControls?.visibility = View.GONE
            museModeButton?.setBackgroundResource(R.drawable.button_mouse)
        } else {
            museModeButton?.setBackgroundResource(R.drawable.button_devices)
            // Reads the preference and places the left/right buttons accordingly.
            val prefs = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            if (prefs.getBoolean("museButtonsUp", true)) {
                alignControlsBelowPad()
            } else {
                alignControlsBottom()
            }
            smartTvControls?.visibility = View.GONE
            pcControls?.visibility = View.VISIBLE
        }
    }

    /**
     * Gives one 50 ms pulse at the default amplitude. API 31 and later go through
     * VibratorManager's default vibrator and return early; older versions use the Vibrator
     * service, which may be null. While the cached flag is non-null, later changes to the stored
     * preference are not seen.
     */
    fun vibrateIfEnabled() {
        // The vibration setting is read once and cached
        if (AppState.vibrationOn == null) {
            AppState.vibrationOn = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("vibrationOn", true)
        }
        if (AppState.vibrationOn!!) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator.vibrate(
                    VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
                )
                return
            }
            val vibrator = getSystemService(Vibrator::class.java)
            val effect = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator?.vibrate(effect)
        }
    }

    override fun onStart() {
        super.onStart()

        // Both legacy Bluetooth permissions must be granted; otherwise a toast is shown and the
        // rest of onStart is skipped, including HID setup and the sound pool.
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH
            ) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, Manifest.permission.BLUETOOTH_ADMIN
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(
                this, getString(R.string.bluetooth_permissions_denied), Toast.LENGTH_SHORT
            ).show()
            return
        }

        // True when the target mode is SMART_TV, or when it is AUTO and the lowercased name
        // contains any of three keywords. Example: AUTO with the name "Living Room TV" gives
        // "living room tv", which contains "tv", so the result is true. A null name makes all
        // three checks false.
        isSmartTv = (SettingsStore.targetMode(this) == TargetMode.AUTO && (deviceName
            ?.lowercase()?.let {
                it.contains("tv")
            } == true || deviceName?.lowercase()
            ?.let { it.contains("bravia") } == true || deviceName
            ?.lowercase()?.let { it.contains("android") } == true)) || SettingsStore.targetMode(
            this
        ) == TargetMode.SMART_TV

        val prefs = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        // The flag is set or cleared on every start, so a changed preference takes effect the next
        // time the screen comes to the foreground.
        if (prefs.getBoolean("keepScreenOn", true)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // onDestroy resets initialized to false, so a new instance sets Bluetooth up again.
        if (!HidProfileManager.initialized) {
            HidProfileManager.initBluetooth(this)
        }

        // The primary callback (code 1) is replaced on every start. The secondary one (code 0) is
        // installed only when both host and HID device are already known.
        HidProfileManager.hidCallbackPrimary = HidConnectionCallback(this, 1)

        if (HidProfileManager.hostDevice != null && HidProfileManager.hidDevice != null) {
            val callback = HidConnectionCallback(this, 0)
            HidProfileManager.hidCallbackSecondary = callback
            // Local copies are taken and checked again because Kotlin cannot smart-cast mutable
            // properties of another object.
            val hidDevice = HidProfileManager.hidDevice
            val host = HidProfileManager.hostDevice
            if (host != null && hidDevice != null) {
                callback.connect(hidDevice, host)
            }

            // Touch input is attached at once when a host is known; otherwise it comes later
            // through onDeviceConnected.
            setupTouchListener()
        } else {
            // With no known host, the icon shows disconnected and the profile is restarted for the
            // address from the intent.
            statusIcon?.setImageResource(R.drawable.ic_disconnected)
            HidProfileManager.restartHidProfile(deviceAddress.toString())
        }

        val attrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()

        // A new SoundPool is built on each start, after the previous one is released, and plays at
        // most 5 streams at once. The IDs returned by load() are stored for later playback. A sound
        // can only play after its load completes.
        AppState.soundPool?.release()
        AppState.soundPool = SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attrs).build()
        AppState.clickSoundId = AppState.soundPool!!.load(this, R.raw.click_sound, 1)
        AppState.alertSoundId = AppState.soundPool!!.load(this, R.raw.alert_sound, 1)
        AppState.soundPool?.setOnLoadCompleteListener(
            SoundLoadListener()
        )
    }

    override fun onResume() {
        super.onResume()
        // Nothing below runs while Controller.wentToBackground is false.
        if (!Controller.wentToBackground) return
        // Mirrors the setup in onStart, so coming back from the background rebuilds a profile that
        // was lost meanwhile.
        if (!HidProfileManager.initialized) {
            HidProfileManager.initBluetooth(this)
        }

        if (HidProfileManager.hostDevice == null || HidProfileManager.hidDevice == null) {
            HidProfileManager.restartHidProfile(deviceAddress.toString())
        }

        // After 2500 ms, AUTO mode restarts the profile if the status icon is not the connected
        // drawable. Drawables are compared by constantState because two loads of one resource are
        // different objects but share that state. Example: an icon showing ic_disconnected, or a
        // null statusIcon, compares unequal and triggers a restart.
        resumeCheckHandler.postDelayed({
            if (SettingsStore.targetMode(this) == TargetMode.AUTO && statusIcon?.drawable?.constantState != getDrawable(
                    R.drawable.ic_connected
                )?.constantState
            ) {
                HidProfileManager.restartHidProfile(deviceAddress.toString())
            }
        }, 2500)
    }

    /**
     * Each teardown step has its own try block, so a failure in one step does not skip the rest.
     * The order is: drop a pending resume check, disconnect the host, unregister the HID app, close
     * the profile proxy, then clear the shared fields.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending resume check so its restartHidProfile cannot run after the HID fields
        // are cleared.
        resumeCheckHandler.removeCallbacksAndMessages(null)

        try {
            if (HidProfileManager.hostDevice != null && HidProfileManager.hidDevice != null) {
                HidProfileManager.hidDevice?.disconnect(HidProfileManager.hostDevice!!)
            }
        } catch (e: Exception) {
            "Error disconnecting the device: ${e.message}"
        }

        try {
            HidProfileManager.hidDevice?.unregisterApp()
        } catch (e: Exception) {
            "Error unregistering the HID app: ${e.message}"
        }

        try {
            // The proxy is closed only when both appContext and adapter are set.
            if (HidProfileManager.appContext != null && HidProfileManager.adapter != null) {
                HidProfileManager.adapter?.closeProfileProxy(
                    BluetoothProfile.HID_DEVICE,
                    HidProfileManager.hidDevice
                )
            }
        } catch (e: Exception) {
            "Error closing the profile proxy: ${e.message}"
        }

        // Clearing these fields makes the next onStart see no host and initialized as false, so it
        // starts Bluetooth and the profile from scratch.
        HidProfileManager.appContext = null
        HidProfileManager.hidDevice = null
        HidProfileManager.hostDevice = null
        HidProfileManager.initialized = false
        dismissConnectingDialog()

        // The SoundPool is released and dropped; both loaded flags are reset to false with it.
        AppState.soundPool?.release()
        AppState.soundPool = null
        AppState.clickSoundLoaded = false
        AppState.alertSoundLoaded = false

        // Removes the same listener object that onCreate registered, reached through the checker.
        keyboardVisibilityChecker.also {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(it.layoutListener)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Only when Controller.wentToBackground is set: shows the connecting dialog again and closes any open
        // alert.
        if (Controller.wentToBackground) {
            showConnectingDialog()
            alertDialog?.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        // premiumOn defaults to false, so an interstitial load is requested on every stop unless
        // premium was stored as true; nothing happens while interstitialAd is null.
        if (getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getBoolean("premiumOn", false).not()) {
            interstitialAd?.loadInterstitial(this)
        }
    }

    /**
     * Returns without change unless the HID device, the host and controlState are all non-null.
     * Touches on the hotspot area go to a chain holding the gesture listener first and the HID
     * touch listener second. A later call replaces the hotspot's listener, because a view keeps
     * only one touch listener.
     */
    fun setupTouchListener() {
        val pair = HidProfileManager.hidDevice?.let { hid ->
            HidProfileManager.hostDevice?.let { host ->
                HidDevicePair(hid, host)
            }
        } ?: return

        val hidDevice = pair.hidDevice ?: return
        val host = pair.device ?: return
        val controlState = controlState ?: return

        val hotspotView = findViewById<View>(R.id.hotspotArea)
        val delegate = PadGestureDelegate(controlState)
        val gestureHandler = PadGestureHandler(this, delegate)
        gestureHandler.delegate = delegate
        val chain = TouchListenerChain()
        val listeners = ArrayList<View.OnTouchListener>()
        chain.listeners = listeners

        listeners.add(PadGestureListener(gestureHandler, findViewById(R.id.gestureOverlay)))
        listeners.add(HidTouchListener(hidDevice, host, controlState))

        hotspotView.setOnTouchListener(chain)
    }

    /** Attaches touch input once the connection is up (ConnectionResultTask, success only). */
    fun onDeviceConnected() {
        // Posting to the main looper runs the work on the main thread whatever thread calls this,
        // after any messages already queued there.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(3, this))
    }

    /** The connection attempt has ended, so the connecting dialog goes away. */
    fun refreshConnectionState() {
        // Does nothing when no dialog is open.
        dismissConnectingDialog()
    }

    /**
     * Shared by every instance of the activity; onStop skips loading while it is null.
     */
    companion object {
        @JvmField
        var interstitialAd: InterstitialAdManager? = null
    }

}
