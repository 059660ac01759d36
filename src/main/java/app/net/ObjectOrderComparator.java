/*
 * Orders objects by the rank an ObjectRanker gives them, lower rank first, and breaks ties by
 * fully qualified class name, so two objects of the same class with equal rank compare as equal.
 */
package app.net;

import java.util.Comparator;

public class ObjectOrderComparator implements Comparator<Object> {
    public final ObjectRanker ranker;

    public ObjectOrderComparator(ObjectRanker ranker) {
        this.ranker = ranker;
    }

    public int compare(Object o1, Object o2) {
        int rankCompare = this.ranker.getRank(o1) - this.ranker.getRank(o2);
        if (rankCompare != 0) {
            return rankCompare;
        }
        return o1.getClass().getName().compareTo(o2.getClass().getName());
    }
}
