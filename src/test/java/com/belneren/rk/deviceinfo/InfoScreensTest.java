/*
 * Starts each information activity on Robolectric after seeding the shadowed platform with known
 * values (build fields, secure settings, telephony, connectivity, wifi, sticky battery broadcasts,
 * sensors), then reads back its TextViews to check how each screen formats them. Every test seeds
 * before starting the screen, because the screens read their sources while being set up. Some
 * expected values come from the host JVM's properties or /proc/meminfo rather than fixed strings,
 * so they vary with the machine running the tests.
 */
package com.belneren.rk.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.activities.OsInfoActivity;
import com.belneren.rk.deviceinfo.activities.SensorInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

/** The device, OS, CPU, network, battery and sensor screens fill their fields from the host. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
    /**
     * The application whose shadowed system services and content resolver the tests seed before
     * starting a screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the activity through create, start, resume and visible, so its fields are filled before
     * text() reads them.
     */
    private static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Reads a view's current text by id; an id that is not a TextView throws ClassCastException,
     * and one absent from the layout throws NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceScreenShowsBuildAndAsksForPhoneState() {
        // Build fields are set before the screen starts because it reads them during setup; the
        // screen-size string comes from Robolectric's display for this run.
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setBrand("AcmeBrand");
        ShadowBuild.setModel("X1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        DeviceInfo activity = start(DeviceInfo.class);
        assertEquals("Acme", text(activity, R.id.manufacturerTv));
        assertEquals("AcmeBrand", text(activity, R.id.brandTv));
        assertEquals("X1", text(activity, R.id.modelTv));
        assertEquals("470.0 * 320.0", text(activity, R.id.screenResTv));
        assertEquals("a1b2c3", text(activity, R.id.androidIdTv));
        // Manufacturer, brand and model are also stored as a string set under DEVICE_INFO in the
        // default shared preferences.
        assertEquals(new HashSet<>(Arrays.asList("Acme", "AcmeBrand", "X1")),
                PreferenceManager.getDefaultSharedPreferences(app).getStringSet("DEVICE_INFO", null));

        // Without READ_PHONE_STATE the screen requests it with code 2. A denial toasts and starts
        // nothing, while a grant relaunches DeviceInfo with FLAG_ACTIVITY_CLEAR_TOP.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        String[] permissions = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE), Arrays.asList(permissions));
        // Empties the started-intent queue so the null check after the denial sees only what the
        // denial itself started.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(2, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceInfo.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void deviceScreenWithPermissionShowsImeiAndImsi() {
        // With the permission granted up front, no request is made and the slot 0 and slot 1
        // device IDs and the subscriber ID fill the IMEI and IMSI fields.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        telephony.setDeviceId(0, "35001");
        telephony.setDeviceId(1, "35002");
        telephony.setSubscriberId("31026");
        DeviceInfo activity = start(DeviceInfo.class);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("35001", text(activity, R.id.iemiOneTv));
        assertEquals("35002", text(activity, R.id.iemiTwoTv));
        assertEquals("31026", text(activity, R.id.imsiTv));
    }

    @Test
    public void osScreenShowsVersionsAndBackFinishes() {
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits and the minor in its lower
        // 16, which the screen shows as "3.2".
        gl.reqGlEsVersion = 0x30002;
        shadowOf(app.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gl);
        OsInfoActivity activity = start(OsInfoActivity.class);
        assertEquals(Build.VERSION.RELEASE, text(activity, R.id.versionTv));
        assertEquals("Unknown", text(activity, R.id.versionNameTv));
        assertEquals("35", text(activity, R.id.apiTv));
        assertEquals(Build.ID, text(activity, R.id.buildIdTv));
        assertEquals(Build.FINGERPRINT, text(activity, R.id.fingerTv));
        assertEquals(System.getProperty("java.vm.version"), text(activity, R.id.javaVmTv));
        assertEquals(System.getProperty("os.version"), text(activity, R.id.kernelTv));
        assertEquals("3.2", text(activity, R.id.openGlTv));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cpuScreenShowsProcessorRamAndBitness() throws Exception {
        // ABIs led by x86_64 yield "64-Bit", while armeabi-v7a followed by x86 yields "32-Bit".
        ShadowBuild.setSupportedAbis(new String[]{"x86_64", "x86"});
        CpuInfo activity = start(CpuInfo.class);
        assertEquals(System.getProperty("os.arch"), text(activity, R.id.archTv));
        assertEquals(Build.CPU_ABI, text(activity, R.id.cpuModelTv));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(activity, R.id.coreTv));
        assertEquals("64-Bit", text(activity, R.id.cpuBit));
        assertTrue(text(activity, R.id.processorTv).contains("processor"));
        // Recomputes the screen's RAM text from the host's /proc/meminfo: every non-digit of the
        // first line is stripped, giving a kB count that is divided by 1024 while it stays above
        // 1, up to TB. E.g. 8000000 becomes 7812.5 MB and then 7.63 GB. This needs a Linux host.
        double kb = Double.parseDouble(Files.readAllLines(Paths.get("/proc/meminfo")).get(0).replaceAll("\\D+", ""));
        int unit = 0;
        for (; unit < 3 && kb / 1024 > 1; unit++) {
            kb /= 1024;
        }
        assertEquals(new DecimalFormat("#.##").format(kb) + new String[]{" KB", " MB", " GB", " TB"}[unit],
                text(activity, R.id.actualRamTv));

        // The new ABI list is set before a second instance starts, since bitness is read during
        // setup.
        ShadowBuild.setSupportedAbis(new String[]{"armeabi-v7a", "x86"});
        assertEquals("32-Bit", text(start(CpuInfo.class), R.id.cpuBit));
    }

    /**
     * Sets the active network the connectivity shadow reports, then starts a fresh screen that
     * reads it; null stands for no active connection.
     */
    private NetworkInfoDiv network(NetworkInfo active) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
        return start(NetworkInfoDiv.class);
    }

    @Test
    public void networkScreenFillsMobileWifiOrNoConnectionAndBackClosesApp() {
        ShadowTelephonyManager telephony = shadowOf(app.getSystemService(TelephonyManager.class));
        // Telephony type and roaming are seeded once for all three screens below; roaming reads
        // "true" on the mobile screen but "N/A" on wifi.
        telephony.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        Settings.Secure.putInt(app.getContentResolver(), "data_roaming", 1);

        NetworkInfoDiv mobile = network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("Connected", text(mobile, R.id.MobConTv));
        assertEquals("Mobile", text(mobile, R.id.dataTv));
        assertEquals("4G", text(mobile, R.id.networkTv));
        assertEquals("N/A", text(mobile, R.id.ipTv));
        assertEquals("GSM", text(mobile, R.id.phoneTv));
        assertEquals("true", text(mobile, R.id.roamingTv));
        // On a mobile connection the wifi speed and wifi name rows are hidden.
        assertEquals(View.GONE, mobile.findViewById(R.id.wifiSpeedTvM).getVisibility());
        assertEquals(View.GONE, mobile.findViewById(R.id.wifiNameTvM).getVisibility());
        mobile.onBackPressed();
        assertTrue(mobile.isFinishing());

        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // The wifi link speed of 72 is shown with a " Mbps" suffix.
        shadowOf(wifiInfo).setLinkSpeed(72);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        NetworkInfoDiv wifi = network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("Wifi", text(wifi, R.id.dataTv));
        assertEquals("WIFI", text(wifi, R.id.networkTv));
        assertEquals("72 Mbps", text(wifi, R.id.wifiSpeedTv));
        assertEquals("N/A", text(wifi, R.id.roamingTv));

        // With no active network the connection and data fields stay empty, while the network type
        // still comes from telephony, so LTE shows as "4G".
        NetworkInfoDiv none = network(null);
        assertEquals("", text(none, R.id.MobConTv));
        assertEquals("", text(none, R.id.dataTv));
        assertEquals("4G", text(none, R.id.networkTv));
    }

    /**
     * Builds a battery-changed broadcast with level 80 of scale 100, voltage 4200 mV and
     * temperature 315 tenths of a degree, which the screen shows as "4.2 V" and "31.5 °C"; plugged
     * 0 is shown as "Battery".
     */
    private static Intent battery(int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
    }

    @Test
    public void batteryScreenShowsBroadcastAndUnregistersOnClose() {
        // Sent sticky before setup, so the receiver the screen registers gets the value as soon as
        // it registers.
        app.sendStickyBroadcast(battery(0));
        ActivityController<BatteryInfoActivity> controller = Robolectric.buildActivity(BatteryInfoActivity.class).setup();
        BatteryInfoActivity activity = controller.get();
        // The first reading prints the level as "80.0%" with a trailing newline, while the later
        // update prints "45%", so the expected formats differ between the two.
        assertEquals("80.0%\n", text(activity, R.id.level));
        assertEquals("Li-ion", text(activity, R.id.technology));
        assertEquals("Battery", text(activity, R.id.plugged));
        assertEquals("Good", text(activity, R.id.health));
        assertEquals("Charging", text(activity, R.id.status));
        assertEquals("4.2 V", text(activity, R.id.voltage));
        assertEquals("31.5 °C", text(activity, R.id.temp));

        // The new sticky broadcast is delivered through the main looper, so the idle must run
        // before the plugged and level fields change.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_PLUGGED_AC).putExtra(BatteryManager.EXTRA_LEVEL, 45));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AC", text(activity, R.id.plugged));
        assertEquals("45%\n", text(activity, R.id.level));

        // Destroying the screen must unregister batteryReceiver, so no registered receiver refers
        // to it afterwards.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(wrapper -> wrapper.broadcastReceiver == activity.batteryReceiver));
    }

    @Test
    public void sensorScreenListsEverySensorName() {
        // TYPE_ACCELEROMETER is 1 and TYPE_LIGHT is 5, which gives the expected names "Sensor 1"
        // and "Sensor 5".
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_LIGHT}) {
            Sensor sensor = ShadowSensor.newInstance(type);
            shadowOf(sensor).setName("Sensor " + type);
            shadowOf(app.getSystemService(SensorManager.class)).addSensor(sensor);
        }
        SensorInfoActivity activity = start(SensorInfoActivity.class);
        // Each adapter row is a TextView holding one sensor name; the names are compared as a set
        // because their order is not checked.
        ListAdapter adapter = activity.sensorListView.getAdapter();
        HashSet<String> shown = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(((TextView) adapter.getView(i, null, activity.sensorListView)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Sensor 1", "Sensor 5")), shown);
    }
}
