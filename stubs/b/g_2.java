// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package b;

public class g_2 {
    public Runnable b;
}
