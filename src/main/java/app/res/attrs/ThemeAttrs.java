package app.res.attrs;

/**
 * Holds a fixed array of four attribute resource IDs.
 */
public final class ThemeAttrs {
    // attribute resource ids
    public static final int[] attrIds = {
            2130968740, 2130968741,
            2130968742, 2130968743};
}
