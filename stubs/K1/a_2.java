// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package K1;

import java.nio.MappedByteBuffer;

public final class a_2 {
    public static Object b0(MappedByteBuffer buffer) {
        return null;
    }
}
