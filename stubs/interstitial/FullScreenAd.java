package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.LoadRequest;

/**
 * Stand-in for the AdMob SDK's full-screen interstitial (newer API). No network: a load completes
 * later on the main looper; showing it does nothing visible.
 */
public class FullScreenAd {
    public abstract static class LoadCallback {
        public abstract void onAdLoaded(FullScreenAd ad);
    }

    public static void load(Context context, String adUnitId, LoadRequest request, final LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new FullScreenAd());
            }
        });
    }

    public void show(Activity activity) {
    }
}
