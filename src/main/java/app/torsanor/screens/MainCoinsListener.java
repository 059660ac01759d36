package app.torsanor.screens;

import com.mivitix.torsanor.MainActivity;

import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;

public class MainCoinsListener implements o {
    public final MainActivity activity;
    public final MainActivity.CoinsUpdater callback;

    public MainCoinsListener(MainActivity activity, MainActivity.CoinsUpdater callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void b(b dataSnapshot) {
        // Reads only the "coins" child, stores it in coins, and forwards the same value to the
        // callback.
        activity.coins = f.e.d.t.s.z0.o.a.b(dataSnapshot.a("coins").a_4.o.getValue(), Long.class).longValue();
        callback.update(activity.coins);
    }

    @Override
    public void a(c error) {

    }
}
