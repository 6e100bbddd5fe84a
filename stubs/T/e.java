// Stand-in for an obfuscated Material Components internal; compile-only, reached only from library branches.
package T;

public interface e {
    boolean f();
}
