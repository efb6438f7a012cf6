package unnamed;

import android.app.Activity;

/**
 * Base of every screen. Its back helpers give the screens the default back (backHelper.onBack(),
 * onBackPressedDispatcher.onBackPressed()) or close the whole app (exitHelper.onExit()).
 */
public class BaseActivity extends Activity {
    public final BackHelper exitHelper = new BackHelper(), backHelper = exitHelper, onBackPressedDispatcher = exitHelper;

    public class BackHelper {
        public void onBack() {
            BaseActivity.super.onBackPressed();
        }

        public void onBackPressed() {
            onBack();
        }

        /**
         * Finishes every screen of the task, not only this one.
         */
        public void onExit() {
            finishAffinity();
        }
    }
}
