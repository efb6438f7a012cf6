package com.google.android.gms.ads.reward;

/**
 * Stand-in for the AdMob SDK's reward; the stand-ins never grant one.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
