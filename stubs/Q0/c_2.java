// Stand-in for the Play Billing client (not served): connects, offers no product, owns no purchase, and a launched flow reports user-cancelled; only a test's own call to the static test hooks changes that.
package Q0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {
    private static final List<i> catalogue = new ArrayList<>();
    private static final List<l_2> owned = new ArrayList<>();
    private static int setupCode = 0;
    private static int flowCode = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final p_2 listener;
    private boolean connected;

    public c_2(q2.e params, Context context, p_2 listener, b_2 builder) {
        this.listener = listener;
    }

    public c_2(q2.e params, Context context, b_2 builder) {
        this(params, context, null, builder);
    }

    /** Test hook: the store offers this one-time product at this formatted price. */
    public static void testAddProduct(String productId, String price) {
        try {
            JSONObject offer = new JSONObject().put("formattedPrice", price).put("offerIdToken", "offer-" + productId);
            catalogue.add(new i(new JSONObject().put("productId", productId).put("title", productId)
                    .put("oneTimePurchaseOfferDetails", offer)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test hook: the user already owns this product (not yet acknowledged). */
    public static void testOwn(String productId) {
        owned.add(new l_2(productId, "token-" + productId, l_2.PURCHASED, false));
    }

    /** Test hook: the owned purchases, as the stand-in holds them. */
    public static List<l_2> testOwned() {
        return owned;
    }

    /** Test hook: the setup response code (0 OK; -1 reports a disconnect instead). */
    public static void testSetupCode(int code) {
        setupCode = code;
    }

    /** Test hook: the code the next launched flows report (1 user-cancelled; 0 bought). */
    public static void testFlowCode(int code) {
        flowCode = code;
    }

    /** Test hook: back to no product, no purchase, setup OK, flows cancelled. */
    public static void testReset() {
        catalogue.clear();
        owned.clear();
        setupCode = 0;
        flowCode = 1;
    }

    /** startConnection: the result reaches the listener on the main thread. */
    public void d(f_2 stateListener) {
        main.post(() -> {
            int code = setupCode;
            connected = code == 0;
            if (code == -1) {
                stateListener.onBillingServiceDisconnected();
            } else {
                stateListener.onBillingSetupFinished(new g_2(code));
            }
        });
    }

    /** launchBillingFlow: returns at once; the outcome reaches the purchases listener. */
    public g_2 b(Activity activity, e params) {
        if (!connected) {
            return new g_2(-1);
        }
        String productId = params.c.get(0).a.b.optString("productId");
        int code = flowCode;
        main.post(() -> {
            List<l_2> bought = null;
            if (code == 0) {
                l_2 purchase = new l_2(productId, "token-" + productId, l_2.PURCHASED, false);
                owned.add(purchase);
                bought = Collections.singletonList(purchase);
            }
            if (listener != null) {
                listener.onPurchasesUpdated(new g_2(code), bought);
            }
        });
        return new g_2(0);
    }

    /** queryProductDetailsAsync for one in-app product. */
    public void f(String productId, ProductsListener products) {
        List<i> found = new ArrayList<>();
        for (i p : catalogue) {
            if (productId.equals(p.b.optString("productId"))) {
                found.add(p);
            }
        }
        products.a(new g_2(connected ? 0 : -1), found);
    }

    /** queryPurchasesAsync for in-app products. */
    public void g(PurchasesListener purchases) {
        purchases.a(new g_2(connected ? 0 : -1), new ArrayList<>(owned));
    }

    /** acknowledgePurchase. */
    public void a(String purchaseToken, AckListener ack) {
        for (l_2 p : owned) {
            if (p.b.equals(purchaseToken)) {
                p.d = true;
            }
        }
        ack.a(new g_2(connected ? 0 : -1));
    }

    public interface ProductsListener {
        void a(g_2 result, List<i> products);
    }

    public interface PurchasesListener {
        void a(g_2 result, List<l_2> purchases);
    }

    public interface AckListener {
        void a(g_2 result);
    }
}
