/*
 * The Pro flag is checked when the load finishes, not when it was requested.
 */
package unnamed;

import android.widget.FrameLayout;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

/**
 * Puts the loaded Vungle banner into its container, unless the app is Pro.
 */
public class BannerCallback implements Vungle.LoadCallback {
    public final AdManager adManager;
    public final FrameLayout container;

    public BannerCallback(AdManager adManager, FrameLayout container) {
        this.adManager = adManager;
        this.container = container;
    }

    @Override
    public void onAdLoad(String placementId) {
        if (!adManager.inAppPurchased) {
            // Each finished load adds another banner view to the container. Earlier children are
            // not removed first.
            container.addView(BannerLoader.getBanner(placementId, AdConfig.AdSize.BANNER, adManager.context));
        }
    }
}
