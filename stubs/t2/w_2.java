// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package t2;

public interface w_2 {
    Object b(Object arg);
}
