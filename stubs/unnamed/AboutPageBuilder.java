package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belneren.rk.deviceinfo.R;

/**
 * Stand-in for the about-page library's page builder: rootView is the about page, and each
 * addItem puts a row with the item's icon and title into its about_providers list.
 */
public class AboutPageBuilder {
    public final Context context;
    public boolean isRtl;
    public int imageRes;
    public String description;
    public final View rootView;

    public AboutPageBuilder(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.about_page, null);
    }

    /**
     * A click runs the item's listener, or else starts its intent.
     */
    public void addItem(final AboutElement element) {
        // The library's addItem returns the page for chaining and adds a separator after each row.
        // Here it returns nothing and adds a single TextView that carries the icon as its start
        // drawable.
        TextView row = new TextView(context);
        row.setText(element.title);
        row.setGravity(element.gravity != 0 ? element.gravity : Gravity.START | Gravity.CENTER_VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.about_group_text_padding);
        row.setPadding(padding, padding, padding, padding);
        if (element.iconRes != 0) {
            boolean night = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
            int tint = night && element.iconNightTint != 0 ? element.iconNightTint : element.iconTint;
            Drawable icon = context.getDrawable(element.iconRes).mutate();
            if (tint != 0) {
                icon.setTint(context.getColor(tint));
            }
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
            row.setCompoundDrawablePadding(padding);
        }
        if (element.onClickListener != null || element.intent != null) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (element.onClickListener != null) {
                        element.onClickListener.onClick(v);
                    } else {
                        context.startActivity(element.intent);
                    }
                }
            });
        }
        ((LinearLayout) rootView.findViewById(R.id.about_providers)).addView(row);
    }
}
