/*
 * Consent helpers shared by the consent callbacks. pendingCallback holds the activity waiting for
 * a consent decision. hasUserConsent reads the TCF strings stored in default shared preferences
 * and decides whether that decision is yes. Each TCF string is read as a row of '0'/'1' characters
 * indexed by 1-based id.
 */
package app.consent;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import callbacks.ConsentCallbackHolder;

import info.syviren.remotemouse.activities.LoadingActivity;

import java.util.List;

public abstract class ConsentUtils {
    /**
     * Read by every consent callback in this package; each one passes no decision on while it is
     * null.
     */
    public static ConsentCallbackHolder pendingCallback = null;

    public static boolean hasUserConsent(LoadingActivity activity) {
        Context appContext = activity.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);

        // Missing keys default to empty strings. Every position check on those returns false, so
        // hasUserConsent returns false.
        String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        String vendorLi = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLi = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

        int googleVendorId = 755;
        boolean googleVendorConsent = isPurposeConsented(googleVendorId, vendorConsents);
        boolean googleVendorLegIntPermission = isPurposeConsented(googleVendorId, vendorLi);

        List specialFeaturePurposeIds = CollectionsKt.listOf(new Integer[]{2, 7, 9, 10});

        List normalPurposes = CollectionsKt.listOf(1);

        // Every normal purpose needs explicit consent
        for (Object purpose : normalPurposes) {
            if (!isPurposeConsented(((Number) purpose).intValue(), purposeConsents)) {
                return false;
            }
        }

        // Without consent for vendor 755 the result is false. With it, the consent half of the
        // test below reduces to the purpose's own consent bit.
        if (googleVendorConsent) {
            // Each of these purposes needs either legitimate interest or consent
            for (Object purpose : specialFeaturePurposeIds) {
                int purposeId = ((Number) purpose).intValue();
                // Each listed purpose passes either through legitimate interest, which needs both
                // the purpose bit and the vendor bit, or through purpose consent. Example: purpose
                // 7 with a '0' consent bit passes only if its legitimate-interest bit and the
                // vendor's legitimate-interest bit are both '1'.
                boolean specialFeatureClear =
                        (isPurposeConsented(purposeId, purposeLi) && googleVendorLegIntPermission) ||
                                (isPurposeConsented(purposeId, purposeConsents) && googleVendorConsent);

                if (!specialFeatureClear) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    // True when the character at the 1-based position of the bit string is '1'
    public static boolean isPurposeConsented(int position, String bits) {
        if (bits != null) {
            int index = position - 1;
            if (index >= 0 && index < bits.length() && bits.charAt(index) == '1') {
                return true;
            }
        }
        return false;
    }
}
