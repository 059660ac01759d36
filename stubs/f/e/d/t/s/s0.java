// Stand-in for Firebase Realtime Database (not served here): a value-listener registration, a listener on a query spec.
package f.e.d.t.s;

import f.e.d.t.b;
import f.e.d.t.o;

public class s0 {
    public final m_2 database;
    public final o listener;
    public final f.e.d.t.s.a1.k_2 spec;

    public s0(m_2 database, o listener, f.e.d.t.s.a1.k_2 spec) {
        this.database = database;
        this.listener = listener;
        this.spec = spec;
    }

    // hands the snapshot to the listener later, on the main looper
    public void deliver(final b snapshot) {
        database.post(new Runnable() {
            @Override
            public void run() {
                listener.b(snapshot);
            }
        });
    }
}
