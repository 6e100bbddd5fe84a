// Stand-in for a renamed AndroidX emoji2 internal; compile-only, reached only from library branches.
package startup;

import android.content.Context;

public class EmojiFontLoader {
    public Context context;
}
