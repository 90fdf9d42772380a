/*
 * A preference that shows computed text instead of its configured summary, treating that summary
 * as a selector code. getSummary maps "1", "2" and "3" to different strings and returns a fixed
 * placeholder for any other code.
 */
package a2z.Mobile.BaseMultiEvent.widget;

import a2z.Mobile.BaseMultiEvent.rewrite.data.local.PreferenceStore;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.Preference;
import android.util.AttributeSet;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Locale;

public class TextDisplayPreference extends Preference {
    public TextDisplayPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TextDisplayPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextDisplayPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextDisplayPreference(Context context) {
        super(context);
    }

    @Override
    public CharSequence getSummary() {
        // A null from super.getSummary() would throw at toString.
        switch(super.getSummary().toString()) {
            // Example: the format yields "16.8.3 (124)"; the default locale only affects how 124
            // is printed.
            case "1":
                return String.format(
                        Locale.getDefault(), "%s (%d)",
                        "16.8.3",
                        124
                );
            case "2":
                SharedPreferences chirpeSettings = PreferenceStore.from(
                        getContext()
                ).getPreferences("chirpe");
                // Missing values fall back to "". For example, user id "u1" and session id "s9"
                // give "u1 :: s9", and with neither stored the result is " :: ".
                String analyticsUserId = chirpeSettings.getString("a2z_analytics_user_id", "");
                // The session id is read from the preferences of the event named by
                // "current_event_id", so it follows whichever event is stored as current.
                String currentSessionId = PreferenceStore.from(
                        getContext()
                )
                .getPreferences(
                        chirpeSettings.getString(
                                "current_event_id", ""
                        )
                )
                .getString("a2z_analytics_session_id", "");

                return String.format(
                        "%s :: %s",
                        analyticsUserId,
                        currentSessionId
                );
            case "3":
                return FirebaseInstanceId.a().b();
        }
        // Returned for any summary other than the three codes above.
        return "blah blah";
    }
}
