// Stand-in for the AppLovin SDK's CommunicatorMessageImpl (not served); compile-only, reached only from library branches.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
