// Stand-in for the AppLovin SDK's postback listener (not served); compile-only, reached only from library branches.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
