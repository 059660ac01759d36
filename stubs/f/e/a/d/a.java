// Hand-on: obfuscated name of a null-safe equality helper, handed on to java.util.Objects.equals.
package f.e.a.d;

import java.util.Objects;

public class a {

    public static boolean B(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
