// Stand-in for AdMob's InterstitialAdLoadCallback: b(error) load failed, d(ad) loaded (a q1.a_2).
package q1;

public abstract class b_2 {
    public void b(f1.j_2 error) {
    }

    public void d(Object ad) {
    }
}
