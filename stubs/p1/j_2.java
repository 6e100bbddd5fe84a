// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package p1;

public final class j_2 {
    public static void d(String message) {
    }

    public static void k(String message, Throwable error) {
    }
}
