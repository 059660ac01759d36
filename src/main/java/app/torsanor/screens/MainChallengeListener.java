package app.torsanor.screens;

import com.mivitix.torsanor.MainActivity;

import f.e.d.t.b;
import f.e.d.t.c;
import f.e.d.t.o;

public class MainChallengeListener implements o {
    public final MainActivity activity;
    public final MainActivity.ChallengeDoneListener callback;

    public MainChallengeListener(MainActivity activity, MainActivity.ChallengeDoneListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void b(b dataSnapshot) {
        // Reads "challangeCount", spelled as in the stored record, as an Integer into
        // challengeCount, then forwards it to the callback.
        activity.challengeCount =
                f.e.d.t.s.z0.o.a.b(dataSnapshot.a("challangeCount").a_4.o.getValue(), Integer.class).intValue();
        callback.callback(activity.challengeCount);
    }

    @Override
    public void a(c error) {

    }
}
