/*
 * Robolectric tests that drive ad loading by advancing the main looper's clock, then check the
 * results through views and logs. hasAd searches a whole view tree for a TextView whose text is
 * exactly "Ad". notReadyLogs counts the interstitial-not-ready message under the "TAG" tag. setPro
 * writes the PREF_IN_APP flag that the ad code reads. Timing is part of what is checked: banners
 * are expected after one second, and the home screen's Vungle steps around the 90-second mark.
 * Preferences and logs carry over between the steps of one test, so the order of the steps
 * matters.
 */
package com.belneren.rk.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.activities.OsInfoActivity;
import com.belneren.rk.deviceinfo.activities.SensorInfoActivity;
import com.belneren.rk.deviceinfo.activities.StorageInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Banners, the home screen's Vungle chain and ads.AdManager's interstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String NOT_READY = "The interstitial ad wasn't ready yet.";

    @Test
    public void screenBannerLandsUnlessProOrOffline() {
        // create() alone leaves posted work queued; setup() would idle the main looper.
        ViewGroup banner = Robolectric.buildActivity(DeviceInfo.class).create().get().findViewById(R.id.bannerAd);
        // Nothing posted has run yet, so the banner is still empty.
        assertFalse(hasAd(banner));
        idle(1);
        assertTrue(hasAd(banner));

        // The flag is set before the next screen is built, so its ad code sees Pro from creation.
        setPro(true);
        banner = Robolectric.buildActivity(DeviceInfo.class).setup().get().findViewById(R.id.bannerAd);
        idle(1);
        // With Pro, the container gets no children but stays visible.
        assertEquals(0, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        setPro(false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This guards against the loop below passing with no networks to change.
        assertTrue(cm.getAllNetworkInfo().length > 0);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        banner = Robolectric.buildActivity(DeviceInfo.class).setup().get().findViewById(R.id.bannerAd);
        idle(1);
        // Offline hides the container as INVISIBLE instead of leaving it empty and visible.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertFalse(hasAd(banner));
    }

    @Test
    public void homeVungleChainRunsUnlessPro() {
        // Only create(), so the banner can be checked both before and after one second of idling.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().get();
        assertFalse(hasAd(home.bannerAdContainer));
        idle(1);
        assertTrue(hasAd(home.bannerAdContainer));
        // Without Pro, nothing is logged under "Load Ad" even after 91 more seconds.
        idle(91);
        assertTrue(ShadowLog.getLogsForTag("Load Ad").isEmpty());

        setPro(true);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Pro message is expected between 89 and 91 seconds after setup, with the banner
        // container still empty.
        idle(89);
        assertTrue(ShadowLog.getLogsForTag("Pro Activated").isEmpty());
        idle(2);
        assertEquals(0, home.bannerAdContainer.getChildCount());
        assertEquals("Inter Ad Disabled", ShadowLog.getLogsForTag("Pro Activated").get(0).msg);
    }

    @Test
    public void osScreenBannerAndInterstitialOnBack() {
        OsInfoActivity early = Robolectric.buildActivity(OsInfoActivity.class).create().get();
        // Back is pressed before any idling, while no interstitial has loaded, so one not-ready
        // log is expected.
        early.onBackPressed();
        assertEquals(1, notReadyLogs());

        OsInfoActivity os = Robolectric.buildActivity(OsInfoActivity.class).setup().get();
        idle(1);
        assertTrue(hasAd(os.bannerLayout));
        assertNotNull(os.adController.interstitialAd);
        os.onBackPressed();
        assertTrue(os.isFinishing());
        // The count stays at the one log from the earlier screen, because this back found the
        // interstitial loaded and the screen still finishes.
        assertEquals(1, notReadyLogs());

        setPro(true);
        os = Robolectric.buildActivity(OsInfoActivity.class).setup().get();
        idle(1);
        // With Pro, no interstitial load runs, so the field stays null even after idling.
        assertNull(os.adController.interstitialAd);
    }

    @Test
    public void sensorScreenInterstitialNotReadyAtOpen() {
        SensorInfoActivity sensors = Robolectric.buildActivity(SensorInfoActivity.class).create().get();
        // Right after create, with nothing loaded, exactly one not-ready log is expected.
        assertEquals(1, notReadyLogs());
        idle(1);
        assertNotNull(sensors.adController.interstitialAd);
    }

    @Test
    public void storageScreenShowsLoadedInterstitialOnBack() {
        StorageInfoActivity storage = Robolectric.buildActivity(StorageInfoActivity.class).setup().get();
        idle(1);
        assertNotNull(storage.adManager.interstitialAd);
        storage.onBackPressed();
        assertTrue(storage.isFinishing());
        // No not-ready log: back found the loaded interstitial.
        assertEquals(0, notReadyLogs());
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds and runs everything posted up to
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void setPro(boolean pro) {
        // commit() writes synchronously, so the next screen built reads the new value.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("PREF_IN_APP", pro).commit();
    }

    private static long notReadyLogs() {
        // Only messages equal to NOT_READY count; other logs under the same tag are ignored.
        return ShadowLog.getLogsForTag("TAG").stream().filter(log -> NOT_READY.equals(log.msg)).count();
    }

    private static boolean hasAd(View view) {
        // contentEquals compares characters whatever the CharSequence type of the text, for
        // example a Spanned.
        if (view instanceof TextView && "Ad".contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Searches children depth first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasAd(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
