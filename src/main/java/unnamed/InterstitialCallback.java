package unnamed;

import com.vungle.warren.Vungle;

/**
 * Plays the loaded Vungle interstitial, unless the app is Pro.
 */
public class InterstitialCallback implements Vungle.LoadCallback {
    public final AdManager adManager;

    public InterstitialCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (!adManager.inAppPurchased) {
            Vungle.playAd(placementId);
        }
    }
}
