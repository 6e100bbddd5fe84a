// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package b1;

public interface f_2 {
    Object b(Object arg);
}
