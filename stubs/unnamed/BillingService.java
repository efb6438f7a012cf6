package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

/**
 * Stand-in for the store's in-app billing library. It answers unpaid: a purchase always ends in
 * the handler's error, and no result ever reports a purchase.
 */
public class BillingService {
    public static final int PURCHASE_FLOW_REQUEST_CODE = 32459;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    public interface Handler {
        void onBillingInitialized();

        void onProductPurchased(String productId);

        void onBillingError(int errorCode);
    }

    public final Handler handler;

    /**
     * True only when an installed app serves the store's billing service intent.
     */
    public static boolean isServiceAvailable(Context context) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    /**
     * Reports initialized later on the main looper, as a service bind does, when the service is
     * available; otherwise never.
     */
    public BillingService(Context context, String licenseKey, final Handler handler) {
        this.handler = handler;
        if (isServiceAvailable(context)) {
            new android.os.Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onBillingInitialized();
                }
            });
        }
    }

    public void purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_RESPONSE_RESULT_ERROR);
    }

    /**
     * Claims only its purchase flow's request code, and reports no purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return requestCode == PURCHASE_FLOW_REQUEST_CODE;
    }
}
