/*
 * Shows the total, free and used space of the app's internal files volume as text and a pie chart,
 * and does the same for the external files volume when a removable medium is mounted. onCreate
 * does all the reading and drawing in one pass. It uses formatStorageSize for the labels and
 * whole-megabyte integers for the chart slices. It also sets up banner and interstitial ads
 * through AdManager, and the interstitial is shown after a back press. If read permission on
 * external storage is missing, it is requested with code 111, and a grant relaunches this activity
 * so onCreate runs again.
 */
package com.belneren.rk.deviceinfo.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.belneren.rk.deviceinfo.R;

import java.io.File;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

import ads.AdManager;

import unnamed.BaseActivity;

public class StorageInfoActivity extends BaseActivity {

    public PieChart internalChart, externalChart;
    /**
     * Created in onCreate; onBackPressed reads its interstitialAd, so it relies on onCreate having
     * run.
     */
    public AdManager adManager;

    @Override
    public final void onBackPressed() {
        // The parent's back handling runs first, then the interstitial, if one has loaded, is
        // shown; a null ad is only logged.
        super.onBackPressed();
        if (adManager.interstitialAd != null) {
            adManager.interstitialAd.show(StorageInfoActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // Formats a byte count with thousands separators and a KB/MB/GB suffix
    public static String formatStorageSize(long storageSize) {
        // Stays null below 1024 bytes, so small sizes come back as bare digits, e.g. 512 gives
        // "512".
        String suffix = null;

        // Each step is an integer division that drops the remainder, e.g. 1,500,000,000 bytes
        // becomes 1,464,843 KB, then 1430 MB, then 1 GB, so the result is "1 GB". GB is the top
        // unit, and larger values just grow in GB.
        if (storageSize >= 1024) {
            suffix = " KB";
            storageSize /= 1024;
            if (storageSize >= 1024) {
                suffix = " MB";
                storageSize /= 1024;
                if (storageSize >= 1024) {
                    suffix = " GB";
                    storageSize /= 1024;
                }
            }
        }
        StringBuilder resultBuffer = new StringBuilder(Long.toString(storageSize));

        // Commas go in from the right every three digits, and working right to left keeps the
        // earlier offsets valid, so "1234567" gets a comma at 4 then at 1, giving "1,234,567".
        // Numbers of three digits or fewer get none.
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }

        if (suffix != null)
            resultBuffer.append(suffix);
        return resultBuffer.toString();
    }

    /**
     * This scales the same way as formatStorageSize but returns plain digits.
     */
    public static String getSizeValue(long storageSize) {
        // Uses the same truncating steps as formatStorageSize, so 5,000,000 bytes yields "4", and
        // the result carries no sign of which unit that is.
        if (storageSize >= 1024) {
            storageSize /= 1024;
            if (storageSize >= 1024) {
                storageSize /= 1024;
                if (storageSize >= 1024)
                    storageSize /= 1024;
            }
        }
        return String.valueOf(storageSize);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_info);

        // Ads
        adManager = new AdManager(this);
        adManager.initialize();


        FrameLayout adContainerView = findViewById(R.id.bannerAd);
        adManager.loadBanner(adContainerView);

        internalChart = findViewById(R.id.piechart_internal);
        externalChart = findViewById(R.id.piechart_external);

        // Removability and mount state are both checked, so a mounted but built-in volume takes
        // the same path as no card.
        String status = Environment.getExternalStorageState();
        Boolean isSDPresent = status.equals(Environment.MEDIA_MOUNTED);
        Boolean isExternalMemoryRemovable = Environment.isExternalStorageRemovable();

        // The external branch runs only when storage is both removable and mounted. Internal
        // storage is shown either way.
        if (isExternalMemoryRemovable && isSDPresent) {
            // have External Storage;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The request is asynchronous: the code below reads sizes right away whatever the
                // user decides, and the answer arrives in onRequestPermissionsResult with the same
                // code 111.
                if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // runtime permission request, needed from API 23
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
                }
            }


            // Sizes are in bytes for the whole volume that holds the app's external files
            // directory.
            long externalFree = new File(getExternalFilesDir(null).toString()).getFreeSpace();
            long externalTotal = new File(getExternalFilesDir(null).toString()).getTotalSpace();

            String strExternalTotal = formatStorageSize(externalTotal);
            String strExternalFree = formatStorageSize(externalFree);

            // Both in MB, so the slices share one unit.
            int valueExternalTotal = (int) (externalTotal / (1024 * 1024));
            int valueExternalFree = (int) (externalFree / (1024 * 1024));

            // Used in external memory
            String strExternalUsed = formatStorageSize(externalTotal - externalFree);


            TextView tvExternalTotal = findViewById(R.id.tv_external_total);
            TextView tvExternalFree = findViewById(R.id.tv_external_free);
            TextView tvExternalUsed = findViewById(R.id.tv_external_used);

            tvExternalTotal.setText("Total: " + strExternalTotal);
            tvExternalFree.setText("Free: " + strExternalFree);
            tvExternalUsed.setText("Used: " + strExternalUsed);


            // The slices are total, free and used, in that order. Used is taken from the MB
            // numbers.
            externalChart.addPieSlice(new PieModel(valueExternalTotal, Color.parseColor("#b2b2b2")));
            externalChart.addPieSlice(new PieModel(valueExternalFree, Color.parseColor("#7772f2")));
            // The used slice is a difference of truncated MB values, so it can differ by one MB
            // from the used label, which subtracts exact bytes first.
            externalChart.addPieSlice(new PieModel(valueExternalTotal - valueExternalFree, Color.parseColor("#ef544e")));


        }

        // Internal figures come from the volume holding getFilesDir and are read each time the
        // activity is created.
        long internalTotal = new File(getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
        long internalFree = new File(getFilesDir().getAbsoluteFile().toString()).getFreeSpace();

        String strInternalTotal = formatStorageSize(internalTotal);
        String strInternalFree = formatStorageSize(internalFree);

        // Dividing by 1,048,576 turns bytes into whole MB; a 64,000,000,000-byte volume gives
        // 61,035, well inside int range.
        int valueInternalTotal = (int) (internalTotal / (1024 * 1024));
        int valueInternalFree = (int) (internalFree / (1024 * 1024));

        String strInternalUsed = formatStorageSize(internalTotal - internalFree);

        TextView tvInternalTotal = findViewById(R.id.tv_internal_total);
        TextView tvInternalFree = findViewById(R.id.tv_internal_free);
        TextView tvInternalUsed = findViewById(R.id.tv_internal_used);

        tvInternalTotal.setText("Total: " + strInternalTotal);
        tvInternalFree.setText("Free: " + strInternalFree);
        tvInternalUsed.setText("Used: " + strInternalUsed);


        internalChart.addPieSlice(new PieModel(valueInternalTotal, Color.parseColor("#b2b2b2")));
        internalChart.addPieSlice(new PieModel(valueInternalFree, Color.parseColor("#7772f2")));
        internalChart.addPieSlice(new PieModel(valueInternalTotal - valueInternalFree, Color.parseColor("#ef544e")));

        // When the external branch was skipped, the external chart gets one zero-valued slice
        // instead of real data.
        if (!isExternalMemoryRemovable || !isSDPresent) {
            externalChart.addPieSlice(new PieModel(0, Color.parseColor("#b2b2b2")));


        }

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only code 111, used for the external read request in onCreate, is handled; other codes
        // get no action.
        switch (requestCode) {
            case 111:
                // An empty result array, which can come from a cancelled request, counts as
                // denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Permission granted", Toast.LENGTH_SHORT).show();

                    // To refresh activity
                    Intent intent = new Intent(getApplicationContext(), StorageInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Starting this same class with CLEAR_TOP brings up a fresh instance, so
                    // onCreate rereads the sizes now that access is granted; on denial the current
                    // screen stays as drawn.
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
}
