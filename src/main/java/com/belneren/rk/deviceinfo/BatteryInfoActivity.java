/*
 * Shows battery level, technology, power source, health, status, voltage and temperature. onCreate
 * finds the views, registers batteryReceiver for ACTION_BATTERY_CHANGED and reads the sticky
 * broadcast once so a level appears before any callback. After that, the receiver rewrites the
 * views on each update and stores the raw readings in static fields. The receiver stays registered
 * from onCreate until onDestroy, so it keeps running while the activity is stopped. The static
 * name methods turn BatteryManager codes into display text.
 */
package com.belneren.rk.deviceinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class BatteryInfoActivity extends BaseActivity {
    public AdManager adHelper;
    public TextView levelView,technologyView,pluggedView,healthView,statusView,voltageView,tempView;
    public FrameLayout bannerLayout;
    /**
     * Raw readings from the latest broadcast; being static, they outlive the activity and hold
     * whatever the last receiving instance wrote.
     */
    public static int plugged;
    public static int health;
    public static int status;
    public static int voltage;
    public static int temperature;
    public static String technology;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info);
        levelView = (TextView) findViewById(R.id.level);
        technologyView = (TextView) findViewById(R.id.technology);
        pluggedView = (TextView) findViewById(R.id.plugged);
        healthView = (TextView) findViewById(R.id.health);
        statusView = (TextView) findViewById(R.id.status);
        voltageView = (TextView) findViewById(R.id.voltage);
        tempView = (TextView) findViewById(R.id.temp);

        registerReceiver(batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        // Passing a null receiver only returns the current sticky ACTION_BATTERY_CHANGED intent
        // and registers nothing, so the level shows at once.
        Intent iBatteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = iBatteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = iBatteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Falls back to 50.0% if either extra is missing; otherwise float math gives, for level 45
        // and scale 50, "90.0%", while the receiver later writes the integer form "90%".
        levelView.setText((level != -1 && scale != -1 ? (float) level / scale * 100.0f : 50.0f) + "%\n");
        // ad related
        adHelper = new AdManager(BatteryInfoActivity.this);
        bannerLayout = (FrameLayout) findViewById(R.id.bannerAd);
        adHelper.loadBannerAd(bannerLayout);
    }

    /**
     * Fills this instance's views.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Views change only when EXTRA_PRESENT is true; with no battery reported, the static
            // fields are still overwritten but the screen keeps its earlier values.
            boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            Log.i("BatteryLevel", intent.getExtras().toString());
            String msg = "";
            if (present) {
                // Skips missing extras (-1) and a zero scale before dividing; integer math
                // truncates, so level 7 and scale 9 give 700 / 9 = 77%.
                if (level >= 0 && scale > 0) {
                    int percent = (level * 100) / scale;
                    levelView.setText(percent + "%\n");
                }
                msg += levelView + "%\n";
                msg += technologyView + "\n";
                msg += getPluggedName(plugged) + "\n";
                msg += getHealthName(health) + "\n";
                msg += getStatusName(status) + "\n";
                msg += voltageView + "\n";
                msg += temperature;

                healthView.setText(getHealthName(health));
                technologyView.setText(technology);
                pluggedView.setText(getPluggedName(plugged));
                statusView.setText(getStatusName(status));
                // EXTRA_VOLTAGE is in millivolts and EXTRA_TEMPERATURE in tenths of a degree
                // Celsius, so 4123 shows as 4.123 V and 315 as 31.5 °C.
                voltageView.setText(voltage / 1000.0 + " V");
                tempView.setText(temperature / 10.0 + " °C");
            }
        }
    };

    /**
     * Any value other than the three plugged codes, including the receiver's -1 default and 0 for
     * unplugged, maps to "Battery".
     */
    public static String getPluggedName(int plugged) {
        switch(plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "Wireless";
            default:
                return "Battery";
        }
    }

    /**
     * Status codes with no case here, including the receiver's 0 default and
     * BATTERY_STATUS_UNKNOWN, give "Unknown".
     */
    public static String getStatusName(int status) {
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return "Charging";
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                return "Discharging";
            case BatteryManager.BATTERY_STATUS_FULL:
                return "Full";
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                return "Not Charging";
            default:
                return "Unknown";
        }
    }


    /**
     * Health codes with no case here, such as cold or unknown, fall through to "Unknown".
     */
    public static String getHealthName(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return "Dead";
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return "Good";
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return "Over Heat";
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return "Over Voltage";
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return "Failure";
            default:
                return "Unknown";
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, as the counterpart of the registerReceiver call in
        // onCreate.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * onStart and onStop only delegate to the superclass and neither touches the receiver.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
