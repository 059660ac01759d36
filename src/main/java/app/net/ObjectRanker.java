/*
 * Supplies one integer per object, the only input used for ordering.
 */
package app.net;

/**
 * Gives an object its rank for ObjectOrderComparator; a lower rank sorts first.
 */
public interface ObjectRanker {
    int getRank(Object obj);
}
