// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package b;

public class l_2 {
    public static void b(l_2 target) {
    }
}
