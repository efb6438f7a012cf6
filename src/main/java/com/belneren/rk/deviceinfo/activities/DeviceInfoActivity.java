/*
 * Fills the screen in onCreate with Build fields, ANDROID_ID and the display pixel size. Phone
 * identifiers are read only when READ_PHONE_STATE is already held. Otherwise a permission request
 * goes out with request code 105, and onRequestPermissionsResult matches that same code to react
 * to the answer. Last, the manufacturer, brand and model are written as a string set to default
 * shared preferences.
 */
package com.belneren.rk.deviceinfo.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SimInfo;
import androidx.core.app.ActivityCompat;

import com.belneren.rk.deviceinfo.R;

import unnamed.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;


/**
 * Shows build identifiers and screen size. When READ_PHONE_STATE is held, it also shows the IMSI
 * and values taken from SimInfo.
 */
public class DeviceInfoActivity extends BaseActivity {

    /**
     * Each view field is bound once in onCreate, before any value is written to it.
     */
    public TextView manufacturerView, modelView, boardView, hardwareView, androidIdView, serialView, screenResView,
            bootLoaderView, productView, userView, hostView, imeiOneView, imeiTwoView, imsiView, brandView;

    public SharedPreferences preferences;

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_device_info);

        manufacturerView = (TextView) findViewById(R.id.manufacturerTv);
        brandView = (TextView) findViewById(R.id.brandTv);
        modelView = (TextView) findViewById(R.id.modelTv);
        boardView = (TextView) findViewById(R.id.boardTv);
        hardwareView = (TextView) findViewById(R.id.hardwareTv);
        serialView = (TextView) findViewById(R.id.serialTv);
        androidIdView = (TextView) findViewById(R.id.androidIdTv);
        screenResView = (TextView) findViewById(R.id.screenResTv);
        bootLoaderView = (TextView) findViewById(R.id.bootLoaderTv);
        productView = (TextView) findViewById(R.id.productTv);
        imeiOneView = (TextView) findViewById(R.id.iemiOneTv);
        imeiTwoView = (TextView) findViewById(R.id.iemiTwoTv);
        imsiView = (TextView) findViewById(R.id.imsiTv);
        userView = (TextView) findViewById(R.id.userTv);
        hostView = (TextView) findViewById(R.id.hostTv);

        String manufacturer = Build.MANUFACTURER;
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        String boardName = Build.BOARD;
        String hardwareName = Build.HARDWARE;
        String serial = Build.SERIAL;
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics fills the DisplayMetrics object that is passed in, in place.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height comes first, and the float casts add ".0", so a 1080x2340 portrait screen shows
        // "2340.0 * 1080.0".
        String screenRes = (float) displayMetrics.heightPixels + " * " + (float) displayMetrics.widthPixels;
        String bootLoader = Build.BOOTLOADER;
        String product = Build.PRODUCT;
        String user = Build.USER;
        String host = Build.HOST;

        brandView.setText(deviceBrand);
        manufacturerView.setText(manufacturer);
        modelView.setText(deviceModel);
        boardView.setText(boardName);
        hardwareView.setText(hardwareName);
        serialView.setText(serial);
        androidIdView.setText(androidId);
        screenResView.setText(screenRes);
        bootLoaderView.setText(bootLoader);
        productView.setText(product);
        userView.setText(user);
        hostView.setText(host);

        // Set to 1 when phone data may be read and 0 when a request was just issued.
        int permissionCheck;
        // Below API 23, permissions are granted at install time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            Log.v("TAG", "Permission is granted");
            permissionCheck = 1;
        } else {
            Log.v("TAG", "Permission is revoked");
            // The request is asynchronous, so this onCreate continues with permissionCheck 0 and
            // leaves the phone fields as the layout defines them.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 105);
            permissionCheck = 0;
        }
        if (permissionCheck != 0) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String imeiOne = null;
            String imeiTwo = null;
            try {
                // getDeviceId(int) is looked up by reflection. A missing method, or a failure
                // raised inside invoke, is logged and the SIM values below are still read.
                try {
                    Method method = Class.forName(telephonyManager.getClass().getName()).getMethod("getDeviceId", int.class);
                    Log.d("SimData", method.toString());
                    method.invoke(telephonyManager, 0);
                    method.invoke(telephonyManager, 1);
                } catch (Exception e) {
                    Log.d("TelePhoneException: ", e.toString());
                }
                // Any exception from here on, including one from getSubscriberId, goes to the
                // outer catch. In that case the IMEI locals keep whatever was assigned before the
                // throw, possibly null.
                SimInfo simInfo = SimInfo.read(this);
                // The toast shows true only when the second slot has an IMEI.
                Toast.makeText(this, "iDualSim: " + (simInfo.imeiTwo != null), Toast.LENGTH_SHORT).show();
                imeiOne = simInfo.imeiOne;
                imeiTwo = simInfo.imeiTwo;
                imsiView.setText(telephonyManager.getSubscriberId());
            } catch (Exception e) {
                Log.d("TelePhoneException: ", e.toString());
                e.printStackTrace();
            }
            // These run after the try, so values read before an exception are still shown. A null
            // leaves the view empty.
            imeiOneView.setText(imeiOne);
            imeiTwoView.setText(imeiTwo);
        }
        // DEVICE_INFO holds manufacturer, brand and model; the HashSet drops any that are equal.
        ArrayList<String> arrayList = new ArrayList<>();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = preferences.edit();
        arrayList.add(manufacturer);
        arrayList.add(deviceBrand);
        arrayList.add(deviceModel);
        Set<String> hashSet = new HashSet<>();
        hashSet.addAll(arrayList);
        edit.putStringSet("DEVICE_INFO", hashSet);
        // commit writes synchronously on the thread running onCreate before the method goes on.
        edit.commit();
        preferences.getString("LISTS", "None Available");
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 105) {
            return;
        }
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();
        // After a grant, the activity restarts itself so onCreate rereads phone data.
        Intent intent = new Intent(getApplicationContext(), DeviceInfoActivity.class);
        // CLEAR_TOP removes any activities above an existing DeviceInfoActivity in the task when
        // the new intent is delivered.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
