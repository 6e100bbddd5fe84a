// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package r0;

public class a_2 {
    public a_2(r0.d_2 task, int kind) {
    }
}
