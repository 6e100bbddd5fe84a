// Stand-in for a renamed AndroidX emoji2 internal; compile-only, reached only from library branches.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class MetadataLoadCallback {
    public MetadataLoadCallback(Object callback, ThreadPoolExecutor executor) {
    }
}
