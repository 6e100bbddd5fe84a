// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package O1;

public class e {
    public Object d;
    public byte[] c;

    public void F(String name) {
    }

    public U0.i e() {
        return null;
    }
}
