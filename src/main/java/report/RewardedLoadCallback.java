/*
 * Only onAdLoaded is overridden, so each successful load replaces whatever rewarded ad the screen
 * held before.
 */
package report;

import com.belneren.rk.deviceinfo.activities.ReportInfoActivity;
import com.google.android.gms.internal.ads.cq;

/**
 * Keeps the loaded rewarded ad in the screen's rewardedAd.
 */
public class RewardedLoadCallback extends cq.LoadCallback {
    public final ReportInfoActivity activity;

    public RewardedLoadCallback(ReportInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(cq ad) {
        activity.rewardedAd = ad;
    }
}
