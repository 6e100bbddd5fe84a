// Stand-in for an obfuscated AndroidX lifecycle internal; compile-only, reached only from library branches.
package androidx.lifecycle;

public enum n_2 {
    ON_PAUSE, ON_STOP
}
