// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package U0;

public class i {
    public String a;
    public byte[] b;
    public R0.c_2 c;

    public static O1.e a() {
        return null;
    }
}
