/*
 * Accepts every handling request regardless of context, mode or expansion. It opens URLs through
 * UrlLauncher and logs an error when the launch reports failure.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** Opens urls and logs when a url cannot be opened */
public class UrlHandler implements ShouldHandleListener {

    public UrlHandler() {
    }

    @Override
    public boolean shouldHandle(Context context, int mode, boolean expanded) {
        return true;
    }

    @Override
    public void open(Context context, String url) {
        Log.d("as", "Opening " + url);
        if (!UrlLauncher.launch(url, context)) {
            Log.e("as", "Cannot open url " + url);
        }
    }
}
