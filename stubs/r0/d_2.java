// Stand-in for an obfuscated AndroidX internal; compile-only, reached only from library branches.
package r0;

public class d_2 {
    public Queue g() {
        return null;
    }

    public interface Queue {
        void a(Object action);
    }
}
