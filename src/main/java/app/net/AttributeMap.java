/*
 * Map from typed attribute keys to values, plus a Builder that derives new maps from an existing
 * one. The Builder starts from a base map, collects overrides with set and, in build, merges in
 * the base entries that were not overridden. Overrides live in an IdentityHashMap, so two distinct
 * Key objects with the same name count as different keys. equals checks sizes and then each key's
 * value, and hashCode sums per-entry hashes.
 */
package app.net;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

public final class AttributeMap {
    /**
     * Its map comes from Collections.emptyMap, which rejects put; build only reads base.data, so
     * builders that start from EMPTY never write to it.
     */
    public static final AttributeMap EMPTY = new AttributeMap(Collections.<Key<?>, Object>emptyMap());
    public final Map<Key<?>, Object> data;

    public static final class Key<T> {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        public final String toString() {
            return this.name;
        }
    }

    public static final class Builder {
        public AttributeMap base;
        public Map<Key<?>, Object> values;

        /**
         * Creates the override map on the first call, with initial capacity 1; a later set with
         * the same Key object replaces the earlier value, and returning this allows chaining.
         */
        public final <T> Builder set(Key<T> key, T value) {
            if (this.values == null) {
                this.values = new IdentityHashMap<>(1);
            }
            this.values.put(key, value);
            return this;
        }

        // merges the base entries not overridden by set() and caches the result
        public final AttributeMap build() {
            // With no set since the last build, base comes back unchanged, so repeated builds
            // return the same instance. For base {a=1, b=2} and set(b, 3), the result is {a=1,
            // b=3}, because base's b is skipped once values already holds b.
            if (this.values != null) {
                for (Map.Entry<Key<?>, Object> entry : this.base.data.entrySet()) {
                    if (!this.values.containsKey(entry.getKey())) {
                        this.values.put(entry.getKey(), entry.getValue());
                    }
                }
                this.base = new AttributeMap(this.values);
                // Clearing values makes the next set start a fresh map, so later changes cannot
                // alter the AttributeMap just returned.
                this.values = null;
            }
            return this.base;
        }

        public Builder(AttributeMap base) {
            this.base = base;
        }
    }

    public AttributeMap(Map<Key<?>, Object> data) {
        this.data = data;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && AttributeMap.class == obj.getClass()) {
            AttributeMap that = (AttributeMap) obj;
            if (this.data.size() != that.data.size()) {
                return false;
            }
            for (Map.Entry<Key<?>, Object> entry : this.data.entrySet()) {
                // A key missing from the other map fails at once; otherwise the two values for
                // that key are checked with f.e.a.d.a.B.
                if (!that.data.containsKey(entry.getKey()) || !f.e.a.d.a.B(entry.getValue(), that.data.get(entry.getKey()))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int result = 0;
        for (Map.Entry<Key<?>, Object> entry : this.data.entrySet()) {
            // Summing per-entry hashes makes the total independent of iteration order, which fits
            // equals, where order plays no part either.
            result += Arrays.hashCode(new Object[]{entry.getKey(), entry.getValue()});
        }
        return result;
    }

    public final String toString() {
        return this.data.toString();
    }

    public final Builder toBuilder() {
        return new Builder(this);
    }

    public static Builder newBuilder() {
        return new Builder(EMPTY);
    }
}
