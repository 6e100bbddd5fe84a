// Stand-in for a renamed AndroidX emoji2 internal; compile-only, reached only from library branches.
package emoji;

import java.util.concurrent.Executor;

public class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void load(MetadataLoadCallback callback) {
    }
}
