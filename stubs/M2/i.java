// Stand-in for Kotlin's listOf(vararg) (obfuscated name): a fixed-size list view of the array.
package M2;

import java.util.Arrays;
import java.util.List;

public final class i {
    public static <T> List<T> n0(T[] elements) {
        return Arrays.asList(elements);
    }
}
