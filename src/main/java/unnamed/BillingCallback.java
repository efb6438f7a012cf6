/*
 * Connects BillingService events to the home screen's billing state. Readiness sets the helper's
 * isInitialized flag. A purchase of any product calls the listener, and errors are only logged.
 */
package unnamed;

import android.util.Log;

/**
 * Marks the helper initialized when billing is ready, and hands a purchase to the listener.
 */
public class BillingCallback implements BillingService.Handler {
    public final BillingHelper billingHelper;
    public final PurchaseListener purchaseListener;

    public BillingCallback(BillingHelper billingHelper, PurchaseListener purchaseListener) {
        this.billingHelper = billingHelper;
        this.purchaseListener = purchaseListener;
    }

    @Override
    public void onBillingInitialized() {
        billingHelper.isInitialized = true;
    }

    @Override
    public void onProductPurchased(String productId) {
        // productId is not compared, so a purchase of any product goes to the listener.
        purchaseListener.onPurchased();
    }

    @Override
    public void onBillingError(int errorCode) {
        // BillingTest expects "error " followed by the response code in this message.
        Log.d("DroidInfo Pro", "Billing error " + errorCode);
    }
}
