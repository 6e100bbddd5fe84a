// Stand-in for an obfuscated Google Play services / Mobile Ads internal; compile-only, reached only from library branches.
package J0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class c_2 extends BroadcastReceiver {
    public c_2(int kind, Object target) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
