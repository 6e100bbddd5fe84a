// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package I2;

public class c_2 {
}
