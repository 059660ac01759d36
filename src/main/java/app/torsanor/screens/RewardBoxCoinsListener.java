/*
 * Connects the coins value in a snapshot to the reward box screen. b keeps the value in
 * activity.coins before calling CoinsCallback, so the callback sees the same number in its
 * argument and in the field. The a method does nothing.
 */
package app.torsanor.screens;

import com.mivitix.torsanor.RewardBoxActivity;

import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;

public class RewardBoxCoinsListener implements o {
    public final RewardBoxActivity activity;
    public final RewardBoxActivity.CoinsCallback callback;

    public RewardBoxCoinsListener(RewardBoxActivity activity, RewardBoxActivity.CoinsCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void b(b dataSnapshot) {
        // Reads only the "coins" child into coins and passes the same value to onCoinsAdded.
        activity.coins =
                f.e.d.t.s.z0.o.a.b(dataSnapshot.a("coins").a_4.o.getValue(), Long.class).longValue();
        callback.onCoinsAdded(activity.coins);
    }

    @Override
    public void a(c error) {

    }
}
