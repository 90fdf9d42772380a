// Stand-in for an outside crash logger under its obfuscated name: logs the throwable.
package c.a;

import android.util.Log;

public class a_2 {
    public static void c(Throwable throwable) {
        Log.e("a_2", String.valueOf(throwable.getMessage()), throwable);
    }
}
