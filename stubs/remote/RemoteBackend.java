// Stand-in for a renamed Google datatransport internal; compile-only, reached only from library branches.
package remote;

import backends.TransportBackend;
import transport.EventPayload;

public class RemoteBackend implements TransportBackend {
    public EventPayload decorate(EventPayload event) {
        return event;
    }
}
