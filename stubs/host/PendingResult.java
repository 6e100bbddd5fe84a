// Stand-in for a renamed library result-delivery internal; compile-only, reached only from library branches.
package host;

public class PendingResult {
}
