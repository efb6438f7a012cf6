/*
 * Drives the home activity under Robolectric through synthetic touches and clicks, checking the
 * circle menu's selection, rotation, label, centre toast and screen launches, the arc menu, the
 * rate fallbacks, the double-back exit, adding and removing circle items, and the startup
 * permission request. The helpers build and set up the activity, advance the main looper's virtual
 * clock so rotations finish, and send down/up pairs at a view's centre. Tests that inspect started
 * intents rely on start() having already popped the first intent queued during setup, so each
 * later getNextStartedActivity reflects only the action under test.
 */
package com.belneren.rk.deviceinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import com.belneren.rk.deviceinfo.activities.OsInfoActivity;
import com.belneren.rk.deviceinfo.activities.SensorInfoActivity;
import com.belneren.rk.deviceinfo.activities.StorageInfoActivity;
import com.szugyi.circlemenu.view.CircleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home screen: circle menu, arc menu, back to exit, add/remove and the permission request. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static final String MARKET = "market://details?id=com.devstudio.deviceinfo";
    private static final String WEB = "https://play.google.com/store/apps/details?id=com.devstudio.deviceinfo";

    /**
     * Runs the activity through create, start and resume, then pops the next started intent so
     * later checks of started activities see only intents fired by the test itself.
     */
    private static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(a).getNextStartedActivity();
        return a;
    }

    /**
     * Advances the paused main looper's clock by ms, running posted tasks and animation frames
     * that fall due in that window; tests use 400 ms after a tap so the circle's rotation settles
     * before selection is read.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends ACTION_DOWN then ACTION_UP at one point 50 ms apart; the finger never moves, so the
     * layout sees a tap rather than a drag. Coordinates are in the layout's own space.
     */
    private static void tap(CircleLayout circle, float x, float y) {
        long t = SystemClock.uptimeMillis();
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Taps the middle of child from its laid-out bounds, e.g. left 100 and width 60 give x = 130,
     * so the activity must already be laid out, which setup does.
     */
    private static void tap(CircleLayout circle, View child) {
        tap(circle, child.getLeft() + child.getWidth() / 2f, child.getTop() + child.getHeight() / 2f);
    }

    /**
     * Returns a sibling of the pro button by its index in their shared parent; the tests click
     * index 1 to add a circle item and index 2 to remove one.
     */
    private static View button(MainActivity a, int index) {
        return ((ViewGroup) a.proButton.getParent()).getChildAt(index);
    }

    @Test
    public void selectingItemsUpdatesLabelSpinsAndCentreToasts() {
        MainActivity a = start();
        assertEquals("Device", a.selectedTextView.getText().toString());
        View os = a.findViewById(R.id.os_info);
        // Tapping an unselected item rotates it to the selection point, and the idle lets that
        // rotation finish before the label, colour and selection are read.
        tap(a.circleLayout, os);
        idle(400);
        assertTrue(shadowOf(os).getAnimations().get(0) instanceof RotateAnimation);
        assertEquals(os, a.circleLayout.getSelectedItem());
        assertEquals("Operating System", a.selectedTextView.getText().toString());
        assertEquals(a.getColor(R.color.circle2), a.selectedTextView.getCurrentTextColor());
        // A tap at the layout's centre hits no item and yields the centre toast instead of a
        // selection.
        tap(a.circleLayout, a.circleLayout.getWidth() / 2f, a.circleLayout.getHeight() / 2f);
        assertEquals(a.getString(R.string.center_click), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingSelectedItemOpensItsScreen() {
        MainActivity a = start();
        int[] ids = {R.id.device_info, R.id.os_info, R.id.cpu_info, R.id.network_info, R.id.battery_info,
                R.id.sensor_info, R.id.storage_info, R.id.report_info};
        Class<?>[] screens = {DeviceInfo.class, OsInfoActivity.class, CpuInfo.class, NetworkInfoDiv.class,
                BatteryInfoActivity.class, SensorInfoActivity.class, StorageInfoActivity.class, ReportInfo.class};
        ShadowActivity shadow = shadowOf(a);
        for (int i = 0; i < ids.length; i++) {
            View item = a.findViewById(ids[i]);
            tap(a.circleLayout, item);
            idle(400);
            // Device is selected from the start, so its single tap opens it; every other item
            // needs a first tap that only selects and must start nothing, then a second tap that
            // opens its screen.
            if (i > 0) {
                assertNull(shadow.getNextStartedActivity());
                tap(a.circleLayout, item);
            }
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // Adds an item with no screen of its own as the last child; selecting it and tapping it
        // again must move the selection but start no activity.
        button(a, 1).performClick();
        View blank = a.circleLayout.getChildAt(a.circleLayout.getChildCount() - 1);
        tap(a.circleLayout, blank);
        idle(400);
        tap(a.circleLayout, blank);
        assertEquals(blank, a.circleLayout.getSelectedItem());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void arcMenuOpensAboutFeedbackAndShare() {
        MainActivity a = start();
        assertEquals(View.INVISIBLE, a.aboutFab.getVisibility());
        // The floating buttons stay invisible until the main button expands the menu, and the idle
        // lets the expand animation complete before visibility is checked.
        a.arcMenu.mainButton.performClick();
        idle(400);
        for (View fab : new View[]{a.aboutFab, a.rateFab, a.feedbackFab, a.shareFab}) {
            assertEquals(View.VISIBLE, fab.getVisibility());
        }
        a.aboutFab.performClick();
        assertEquals(About.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.feedbackFab.performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // The feedback mail body must end with the version text, here "-v 1.0".
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("-v 1.0"));
        a.shareFab.performClick();
        chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(WEB));
    }

    @Test
    public void rateOpensMarketElseWebPageElseToast() {
        MainActivity a = start();
        // With activity checking on, an intent that nothing resolves cannot be started, so with no
        // handlers the rate button shows the toast and starts nothing.
        shadowOf(a.getApplication()).checkActivities(true);
        a.rateFab.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Registers a web handler first, then a market one: round one must start the web page,
        // round two the market link, so the market wins whenever it resolves; each click starts
        // exactly one intent and no toast follows.
        for (String uri : new String[]{WEB, MARKET}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "store.app";
            info.activityInfo.name = "store.app.Main";
            shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
            a.rateFab.performClick();
            assertEquals(uri, shadowOf(a).getNextStartedActivity().getDataString());
            assertNull(shadowOf(a).getNextStartedActivity());
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = start();
        a.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // 2001 ms lies past the two-second window, so this press counts as a fresh first press and
        // toasts again instead of exiting.
        idle(2001);
        ShadowToast.reset();
        a.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // 1900 ms is still inside the window, so this second press finishes the activity.
        idle(1900);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void addAndRemoveItems() {
        MainActivity a = start();
        // Keeps the eighth child; adding a ninth and removing one must leave it at index 7,
        // showing removal takes the newest item first.
        View last = a.circleLayout.getChildAt(7);
        button(a, 1).performClick();
        assertEquals(9, a.circleLayout.getChildCount());
        button(a, 2).performClick();
        assertEquals(8, a.circleLayout.getChildCount());
        assertEquals(last, a.circleLayout.getChildAt(7));
        // Nine removals from eight items leave zero children, so a removal on an empty layout does
        // nothing rather than throw.
        for (int i = 0; i < 9; i++) {
            button(a, 2).performClick();
        }
        assertEquals(0, a.circleLayout.getChildCount());
    }

    @Test
    public void requestsStoragePermissions() {
        // Built without start() so the request made during setup is still the last one recorded:
        // request code 1 asking for read then write external storage.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
    }
}
