/*
 * Shows device identity: build fields, ANDROID_ID, screen size and, when READ_PHONE_STATE is
 * granted, per-slot device IDs and the subscriber ID. onCreate fills the views and either reads
 * the identifiers or requests the permission with request code 2. On a grant,
 * onRequestPermissionsResult starts this activity again with FLAG_ACTIVITY_CLEAR_TOP, so a new
 * onCreate runs with the permission in place. onCreate ends by saving manufacturer, brand and
 * model as a string set under "DEVICE_INFO" in the default shared preferences.
 */
package com.belneren.rk.deviceinfo;

import android.Manifest;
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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class DeviceInfo extends BaseActivity {
    public AdManager adHelper;
    public SharedPreferences prefs;
    public TextView manufacturerView,brandView,modelView,boardView,hardwareView,serialView,
    androidIdView,screenResView,bootLoaderView,productView,imeiOneView,imeiTwoView,imsiView,userView,hostView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        adHelper = new AdManager(DeviceInfo.this);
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

        FrameLayout bannerLayout = (FrameLayout) findViewById(R.id.bannerAd);
        adHelper.loadBannerAd(bannerLayout);

        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String model = Build.MODEL;
        String board = Build.BOARD;
        String hardWare = Build.HARDWARE;
        String serial = Build.SERIAL;
        String androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Height comes first and both values are cast to float, so a 1080×2400 portrait screen
        // reads "2400.0 * 1080.0".
        String screenRes =  (float) dm.heightPixels + " * " + (float) dm.widthPixels;
        String bootLoader = Build.BOOTLOADER;
        String product = Build.PRODUCT;
        String user = Build.USER;
        String host = Build.HOST;

        manufacturerView.setText(manufacturer);
        brandView.setText(brand);
        modelView.setText(model);
        boardView.setText(board);
        hardwareView.setText(hardWare);
        serialView.setText(serial);
        androidIdView.setText(androidId);
        screenResView.setText(screenRes);
        bootLoaderView.setText(bootLoader);
        productView.setText(product);
        userView.setText(user);
        hostView.setText(host);
        // permissionCheck stays 0 only when a request has just been issued, and in that case
        // identifier reading is skipped for this run.
        int permissionCheck = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG","Permission is revoked");
                // Request code 2 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(DeviceInfo.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
            }
            else {
                permissionCheck=1;
                Log.v("TAG","Permission is granted");
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            permissionCheck=1;
            Log.v("TAG","Permission is granted");
        }

        if(permissionCheck!=0){

            TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // getDeviceId(int) is found by reflection on the runtime TelephonyManager class
                // and called for slots 0 and 1; any failure, such as a missing method or an
                // InvocationTargetException, goes to the catch below before either view is set.
                Method getImeiMethod = Class.forName(mTelephonyMgr.getClass().getName()).getMethod("getDeviceId", int.class);
                String imeiSIM1 = (String) getImeiMethod.invoke(mTelephonyMgr, 0);
                String imeiSIM2 = (String) getImeiMethod.invoke(mTelephonyMgr, 1);
                imeiOneView.setText(imeiSIM1);
                imeiTwoView.setText(imeiSIM2);
                // A second permission check guards getSubscriberId; returning here also skips
                // saving to preferences.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                String imsi = mTelephonyMgr.getSubscriberId();
                imsiView.setText(imsi);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The values pass through a HashSet, so a manufacturer and brand that are the same string
        // are stored as one entry.
        ArrayList items = new ArrayList();
        prefs = PreferenceManager.getDefaultSharedPreferences(DeviceInfo.this);
        SharedPreferences.Editor edits = prefs.edit();

        items.add(manufacturer);
        items.add(brand);
        items.add(model);
        Set<String> validlist = new HashSet<String>();
        validlist.addAll(items);
        edits.putStringSet("DEVICE_INFO", validlist);
        // commit writes synchronously on the main thread, and its boolean result is not checked.
        edits.commit();
        String  queryString= prefs.getString("LISTS", "None Available");
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(),"Permission granted",Toast.LENGTH_SHORT).show();
                    // Relaunching with CLEAR_TOP replaces this instance with a fresh one whose
                    // onCreate sees the granted permission.
                    Intent intent = new Intent(getApplicationContext(), DeviceInfo.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {

                    Toast.makeText(getApplicationContext(),"Permission denied",Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
    @Override
    public void onBackPressed() {
       // Hands the back press to onBackPressedDispatcher, which runs enabled callbacks before the
       // default handling.
       onBackPressedDispatcher.onBackPressed();
    }

}
