package unnamed;

import com.belneren.rk.deviceinfo.R;

/**
 * Stand-in for the about-page library's R.id: the app's resources of the same names.
 */
public final class AboutId {
    public static final int image = R.id.image;
    public static final int description = R.id.description;
    public static final int about_providers = R.id.about_providers;
}
