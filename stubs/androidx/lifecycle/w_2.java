// Stand-in for an obfuscated AndroidX lifecycle internal; compile-only, reached only from library branches.
package androidx.lifecycle;

public class w_2 {
    public void e(n_2 event) {
    }
}
