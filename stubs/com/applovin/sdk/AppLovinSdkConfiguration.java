// Stand-in for the AppLovin SDK configuration handed to SdkInitializationListener (no members read).
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
