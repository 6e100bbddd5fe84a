// Stand-in for AdMob's AdRequest (carries nothing).
package f1;

public class e {
    public e() {
    }
}
