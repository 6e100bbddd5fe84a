// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package B2;

public class b_2 {
    public b_2(int kind, Object target) {
    }
}
