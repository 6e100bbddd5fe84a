// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package R0;

public enum c_2 {
}
