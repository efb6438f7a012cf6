/*
 * Seeds a sticky battery broadcast and two named sensors, starts the activity chosen by the screen
 * system property, lets two seconds of virtual main-looper time pass, and prints the activity's
 * class and title followed by a depth-first walk of its visible views. Only non-empty TextView
 * text and circle menu item names are printed, and any subtree that is not visible is skipped
 * whole. It is written as a JUnit test so that Robolectric supplies the Android environment.
 */
package com.belneren.rk.deviceinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.szugyi.circlemenu.view.CircleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * Starts the app on Robolectric, its host here, and prints the text of every visible view:
 * MainActivity, or the declared screen named by -Dscreen (e.g. About, activities.OsInfoActivity).
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Short names resolve under the app package; a dotted name is used as a full class name
        // unless it starts with "activities.", which is also prefixed. E.g. "About" becomes
        // com.belneren.rk.deviceinfo.About. A class that is not an Activity fails asSubclass with
        // ClassCastException.
        String screen = System.getProperty("screen", "MainActivity");
        Class<?> type = Class.forName(screen.contains(".") && !screen.startsWith("activities.") ? screen
                : "com.belneren.rk.deviceinfo." + screen);
        // The host's part: a device reports its battery and has sensors.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        for (int sensorType : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT}) {
            Sensor sensor = ShadowSensor.newInstance(sensorType);
            shadowOf(sensor).setName(sensorType == Sensor.TYPE_LIGHT ? "Light sensor" : "Accelerometer");
            shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        }
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).setup().get();
        // Two seconds of virtual time let delayed posts and entry animations run before the view
        // tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Returns at any view that is not VISIBLE, so children of a hidden group never print, even
     * when they are visible themselves.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof CircleImageView) {
            System.out.println("(" + ((CircleImageView) view).getName() + ")");
        }
        // Recurses into the children in index order, after printing the group's own text, giving a
        // depth-first listing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
