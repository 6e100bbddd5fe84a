// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package b1;

public class b_2 {
    public long a;
    public Object b;
    public U0.h c;

    public b_2(long id, Object context, U0.h event) {
    }
}
