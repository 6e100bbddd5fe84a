// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package G;

public final class f_2 {
    public static M1.g_2 a;
}
