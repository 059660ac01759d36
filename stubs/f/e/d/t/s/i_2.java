// Stand-in for Firebase Realtime Database (not served here): a node with the order of its children (key order, or a query's order).
package f.e.d.t.s;

import java.util.Collections;
import java.util.List;

public class i_2 {
    public final n_2 o;
    private final List<String> order;

    public i_2(n_2 node) {
        this(node, node.keys());
    }

    public i_2(n_2 node, List<String> order) {
        o = node;
        this.order = Collections.unmodifiableList(order);
    }

    public List<String> order() {
        return order;
    }
}
