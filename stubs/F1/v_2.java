// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package F1;

public final class v_2 {
    public static void c(String message) {
    }
}
