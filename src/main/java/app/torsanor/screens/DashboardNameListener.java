/*
 * Receives a date through LoginDateCallback and stores it unchanged in the dashboard's
 * lastLoginDate field; nothing else is read or changed.
 */
package app.torsanor.screens;

import com.mivitix.torsanor.DashboardActivity;

public class DashboardNameListener implements DashboardActivity.LoginDateCallback {
    public final DashboardActivity activity;

    public DashboardNameListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateLoaded(String date) {
        activity.lastLoginDate = date;
    }
}
