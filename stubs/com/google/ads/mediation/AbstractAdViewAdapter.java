// Stand-in for the Google Mobile Ads mediation adapter base (not served); compile-only, reached only from library branches.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
