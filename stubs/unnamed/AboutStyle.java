package unnamed;

import com.belneren.rk.deviceinfo.R;

/**
 * Stand-in for the about-page library's R.style: the app's resources of the same names.
 */
public final class AboutStyle {
    public static final int about_groupTextAppearance = R.style.about_groupTextAppearance;
}
