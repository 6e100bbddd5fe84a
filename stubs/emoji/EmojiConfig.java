// Stand-in for a renamed AndroidX emoji2 internal; compile-only, reached only from library branches.
package emoji;

public class EmojiConfig {
    public MetadataLoader loader;
}
