// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package D1;

public class b_2 {
}
