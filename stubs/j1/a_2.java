// Stand-in for AdMob's AdapterStatus (a() = latency in ms).
package j1;

public interface a_2 {
    String getDescription();

    int a();
}
