package adrequest;

import adbuilder.RequestBuilder;

/**
 * Stand-in for the AdMob SDK's ad request (newer API, obfuscated name); nothing leaves the device.
 */
public class LoadRequest {
    public LoadRequest(RequestBuilder builder) {
    }
}
