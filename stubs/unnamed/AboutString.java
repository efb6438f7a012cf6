package unnamed;

import com.belneren.rk.deviceinfo.R;

/**
 * Stand-in for the about-page library's R.string: the app's resources of the same names.
 */
public final class AboutString {
    public static final int about_contact_us = R.string.about_contact_us;
    public static final int about_website = R.string.about_website;
    public static final int about_play_store = R.string.about_play_store;
}
