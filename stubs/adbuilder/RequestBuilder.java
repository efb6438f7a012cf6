package adbuilder;

/**
 * Stand-in for the AdMob SDK's ad request builder (newer API, obfuscated name).
 */
public class RequestBuilder {
    public final int flags;

    public RequestBuilder(int flags) {
        this.flags = flags;
    }
}
