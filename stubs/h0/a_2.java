// Stand-in for a Kotlin string-template helper (obfuscated name): a builder holding the five parts in order.
package h0;

public final class a_2 {
    public static StringBuilder r(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
