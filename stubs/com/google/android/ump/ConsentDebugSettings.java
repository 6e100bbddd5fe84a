// Stand-in for the UMP consent debug settings (type only; the app passes null).
package com.google.android.ump;

public final class ConsentDebugSettings {
}
