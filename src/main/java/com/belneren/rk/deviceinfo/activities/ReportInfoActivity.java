/*
 * Builds a report screen with two buttons that share ReportClickListener, told apart by the values
 * 1 (PDF view button) and 0 (generate button). onCreate loads a banner, calls cq.a with the reward
 * ad unit id, a LoadRequest and a RewardedLoadCallback tied to this activity, and registers a
 * BatteryReceiver for battery broadcasts until onDestroy. The static drawBorderBox draws a
 * bordered band on a PdfPage. Permission results for request code 123 are answered with toasts.
 */
package com.belneren.rk.deviceinfo.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.internal.ads.cq;
import com.belneren.rk.deviceinfo.R;

import base.BatteryReceiver;
import unnamed.BaseActivity;
import unnamed.PdfPage;

import report.ReportClickListener;
import report.RewardedLoadCallback;

import ads.AdManager;

import adbuilder.RequestBuilder;

import adrequest.LoadRequest;

public class ReportInfoActivity extends BaseActivity {

    public FrameLayout bannerLayout;
    public AdManager adController;

    /**
     * Both report strings start as "N/A".
     */
    public String reportStatus = "N/A";
    public String reportDetail = "N/A";

    public Button pdfViewButton, generateButton;
    /**
     * The report file name is fixed.
     */
    public final String fileName = "droid_info.pdf";
    public static final int DEFAULT_FLAG = 0;

    public cq rewardedAd;

    /**
     * Sets Times-Bold (Type1, WinAnsiEncoding) on pdf.font and leaves it set after return. It then
     * draws four lines forming a rectangle 30 units tall and pageWidth wide. Example: startX 20,
     * startY 100 and pageWidth 550 give corners (20,100) and (570,130).
     */
    public static void drawBorderBox(PdfPage pdf, int startX, int startY, int pageWidth) {
        pdf.font.setFont("Type1", "Times-Bold", "WinAnsiEncoding");

        int tabHeight = 30;

        // Top horizontal line
        pdf.drawLine(startX, startY, startX + pageWidth, startY);

        // Bottom horizontal line
        pdf.drawLine(startX, startY + tabHeight, startX + pageWidth, startY + tabHeight);

        // Left vertical line
        pdf.drawLine(startX, startY, startX, startY + tabHeight);

        // Right vertical line
        pdf.drawLine(startX + pageWidth, startY, startX + pageWidth, startY + tabHeight);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_report_info);
        pdfViewButton = (Button) findViewById(R.id.pdfView_btn);
        generateButton = (Button) findViewById(R.id.generate_btn);

        adController = new AdManager(this);
        bannerLayout = findViewById(R.id.bannerAd);
        adController.loadBanner(bannerLayout);

        // The request built by RequestBuilder(15) is wrapped in a LoadRequest and passed to the
        // load call below.
        RequestBuilder build = new RequestBuilder(15);
        LoadRequest adRequest = new LoadRequest(build);
        cq.a(this,
                getResources().getString(R.string.reward_ad_unit_id),
                adRequest,
                new RewardedLoadCallback(this));

        pdfViewButton.setOnClickListener(new ReportClickListener(this, 1));

        generateButton.setOnClickListener(new ReportClickListener(this, 0));

        // The receiver is created by its field initializer while the activity is constructed, so
        // it already exists here. It is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, intentFilter);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    public final BatteryReceiver batteryReceiver = new BatteryReceiver(8, this);

    @Override
    public final void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    /**
     * Only request code 123 is handled. The first two results are read, so that request is
     * expected to have asked for two permissions.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 123: {
                if (grantResults.length > 0) {
                    boolean firstAllowed = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean secondAllowed = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (!firstAllowed || !secondAllowed) {
                        Toast.makeText(this,
                                "Allow permission for storage access!",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // With both permissions granted it returns without any message.
                    return;
                } else {
                    Toast toast = Toast.makeText(
                            this.getApplicationContext(),
                            "Permission denied",
                            Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }
        }
    }


}
