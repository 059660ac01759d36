/*
 * Stores the date delivered through ChallengeDateCallback in dailyChallengeDate. When the
 * activity's challengeCount is 0, it stores the fixed string "222" instead of the date.
 */
package app.torsanor.screens;

import com.mivitix.torsanor.DashboardActivity;

public class DashboardTokenListener implements DashboardActivity.ChallengeDateCallback {
    public final DashboardActivity activity;

    public DashboardTokenListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateLoaded(String date) {
        if (activity.challengeCount == 0) {
            activity.dailyChallengeDate = "222";
        } else {
            activity.dailyChallengeDate = date;
        }
    }
}
