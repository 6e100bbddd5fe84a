// Stand-in for the AppLovin MAX ad interface (type only; the stand-in never serves one).
package com.applovin.mediation;

public interface MaxAd {
}
