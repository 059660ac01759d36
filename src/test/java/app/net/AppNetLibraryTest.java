/*
 * Unit tests for the app.net helpers. AttributeMap is checked for builder override and caching,
 * and for equality. ChannelRegistry is checked for putting and removing by id, and
 * ObjectOrderComparator for ordering by rank. Two small helpers build maps from key/value pairs
 * and make handles with a given id.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppNetLibraryTest {
    /**
     * Two keys with different names. The tests rely on keys being compared as objects, not by
     * name.
     */
    static final AttributeMap.Key<String> A = new AttributeMap.Key<>("a");
    static final AttributeMap.Key<String> B = new AttributeMap.Key<>("b");

    /**
     * Takes arguments as key, value, key, value. An odd count fails with
     * ArrayIndexOutOfBoundsException on the last key. A LinkedHashMap keeps the given order, so
     * map(A, "1", B, "2") and map(B, "2", A, "1") really differ in order.
     */
    static AttributeMap map(Object... keysAndValues) {
        Map<AttributeMap.Key<?>, Object> data = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.put((AttributeMap.Key<?>) keysAndValues[i], keysAndValues[i + 1]);
        }
        return new AttributeMap(data);
    }

    /**
     * Every call builds a new lambda and a new ChannelId, so handle(1) twice gives two distinct
     * handles with equal ids. The registry test depends on this.
     */
    static ConnectionHandle<Object> handle(long id) {
        return () -> new ConnectionHandle.ChannelId(id);
    }

    // Builder: set wins over the base, the base stays as it was, build caches, nothing set gives the base back.
    @Test
    public void builderOverridesBaseAndCachesBuild() {
        AttributeMap base = AttributeMap.newBuilder().set(A, "1").set(B, "2").build();
        AttributeMap.Builder builder = base.toBuilder().set(A, "9");
        AttributeMap built = builder.build();
        assertEquals(map(A, "9", B, "2"), built);
        assertEquals(map(A, "1", B, "2"), base);
        assertSame(built, builder.build());
        assertSame(base, base.toBuilder().build());
        assertSame(AttributeMap.EMPTY, AttributeMap.newBuilder().build());
    }

    // equals/hashCode ignore entry order, compare values, and tell apart keys that only share a name.
    @Test
    public void equalityIgnoresOrderAndKeysAreIdentities() {
        assertEquals(map(A, "1", B, "2"), map(B, "2", A, "1"));
        assertEquals(map(A, "1", B, "2").hashCode(), map(B, "2", A, "1").hashCode());
        assertNotEquals(map(A, "1", B, "2"), map(A, "1", B, "3"));
        assertNotEquals(map(A, "1"), map(A, "1", B, "2"));
        // Same name and same value, but a separate Key instance, so the maps must differ.
        assertNotEquals(map(A, "1"), map(new AttributeMap.Key<String>("a"), "1"));
        assertNotEquals(map(A, "1"), AttributeMap.newBuilder().set(new AttributeMap.Key<>("a"), "1").build());
    }

    // Registry: putChannel files by id (a new handle replaces the old); removeChannel removes by id, whichever handle is given.
    @Test
    public void registryPutsAndRemovesById() {
        Map<Long, ConnectionHandle<Object>> channels = new HashMap<>();
        ConnectionHandle<Object> second = handle(1);
        ChannelRegistry.putChannel(channels, handle(1));
        ChannelRegistry.putChannel(channels, second);
        ChannelRegistry.putChannel(channels, handle(2));
        assertEquals(2, channels.size());
        assertSame(second, channels.get(1L));
        ChannelRegistry.removeChannel(channels, handle(1));
        // The key set is copied to an array and compared as a list, so exactly one key, 2L, must
        // remain.
        assertEquals(Arrays.asList(2L), Arrays.asList(channels.keySet().toArray()));
    }

    // Comparator: lower rank first, equal ranks by class name, same class compares 0 (stable order kept).
    @Test
    public void comparatorOrdersByRankThenClassName() {
        // Long gets rank 0; every other object gets rank 1.
        ObjectRanker ranker = obj -> obj instanceof Long ? 0 : 1;
        List<Object> items = Arrays.asList("b", 5, 3L, "a");
        items.sort(new ObjectOrderComparator(ranker));
        // Worked case: 3L has rank 0 and goes first. 5, "b" and "a" all have rank 1, so they are
        // ordered by class name. java.lang.Integer comes before java.lang.String, so 5 is next.
        // "b" and "a" share a class and compare as 0, and List.sort is stable, so "b" keeps its
        // place before "a".
        assertEquals(Arrays.<Object>asList(3L, 5, "b", "a"), items);
        assertEquals(0, new ObjectOrderComparator(ranker).compare("a", "b"));
    }
}
