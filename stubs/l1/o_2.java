// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package l1;

public class o_2 {
    public void b(String name, String value) {
    }

    public U0.h d() {
        return null;
    }
}
