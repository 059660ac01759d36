// Stand-in for Firebase Realtime Database (not served here): a path in the in-memory tree, as its list of keys.
package f.e.d.t.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class k_2 {
    private final List<String> keys;

    public k_2(String path) {
        this(new ArrayList<>(), path);
    }

    private k_2(List<String> parent, String path) {
        List<String> all = new ArrayList<>(parent);
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                all.add(key);
            }
        }
        keys = Collections.unmodifiableList(all);
    }

    public k_2 child(String path) {
        return new k_2(keys, path);
    }

    public List<String> keys() {
        return keys;
    }

    // true when one path is the other or lies under it
    public boolean related(k_2 other) {
        int common = Math.min(keys.size(), other.keys.size());
        return keys.subList(0, common).equals(other.keys.subList(0, common));
    }
}
