/*
 * Copies a user record into the dashboard's shared state. b stores the snapshot's value in mapper
 * as a UserProfile and copies coins, challenge count, name, login date and last challenge date
 * into activity fields. It then shows coins and wallet amount in the activity's text views and
 * binds the profile image.
 */
package app.torsanor.screens;

import com.mivitix.torsanor.DashboardActivity;
import com.mivitix.torsanor.R;

import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;
import f.h.b.t;
import f.h.b.x;
import app.model.UserProfile;

public class DashboardStatsListener implements o {
    public final DashboardActivity activity;

    public DashboardStatsListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(b snapshot) {
        activity.mapper = f.e.d.t.s.z0.o.a.b(snapshot.a_4.o.getValue(), UserProfile.class);
        activity.coinBalance = activity.mapper.getCoins();
        // DashboardTokenListener reads challengeCount, so a date callback that runs before this
        // sees the older count.
        activity.challengeCount = activity.mapper.getChallangeCount();
        activity.userName = activity.mapper.getName();
        activity.todayDate = activity.mapper.getLoginDate();
        activity.lastChallengeDate = activity.mapper.getChallangePlayedDate();
        // Same conversion as the profile dialog: a value such as 120 becomes "120".
        activity.coinsText.setText(String.valueOf(activity.coinBalance));
        activity.amountText.setText(String.valueOf(activity.mapper.getWalletamount()));
        String imgkey=activity.mapper.getImage();
        // An empty image key leaves profileImage unchanged.
        if(!imgkey.isEmpty()){
            x create = t.d().e(imgkey);
            create.c(R.drawable.profile_image);
            create.b(activity.profileImage, null);
        }
    }

    @Override
    public void a(c error) {

    }
}
