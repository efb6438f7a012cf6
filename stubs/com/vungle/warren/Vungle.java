package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import unnamed.VungleListener;

/**
 * Stand-in for the Vungle SDK. No network: init and every load complete later on the main looper;
 * playing an ad does nothing visible.
 */
public class Vungle {
    public interface LoadCallback {
        void onAdLoad(String placementId);
    }

    public static void init(String appId, Context context, final VungleListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitSuccess();
            }
        });
    }

    public static void loadAd(final String placementId, final LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(String placementId) {
    }
}
