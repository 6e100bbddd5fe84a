/*
 * Serves as one click listener for many buttons, and kind picks the action taken by onClick.
 * Target and extra are untyped, and each branch casts them to what it needs. The branches are a
 * consent retry, a feedback email, a purchase flow, opening Bluetooth settings, a pairing dialog,
 * a display-mode toggle, a cancel that finishes the touchpad, and a keyboard toggle. The pairing
 * branch builds a dialog whose settings button is another ClickHandler of kind 3, so one instance
 * can create the listener for another branch.
 */
package app.consent

import app.billing.BillingHolder
import callbacks.PremiumUiCallback
import app.settings.SettingsStore
import app.pairing.PairClickListener
import ads.DeviceKind
import app.bluetooth.DialogDismissListener
import app.bluetooth.DispatchRunnable
import app.bluetooth.UiTaskRunnable

import com.google.android.gms.internal.play_billing.q_2
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import info.syviren.remotemouse.R
import info.syviren.remotemouse.activities.LoadingActivity
import info.syviren.remotemouse.activities.SettingsActivity
import info.syviren.remotemouse.activities.StartScreenActivity
import info.syviren.remotemouse.activities.TouchpadActivity
import rating.RatingPrompt

import android.app.AlertDialog
import android.app.Dialog
import android.bluetooth.BluetoothDevice
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import java.util.ArrayList

/**
 * A target or extra of the wrong type for the chosen kind throws ClassCastException only when the
 * button is clicked, not when the listener is built.
 */
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Retry consent button
                val activity = target as LoadingActivity
                val consentInfo = UserMessagingPlatform.getConsentInformation(activity)
                // Resetting clears the stored consent state, so the update below asks again as if
                // the user had never answered.
                consentInfo.reset()
                val prefs = SettingsStore.getPreferences(activity).edit()
                // The show-ads preference is set to true before the retry, whatever the user chose
                // earlier.
                prefs.putBoolean("user_selected_show_ads", true)
                prefs.apply()
                // The retry needs a callback left by an earlier consent attempt, and !! throws
                // NullPointerException if there is none; it is written back unchanged.
                val callback = ConsentUtils.pendingCallback!!
                ConsentUtils.pendingCallback = callback
                val request = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .setConsentDebugSettings(null)
                    .build()
                val infoInstance = UserMessagingPlatform.getConsentInformation(activity)
                // The success listener and the error listener get the same callback, so the caller
                // is reached on either outcome.
                infoInstance.requestConsentInfoUpdate(
                    activity,
                    request,
                    ConsentListener(infoInstance, activity, callback, 0),
                    ConsentErrorListener(0, callback)
                )
                (extra as g.e).dismiss()
            }
            1 -> {
                // Contact button
                val btn = target as Button
                val prompt = extra as RatingPrompt
                val intent = Intent(Intent.ACTION_SENDTO)
                // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
                intent.data = Uri.parse("mailto:")
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                intent.putExtra(Intent.EXTRA_SUBJECT, "Remote control Feedback")
                try {
                    btn.context.startActivity(intent)
                    // The feedback dialog closes only if an email app started; otherwise it stays
                    // open and a toast explains why.
                    prompt.feedbackDialog?.dismiss()
                } catch (_: ActivityNotFoundException) {
                    Toast.makeText(btn.context, R.string.no_email_client_found, Toast.LENGTH_SHORT).show()
                }
            }
            2 -> {
                // Buy button
                val holder = target as BillingHolder
                val activity = extra as SettingsActivity
                val productDetails = holder.productDetails as Q0.i?
                val hostActivity = (holder.activityHolder as PremiumUiCallback).activity
                // With no product details the purchase cannot start, so code 2 goes to the host
                // activity on the UI thread and the method returns.
                if (productDetails == null) {
                    hostActivity.runOnUiThread(DispatchRunnable(2, hostActivity))
                    return
                }
                val secondaryParamsBuilder = D0.b_2(13, false)
                secondaryParamsBuilder.b = productDetails
                val offerDetails = productDetails.a()
                // The offer token is copied only when an offer is present; otherwise the builder
                // keeps its default.
                val offerToken = offerDetails?.b
                if (offerToken != null) {
                    secondaryParamsBuilder.c = offerToken
                }
                if ((secondaryParamsBuilder.b as Q0.i?) == null) {
                    throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                }
                val params = Q0.d_2(secondaryParamsBuilder)
                val paramsList = listOf(params)
                val paramsListConverted = ArrayList(paramsList)
                // The params list always holds exactly one entry here, so these checks pass unless
                // the built params are null.
                var isEmpty = paramsListConverted.isEmpty()
                if (isEmpty) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                var i = 0
                val size = paramsListConverted.size
                while (i < size) {
                    val p = paramsListConverted[i] as Q0.d_2?
                    i++
                    if (p == null) {
                        throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    }
                }
                val flowParams = Q0.e()
                var isSubs = false
                if (!isEmpty) {
                    // Only the first entry is checked for the flag.
                    val firstParams = paramsListConverted[0] as Q0.d_2
                    // The packageName check — isEmpty() == false
                    isSubs = firstParams.a.b.optString("packageName").isEmpty().not()
                }
                flowParams.a = isSubs
                val hasUpgrade = TextUtils.isEmpty(null) && TextUtils.isEmpty(null)
                val hasExternal = TextUtils.isEmpty(null)
                if (!hasUpgrade) {
                    if (!hasExternal) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                }
                flowParams.b = D1.j_2()
                flowParams.d = ArrayList()
                flowParams.c = q_2.k(paramsListConverted)
                // If the billing client was never set up, this fails with
                // UninitializedPropertyAccessException, the same error a lateinit read would give.
                val billingClient = holder.billingClient as Q0.c_2?
                    ?: throw UninitializedPropertyAccessException("lateinit property billingClient has not been initialized")
                val result = billingClient.b(activity, flowParams)
                val code = result.a
                // A result code of 0 needs no UI work; any other code, for example 7, is passed to
                // DispatchRunnable on the UI thread.
                if (code != 0) {
                    hostActivity.runOnUiThread(DispatchRunnable(code, hostActivity))
                }
            }
            // This branch is wired as the settings button of the pairing dialog in kind 4, and it
            // closes that dialog after starting the system screen.
            3 -> {
                // Open Bluetooth settings
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                (target as StartScreenActivity).startActivity(intent)
                (extra as AlertDialog).dismiss()
            }
            4 -> {
                // Pairing dialog for the selected device
                val activity = target as StartScreenActivity
                val dialogView = activity.layoutInflater.inflate(R.layout.pairing_instructions_dialog, null)
                val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
                // The device name fills the message, so a device that reports no name shows
                // whatever getString makes of null.
                dialogView.findViewById<TextView>(R.id.pairing_msg).text =
                    activity.getString(R.string.pairing_instructions_msg, (extra as BluetoothDevice).name)
                dialogView.findViewById<Button>(R.id.pairing_button).setOnClickListener(
                    PairClickListener(dialog, activity, extra as BluetoothDevice, 1)
                )
                // Each button gets its own listener, and the dialog is shown only after all three
                // are set.
                dialogView.findViewById<Button>(R.id.dismiss_button).setOnClickListener(
                    DialogDismissListener(dialog, 0)
                )
                dialogView.findViewById<Button>(R.id.pairing_settings_button).setOnClickListener(
                    ClickHandler(3, activity, dialog)
                )
                dialog.show()
            }
            5 -> {
                // Display mode toggle
                val touchActivity = target as TouchpadActivity
                touchActivity.vibrateIfEnabled()
                val current = SettingsStore.getDeviceKind(touchActivity)
                val button = extra as ImageButton
                // Only PC switches to SMART_TV; any other stored kind switches to PC.
                if (current == DeviceKind.PC) {
                    SettingsStore.setDeviceKind(touchActivity, DeviceKind.SMART_TV)
                    button.setBackgroundResource(R.drawable.tv_icon_normal)
                    // The keyboard button is hidden in TV mode and shown in PC mode, and the ?.
                    // skips this if the activity has none.
                    touchActivity.keyboardButton?.visibility = View.INVISIBLE
                } else {
                    SettingsStore.setDeviceKind(touchActivity, DeviceKind.PC)
                    button.setBackgroundResource(R.drawable.pc_icon_normal)
                    touchActivity.keyboardButton?.visibility = View.VISIBLE
                }
                // The layout is refreshed after the new kind is stored, so it reads the updated
                // setting.
                touchActivity.updateLayoutForDisplayMode()
            }
            6 -> {
                // Cancel button
                (target as Dialog).dismiss()
                val activity = extra as TouchpadActivity
                // Clearing the field drops the activity's reference to the dialog that was just
                // dismissed.
                activity.connectingDialog = null
                activity.finish()
            }
            else -> {
                // Keyboard toggle
                val activity = target as TouchpadActivity
                activity.vibrateIfEnabled()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val editText = activity.findViewById<View>(R.id.editText)
                // Whether the keyboard is visible decides whether it is hidden or shown.
                if (activity.keyboardVisible) {
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                } else {
                    // Focus is requested at once, but the input manager and field are handed to
                    // UiTaskRunnable only after 200 ms.
                    editText.requestFocus()
                    Handler(Looper.getMainLooper()).postDelayed(
                        UiTaskRunnable(1, imm, editText),
                        200L
                    )
                }
                // Extra may be null here; when it is set, a task runs on that field 500 ms after
                // the click.
                val editTextView = extra as EditText?
                if (editTextView != null) {
                    editTextView.postDelayed(
                        ads.DispatchRunnable(2, editTextView),
                        500L
                    )
                }
            }
        }
    }
}
