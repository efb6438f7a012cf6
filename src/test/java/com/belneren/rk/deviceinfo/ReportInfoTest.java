/*
 * Exercises the report screen with its Pro flag stored in default shared preferences: without Pro,
 * generate offers an upgrade dialog, while with Pro or after a reward callback a PDF is written to
 * external storage. The PDF's text is checked by running the host's pdftotext tool, and its
 * cross-reference table is parsed directly to check each object's offset. Before every test an
 * overheated Li-poly battery broadcast and one gyroscope sensor are seeded, and the report's
 * battery and sensor sections must show them.
 */
package com.belneren.rk.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.reward.RewardItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The report screen: the Pro gate, the PDF it writes, the reward path and the viewer. */
@RunWith(RobolectricTestRunner.class)
public class ReportInfoTest {
    /**
     * The fixed output path under external storage; generate writes here and the view button looks
     * for the same file name.
     */
    private final File pdf = new File(Environment.getExternalStorageDirectory(), "droidInfo_examplestudio.pdf");

    @Before
    public void device() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-poly"));
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(sensor).setName("Gyro sensor");
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(SensorManager.class)).addSensor(sensor);
    }

    /**
     * Writes PREF_IN_APP with commit, which is synchronous, before building the activity, so the
     * flag is stored whenever the screen reads it.
     */
    private ReportInfo start(boolean pro) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PREF_IN_APP", pro).commit();
        return Robolectric.buildActivity(ReportInfo.class).setup().get();
    }

    @Test
    public void generateWithoutProOffersUpgradeOrVideo() {
        ReportInfo activity = start(false);
        // Without Pro, generate toasts, opens the upgrade dialog and writes no file.
        activity.generateButton.performClick();
        assertEquals("Please Purchased the app", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Upgrade App", shadowOf(dialog).getTitle().toString());
        assertFalse(pdf.exists());

        // The negative button closes the dialog without navigating or writing, while the positive
        // button finishes the report screen and starts MainActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(pdf.exists());

        activity.generateButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void generateWithProWritesTwoPageReport() throws Exception {
        start(true).generateButton.performClick();
        assertEquals("PDF generate to " + pdf.getPath(), ShadowToast.getTextOfLatestToast());
        String text = pdfToText();
        // pdftotext ends each page with a form feed, and split drops the trailing empty piece, so
        // a count of 2 means two pages.
        assertEquals(2, text.split("\f").length);
        for (String line : new String[]{"Model: " + Build.MODEL, "Brand: " + Build.BRAND, "Version: " + Build.VERSION.RELEASE,
                "API Level: " + Build.VERSION.SDK_INT, "Architecture: " + System.getProperty("os.arch"),
                "Cores: " + Runtime.getRuntime().availableProcessors(), "Total RAM:", "Internal Storage:",
                "External Storage:", "Battery Type: Li-poly", "Battery Health: Over Heat", "1. Gyro sensor", "Page 2 of 2"}) {
            assertTrue(line, text.contains(line));
        }
    }

    @Test
    public void xrefOffsetsPointAtTheirObjects() throws Exception {
        start(true).generateButton.performClick();
        // Decoding as ISO-8859-1 maps each byte to exactly one char, so string indexes equal the
        // byte offsets stored in the xref table.
        String file = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        // startxref and its offset must close the file with LF line endings, and %%EOF must be the
        // very last line.
        Matcher startxref = Pattern.compile("startxref\n(\\d+)\n%%EOF\n$").matcher(file);
        assertTrue(startxref.find());
        int xref = Integer.parseInt(startxref.group(1));
        // The xref header must begin exactly at that offset. Each entry after it is 20 bytes (a
        // 10-digit offset, space, 5-digit generation, space, type, CR, LF), so object n's offset
        // sits at header end plus 20n. E.g. with the header ending at byte 900, object 3's offset
        // is read from bytes 960 to 969.
        Matcher header = Pattern.compile("xref\r\n0 (\\d+)\r\n").matcher(file);
        assertTrue(header.find(xref) && header.start() == xref);
        int entries = Integer.parseInt(header.group(1));
        assertTrue(file.startsWith("0000000000 65535 f", header.end()));
        for (int number = 1; number < entries; number++) {
            int offset = Integer.parseInt(file.substring(header.end() + 20 * number, header.end() + 20 * number + 10));
            assertTrue(file.startsWith(number + " 0 obj", offset));
        }
        assertTrue(file.contains("/Size " + (entries - 1)));
    }

    @Test
    public void rewardGeneratesTheReport() throws Exception {
        ReportInfo activity = start(false);
        // A reward callback generates the report straight away; after the file is deleted,
        // finishing the video must write it again.
        activity.onRewarded(new RewardItem() {
            public String getType() {
                return "coins";
            }

            public int getAmount() {
                return 1;
            }
        });
        assertTrue(pdfToText().contains("Device Information"));
        assertTrue(pdf.delete());
        activity.onRewardedVideoCompleted();
        assertTrue(pdf.exists());
    }

    @Test
    public void viewOpensTheReportOrSaysItIsMissing() throws Exception {
        ReportInfo activity = start(true);
        // Before anything has been generated, view toasts the missing file name and starts
        // nothing.
        activity.pdfViewButton.performClick();
        assertEquals("droidInfo_examplestudio.pdf not found!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.generateButton.performClick();
        activity.pdfViewButton.performClick();
        // Once the file exists, view opens it through a content URI from the app's provider
        // authority, with read permission granted, instead of a file path.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        assertEquals("com.belneren.rk.deviceinfo.provider", view.getData().getAuthority());
        assertTrue(view.getData().getPath().endsWith("/droidInfo_examplestudio.pdf"));
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /**
     * Runs pdftotext in layout mode writing to stdout, with stderr merged so any error text
     * becomes the assertion message; a non-zero exit fails the test, and the tool must be on the
     * host's PATH.
     */
    private String pdfToText() throws Exception {
        Process process = new ProcessBuilder("pdftotext", "-layout", pdf.getPath(), "-").redirectErrorStream(true).start();
        String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(text, 0, process.waitFor());
        return text;
    }
}
