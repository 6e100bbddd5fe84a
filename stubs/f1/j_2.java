// Stand-in for AdMob's LoadAdError (c = message).
package f1;

public class j_2 {
    public final String c;

    public j_2(String message) {
        this.c = message;
    }
}
