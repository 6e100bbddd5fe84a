// Stand-in for an obfuscated Material Components internal; compile-only, reached only from library branches.
package b2;

public class d_2 {
    public boolean b;
    public Object e;
    public int c;

    public void a(int state) {
    }
}
