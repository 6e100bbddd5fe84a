// Stand-in for the AppLovin SDK's ad interface (not served); compile-only, reached only from library branches.
package com.applovin.sdk;

public interface AppLovinAd {
}
