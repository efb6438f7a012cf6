package unnamed;

import com.belneren.rk.deviceinfo.R;

/**
 * Stand-in for the about-page library's R.color: the app's resources of the same names.
 */
public final class AboutColor {
    public static final int about_item_icon_color = R.color.about_item_icon_color;
    public static final int about_play_store_color = R.color.about_play_store_color;
}
