// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package x0;

public interface j_2 {
    void a(x0.l_2 response);

    void b();

    void c();

    void d(x0.l_2 response);

    void f(x0.l_2 response);
}
