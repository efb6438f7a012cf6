package unnamed;

/**
 * Stand-in for the arc menu library's state listener: ArcMenu tells it when the menu has opened
 * or closed; both do nothing unless overridden.
 */
public interface ArcStateListener {
    default void onMenuOpened() {
    }

    default void onMenuClosed() {
    }
}
