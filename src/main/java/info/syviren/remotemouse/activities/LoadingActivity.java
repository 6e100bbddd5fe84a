package info.syviren.remotemouse.activities;

import ads.InterstitialAdManager;

import android.app.Activity;
import android.os.Bundle;

import app.consent.AdInitCallback;
import app.consent.ConsentErrorListener;
import app.consent.ConsentListener;
import app.consent.ConsentUtils;

import callbacks.ActivityCallbackHolder;
import callbacks.ConsentCallbackHolder;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import info.syviren.remotemouse.R;

/**
 * The launcher: asks for ad consent, then starts the ad SDKs. Whichever SDK reports last
 * (AdMobInitializer / AdInitCallback) opens the start screen and finishes this activity.
 */
public final class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ConsentCallbackHolder callback = new ConsentCallbackHolder(0, this);
        ConsentUtils.pendingCallback = callback;
        ConsentRequestParameters request = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        ConsentInformation info = UserMessagingPlatform.getConsentInformation(this);
        // Same request as the consent dialog's retry button (ClickHandler kind 0).
        info.requestConsentInfoUpdate(this, request, new ConsentListener(info, this, callback, 0),
                new ConsentErrorListener(0, callback));
    }

    /**
     * Resolves the pending consent callback once; later calls do nothing. With consent AdMob is
     * started and used first; without it only AppLovin serves ads.
     */
    public static void onConsentResolved(LoadingActivity activity, boolean granted) {
        if (ConsentUtils.pendingCallback == null) {
            return;
        }
        ConsentUtils.pendingCallback = null;
        InterstitialAdManager.useAppLovin = !granted;
        InterstitialAdManager.adRequest = new f1.e();
        // Set before either SDK reports back: both hand-offs do nothing while it is null.
        InterstitialAdManager.pendingLoader = new ActivityCallbackHolder(0, activity);
        // A new round of SDK reports (the process may outlive an earlier launch).
        InterstitialAdManager.startPending = false;
        InterstitialAdManager.adMobInitialized = false;
        if (granted) {
            MobileAds.initialize(activity, InterstitialAdManager.pendingLoader);
        }
        AppLovinPrivacySettings.setHasUserConsent(granted, activity);
        AppLovinSdk.getInstance(activity).initialize(new AdInitCallback(0));
    }
}
