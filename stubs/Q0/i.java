// Stand-in for Play Billing's ProductDetails (not served): the product's JSON and its one-time offer.
package Q0;

import org.json.JSONObject;

public class i {
    public final JSONObject b;

    public i(JSONObject json) {
        this.b = json;
    }

    /** The one-time purchase offer, or null. */
    public OfferDetails a() {
        JSONObject o = b.optJSONObject("oneTimePurchaseOfferDetails");
        return o == null ? null : new OfferDetails(o.optString("formattedPrice"), o.optString("offerIdToken", null));
    }

    public static final class OfferDetails {
        /** Formatted price. */
        public final String a;
        /** Offer token. */
        public final String b;

        public OfferDetails(String price, String token) {
            this.a = price;
            this.b = token;
        }
    }
}
