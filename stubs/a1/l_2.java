// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package a1;

public class l_2 {
    public b1.h d;
}
