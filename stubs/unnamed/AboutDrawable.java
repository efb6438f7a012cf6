package unnamed;

import com.belneren.rk.deviceinfo.R;

/**
 * Stand-in for the about-page library's R.drawable: the app's resources of the same names.
 */
public final class AboutDrawable {
    public static final int about_icon_email = R.drawable.about_icon_email;
    public static final int about_icon_link = R.drawable.about_icon_link;
    public static final int about_icon_google_play = R.drawable.about_icon_google_play;
}
