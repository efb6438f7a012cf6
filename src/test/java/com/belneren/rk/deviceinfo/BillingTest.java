/*
 * Robolectric tests of the home screen's Pro purchase. start() builds the home screen completely
 * and discards the next started intent, if any, so later checks only see intents caused by the
 * test's own actions. The first test runs once with no store billing service, then registers one
 * so that binding can succeed. The other tests send purchase events straight to the billing
 * handler or to onActivityResult. They check the PREF_IN_APP flag, the Pro text, the Pro button
 * and the restart intent.
 */
package com.belneren.rk.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.BillingService;

/** Pro purchase: billing availability, the Pro button and the purchase result. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String FREE = "Go Pro: no ads, free PDF reports";

    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).getNextStartedActivity();
        return a;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void proButtonNeedsBillingServiceAndPurchaseStaysUnpaid() {
        MainActivity a = start();
        assertEquals("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16",
                ShadowToast.getTextOfLatestToast());
        // Posted work runs while billing is still unbound, so the click below finds billing not
        // initialized.
        shadowOf(Looper.getMainLooper()).idle();
        a.proButton.performClick();
        assertEquals("Billing not initialized.", ShadowToast.getTextOfLatestToast());

        // Cleared so the toast count below covers only the second screen.
        ShadowToast.reset();
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers the billing component and an intent filter for its bind action, so a bind by
        // that action can resolve to it.
        pm.addServiceIfNotPresent(store);
        pm.addIntentFilterForService(store, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        a = start();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Set by BillingCallback.onBillingInitialized once the bind completes on the main looper.
        assertTrue(a.billingHelper.isInitialized);
        a.proButton.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        // The purchase attempt ends in a billing error that is only logged with its response code.
        // Every check below still shows the free state with ads.
        assertTrue(ShadowLog.getLogsForTag("DroidInfo Pro").get(0).msg.contains("error " + BillingService.BILLING_RESPONSE_RESULT_ERROR));
        assertFalse(prefs().getBoolean("PREF_IN_APP", false));
        assertEquals(FREE, a.proTextView.getText().toString());
        assertEquals(View.VISIBLE, a.proButton.getVisibility());
        assertFalse(a.adManager.inAppPurchased);
        assertTrue(a.bannerAdContainer.getChildCount() > 0);
    }

    @Test
    public void purchaseActivatesProAndRestarts() {
        MainActivity a = start();
        // Sends the purchase event directly to the billing service's handler, without going
        // through the store.
        a.billingHelper.billingService.handler.onProductPurchased(a.billingHelper.productId);
        assertTrue(prefs().getBoolean("PREF_IN_APP", false));

        a = start();
        // A new home screen still shows the free text although the flag is stored. Only a
        // purchase-flow result changes it.
        assertEquals(FREE, a.proTextView.getText().toString());
        // A result for another request code leaves the text unchanged.
        a.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals(FREE, a.proTextView.getText().toString());
        a.onActivityResult(BillingService.PURCHASE_FLOW_REQUEST_CODE, Activity.RESULT_OK, null);
        assertEquals("Pro Activated", a.proTextView.getText().toString());
        assertEquals(View.INVISIBLE, a.proButton.getVisibility());
        // After activation the screen restarts itself with a launcher intent for MainActivity that
        // has CLEAR_TOP set.
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void resultWithoutStoredPurchaseChangesNothing() {
        MainActivity a = start();
        // Three stored states are tried: no value (an empty commit), false, and the string "true".
        // A string of another type must not count as a purchase.
        SharedPreferences.Editor[] stored = {prefs().edit(), prefs().edit().putBoolean("PREF_IN_APP", false),
                prefs().edit().putString("PREF_IN_APP", "true")};
        for (SharedPreferences.Editor edit : stored) {
            assertTrue(edit.commit());
            a.onActivityResult(BillingService.PURCHASE_FLOW_REQUEST_CODE, Activity.RESULT_OK, null);
            assertEquals(FREE, a.proTextView.getText().toString());
            assertEquals(View.VISIBLE, a.proButton.getVisibility());
            // No restart intent is queued in any of the three cases.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
