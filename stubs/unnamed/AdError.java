package unnamed;

/**
 * Stand-in for the Vungle SDK's error type.
 */
public class AdError extends Exception {
}
