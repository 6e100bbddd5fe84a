// Stand-in for Play Billing's internal immutable-list helper (not served): copies the list.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.List;

public class q_2 {
    public static <T> List<T> k(List<T> list) {
        return new ArrayList<>(list);
    }
}
