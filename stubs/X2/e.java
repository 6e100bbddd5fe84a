// Stand-in for the Kotlin null-check helpers (obfuscated name); delegates to kotlin.jvm.internal.Intrinsics.
package X2;

import kotlin.jvm.internal.Intrinsics;

public final class e {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
