package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK's ad configuration.
 */
public class AdConfig {
    public enum AdSize {
        BANNER
    }
}
