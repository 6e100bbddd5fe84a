/*
 * One Runnable type that carries an int argument to one of several receivers, chosen by kind:
 * purchase results shown on the settings screen, a font failure callback, ad SDK handlers, or a
 * side sheet. The target is stored as Object and cast in run(), so the kind and target given to
 * the constructor must match or run() throws ClassCastException.
 */
package app.bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;

import fonts.FontCallback;

import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg;

    /**
     * Note the order: the int argument comes first and the kind second.
     */
    public DispatchRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.arg = i;
    }

    /**
     * Fixes kind 0, the purchase-result branch, for the settings screen.
     */
    public DispatchRunnable(int i, SettingsActivity settingsActivity) {
        this.kind = 0;
        this.arg = i;
        this.target = settingsActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        int i = this.arg;
        switch (this.kind) {
            case 0:
                // Purchase result code reported back to the settings screen
                switch (i) {
                    case 1:
                        Toast.makeText((SettingsActivity) obj, ((SettingsActivity) obj).getString(R.string.purchase_cancelled), Toast.LENGTH_SHORT).show();
                        break;
                    // Besides the toast, an already-owned result records premiumOn as true in the
                    // AppPrefs preferences so the owned state persists; apply() writes it in the
                    // background.
                    case 7:
                        SettingsActivity settingsActivity = (SettingsActivity) obj;
                        Toast.makeText(settingsActivity, settingsActivity.getString(R.string.premium_already_owned), Toast.LENGTH_SHORT).show();
                        SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                        sharedPreferences.edit().putBoolean("premiumOn", true).apply();
                        break;
                    // Every other result code lands here and shows the generic failure message.
                    default:
                        Toast.makeText((SettingsActivity) obj, ((SettingsActivity) obj).getString(R.string.purchase_failed), Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            // Passes arg on as the failure code to the font callback.
            case 1:
                ((FontCallback) obj).deliverFailure(i);
                break;
            case 2:
                com.applovin.impl.adview.a_2.r((com.applovin.impl.adview.a_2) obj, i);
                break;
            case 3:
                com.applovin.impl.sdk.i.b((com.applovin.impl.sdk.i.a_2) obj, i);
                break;
            case 4:
                MaxAdPlacer.a((MaxAdPlacer) obj, i);
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                // When sideSheetBehavior.p.get() yields null, the runnable ends without calling t.
                View view = (View) sideSheetBehavior.p.get();
                if (view != null) {
                    sideSheetBehavior.t(view, i, false);
                    break;
                }
                break;
        }
    }
}
