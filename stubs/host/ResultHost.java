// Stand-in for a renamed library result-delivery internal; compile-only, reached only from library branches.
package host;

import java.util.concurrent.Executor;

public class ResultHost {
    public static int DEFAULT_STATE;
    public Executor executor;
}
