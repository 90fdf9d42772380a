/*
 * Robolectric test that builds a TextDisplayPreference from a summary attribute and checks the
 * text getSummary shows for each code. "1" gives a version string, "9" gives fixed text, and "3"
 * gives non-empty text that is the same across instances. "2" joins a user id and a session id
 * with " :: ".
 */
package a2z.Mobile.BaseMultiEvent.widget;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextDisplayPreferenceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call makes a new preference, so every result comes from a fresh instance.
     */
    private String shown(String summary) {
        return new TextDisplayPreference(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.summary, summary).build()).getSummary().toString();
    }

    @Test
    public void summaryPicksTheText() {
        assertEquals("16.8.3 (124)", shown("1"));
        assertEquals(" :: ", shown("2"));
        // Before these writes both ids are absent and "2" showed empty parts around " :: ".
        app.getSharedPreferences("chirpe", Context.MODE_PRIVATE).edit()
                .putString("a2z_analytics_user_id", "u1").putString("current_event_id", "7").commit();
        // The session id is read from the preferences file named by current_event_id, here "7".
        app.getSharedPreferences("7", Context.MODE_PRIVATE).edit().putString("a2z_analytics_session_id", "s9").commit();
        assertEquals("u1 :: s9", shown("2"));
        assertFalse(shown("3").isEmpty());
        assertEquals(shown("3"), shown("3"));
        assertEquals("blah blah", shown("9"));
    }
}
