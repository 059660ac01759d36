package app.torsanor.screens;

import com.mivitix.torsanor.MainActivity;

import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;

public class MainWalletListener implements o {
    public final MainActivity activity;
    public final MainActivity.WalletUpdater callback;

    public MainWalletListener(MainActivity activity, MainActivity.WalletUpdater callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void b(b dataSnapshot) {
        // Reads only the "walletamount" child, stores it in walletAmount, and forwards the same
        // value to the callback.
        activity.walletAmount = f.e.d.t.s.z0.o.a.b(dataSnapshot.a("walletamount").a_4.o.getValue(), Long.class).longValue();
        callback.update(activity.walletAmount);
    }

    @Override
    public void a(c error) {

    }
}
