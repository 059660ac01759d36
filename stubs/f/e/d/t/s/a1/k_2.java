// Stand-in for Firebase Realtime Database (not served here): a query spec, a path of the tree with its query params.
package f.e.d.t.s.a1;

import f.e.d.t.b;
import f.e.d.t.s.n_2;

public class k_2 {
    public final f.e.d.t.s.k_2 path;
    public final j_2 params;

    public k_2(f.e.d.t.s.k_2 path, j_2 params) {
        this.path = path;
        this.params = params;
    }

    // the snapshot of the value found at the path, copied now
    public b snapshot(Object value) {
        return new b(params.apply(new n_2(value)));
    }
}
