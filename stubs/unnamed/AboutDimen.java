package unnamed;

import com.belneren.rk.deviceinfo.R;

/**
 * Stand-in for the about-page library's R.dimen: the app's resources of the same names.
 */
public final class AboutDimen {
    public static final int about_group_text_padding = R.dimen.about_group_text_padding;
}
