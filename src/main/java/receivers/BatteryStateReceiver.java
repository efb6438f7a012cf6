/*
 * Copies every battery broadcast into BatteryInfoActivity's static last* fields first, then fills
 * its static views only when the intent reports a battery present. The static views must already
 * be assigned before a broadcast with a present battery arrives. Missing extras fall back to -1
 * for level, scale and plugged, and to 0 for status and health.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.belneren.rk.deviceinfo.activities.BatteryInfoActivity;

/**
 * Keeps each battery broadcast's values in BatteryInfoActivity's last* fields and, while a battery
 * is present, shows them in its static views.
 */
public class BatteryStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        BatteryInfoActivity.lastLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        BatteryInfoActivity.lastScale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        BatteryInfoActivity.lastStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        BatteryInfoActivity.lastPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        BatteryInfoActivity.lastHealth = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        BatteryInfoActivity.lastTechnology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // The last* fields above are updated even with no battery present; only the views are
        // skipped.
        if (intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)) {
            BatteryInfoActivity.healthView.setText(BatteryInfoActivity.getHealthText(BatteryInfoActivity.lastHealth));
            BatteryInfoActivity.technologyView.setText(BatteryInfoActivity.lastTechnology);
            // Plug and status names come from the BatteryInfoActivity in the app's top package,
            // not the one in activities.
            BatteryInfoActivity.pluggedView.setText(
                    com.belneren.rk.deviceinfo.BatteryInfoActivity.getPluggedName(BatteryInfoActivity.lastPlugged));
            BatteryInfoActivity.statusView.setText(
                    com.belneren.rk.deviceinfo.BatteryInfoActivity.getStatusName(BatteryInfoActivity.lastStatus));
            // The voltage extra is in millivolts, so 3850 is shown as "3.85 V".
            BatteryInfoActivity.voltageView.setText(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0 + " V");
            // The temperature extra is in tenths of a degree, so 254 is shown as "25.4 °C".
            BatteryInfoActivity.tempView.setText(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0 + " °C");
        }
    }
}
