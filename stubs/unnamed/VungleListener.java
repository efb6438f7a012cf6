package unnamed;

/**
 * Stand-in for the Vungle SDK's init callback.
 */
public interface VungleListener {
    void onInitSuccess();

    void onInitError(String error);

    void onInitWarning(AdError error);
}
