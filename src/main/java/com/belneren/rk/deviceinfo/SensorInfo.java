/*
 * Lists the name of every sensor the device reports in a ListView, using a simple adapter, and
 * starts an interstitial ad load once the list is set.
 */
package com.belneren.rk.deviceinfo;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdManager;
import unnamed.BaseActivity;

public class SensorInfo extends BaseActivity {

    public SensorManager sensorManager;
    public List<Sensor> sensors;
    public ListView sensorListView;
    public List<String> sensorNames;
    public ArrayAdapter<String> adapter;

    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sensor_info);
        sensorListView = (ListView) findViewById(R.id.listview1);
        sensorNames = new ArrayList<>();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Sensor.TYPE_ALL returns every sensor, in the order the SensorManager gives them. A
        // device with none gives an empty list, so the ListView shows no rows.
        sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);

        for (int i = 0; i < sensors.size(); i++) {
            sensorNames.add(sensors.get(i).getName());
        }

        // This ArrayAdapter constructor needs R.layout.listview_text to have a TextView as its
        // root. Each row shows one name from sensorNames.
        adapter = new ArrayAdapter<String>(this, R.layout.listview_text, sensorNames);
        sensorListView.setAdapter(adapter);

        adManager = new AdManager(this);
        adManager.loadInterstitialAd();
    }
}
