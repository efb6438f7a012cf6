package com.belneren.rk.deviceinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What About shows and what each of its rows does. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Test
    public void showsImageDescriptionAndRows() {
        // setup() runs the lifecycle through resume, so the views exist and are laid out for the
        // lookups below.
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertNotNull(((ImageView) about.findViewById(R.id.image)).getDrawable());
        assertEquals(about.getString(R.string.about_app),
                ((TextView) about.findViewById(R.id.description)).getText().toString());
        List<String> rows = new ArrayList<>();
        ViewGroup providers = about.findViewById(R.id.about_providers);
        for (int i = 0; i < providers.getChildCount(); i++) {
            // Every child is cast to TextView, so a row of any other view type fails the test with
            // a cast error.
            rows.add(((TextView) providers.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Version: v1.0", "Connect with us", "Contact us", "Visit our website",
                "Rate us on the Play Store", copyright()), rows);
    }

    @Test
    public void rowsStartTheirIntentsOrToast() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        Intent mail = click(about, "Contact us");
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertArrayEquals(new String[]{"contact@apps.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent web = click(about, "Visit our website");
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://www.apps.example"), web.getData());

        Intent store = click(about, "Rate us on the Play Store");
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.belneren.rk.deviceinfo"), store.getData());

        assertNull(click(about, copyright()));
        assertEquals(copyright(), ShadowToast.getTextOfLatestToast());
    }

    private static String copyright() {
        // Built from the clock when called, so the expected line follows the current year.
        return "Copyright \u00a9 " + Calendar.getInstance().get(Calendar.YEAR) + " Example Studio";
    }

    private static Intent click(About about, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Text matching is a case-insensitive contains, so a text shared by two rows fails the
        // size check below.
        about.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).performClick());
        // Returns and removes the next started intent, or null if the click started none.
        return shadowOf(about).getNextStartedActivity();
    }
}
