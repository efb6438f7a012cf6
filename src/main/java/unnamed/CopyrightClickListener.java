/*
 * Shows a short toast with the text fixed at construction. The clicked view is ignored, so one
 * listener can serve any row.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

/**
 * Shows the copyright text when its row is clicked.
 */
public class CopyrightClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String text;

    public CopyrightClickListener(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
