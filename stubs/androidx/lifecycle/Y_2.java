// Stand-in for an obfuscated AndroidX lifecycle internal; compile-only, reached only from library branches.
package androidx.lifecycle;

public interface Y_2 {
}
