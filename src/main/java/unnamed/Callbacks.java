/*
 * Nested callback types: an empty marker and a string-result listener.
 */
package unnamed;

public interface Callbacks {
    interface Marker {
    }

    interface ResultListener{
        public void onResult(String res);
    }

}
