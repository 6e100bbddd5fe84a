// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package F1;

public interface b_2 {
    void v();

    void s(int cause);
}
