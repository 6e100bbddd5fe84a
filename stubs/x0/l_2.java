// Stand-in for an obfuscated AppLovin SDK internal; compile-only, reached only from library branches.
package x0;

public class l_2 {
}
