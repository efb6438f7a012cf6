package com.vungle.warren;

/**
 * Stand-in for the Vungle SDK's HTTP client. Only a fragment outside the build names it.
 */
public class VungleApiClient {
}
