/*
 * Shows the battery charge once, when the screen is created, by reading the sticky
 * ACTION_BATTERY_CHANGED intent and writing a percentage into the level view. It also registers
 * one static BatteryStateReceiver for later battery broadcasts and removes it again in onDestroy.
 * The view and last* fields are static, so each onCreate overwrites them and they hold the views
 * of the most recently created instance. A banner ad is loaded after the level text is set.
 */
package com.belneren.rk.deviceinfo.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.R;

import unnamed.BaseActivity;

import receivers.BatteryStateReceiver;

import ads.AdManager;

public class BatteryInfoActivity extends BaseActivity {
    public FrameLayout bannerLayout;
    public AdManager adController;
    public static int lastLevel, lastScale, lastStatus, lastPlugged, lastHealth;
    public static String lastTechnology;
    public static TextView levelView, technologyView, pluggedView, healthView, statusView,
            voltageView, tempView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_battery_info);
        levelView = (TextView) findViewById(R.id.level);
        technologyView = (TextView) findViewById(R.id.technology);
        pluggedView = (TextView) findViewById(R.id.plugged);
        healthView = (TextView) findViewById(R.id.health);
        statusView = (TextView) findViewById(R.id.status);
        voltageView = (TextView) findViewById(R.id.voltage);
        tempView = (TextView) findViewById(R.id.temp);
        // This registration is paired with unregisterReceiver in onDestroy, and that pairing must
        // be kept if either call moves.
        registerReceiver(batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A null receiver registers nothing. The call just returns the current sticky battery
        // intent, which gives an immediate value before any broadcast arrives.
        Intent batteryStatus = registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Falls back to 50% when the sticky intent lacks level or scale
        float batteryLevel = level != -1 && scale != -1 ? (float) level / scale * 100.0F : 50.0F;
        levelView.setText(batteryLevel + "%\n");
        adController = new AdManager(this);
        bannerLayout = findViewById(R.id.bannerAd);
        adController.loadBanner(bannerLayout);

    }

    /**
     * Maps a battery health code to a label. Good, overheat, dead, over voltage and failure are
     * named, and any other value yields "Unknown".
     */
    public static String getHealthText(int health) {
        String healthText;
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                healthText = "Good";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                healthText = "Over Heat";
                break;
            case BatteryManager.BATTERY_HEALTH_DEAD:
                healthText = "Dead";
                break;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                healthText = "Over Voltage";
                break;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                healthText = "Failure";
                break;
            default:
                healthText = "Unknown";
                break;
        }

        return healthText;

    }

    /**
     * The receiver is static and final, so it is one object shared by every instance of this
     * activity.
     */
    public static final BatteryStateReceiver batteryReceiver = new BatteryStateReceiver();

    @Override
    public final void onDestroy() {
        // This undoes the registration made in onCreate. super.onDestroy runs afterwards.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();

    }
}
