/*
 * The button index picks the action, and any value other than 1 acts as button 0, which starts
 * ReportInfo as a new screen over the report activity.
 */
package report;

import android.content.Intent;
import android.view.View;

import com.belneren.rk.deviceinfo.ReportInfo;
import com.belneren.rk.deviceinfo.activities.ReportInfoActivity;

/**
 * Button 1 opens the screen's fileName; button 0 hands the report to ReportInfo, which writes it.
 */
public class ReportClickListener implements View.OnClickListener {
    public final ReportInfoActivity activity;
    public final int button;

    public ReportClickListener(ReportInfoActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (button == 1) {
            // fileName is read when the click happens, not when the listener is built.
            ReportInfo.openPdf(activity, activity.fileName);
        } else {
            activity.startActivity(new Intent(activity, ReportInfo.class));
        }
    }
}
