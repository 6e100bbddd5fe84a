// Stand-in for an obfuscated Google datatransport internal; compile-only, reached only from library branches.
package b1;

import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;

public class h {
    public b1.a_2 d;

    public SQLiteDatabase a() {
        return null;
    }

    public static String h(Iterable ids) {
        return null;
    }

    public void f(long count, X0.c_2 reason, String name) {
    }

    public ArrayList e(SQLiteDatabase db, U0.i request, int limit) {
        return null;
    }

    public void g(B2.b_2 listener) {
    }
}
