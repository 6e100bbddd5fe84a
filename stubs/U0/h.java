// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package U0;

public class h {
    public l1.o_2 c() {
        return null;
    }
}
