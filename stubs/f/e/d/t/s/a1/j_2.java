// Stand-in for Firebase Realtime Database (not served here): query params (order by a child, start at a value, a limit from either end).
package f.e.d.t.s.a1;

import f.e.d.t.s.i_2;
import f.e.d.t.s.n_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class j_2 {
    public enum a {
        LEFT,
        RIGHT
    }

    // the limit, 0 for none
    public int a_4;
    // which end the limit keeps: LEFT the first N, RIGHT the last N
    public a b_3;
    // the child whose value orders the children; null orders by key
    public String orderBy;
    // the lowest value kept, in the order's terms; null keeps all
    public Object startAt;

    public boolean h() {
        return a_4 > 0;
    }

    public j_2 a() {
        j_2 copy = new j_2();
        copy.a_4 = a_4;
        copy.b_3 = b_3;
        copy.orderBy = orderBy;
        copy.startAt = startAt;
        return copy;
    }

    // the node's matching children, in the query's order (ties by key)
    public i_2 apply(n_2 node) {
        if (orderBy == null && startAt == null && !h()) {
            return new i_2(node);
        }
        final Map<String, Object> values = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>();
        for (String key : node.keys()) {
            Object value = orderBy == null ? null : node.child(key).child(orderBy).getValue();
            if (startAt == null || n_2.compareValues(value, startAt) >= 0) {
                values.put(key, value);
                keys.add(key);
            }
        }
        keys.sort((x, y) -> n_2.compareValues(values.get(x), values.get(y)));
        if (h() && keys.size() > a_4) {
            keys = b_3 == a.RIGHT ? keys.subList(keys.size() - a_4, keys.size()) : keys.subList(0, a_4);
        }
        Map<String, Object> matched = new LinkedHashMap<>();
        for (String key : keys) {
            matched.put(key, node.child(key).getValue());
        }
        return new i_2(new n_2(matched.isEmpty() ? null : matched), new ArrayList<>(keys));
    }
}
