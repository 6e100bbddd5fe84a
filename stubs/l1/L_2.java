// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package l1;

public interface L_2 {
    void t3(l1.t_2 callback);
}
