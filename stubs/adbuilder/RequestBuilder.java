package adbuilder;

/**
 * Stand-in for the AdMob SDK's ad request builder (newer API, obfuscated name).
 */
public class RequestBuilder {
    public RequestBuilder(int flags) {
    }
}
