/*
 * Each broadcast overwrites both fields on the given ReportInfoActivity, and nothing else is kept
 * between broadcasts. The type passed to the constructor is stored and not read here.
 */
package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.belneren.rk.deviceinfo.activities.BatteryInfoActivity;
import com.belneren.rk.deviceinfo.activities.ReportInfoActivity;

/**
 * Puts the battery's health into reportStatus and its technology into reportDetail.
 */
public class BatteryReceiver extends BroadcastReceiver {
    public final int type;
    public final ReportInfoActivity activity;

    public BatteryReceiver(int type, ReportInfoActivity activity) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing health extra gives 0, which is handed to getHealthText as is.
        activity.reportStatus = BatteryInfoActivity.getHealthText(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
        // Null when the intent has no technology extra.
        activity.reportDetail = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    }
}
