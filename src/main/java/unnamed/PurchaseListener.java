package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import com.belneren.rk.deviceinfo.MainActivity;

/**
 * Records a purchase in PREF_IN_APP and shows Pro on the home screen.
 */
public class PurchaseListener {
    public final MainActivity activity;

    public PurchaseListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onPurchased() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("PREF_IN_APP", true).commit();
        activity.proTextView.setText("Pro Activated");
        activity.proButton.setVisibility(View.INVISIBLE);
    }
}
