// Stand-in for AdMob's FullScreenContentCallback: a() dismissed, c(error) failed to show, e() shown.
package f1;

public abstract class p_2 {
    public void a() {
    }

    public void c(I2.c_2 error) {
    }

    public void e() {
    }
}
