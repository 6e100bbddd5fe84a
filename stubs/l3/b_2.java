// Stand-in for Kotlin's listOf(element) (obfuscated name): a one-element list.
package l3;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    public static <T> List<T> w(T element) {
        return Collections.singletonList(element);
    }
}
