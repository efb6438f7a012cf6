/*
 * Collects OS facts in onCreate and shows them in nine views: release string, a dessert name
 * chosen from the SDK level, API level, build ID, build time, fingerprint, OpenGL ES version, VM
 * version and kernel version. After the views are filled it loads a banner and starts loading an
 * interstitial. On back press the interstitial is shown if AdManager already holds one.
 */
package com.belneren.rk.deviceinfo.activities;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.R;

import unnamed.BaseActivity;

import interstitial.FullScreenAd;

import java.util.Date;

import ads.AdManager;

public class OsInfoActivity extends BaseActivity {

    public AdManager adController;
    public FrameLayout bannerLayout;
    public TextView versionView, versionNameView, apiView, buildIdView, buildTimeView, fingerView, openGlView, javaVmView, kernelView;

    /**
     * super.onBackPressed runs first and begins finishing the activity. The interstitial is then
     * shown over that transition when available.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // A null interstitialAd means loading, started at the end of onCreate, has not completed
        // yet.
        FullScreenAd interstitialAd = adController.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_os_info);

        versionView = (TextView) findViewById(R.id.versionTv);
        versionNameView = (TextView) findViewById(R.id.versionNameTv);
        apiView = (TextView) findViewById(R.id.apiTv);
        buildIdView = (TextView) findViewById(R.id.buildIdTv);
        buildTimeView = (TextView) findViewById(R.id.buildTimeTv);
        fingerView = (TextView) findViewById(R.id.fingerTv);
        openGlView = (TextView) findViewById(R.id.openGlTv);
        javaVmView = (TextView) findViewById(R.id.javaVmTv);
        kernelView = (TextView) findViewById(R.id.kernelTv);

        String versionNameStr;
        // Levels before KITKAT and after TIRAMISU fall to "Unknown", e.g. API 34. Paired codes
        // such as N and N_MR1 share one label.
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.KITKAT:
            case Build.VERSION_CODES.KITKAT_WATCH:
                versionNameStr = "Kitkat";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1: /* API 22 Lollipop Mr-1 */
                versionNameStr = "Lolipop";
                break;
            case Build.VERSION_CODES.M: /* API 23 Marshmallow */
                versionNameStr = "Marshmallow";
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1: /* API 25 Nougat Mr-1 */
                versionNameStr = "Nougat";
                break;
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                versionNameStr = "Oreo";
                break;
            case Build.VERSION_CODES.P: /* API 28 Pie */
                versionNameStr = "Pie";
                break;
            case Build.VERSION_CODES.Q: /* API 29 Quince Tart */
                versionNameStr = "Quince Tart";
                break;
            case Build.VERSION_CODES.R: /* API 30 Red Velvet Cake */
                versionNameStr = "Red Velvet Cake";
                break;
            case Build.VERSION_CODES.S:
            case Build.VERSION_CODES.S_V2:
                versionNameStr = "Snow Cone ";
                break;
            case Build.VERSION_CODES.TIRAMISU: /* API 33 Tiramisu */
                versionNameStr = "Tiramisu";
                break;
            default:
                versionNameStr = "Unknown";
                break;
        }
        String deviceBuildVersion = Build.VERSION.RELEASE;
        String apiVersion = String.valueOf(Build.VERSION.SDK_INT);

        String deviceBuildId = Build.ID;

        // Build.TIME is milliseconds since the epoch. Date.toString renders it in the default time
        // zone as "EEE MMM dd HH:mm:ss zzz yyyy".
        Date date1 = new Date(Build.TIME);
        String buildTime = String.valueOf(date1.toString());
        String fingerPrint = Build.FINGERPRINT;

        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // getGlEsVersion returns a "major.minor" string such as "3.2".
        String getOpenGl = configurationInfo.getGlEsVersion();

        // The VM version and kernel release come from system properties, so either may be null if
        // the property is absent.
        String javaVm = System.getProperty("java.vm.version");
        String kernel = System.getProperty("os.version");

        versionView.setText(deviceBuildVersion);
        versionNameView.setText(versionNameStr);
        apiView.setText(apiVersion);
        buildIdView.setText(deviceBuildId);
        buildTimeView.setText(buildTime);
        fingerView.setText(fingerPrint);
        openGlView.setText(getOpenGl);
        javaVmView.setText(javaVm);
        kernelView.setText(kernel);

        adController = new AdManager(this);
        bannerLayout = findViewById(R.id.bannerAd);
        adController.loadBanner(bannerLayout);
        // Loading starts here so that an ad may be ready by the time onBackPressed checks for one.
        adController.loadInterstitial();

    }
}
