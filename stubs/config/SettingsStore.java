// Stand-in for a renamed AndroidX emoji2 internal; compile-only, reached only from library branches.
package config;

import android.content.Context;
import emoji.EmojiConfig;

public final class SettingsStore {
    public static EmojiConfig createEmojiConfig(Context context) {
        return null;
    }
}
