package callbacks;

import ads.InterstitialAdManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Kind 0: the pending consent callback; activity is the LoadingActivity waiting for the answer.
 * Kind 3: the AppLovin interstitial listener; activity is the InterstitialAdManager whose ad is
 * loaded again after it was hidden or failed to show.
 */
public final class ConsentCallbackHolder implements MaxAdListener {
    public final int kind;
    public final Object activity;

    public ConsentCallbackHolder(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    private void reload() {
        if (this.kind == 3) {
            ((MaxInterstitialAd) ((InterstitialAdManager) this.activity).adObject).loadAd();
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        reload();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        reload();
    }
}
