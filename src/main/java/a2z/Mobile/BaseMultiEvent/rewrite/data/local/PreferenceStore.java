/*
 * Opens private shared-preferences files by name. It keeps the application context, not the
 * caller's, so a store made from an activity does not hold on to that activity.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.local;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private final Context context;

    private PreferenceStore(Context context) {
        this.context = context;
    }

    public static PreferenceStore from(Context context) {
        return new PreferenceStore(context.getApplicationContext());
    }

    public SharedPreferences getPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
