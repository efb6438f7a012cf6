package com.google.android.gms.internal.ads;

import android.content.Context;

import adrequest.LoadRequest;

/**
 * Stand-in for the AdMob SDK's rewarded ad (newer API, obfuscated name): it never loads, so it
 * never grants a reward.
 */
public class cq {
    public abstract static class LoadCallback {
        public abstract void onAdLoaded(cq ad);
    }

    public static void a(Context context, String adUnitId, LoadRequest request, LoadCallback callback) {
    }
}
