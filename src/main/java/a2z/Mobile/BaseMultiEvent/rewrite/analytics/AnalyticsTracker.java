/*
 * Logs each tracked event together with a user id and a session id, both made on first use and
 * kept in shared preferences. The user id lives in the "chirpe" file, while the session id lives
 * in the file named by the current event id, so each event keeps its own session id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import a2z.Mobile.BaseMultiEvent.rewrite.data.local.PreferenceStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

// The analytics service is outside the app, so tracked events go to the log.
public class AnalyticsTracker {
    private static AnalyticsTracker instance;

    private final Context context;

    private AnalyticsTracker(Context context) {
        this.context = context;
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Rebuilt whenever a different application context comes in, so the cached tracker always
        // matches the last context passed in.
        if (instance == null || instance.context != application) {
            instance = new AnalyticsTracker(application);
        }
        return instance;
    }

    public void track(AnalyticsEvent event) {
        PreferenceStore store = PreferenceStore.from(context);
        SharedPreferences chirpeSettings = store.getPreferences("chirpe");
        String userId = keptId(chirpeSettings, "a2z_analytics_user_id");
        String sessionId = keptId(store.getPreferences(chirpeSettings.getString("current_event_id", "")),
                "a2z_analytics_session_id");
        Log.i("AnalyticsTracker", String.format("%s / %s / %s, user %s, session %s",
                event.category, event.action, event.label, userId, sessionId));
    }

    /**
     * Returns the id stored under key, or makes a random UUID, stores it with apply and returns
     * it, so later calls read back the same value.
     */
    private static String keptId(SharedPreferences preferences, String key) {
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }
}
