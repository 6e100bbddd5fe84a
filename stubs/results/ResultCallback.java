// Stand-in for a renamed AppLovin SDK internal; compile-only, reached only from library branches.
package results;

public interface ResultCallback {
}
