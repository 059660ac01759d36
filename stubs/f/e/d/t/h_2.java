// Stand-in for Firebase Realtime Database (not served here): the database handle on the process-wide in-memory tree.
package f.e.d.t;

import f.e.d.t.s.k_2;
import f.e.d.t.s.m_2;

public class h_2 {
    private static h_2 instance;
    protected final m_2 database;

    protected h_2() {
        database = m_2.a();
    }

    public static synchronized h_2 a() {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    public f_2 b(String path) {
        return new f_2(database, new k_2(path));
    }
}
