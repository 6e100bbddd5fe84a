// Stand-in for the AppLovin SDK's MessagingServiceImpl (not served); compile-only, reached only from library branches.
package com.applovin.impl.communicator;

public class MessagingServiceImpl {
    public static void d(CommunicatorMessageImpl message) {
    }
}
