package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

/**
 * Stand-in for the Vungle SDK's banner loader. No network: a load completes later on the main
 * looper, and the banner is a plain placeholder view.
 */
public class BannerLoader {
    public static void loadBanner(String placementId, AdConfig.AdSize size, Vungle.LoadCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    public static View getBanner(String placementId, AdConfig.AdSize size, Context context) {
        return AdView.placeholder(context);
    }
}
