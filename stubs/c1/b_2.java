// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package c1;

public interface b_2 {
    Object a();
}
