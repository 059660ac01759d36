/*
 * Reads the "adsDate" child of the snapshot given to b as a String, keeps it in the activity's
 * space field and hands it to the DateSaveCallback. RewardBoxClaimListener is one such callback
 * and uses the date to set up the claim buttons.
 */
package app.torsanor.screens;

import com.mivitix.torsanor.RewardBoxActivity;

import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;

public class RewardBoxAdsDateListener implements o {
    public final RewardBoxActivity activity;
    public final RewardBoxActivity.DateSaveCallback callback;

    public RewardBoxAdsDateListener(RewardBoxActivity activity, RewardBoxActivity.DateSaveCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void b(b dataSnapshot) {
        activity.space =
                f.e.d.t.s.z0.o.a.b(dataSnapshot.a("adsDate").a_4.o.getValue(), String.class);
        // The field is set before the callback runs, so the callback can read either space or its
        // argument.
        callback.onDateSaved(activity.space);
    }

    @Override
    public void a(c error) {

    }
}
