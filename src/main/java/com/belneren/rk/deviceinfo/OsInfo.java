/*
 * Shows operating system facts: the release, a codename label, the API level, build id and time,
 * fingerprint, OpenGL ES version, VM version and kernel version. onCreate reads everything once
 * from Build, ActivityManager and system properties, writes it into the text views and then loads
 * a banner ad. The codename is picked by a switch on SDK_INT.
 */
package com.belneren.rk.deviceinfo;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Date;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class OsInfo extends BaseActivity {

    public TextView versionText, versionNameText, apiText, buildIdText, buildTimeText, fingerprintText,
            openGlText, javaVmText, kernelText;

    public AdManager adManager;
    public FrameLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_os_info);
        versionText = (TextView) findViewById(R.id.versionTv);
        versionNameText = (TextView) findViewById(R.id.versionNameTv);
        apiText = (TextView) findViewById(R.id.apiTv);
        buildIdText = (TextView) findViewById(R.id.buildIdTv);
        buildTimeText = (TextView) findViewById(R.id.buildTimeTv);
        fingerprintText = (TextView) findViewById(R.id.fingerTv);
        openGlText = (TextView) findViewById(R.id.openGlTv);
        javaVmText = (TextView) findViewById(R.id.javaVmTv);
        kernelText = (TextView) findViewById(R.id.kernelTv);


        // The numeric API level, so for example 28 is shown as "28".
        String api = String.valueOf(Build.VERSION.SDK_INT);
        String codeName;
        // API levels below 16 (Jelly Bean) and above 28 (Pie) all show "Unknown".
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.BASE:
            case Build.VERSION_CODES.BASE_1_1:
            case Build.VERSION_CODES.CUPCAKE:
            case Build.VERSION_CODES.DONUT:
                codeName = "Unknown";
                break;
            case Build.VERSION_CODES.ECLAIR:
            case Build.VERSION_CODES.ECLAIR_0_1:
            case Build.VERSION_CODES.ECLAIR_MR1:
                codeName = "Unknown";
                break;
            case Build.VERSION_CODES.FROYO:
                codeName = "Unknown";
                break;
            case Build.VERSION_CODES.GINGERBREAD:
            case Build.VERSION_CODES.GINGERBREAD_MR1:
                codeName = "Unknown";
                break;
            case Build.VERSION_CODES.HONEYCOMB:
            case Build.VERSION_CODES.HONEYCOMB_MR1:
            case Build.VERSION_CODES.HONEYCOMB_MR2:
                codeName = "Unknown";
                break;
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH:
            case Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1:
                codeName = "Unknown";
                break;
            case Build.VERSION_CODES.JELLY_BEAN:
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                codeName = "Jellybean";
                break;
            case Build.VERSION_CODES.KITKAT:
            case Build.VERSION_CODES.KITKAT_WATCH:
                codeName = "Kitkat";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                codeName = "Lolipop";
                break;
            case Build.VERSION_CODES.M:
                codeName = "Marshmallow";
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                codeName = "Nougat";
                break;
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                codeName = "Oreo";
                break;
            case Build.VERSION_CODES.P:
                codeName = "Pie";
                break;
            default:
                codeName = "Unknown";
        }
        String version = Build.VERSION.RELEASE;
        String buildId = Build.ID;
        // Build.TIME is milliseconds since the epoch, and Date.toString renders it in the device's
        // default time zone.
        String buildTime = String.valueOf(new Date(Build.TIME).toString());
        String fingerprint = Build.FINGERPRINT;
        ActivityManager mgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // getDeviceConfigurationInfo gives the device configuration, and getGlEsVersion on it
        // returns a "major.minor" string such as "3.2".
        ConfigurationInfo info = mgr.getDeviceConfigurationInfo();
        String openGl = info.getGlEsVersion();

        // The VM version system property.
        String java = System.getProperty("java.vm.version");
        // os.version holds the running kernel's version string.
        String kernel = System.getProperty("os.version");

        versionText.setText(version);
        versionNameText.setText(codeName);
        apiText.setText(api);
        buildIdText.setText(buildId);
        buildTimeText.setText(buildTime);
        fingerprintText.setText(fingerprint);
        openGlText.setText(openGl);
        javaVmText.setText(java);
        kernelText.setText(kernel);

        // The banner is requested only after every text field has been filled.
        adManager = new AdManager(this);
        bannerContainer = (FrameLayout) findViewById(R.id.bannerAd);
        adManager.loadBannerAd(bannerContainer);
    }
    @Override
    public void onBackPressed() { exitHelper.onExit(); }
}
