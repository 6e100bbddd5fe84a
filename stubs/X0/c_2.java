// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package X0;

public enum c_2 {
    INVALID_PAYLOD
}
