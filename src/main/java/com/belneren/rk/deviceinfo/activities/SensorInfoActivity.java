/*
 * Lists the name of every sensor the SensorManager reports in a ListView and loads banner and
 * interstitial ads. At the end of onCreate it shows the interstitial only if AdManager already
 * holds one at that moment.
 */
package com.belneren.rk.deviceinfo.activities;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.belneren.rk.deviceinfo.R;

import unnamed.BaseActivity;

import interstitial.FullScreenAd;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;

public class SensorInfoActivity extends BaseActivity {

    public ArrayList<String> sensorNames;
    public ListView sensorListView;
    public List<Sensor> sensorList;
    public AdManager adController;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sensor_info);

        adController = new AdManager(this);
        // The interstitial check at the end of this same onCreate call sees only an ad that is
        // already set. Otherwise just a log line is written.
        adController.loadInterstitial();
        FrameLayout bannerLayout = findViewById(R.id.bannerAd);
        adController.loadBanner(bannerLayout);

        sensorListView = (ListView) findViewById(R.id.listview1);
        sensorNames = new ArrayList<String>();

        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Sensors of every type are returned.
        sensorList = sensorManager.getSensorList(Sensor.TYPE_ALL);

        // Names keep the order getSensorList returns, and duplicate names are kept.
        for (int i = 0; i < sensorList.size(); i++) {
            sensorNames.add(sensorList.get(i).getName());
        }

        // The adapter is built on sensorNames itself, so later changes to that list need
        // notifyDataSetChanged to appear.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.listview_text, sensorNames);
        sensorListView.setAdapter(arrayAdapter);


        FullScreenAd interstitialAd = adController.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }
}
