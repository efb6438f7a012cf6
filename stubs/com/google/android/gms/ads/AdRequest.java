package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request; it carries nothing, as no request leaves the device.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
