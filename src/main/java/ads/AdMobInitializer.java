/*
 * Handles the AdMob start-up completion callback. It builds a message for each adapter's status
 * and then sets InterstitialAdManager.adMobInitialized. If a start was marked pending and a loader
 * holder is stored, it creates the app's interstitial manager from the loading activity's unit id
 * strings. It then opens StartScreenActivity and finishes the loading activity.
 */
package ads;

import callbacks.ActivityCallbackHolder;

import android.content.Intent;

import info.syviren.remotemouse.R;
import info.syviren.remotemouse.activities.LoadingActivity;
import info.syviren.remotemouse.activities.StartScreenActivity;
import info.syviren.remotemouse.activities.TouchpadActivity;

import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class AdMobInitializer {
    public static void onAdMobInitialized(j1.b_2 status) {
        Map adapterStatusMap = status.f();
        Intrinsics.checkNotNullExpressionValue(adapterStatusMap, "getAdapterStatusMap(...)");
        // Each entry's key, description and latency go into one message per adapter; an empty map
        // skips straight to setting the flag.
        for (Map.Entry entry : (Set<Map.Entry>) adapterStatusMap.entrySet()) {
            String key = (String) entry.getKey();
            j1.a_2 value = (j1.a_2) entry.getValue();
            String description = value.getDescription();
            int latency = value.a();
            Intrinsics.checkNotNullParameter("AdMob initialized: " + key + " desc=" + description + " lat=" + latency, "msg");
        }
        // Set before the pending check, so AdMob counts as ready even when no start was waiting.
        InterstitialAdManager.adMobInitialized = true;
        // Continue a start that was waiting for AdMob.
        if (InterstitialAdManager.startPending) {
            ActivityCallbackHolder holder = InterstitialAdManager.pendingLoader;
            if (holder != null) {
                // The holder's target must be a LoadingActivity; any other type throws
                // ClassCastException here.
                LoadingActivity activity = (LoadingActivity) holder.target;
                String adMobUnitId = activity.getString(R.string.admob_interstitial_unit_id);
                Intrinsics.checkNotNullExpressionValue(adMobUnitId, "getString(...)");
                String appLovinUnitId = activity.getString(R.string.applovin_interstitial_unit_id);
                Intrinsics.checkNotNullExpressionValue(appLovinUnitId, "getString(...)");
                // Kept in a static on TouchpadActivity, so the manager outlives the loading
                // activity finished below.
                TouchpadActivity.interstitialAd = new InterstitialAdManager(adMobUnitId, appLovinUnitId, activity);
                activity.startActivity(new Intent(activity, StartScreenActivity.class));
                // Finishing after the launch takes the loading screen out of the back stack.
                activity.finish();
            }
        }
    }
}
