// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package b1;

public class g_2 {
    public String a;
    public String b;

    public g_2(String name, String value) {
    }
}
