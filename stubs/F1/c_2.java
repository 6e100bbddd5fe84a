// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package F1;

public interface c_2 {
    void H(D1.b_2 result);
}
