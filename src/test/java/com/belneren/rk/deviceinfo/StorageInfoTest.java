/*
 * Robolectric tests that start StorageInfoActivity and compare its labels with figures the test
 * reads from the same directories, with both sides formatted by formatStorageSize. startAndCheck
 * runs that check for whichever set of view ids it is given, and reads free space both before and
 * after setup. Shadow storage state is set before each start so that setup sees it. The last test
 * pins formatStorageSize with fixed byte counts.
 */
package com.belneren.rk.deviceinfo;

import static com.belneren.rk.deviceinfo.activities.StorageInfoActivity.formatStorageSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.activities.StorageInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The storage screen shows internal or mounted removable storage and answers its permission request. */
@RunWith(RobolectricTestRunner.class)
public class StorageInfoTest {
    // Free space may move while the screen starts: figures read before or after it are accepted.
    private static StorageInfoActivity startAndCheck(File dir, int total, int free, int used) {
        long free0 = dir.getFreeSpace();
        StorageInfoActivity activity = Robolectric.buildActivity(StorageInfoActivity.class).setup().get();
        // Total is read only once, and used is built as total minus the same candidate free value,
        // so the free and used labels must both match one reading.
        long all = dir.getTotalSpace(), free1 = dir.getFreeSpace();
        assertEquals("Total: " + formatStorageSize(all), ((TextView) activity.findViewById(total)).getText().toString());
        String shown = ((TextView) activity.findViewById(free)).getText() + " " + ((TextView) activity.findViewById(used)).getText();
        assertTrue(shown, Arrays.asList(free0, free1).stream().anyMatch(
                f -> shown.equals("Free: " + formatStorageSize(f) + " Used: " + formatStorageSize(all - f))));
        return activity;
    }

    @Test
    public void showsInternalStorageOrMountedRemovableStorage() {
        // External storage is mounted but not removable, so only the internal views are checked,
        // and the external chart keeps one entry of 0.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageInfoActivity activity = startAndCheck(RuntimeEnvironment.getApplication().getFilesDir(),
                R.id.tv_internal_total, R.id.tv_internal_free, R.id.tv_internal_used);
        assertEquals(3, activity.internalChart.getData().size());
        assertEquals(1, activity.externalChart.getData().size());
        assertEquals(0f, activity.externalChart.getData().get(0).getValue(), 0f);

        // Marking that directory removable makes the next start fill the external views too; the
        // internal labels are then checked by their total only.
        ShadowEnvironment.setExternalStorageRemovable(Environment.getExternalStorageDirectory(), true);
        File internal = RuntimeEnvironment.getApplication().getFilesDir();
        activity = startAndCheck(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                R.id.tv_external_total, R.id.tv_external_free, R.id.tv_external_used);
        assertEquals(3, activity.externalChart.getData().size());
        assertEquals("Total: " + formatStorageSize(internal.getTotalSpace()),
                ((TextView) activity.findViewById(R.id.tv_internal_total)).getText().toString());
        assertEquals(3, activity.internalChart.getData().size());
        // 111 is also the request code that the grant test feeds back.
        assertEquals(111, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void grantRestartsScreenAndDenialToasts() {
        StorageInfoActivity activity = Robolectric.buildActivity(StorageInfoActivity.class).setup().get();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The denial is checked first, so the later getNextStartedActivity call can only return
        // the intent started by the grant.
        activity.onRequestPermissionsResult(111, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onRequestPermissionsResult(111, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(StorageInfoActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void formatStorageSizeTruncatesToKbMbGbWithThousandsSeparators() {
        // 1023 has no unit; 1535 bytes is 1.5 KB and truncates to 1 KB; 1048575 is one byte short
        // of 1 MB, so it gives 1,023 KB; 5368709120 is 5 × 1024³, so it gives 5 GB; 1234567 GB
        // shows that GB is the largest unit.
        assertEquals(Arrays.asList("1,023", "1 KB", "1,023 KB", "5 GB", "1,234,567 GB"), Arrays.asList(
                formatStorageSize(1023), formatStorageSize(1535),
                formatStorageSize(1024L * 1024 - 1), formatStorageSize(5368709120L),
                formatStorageSize(1234567L * 1024 * 1024 * 1024)));
    }
}
