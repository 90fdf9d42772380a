/*
 * Reads per-event labels by looking up "label_" plus the id in the preferences file named by the
 * event id, with "" when absent. It needs A2zApplication created first.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.local;

import a2z.Mobile.BaseMultiEvent.A2zApplication;

public class DataManager {
    private static final DataManager INSTANCE = new DataManager();

    public static DataManager getInstance() {
        return INSTANCE;
    }

    public String getLabel(String eventId, int id) {
        return PreferenceStore.from(A2zApplication.getInstance())
                .getPreferences(eventId)
                .getString("label_" + id, "");
    }
}
