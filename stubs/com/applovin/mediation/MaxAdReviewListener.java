// Stand-in for the AppLovin MAX ad-review listener (not served); compile-only, reached only from library branches.
package com.applovin.mediation;

public interface MaxAdReviewListener {
}
