// Stand-in for an obfuscated AndroidX lifecycle internal; compile-only, reached only from library branches.
package androidx.lifecycle;

public class F_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public w_2 f;
}
