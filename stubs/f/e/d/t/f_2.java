// Stand-in for Firebase Realtime Database (not served here): a reference to a path of the in-memory tree, also a query on it.
package f.e.d.t;

import f.e.d.t.s.a1.j_2;
import f.e.d.t.s.k_2;
import f.e.d.t.s.m_2;
import f.e.d.t.s.s0;

public class f_2 extends l_2 {
    public f_2(m_2 database, k_2 path) {
        super(database, path, new j_2(), false);
    }

    public f_2 g(String path) {
        return new f_2(a_4, b_3.child(path));
    }

    public void i(Object value) {
        a_4.write(b_3, value);
    }

    public void b(o listener) {
        a_4.listen(new s0(a_4, listener, c()), false);
    }
}
