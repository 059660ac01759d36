/*
 * Click handler that dismisses the dashboard's profileDialog; it keeps no state beyond the
 * activity whose dialog it closes.
 */
package app.torsanor.screens;

import android.view.View;

import com.mivitix.torsanor.DashboardActivity;

public class DashboardCloseListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardCloseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.profileDialog.dismiss();
    }
}
