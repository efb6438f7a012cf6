package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Stand-in for the about-page library's item: one row of the page.
 */
public class AboutElement {
    public String title;
    public int iconRes, iconTint, iconNightTint, gravity;
    public Intent intent;
    public View.OnClickListener onClickListener;
}
