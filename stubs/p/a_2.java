// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package p;

public interface a_2 {
    Object a(Object arg);
}
