// Stand-in for AdMob's InitializationStatus (f() = adapter status map, name -> j1.a_2).
package j1;

import java.util.Map;

public interface b_2 {
    Map f();
}
