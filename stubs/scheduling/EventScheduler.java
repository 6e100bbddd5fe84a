// Stand-in for a renamed Google datatransport internal; compile-only, reached only from library branches.
package scheduling;

import backends.TransportBackend;
import java.util.Map;
import java.util.logging.Logger;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger(EventScheduler.class.getName());
    public Map<String, TransportBackend> backendRegistry;
    public Object guard;
}
