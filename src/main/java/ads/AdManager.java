package ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.belneren.rk.deviceinfo.R;
import com.google.android.gms.ads.MobileAds;

import adbuilder.RequestBuilder;
import adrequest.LoadRequest;
import interstitial.FullScreenAd;

/**
 * Ads of the OS, sensor and storage screens: unnamed.AdManager's banner, and an interstitial kept
 * in interstitialAd for the screen to show. Neither loads once PREF_IN_APP is stored true.
 */
public class AdManager extends unnamed.AdManager {
    /**
     * Null until an interstitial has loaded.
     */
    public FullScreenAd interstitialAd;

    public AdManager(Context context) {
        super(context);
    }

    /**
     * Starts the ad SDK and loads the first interstitial.
     */
    public void initialize() {
        MobileAds.initialize(context);
        loadInterstitial();
    }

    public void loadBanner(FrameLayout container) {
        loadBannerAd(container);
    }

    public void loadInterstitial() {
        if (!inAppPurchased) {
            FullScreenAd.load(context, context.getString(R.string.inter_ad_unit_id),
                    new LoadRequest(new RequestBuilder(0)), new FullScreenAd.LoadCallback() {
                        @Override
                        public void onAdLoaded(FullScreenAd ad) {
                            interstitialAd = ad;
                        }
                    });
        }
    }
}
