// Stand-in for a renamed Google datatransport internal; compile-only, reached only from library branches.
package transport;

public class EventConfig {
    public String backendName;
}
