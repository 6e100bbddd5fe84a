// Stand-in for a renamed Google datatransport internal; compile-only, reached only from library branches.
package store;

public class GuardedStore {
    public Object runCriticalSection(Object section) {
        return null;
    }
}
