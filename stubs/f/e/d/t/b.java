// Stand-in for Firebase Realtime Database (not served here): a snapshot of a node's value as of an event, children in the query's order.
package f.e.d.t;

import f.e.d.t.s.i_2;

import java.util.ArrayList;
import java.util.List;

public class b {
    public final i_2 a_4;

    public b(i_2 node) {
        a_4 = node;
    }

    public b a(String path) {
        return new b(new i_2(a_4.o.child(path)));
    }

    public Iterable<b> b() {
        List<b> children = new ArrayList<>();
        for (String key : a_4.order()) {
            children.add(a(key));
        }
        return children;
    }

    public boolean c(String path) {
        return a_4.o.child(path).getValue() != null;
    }
}
