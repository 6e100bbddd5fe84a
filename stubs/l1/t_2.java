// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package l1;

public class t_2 {
    public t_2(Object listener) {
    }
}
