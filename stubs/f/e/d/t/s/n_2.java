// Stand-in for Firebase Realtime Database (not served here): a node of the tree, a plain value (Map, Long, Double, String, Boolean) copied at the time of an event.
package f.e.d.t.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class n_2 {
    // Firebase key order: keys that are 32-bit integers first, by value, then the others as text
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String x, String y) {
            Integer ix = asInt(x);
            Integer iy = asInt(y);
            if (ix != null && iy != null) {
                return ix.compareTo(iy);
            }
            if (ix != null) {
                return -1;
            }
            if (iy != null) {
                return 1;
            }
            return x.compareTo(y);
        }
    };

    private final Object value;

    public n_2(Object value) {
        this.value = copy(value);
    }

    private n_2(Object copied, boolean unused) {
        this.value = copied;
    }

    public Object getValue() {
        return copy(value);
    }

    public n_2 child(String path) {
        Object node = value;
        for (String key : new k_2(path).keys()) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new n_2(node, true);
    }

    public List<String> keys() {
        return value instanceof Map ? sortedKeys((Map<?, ?>) value) : Collections.emptyList();
    }

    private static List<String> sortedKeys(Map<?, ?> map) {
        List<String> keys = new ArrayList<>();
        for (Object key : map.keySet()) {
            keys.add((String) key);
        }
        keys.sort(KEY_ORDER);
        return keys;
    }

    // Firebase value order: missing, booleans, numbers (by value), strings, then maps
    public static int compareValues(Object x, Object y) {
        int rank = Integer.compare(rank(x), rank(y));
        if (rank != 0) {
            return rank;
        }
        if (x instanceof Boolean) {
            return ((Boolean) x).compareTo((Boolean) y);
        }
        if (x instanceof Long && y instanceof Long) {
            return ((Long) x).compareTo((Long) y);
        }
        if (x instanceof Number) {
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof String) {
            return ((String) x).compareTo((String) y);
        }
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        if (value instanceof String) {
            return 3;
        }
        return 4;
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long number = Long.parseLong(key);
        return number >= Integer.MIN_VALUE && number <= Integer.MAX_VALUE && !key.equals("-0") ? (int) number : null;
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> map = (Map<?, ?>) value;
        Map<String, Object> result = new LinkedHashMap<>();
        for (String key : sortedKeys(map)) {
            result.put(key, copy(map.get(key)));
        }
        return result;
    }
}
