// Stand-in for a renamed library serial-executor internal; compile-only, reached only from library branches.
package executors;

public class SerialExecutor {
    public void scheduleNext() {
    }
}
