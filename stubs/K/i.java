// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package K;

public final class i {
    public static int a;
}
