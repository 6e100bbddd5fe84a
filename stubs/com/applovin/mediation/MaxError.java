// Stand-in for the AppLovin MAX error interface (type only).
package com.applovin.mediation;

public interface MaxError {
}
