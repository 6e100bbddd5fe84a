// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package b1;

public class a_2 {
    public int b;
}
