package com.belneren.rk.deviceinfo.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.b4_2;
import androidx.core.app.ActivityCompat;

import com.belneren.rk.deviceinfo.R;

import unnamed.BaseActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;


/**
 * Shows build identifiers and screen size. When READ_PHONE_STATE is held, it also shows the IMSI
 * and values taken from b4_2.
 */
public class DeviceInfoActivity extends BaseActivity {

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
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height comes before width, printed as floats, so a 1080x2340 portrait screen shows
        // "2340.0 * 1080.0".
        float f = (float) displayMetrics.heightPixels;
        float f2 = (float) displayMetrics.widthPixels;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(String.valueOf(f));
        stringBuilder.append(" * ");
        stringBuilder.append(String.valueOf(f2));
        String stringBuilder2 = stringBuilder.toString();
        String bootLoader = Build.BOOTLOADER;
        String product = Build.PRODUCT;
        String user = Build.USER;
        String host = Build.HOST;
        int i = Build.VERSION.SDK_INT;
        TelephonyManager telephonyManager;

        brandView.setText(deviceBrand);
        manufacturerView.setText(manufacturer);
        modelView.setText(deviceModel);
        boardView.setText(boardName);
        hardwareView.setText(hardwareName);
        serialView.setText(serial);
        androidIdView.setText(androidId);
        screenResView.setText(stringBuilder2);
        bootLoaderView.setText(bootLoader);
        productView.setText(product);
        userView.setText(user);
        hostView.setText(host);

        int i2;
        // Below API 23, permissions are granted at install time. A result of 0 is
        // PackageManager.PERMISSION_GRANTED.
        if (i < 23 || checkSelfPermission("android.permission.READ_PHONE_STATE") == 0) {
            Log.v("TAG", "Permission is granted");
            i2 = 1;
        } else {
            Log.v("TAG", "Permission is revoked");
            // Request code 105 must match the check in onRequestPermissionsResult. The request is
            // asynchronous, so this pass leaves the phone views unfilled.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, 105);
            i2 = 0;
        }
        if (i2 != 0) {
            telephonyManager = (TelephonyManager) getSystemService("phone");
            String str = null;
            String str2 = null;
            String str3 = null;
            try {
                // getDeviceId(int) is looked up by reflection. A missing method, or a failure
                // raised inside invoke, is logged and the SIM values below are still read.
                try {
                    Method method = Class.forName(telephonyManager.getClass().getName()).getMethod("getDeviceId", new Class[]{Integer.TYPE});
                    Log.d("SimData", method.toString());
                    String deviceIdOne = (String) method.invoke(telephonyManager,
                            new Object[]{Integer.valueOf(0)});
                    String deviceIdTwo = (String) method.invoke(telephonyManager, new Object[]{Integer.valueOf(1)});
                } catch (Exception e) {
                    Log.d("TelePhoneException: ", e.toString());
                }
                b4_2 simInfo = b4_2.d(this);
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("iDualSim: ");
                boolean z = false;
                // The toast shows true only when simInfo.d is non-null.
                if (simInfo.d != null) {
                    z = true;
                }
                stringBuilder3.append(z);
                Toast.makeText(this, stringBuilder3.toString(), Toast.LENGTH_SHORT).show();
                str2 = (String) simInfo.c;
                str3 = (String) simInfo.d;
                str = telephonyManager.getSubscriberId();
                imsiView.setText(str);
            } catch (Exception e) {
                String str5 = "TelePhoneException: ";
                Log.d(str5, e.toString());
                e.printStackTrace();
            }
            // These run even after an exception. Any value not reached before the exception stays
            // null and clears its view.
            imeiOneView.setText(str2);
            imeiTwoView.setText(str3);
        }
        // DEVICE_INFO holds manufacturer, brand and model; the HashSet drops any that are equal.
        ArrayList arrayList = new ArrayList();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor edit = preferences.edit();
        arrayList.add(manufacturer);
        arrayList.add(deviceBrand);
        arrayList.add(deviceModel);
        Set hashSet = new HashSet();
        hashSet.addAll(arrayList);
        edit.putStringSet("DEVICE_INFO", hashSet);
        // commit writes synchronously on the calling thread, unlike apply.
        edit.commit();
        preferences.getString("LISTS", "None Available");
    }

    /**
     * Handles only request 105. An empty result array counts as a denial.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i != 105) {
            return;
        }
        StringBuilder stringBuilder;
        if (iArr.length <= 0 || iArr[0] != 0) {
            Context applicationContext = getApplicationContext();
            stringBuilder = new StringBuilder();
            stringBuilder.append("");
            stringBuilder.append("Permission denied");
            Toast.makeText(applicationContext, stringBuilder.toString(), Toast.LENGTH_SHORT).show();
            return;
        }
        Context applicationContext2 = getApplicationContext();
        stringBuilder = new StringBuilder();
        stringBuilder.append("");
        stringBuilder.append("Permission granted");
        Toast.makeText(applicationContext2, stringBuilder.toString(), Toast.LENGTH_SHORT).show();
        // After a grant, the activity restarts itself so onCreate rereads phone data. 67108864 is
        // Intent.FLAG_ACTIVITY_CLEAR_TOP.
        Intent intent = new Intent(getApplicationContext(), DeviceInfoActivity.class);
        intent.addFlags(67108864);
        startActivity(intent);
    }
}
