package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * The home screen's billing state. No licence key ships with the app.
 */
public class BillingHelper {
    public final Context context;
    public String licenseKey;
    public String productId = "com.belneren.rk.deviceinfo.pro";
    public boolean isInitialized = false;
    public BillingService billingService;

    public BillingHelper(Context context) {
        this.context = context;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return billingService.handleActivityResult(requestCode, resultCode, data);
    }
}
