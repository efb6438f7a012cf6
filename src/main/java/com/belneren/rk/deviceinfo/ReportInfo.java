/*
 * Collects hardware, OS, CPU/RAM, storage, battery and sensor details and writes them as a
 * two-page PDF to the external storage root. PDF generation needs either the stored in-app
 * purchase flag or a rewarded video. onCreate reads that flag, loads a rewarded ad only when
 * unpurchased and online, registers the battery receiver and wires the two buttons. Generation
 * either runs directly or runs from the reward callbacks. generatePdf draws both pages through
 * PdfPage, then assembles the writer's header, body, cross-reference table and trailer into one
 * string itself. The battery fields are written by the receiver and read by generatePdf, and
 * pdfFileName links the file that generatePdf writes to the one openPdf opens.
 */
package com.belneren.rk.deviceinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.PdfTrailer;
import unnamed.AppUtils;
import unnamed.AdManager;
import unnamed.StringUtils;
import unnamed.PdfObjectTable;
import unnamed.PdfXref;
import unnamed.HexDigits;
import unnamed.BaseActivity;
import unnamed.PdfObject;
import unnamed.PdfWriter;
import unnamed.PdfPage;

/**
 * Activity that also listens for rewarded video events, so a finished ad can trigger the same
 * report generation as a purchase.
 */
public class ReportInfo extends BaseActivity implements RewardedVideoAdListener {

    /**
     * The battery strings start as "N/A" and keep that text until a battery broadcast arrives;
     * pdfFileName is the single name used by both writing and opening the report.
     */
    public String batteryHealthStatus = "N/A", batteryTechnology = "N/A", pdfFileName = "droidInfo_examplestudio.pdf";
    /**
     * Raw BatteryManager health constant from the last broadcast; 0 until the first one is
     * received.
     */
    public int batteryHealthCode;

    /*** Ad and in-app, Only pro users or watch ads */
    public boolean networkConnected = false, inAppPurchased = false;
    public AdManager bannerAdHelper;
    public FrameLayout bannerAdLayout;
    public RewardedVideoAd rewardAd;

    /**
     * Kept as a field after onCreate builds it for ACTION_BATTERY_CHANGED.
     */
    public IntentFilter filter;

    public Button pdfViewButton, generateButton;
    /**
     * Because ACTION_BATTERY_CHANGED is a sticky broadcast, this receiver gets the current battery
     * state as soon as it is registered, so the fields are normally filled before a report is
     * drawn.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // getStringExtra may return null, in which case the report line later shows the text
            // "null" after its label.
            batteryTechnology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            batteryHealthCode = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

            // Each health code is checked separately; a code that matches none of these branches
            // leaves batteryHealthStatus at its previous value ("N/A" at first).
            if (batteryHealthCode == BatteryManager.BATTERY_HEALTH_COLD) {
                batteryHealthStatus = "Cold";
            }

            if (batteryHealthCode == BatteryManager.BATTERY_HEALTH_DEAD) {
                batteryHealthStatus = "Dead";
            }

            if (batteryHealthCode == BatteryManager.BATTERY_HEALTH_GOOD) {
                batteryHealthStatus = "Good";
            }

            if (batteryHealthCode == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                batteryHealthStatus = "Over Heat";
            }

            if (batteryHealthCode == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                batteryHealthStatus = "Over voltage";
            }

            if (batteryHealthCode == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
                batteryHealthStatus = "Unknown";
            }

            if (batteryHealthCode == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
                batteryHealthStatus = "Unspecified Failure";
            }

        }
    };

    /**
     * Draws rows stacked rectangles from four lines each and sets a bold Times font on the page
     * first; with rows 1, x 25, y 782, width 350 and height 30 the box spans x 25 to 375 and y 782
     * to 812.
     */
    public void drawTable(PdfPage rp, int rows, int x, int y, int Width, int Height) {

        // Each pass outlines one cell, then y grows by Height so the next row shares this row's
        // far edge.
        for (int i = 0; i < rows; i++) {

            rp.font.setFont("Type1", "Times-Bold", "WinAnsiEncoding");
            rp.drawLine(x, y, x + Width, y);
            rp.drawLine(x, y + Height, x + Width, y + Height);
            rp.drawLine(x, y, x, y + Height);
            rp.drawLine(x + Width, y, x + Width, y + Height);
            y = y + Height;
        }
    }

    /**
     * Builds page one (device, OS, CPU/RAM, storage, battery), ends it, builds page two (sensors),
     * then serialises the document by hand and saves it as ISO-8859-1 bytes. Every text line has a
     * fixed y coordinate, 20 units below the previous one at font size 15, so adding a line means
     * shifting the ones after it.
     */
    @SuppressLint("NewApi")
    public final void generatePdf() {

        // A4 page size (595 x 842)
        PdfPage rp = new PdfPage(595, 842);
        // The font is set on the page and stays in effect for later text until changed, which is
        // why each block resets it before drawing.
        rp.font.setFont("Type1", "Times-Bold", "WinAnsiEncoding");

        /** Find device information and store into variable */
        String deviceModelValue = String.valueOf(Build.MODEL);
        String deviceBrandValue = String.valueOf(Build.BRAND);
        String deviceHardwareValue = String.valueOf(Build.HARDWARE);
        String deviceSerialNoValue = String.valueOf(Build.SERIAL);
        String deviceBootLoaderValue = String.valueOf(Build.BOOTLOADER);
        String deviceProductValue = String.valueOf(Build.PRODUCT);

        /** Variable to get screen display height and width */
        DisplayMetrics metrics = new DisplayMetrics();
        // Fills metrics in place; the display size is read in pixels from the current window's
        // display.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        /** Find device screen resolution information and store into variable */
        String screenResolutionValue = String.valueOf((float) metrics.heightPixels)
                + " * " + String.valueOf((float) metrics.widthPixels);

        /** First Device Information and Date */

        drawTable(rp, 1, 25, 782, 350, 30);
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        // The title is drawn inside the box just drawn at y 782 to 812; y 794 places the text near
        // its vertical middle.
        rp.drawText(30, 794, 17, " Device Information Report");

        drawTable(rp, 1, 375, 782, 180, 30);
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        // The date is drawn in the second header box, which spans x 375 to 555, using the device's
        // current date.
        rp.drawText(375, 794, 17, " Date:" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()));

        /** This method prints heading on the page. */
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 757, 17, "Device Information");
        rp.drawLine(25, 752, 570, 752);

        rp.font.setFont("Type1", "Courier", "WinAnsiEncoding");
        // Each row pairs a string resource label with a value through StringUtils.join, stepping
        // down 20 units from y 732.
        rp.drawText(30, 732, 15, StringUtils.join(this, R.string.pdf_device_model, new StringBuilder(), deviceModelValue));
        rp.drawText(30, 712, 15, StringUtils.join(this, R.string.pdf_device_brand, new StringBuilder(), deviceBrandValue));
        rp.drawText(30, 692, 15, StringUtils.join(this, R.string.pdf_device_hardware, new StringBuilder(), deviceHardwareValue));
        rp.drawText(30, 672, 15, StringUtils.join(this, R.string.pdf_device_serial_no, new StringBuilder(), deviceSerialNoValue));
        rp.drawText(30, 652, 15, StringUtils.join(this, R.string.pdf_device_boot_loader, new StringBuilder(), deviceBootLoaderValue));
        rp.drawText(30, 632, 15, StringUtils.join(this, R.string.pdf_device_product, new StringBuilder(), deviceProductValue));
        rp.drawText(30, 612, 15, StringUtils.join(this, R.string.pdf_device_screen_resolution, new StringBuilder(), screenResolutionValue));

        /** This method prints OS information on the page. */
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 582, 17, "Operating System Information");
        rp.drawLine(25, 577, 570, 577);

        /** Find OS release version value */
        String releaseVersionValue = Build.VERSION.RELEASE;

        /** Find OS version value */
        String versionNumberValue;
        // Maps the API level to a release name; levels below Jelly Bean or above Pie fall to
        // "Unknown".
        switch (Build.VERSION.SDK_INT) {
            case Build.VERSION_CODES.JELLY_BEAN:
            case Build.VERSION_CODES.JELLY_BEAN_MR1:
            case Build.VERSION_CODES.JELLY_BEAN_MR2:
                versionNumberValue = "Jellybean";
                break;
            case Build.VERSION_CODES.KITKAT:
            case Build.VERSION_CODES.KITKAT_WATCH:
                versionNumberValue = "Kitkat";
                break;
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                versionNumberValue = "Lolipop";
                break;
            case Build.VERSION_CODES.M:
                versionNumberValue = "Marshmallow";
                break;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                versionNumberValue = "Nougat";
                break;
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                versionNumberValue = "Oreo";
                break;
            case Build.VERSION_CODES.P:
                versionNumberValue = "Pie";
                break;
            default:
                versionNumberValue = "Unknown";
                break;
        }

        /** Find OS API level value */
        String apiLevelValue = String.valueOf(Build.VERSION.SDK_INT);

        /** Find OS Fingerprint value */
        String systemBuild = Build.FINGERPRINT;
        // Logs the full fingerprint, then each colon-separated part; co ends up holding the last
        // part and is only logged.
        Log.d("PDF Generator", systemBuild);
        String[] osFingerprint = systemBuild.split(":");
        String co = null;
        for (int index = 0; index < osFingerprint.length; index++) {
            Log.d("PDF Generator", osFingerprint[index]);
            co = String.format(osFingerprint[index]);
        }
        Log.d("PDF Generator", co);

        /** Find OpenGL version */
        final ActivityManager activityManager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);

        /** Get Device configuration */
        final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();

        /** Get OpenGl version */
        String openGlVersion = configurationInfo.getGlEsVersion();

        // Java VM version and kernel version come from standard system properties and may be null,
        // which concatenation would print as "null".
        String javaVirtualMachine = System.getProperty("java.vm.version");

        /** Find Device kernel version */
        String deviceKernelVersion = System.getProperty("os.version");

        rp.font.setFont("Type1", "Courier", "WinAnsiEncoding");
        rp.drawText(30, 557, 15, StringUtils.join(this, R.string.pdf_os_version, new StringBuilder(), releaseVersionValue));
        rp.drawText(30, 537, 15, StringUtils.join(this, R.string.pdf_os_version_name, new StringBuilder(), versionNumberValue));
        rp.drawText(30, 517, 15, StringUtils.join(this, R.string.pdf_os_api_level, new StringBuilder(), apiLevelValue));
        rp.drawText(30, 497, 15, getString(R.string.pdf_os_fingerprint));
        rp.drawText(30, 477, 10, systemBuild);
        rp.drawText(30, 457, 15, StringUtils.join(this, R.string.pdf_os_opengl, new StringBuilder(), openGlVersion));
        rp.drawText(30, 437, 15, StringUtils.join(this, R.string.pdf_os_javaVm, new StringBuilder(), javaVirtualMachine));
        rp.drawText(30, 417, 15, StringUtils.join(this, R.string.pdf_os_kernel_version, new StringBuilder(), deviceKernelVersion));

        /** This method prints CPU information on the page. */
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 392, 17, "CPU & RAM Information");
        rp.drawLine(25, 387, 570, 387);

        /** Find CPU Architecture value */
        String cpuArchitecture = System.getProperty("os.arch");

        /** Find CPU Model name value */
        String cpuModel = Build.CPU_ABI;

        /** Find all CPU cores and store as integer */
        int cpuCores = Runtime.getRuntime().availableProcessors();

        /** Find CPU Bit value */
        String cpuBit;
        // SUPPORTED_ABIS exists only from Lollipop, so older devices are reported as 32-bit
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Produces text such as "arm64-v8a, armeabi-v7a, armeabi"; any ABI name containing
            // "64" makes the report say 64-Bit.
            String bitType = TextUtils.join(", ", Build.SUPPORTED_ABIS);

            if (bitType.contains("64")) {

                /** Set CPU bit type value 64 if device CPU contain 64 bit */
                cpuBit = "64-Bit";
            } else {

                /** Set CPU bit type value 32 if device CPU contain 32 bit */
                cpuBit = "32-Bit";
            }
        } else {

            /** Set CPU bit type value 32 */
            cpuBit = "32-Bit";
        }

        /** Variable for RAM size formatting to double */
        DecimalFormat decimalFormat = new DecimalFormat("#.##");

        /** Variable for RAM size and conter */
        String ramSize = "";
        double totalRamSize;

        /** Try and catch block to get total device RAM size */
        try {
            // Only the first line of /proc/meminfo is read; it holds the total memory figure in
            // kB.
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String load = reader.readLine();

            /** Regex expression to get RAM digits */
            Pattern pattern = Pattern.compile("(\\d+)");
            // The loop keeps the last run of digits on that line, so for "MemTotal: 3809224 kB"
            // value becomes "3809224".
            Matcher matcher = pattern.matcher(load);

            String value = "";
            while (matcher.find()) {
                value = matcher.group(1);
            }
            reader.close();
            // Worked example: 3809224 kB gives about 3720 MB and 3.63 GB, and since the TB figure
            // is below 1 and the GB figure above 1, the GB branch produces "3.63 GB".
            totalRamSize = Double.parseDouble(value);

            /** Convert RAM size from KB to MB */
            double mbRam = (totalRamSize / 1024.0);

            /** Convert RAM size from KB to GB */
            double gbRam = totalRamSize / (1024.0 * 1024);

            /** Convert RAM size from KB to TB */
            double tbRam = totalRamSize / (1024.0 * 1024 * 1024);
            // Picks the largest unit whose value exceeds 1; "#.##" drops trailing zeros, so 4.0 GB
            // prints as "4 GB".
            if (tbRam > 1) {
                ramSize = decimalFormat.format(tbRam) + "" + " TB";
            } else if (gbRam > 1) {
                ramSize = decimalFormat.format(gbRam) + "" + " GB";
            } else if (mbRam > 1) {
                ramSize = decimalFormat.format(mbRam) + "" + " MB";
            } else {
                ramSize = decimalFormat.format(totalRamSize) + "" + " KB";
            }
        } catch (IOException ex) {
            // On a read failure ramSize keeps its empty default and the RAM line shows only its
            // label.
            ex.printStackTrace();
        }

        rp.font.setFont("Type1", "Courier", "WinAnsiEncoding");
        rp.drawText(30, 367, 15, StringUtils.join(this, R.string.pdf_cpu_arch, new StringBuilder(), cpuArchitecture));
        rp.drawText(30, 347, 15, getString(R.string.pdf_cpu_core) + cpuCores);
        rp.drawText(30, 327, 15, StringUtils.join(this, R.string.pdf_cpu_model, new StringBuilder(), cpuModel));
        rp.drawText(30, 307, 15, StringUtils.join(this, R.string.pdf_cpu_bit, new StringBuilder(), cpuBit));
        rp.drawText(30, 287, 15, StringUtils.join(this, R.string.pdf_cpu_ram, new StringBuilder(), ramSize));

        /** This method prints storage information on the page. */
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 262, 17, "Storage Information");
        rp.drawLine(25, 257, 570, 257);

        /** Store external storage information value into variable */
        String externalStorageValue;
        long external_storage_total = 0;
        long external_storage_available = 0;

        /** Variable for get external storage status */
        String status = Environment.getExternalStorageState();

        /** Variable to store storage available status */
        boolean mExternalStorageAvailable;
        // Read-only media still count as available, since sizes can be read without writing.
        mExternalStorageAvailable = Environment.MEDIA_MOUNTED.equals(status) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(status);

        /** Read external storage sizes only when it is mounted */
        if (mExternalStorageAvailable) {
            // getExternalFilesDirs returns one directory per storage volume; the first entry is
            // the one that ends up used.
            File[] files = getExternalFilesDirs(null);
            Log.d("Root Files Length", String.valueOf(files.length));
            String rootPath = "";
            if (files.length >= 0) {
                rootPath = files[0].getAbsolutePath();
            } else if (files.length > 1) {
                rootPath = files[1].getAbsolutePath();
            } else {
                rootPath = files[0].getAbsolutePath();
            }

            // Sizes are block size times block count, computed in long; for example 4096-byte
            // blocks times 1,000,000 available blocks is 4,096,000,000 bytes, beyond int range.
            StatFs stat = new StatFs(rootPath);
            external_storage_available = (stat.getBlockSizeLong() * stat.getAvailableBlocksLong());
            external_storage_total = (stat.getBlockSizeLong() * stat.getBlockCountLong());
        }

        /** Format external storage available and total size */
        externalStorageValue = StringUtils.join(AppUtils.formatSize(external_storage_available), " | ",
                AppUtils.formatSize(external_storage_total));

        /** Variable for get system root storage */
        File pathSystem = Environment.getRootDirectory();
        // System partition space is read from the root directory: available blocks first, then a
        // fresh StatFs for the total.
        StatFs statSystem = new StatFs(pathSystem.getPath());
        long blockSizeSystem = statSystem.getBlockSizeLong();
        long availableBlocksSystem = statSystem.getAvailableBlocksLong();
        String system_storage_available = AppUtils.formatSize(blockSizeSystem * availableBlocksSystem);

        pathSystem = Environment.getRootDirectory();
        statSystem = new StatFs(pathSystem.getPath());
        blockSizeSystem = statSystem.getBlockSizeLong();
        // availableBlocksSystem is reused here to hold the total block count, so this line yields
        // the partition's full size.
        availableBlocksSystem = statSystem.getBlockCountLong();
        String system_storage_total = AppUtils.formatSize(blockSizeSystem * availableBlocksSystem);

        /** Store Root storage information value into variable */
        String systemStorageValue = StringUtils.join(system_storage_available, " | ", system_storage_total);

        /** Variable for get internal storage availability */
        File path = Environment.getDataDirectory();
        // Internal storage uses the data directory, with available and total computed the same way
        // as for the system partition.
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        String internal_storage_available = AppUtils.formatSize(blockSize * availableBlocks);

        /** Variable for get internal storage total size */
        path = Environment.getDataDirectory();
        stat = new StatFs(path.getPath());
        blockSize = stat.getBlockSizeLong();
        availableBlocks = stat.getBlockCountLong();
        String internal_storage_total = AppUtils.formatSize(blockSize * availableBlocks);

        /** Store Internal storage information value into variable */
        String internalStorageValue = StringUtils.join(internal_storage_available, " | ", internal_storage_total);

        rp.font.setFont("Type1", "Courier", "WinAnsiEncoding");
        rp.drawText(30, 237, 15, StringUtils.join(this, R.string.pdf_internal_storage, new StringBuilder(), internalStorageValue));
        rp.drawText(30, 217, 15, StringUtils.join(this, R.string.pdf_root_storage, new StringBuilder(), systemStorageValue));
        rp.drawText(30, 197, 15, StringUtils.join(this, R.string.pdf_external_storage, new StringBuilder(), externalStorageValue));

        /** This method prints battery information on the page. */

        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 167, 17, "Battery Information");
        rp.drawLine(25, 162, 570, 162);

        rp.font.setFont("Type1", "Courier", "WinAnsiEncoding");
        // These read the fields last set by batteryReceiver; with no broadcast yet they print
        // "N/A".
        rp.drawText(30, 142, 15, getString(R.string.pdf_battery_type) + batteryTechnology);
        rp.drawText(30, 122, 15, getString(R.string.pdf_battery_health) + batteryHealthStatus);

        /** Draw page footer */
        drawTable(rp, 1, 25, 22, 350, 30);
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 34, 17, " Droid Info (by Example Studio)");

        drawTable(rp, 1, 375, 22, 180, 30);
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        // Page numbers are fixed text since the report always has exactly two pages.
        rp.drawText(385, 34, 17, " Page 1 of 2");

        // Closes page one; drawing after this goes to a new page.
        rp.endPage();

        /** Draw page header */

        drawTable(rp, 1, 25, 797, 350, 30);

        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 805, 17, " Device Information Report");

        drawTable(rp, 1, 375, 797, 180, 30);
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(375, 805, 17, " Date:" + new SimpleDateFormat("yyyy/MM/dd").format(new Date()));

        /** This method prints sensor information on the page. */
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 777, 17, "Sensor Information");
        rp.drawLine(25, 772, 570, 772);

        /** Create sensor value array */
        ArrayList<String> sensorList = new ArrayList<>();

        /** Get sensor manager */
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Only sensor names are kept for the report.
        List<Sensor> allSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);

        for (int loop = 0; loop < allSensors.size(); loop++) {
            sensorList.add(allSensors.get(loop).getName());
        }

        /** Set sensor model string and generate incrementation id */
        int increment = 0;
        // val is the distance from the top of the 842-high page; the first sensor lands at y 757,
        // then each line is 15 lower, so the 30th is at 842 - (85 + 29 * 15) = 322.
        int val = 85;
        for (int j = 0; j < sensorList.size(); j++) {
            // increment is pre-incremented, so numbering starts at 1.
            rp.drawText(30, 842 - val, 8, String.format("%d. %s", ++increment, sensorList.get(j)));
            val = val + 15;
        }

        /** Draw page footer */
        drawTable(rp, 1, 25, 22, 350, 30);
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(30, 34, 17, " Droid Info (by Example Studio)");

        drawTable(rp, 1, 375, 22, 180, 30);
        rp.font.setFont("Type1", "Courier-Bold", "WinAnsiEncoding");
        rp.drawText(385, 34, 17, " Page 2 of 2");

        /** Finish the pages before the document is written out */
        rp.pages.finish();

        // From here the writer's parts are turned into text by hand, and each object's position is
        // recorded for the cross-reference table.
        PdfWriter pw = rp.writer;

        /** Build header and body, each object remembers its byte offset */
        StringBuilder document = new StringBuilder();
        // The header text comes first, so object offsets start from body.startOffset rather than
        // zero.
        document.append(pw.header.text);
        PdfObjectTable body = pw.body;
        int offset = body.startOffset;
        int objectNumber = 0;
        while (objectNumber < body.objects.size()) {
            // Object numbers are 1-based, so the counter is incremented before lookup and runs
            // from 1 to objects.size().
            objectNumber++;
            PdfObject object = body.getObject(objectNumber);
            String objectText;
            if (object != null) {
                StringBuilder declaration = new StringBuilder().append(object.reference.toDeclaration()).append(" ");
                // When an object has a dictionary, its data is replaced by the dictionary text,
                // and only then is any stream appended; an object without a dictionary keeps its
                // existing data.
                if (object.dictionary.content.length() > 0) {
                    object.data.setContent(object.dictionary.toPdfString());
                    if (object.stream.content.length() > 0) {
                        object.data.content.append(object.stream.toPdfString());
                    }
                }
                // Each object becomes its reference declaration, a space, its data and a newline;
                // its start offset is stored so the xref entry can point to it.
                objectText = declaration.append(object.data.toPdfString()).toString() + "\n";
                object.byteOffset = offset;
            } else {
                objectText = "";
            }
            body.entries.add(objectText);
            // Offsets count characters; they equal byte positions because the file is written as
            // ISO-8859-1, one byte per character. A null object adds an empty entry and does not
            // move the offset.
            offset += objectText.length();
        }
        // The body's own toPdfString turns the collected entries into text after the header.
        document.append(body.toPdfString());

        /** Fill the cross reference table from the object offsets */
        pw.xref.startNumber = pw.body.firstNumber;
        int xrefIndex = 0;
        while (xrefIndex < pw.body.objects.size()) {
            PdfObjectTable objects = pw.body;
            xrefIndex++;
            PdfObject object = objects.getObject(xrefIndex);
            if (object != null) {
                pw.xref.addEntry(object.byteOffset, object.reference.generation, object.inUse);
            }
        }
        // /Size is set from the number of objects in the body.
        pw.trailer.objectCount = pw.body.objects.size();
        // Taken before the xref text is appended, so it is the character position where the "xref"
        // keyword begins, the value written after startxref.
        pw.trailer.xrefOffset = document.length();
        PdfTrailer trailer = pw.trailer;

        /** File id is the MD5 of the current date string */
        Date date = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, hence + 1; HOUR is the 12-hour field.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR);
        int minute = calendar.get(Calendar.MINUTE);
        // Only the daylight-saving offset is used, in minutes; a zero offset gets the "-" sign.
        int offsetMinutes = calendar.get(Calendar.DST_OFFSET) / 60000;
        int offsetHours = offsetMinutes / 60;
        int offsetRestMinutes = offsetMinutes % 60;
        String offsetSign = offsetMinutes > 0 ? "+" : "-";
        // The formatted date text is only hashed to make the file identifier, and is not written
        // into the document.
        String dateText = String.format("(D:%40d%20d%20d%20d%20d%s%20d'%20d')", year,
                month, day, hour, minute, offsetSign, offsetHours, offsetRestMinutes);
        StringBuffer hexId = new StringBuffer();
        try {
            // If MD5 is unavailable the exception is printed and hexId stays empty, giving an
            // empty /ID.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(dateText.getBytes());
            byte[] digest = md5.digest();
            for (int i = 0; i < digest.length; i++) {
                // Each digest byte becomes two hex digits; masking after the shift strips sign
                // extension, so byte 0xA3 (-93) gives indexes 10 and 3.
                hexId.append(HexDigits.DIGITS[digest[i] >> 4 & 0xf]);
                hexId.append(HexDigits.DIGITS[digest[i] >> 0 & 0xf]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        trailer.fileId = hexId.toString();

        /** Append cross reference table and trailer */
        StringBuilder output = new StringBuilder().append(document.toString());
        PdfXref xref = pw.xref;
        // Writes "xref", the first object number and the entry count, then the entries, directly
        // after the body.
        output.append(StringUtils.pairBuilder("xref", "\r\n").append(xref.startNumber).append(" ")
                .append(xref.entries.size()).append("\r\n").append(xref.toPdfString()).toString());
        // The trailer dictionary lists /Size, /Root referring to object 1, and /ID repeating the
        // same identifier twice.
        trailer.trailerDictionary.setContent(StringUtils.builderOf("  /Size ").append(Integer.toString(trailer.objectCount)).toString());
        trailer.trailerDictionary.newLine();
        trailer.trailerDictionary.content.append("  /Root 1 0 R");
        trailer.trailerDictionary.newLine();
        String idEntry = StringUtils.appendAll(StringUtils.builderOf("  /ID [<").append(trailer.fileId).append("> <"),
                trailer.fileId, ">]");
        trailer.trailerDictionary.content.append(idEntry);
        trailer.trailerDictionary.newLine();
        // Ends with the trailer, the startxref offset taken earlier and the %%EOF marker.
        String pdfContent = output.append("trailer\n" + trailer.trailerDictionary.toPdfString() + "startxref\n"
                + trailer.xrefOffset + "\n%%EOF\n").toString();

        /** Save pdf into external storage directory */
        File file = new File(Environment.getExternalStorageDirectory() + "/" + pdfFileName);
        try {
            file.createNewFile();
            // The try-with-resources closes the stream even when writing fails; ISO-8859-1 keeps
            // one byte per character, so the recorded offsets stay correct.
            try (FileOutputStream fos = new FileOutputStream(file)) {

                /** Simply save pdf with spec content to file stream */
                fos.write(pdfContent.getBytes("ISO-8859-1"));
                Toast.makeText(getApplicationContext(), "PDF generate to " + file.getPath(), Toast.LENGTH_LONG).show();
            } catch (FileNotFoundException e) {
                Log.d("OutputFile e: ", e.toString());
            }
        } catch (IOException e) {
            Log.d("OutputFile e: ", e.toString());
        }
    }

    /**
     * Runs the inherited back handler first, then shows the rewarded ad if one has loaded.
     */
    @Override
    public void onBackPressed() {

        /** Let the back press handler run */
        backHelper.onBack();

        /** Show the reward ad if it is loaded */
        try {
            // rewardAd stays null when the app is purchased or was offline at creation; the catch
            // absorbs that case.
            if (rewardAd.isLoaded()) {
                rewardAd.show();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: the purchase flag is read before the network check and button wiring that
     * depend on it, and the receiver registered here is unregistered in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_info);

        // The PREF_IN_APP preference defaults to false, so a missing value is treated as not
        // purchased.
        inAppPurchased =
                (boolean) AppUtils.getPreference(this, Boolean.class, "PREF_IN_APP", false);

        pdfViewButton = findViewById(R.id.pdfView_btn);
        generateButton = findViewById(R.id.generate_btn);

        // Purchased users skip the network check and ad loading entirely, leaving rewardAd null.
        if (!inAppPurchased) {
            networkConnected = false;
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                // Any network in the CONNECTED state is enough; the loop stops at the first one.
                NetworkInfo[] activeNetwork = cm.getAllNetworkInfo();
                if (activeNetwork != null) {
                    for (NetworkInfo anActiveNetwork : activeNetwork) {
                        if (anActiveNetwork.getState() == NetworkInfo.State.CONNECTED) {
                            networkConnected = true;
                            break;
                        }
                    }
                }
            }

            /** Load reward ad */
            if (networkConnected) {

                // Use an activity context to get the rewarded video instance.
                rewardAd = MobileAds.getRewardedVideoAdInstance(this);
                rewardAd.setRewardedVideoAdListener(this);
                // Loading is asynchronous; show is only called later if isLoaded reports the ad
                // ready.
                rewardAd.loadAd(getString(R.string.reward_ad_unit_id), new AdRequest.Builder().build());
            }
        }

        /**
         * Generate pdf when purchased, else offer upgrade or a reward video
         */
        generateButton.setOnClickListener(view -> {
            // Without the purchase flag the user must choose between upgrading and watching a
            // video; the PDF is then produced by the reward callbacks, not here.
            if (!inAppPurchased) {
                Toast.makeText(ReportInfo.this, "Please Purchased the app", Toast.LENGTH_LONG).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(ReportInfo.this);
                builder.setTitle("Upgrade App");
                builder.setMessage("Upgrading to pro to generate device info pdf Or watch a video ad to generate pdf.");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Upgrade",
                        (dialog, id) -> {
                            dialog.cancel();
                            // Closes this screen before opening MainActivity, where upgrading is
                            // expected to happen.
                            finish();
                            Intent in = new Intent(ReportInfo.this, MainActivity.class);
                            startActivity(in);
                        });
                builder.setNegativeButton(
                        "Watch Video",
                        (dialog, which) -> {
                            dialog.dismiss();

                            /** Display loaded reward ad */
                            try {
                                // If the ad has not loaded, choosing this option does nothing
                                // visible.
                                if (rewardAd.isLoaded()) {
                                    rewardAd.show();
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                // Purchased users get the PDF immediately, on the UI thread.
                ReportInfo.this.generatePdf();
            }
        });

        /**
         * Register Battery receiver to read device
         * battery health information
         */
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Must be paired with the unregisterReceiver call in onDestroy; the sticky battery
        // broadcast fills the battery fields right away.
        registerReceiver(batteryReceiver, filter);

        /**
         * Open the generated pdf
         */
        pdfViewButton.setOnClickListener(view -> openPdf(this, pdfFileName));

        /** Initialize Ad helper for load banner ad */
         bannerAdHelper = new AdManager(this);

        /** Find Ad placeholder in view */
        bannerAdLayout = findViewById(R.id.bannerAd);

        /** Load banner ad into the placeholder */
        bannerAdHelper.loadBannerAd(bannerAdLayout);
    }

    /**
     * Opens fileName from the external storage root in a PDF viewer, or says that it is missing.
     */
    public static void openPdf(Activity activity, String fileName) {
        // This path must match where generatePdf writes: the file at the external storage root.
        File pdfFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName);
        // Only existence is checked, so an older report with this name opens as is.
        if (!pdfFile.exists()) {
            Toast.makeText(activity.getApplicationContext(), fileName + " not found!", Toast.LENGTH_LONG).show();
        } else {

            // The authority string must match a FileProvider declared in the manifest, and the
            // file's folder must be one the provider exposes, or getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity,
                    "com.belneren.rk.deviceinfo.provider", pdfFile); // Gen Uri for a file
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The viewer gets temporary read access to the content URI; NO_HISTORY keeps it off
            // the back stack.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(intent);
        }
    }

    /**
     * Unregisters the battery receiver registered in onCreate before the superclass teardown.
     */
    @Override
    public void onDestroy() {

        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on onCreate having reached registration.
        unregisterReceiver(batteryReceiver);

        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Called when the user earns the reward; it writes the report as a purchase would.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(getApplicationContext(), "Reward Item", Toast.LENGTH_LONG).show();
        generatePdf();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * Also writes the report when the video finishes playing, separately from onRewarded.
     */
    @Override
    public void onRewardedVideoCompleted() {
        Toast.makeText(getApplicationContext(), "Reward Item", Toast.LENGTH_LONG).show();
        generatePdf();
    }
}
