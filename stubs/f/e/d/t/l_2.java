// Stand-in for Firebase Realtime Database (not served here): a query on the in-memory tree (order by a child, start at, first or last N).
package f.e.d.t;

import f.e.d.t.s.a1.j_2;
import f.e.d.t.s.k_2;
import f.e.d.t.s.m_2;
import f.e.d.t.s.s0;

public class l_2 {
    public final m_2 a_4;
    public final k_2 b_3;
    public final j_2 c;
    // whether an order was chosen (e)
    public final boolean d;

    public l_2(m_2 database, k_2 path, j_2 params, boolean ordered) {
        a_4 = database;
        b_3 = path;
        c = params;
        d = ordered;
    }

    public l_2 e(String child) {
        j_2 params = c.a();
        params.orderBy = child;
        return new l_2(a_4, b_3, params, true);
    }

    public l_2 f(double value) {
        j_2 params = c.a();
        params.startAt = value;
        return new l_2(a_4, b_3, params, d);
    }

    public l_2 d(int limit) {
        j_2 params = c.a();
        params.a_4 = limit;
        params.b_3 = j_2.a.LEFT;
        return new l_2(a_4, b_3, params, d);
    }

    public f.e.d.t.s.a1.k_2 c() {
        return new f.e.d.t.s.a1.k_2(b_3, c);
    }

    public void a(s0 registration) {
        a_4.listen(registration, true);
    }

    public void removeEventListener(o listener) {
        a_4.unlisten(listener);
    }
}
