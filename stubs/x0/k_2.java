// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package x0;

public interface k_2 {
    void a(x0.j_2 target, x0.l_2 response);
}
