// Stand-in for an obfuscated AndroidX lifecycle internal; compile-only, reached only from library branches.
package androidx.lifecycle;

public final class M_2 {
    public static Object e(Y_2 owner) {
        return null;
    }
}
