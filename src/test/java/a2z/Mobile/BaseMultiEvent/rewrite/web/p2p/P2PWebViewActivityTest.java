/*
 * Robolectric tests of the P2P web page flow. A signed-out attendee sees a login dialog, is sent
 * to OverlayActivity and gets the page with a token on return. Cancelling either closes or hides
 * the page, and a signed-in attendee gets the page at once. open seeds event 7 as current with a
 * p2p_url and labels, then starts the activity with one extra, while the helpers click dialog
 * buttons, sign in and read the last loaded URL.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event2535.R;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class P2PWebViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Event 7's preferences file, which holds p2p_url, the labels and the user token.
     */
    private final SharedPreferences event = app.getSharedPreferences("7", Context.MODE_PRIVATE);

    private ActivityController<P2PWebViewActivity> open(String extra) {
        // commit writes synchronously, so the values are in place before setup runs.
        app.getSharedPreferences("chirpe", Context.MODE_PRIVATE).edit().putString("current_event_id", "7").commit();
        SharedPreferences.Editor editor = event.edit().putString("p2p_url", "https://p2p.example/page");
        // Every label becomes "L" plus its id, so the dialog text shows which label ids were used,
        // such as L6246.
        for (int label : new int[] {6246, 6143, 6116, 6117, 6413}) {
            editor.putString("label_" + label, "L" + label);
        }
        editor.commit();
        // The extra's name changes from test to test, while its value is always leaderboard.
        Intent intent = new Intent(app, P2PWebViewActivity.class).putExtra(extra, "leaderboard");
        return Robolectric.buildActivity(P2PWebViewActivity.class, intent).setup();
    }

    // Clicks the dialog's button; returns its title, message, welcome and connect.
    private static String click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the work the click posted to the main looper before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage() + " "
                + ((TextView) dialog.findViewById(R.id.welcome)).getText() + " "
                + ((TextView) dialog.findViewById(R.id.connect)).getText();
    }

    private static OverlayActivity signIn(String email) {
        OverlayActivity overlay = Robolectric.buildActivity(OverlayActivity.class).setup().get();
        ((EditText) overlay.findViewById(R.id.email)).setText(email);
        overlay.findViewById(R.id.sign_in).performClick();
        return overlay;
    }

    private static String page(P2PWebViewActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void signedOutAttendeeSignsInThenGetsThePage() {
        ActivityController<P2PWebViewActivity> controller = open("peer_page_type");
        // The positive path shows label 6246 as title, 6143 as message, 6116 as welcome and 6413
        // as connect.
        assertEquals("L6246 L6143 L6116 L6413", click(AlertDialog.BUTTON_POSITIVE));
        assertEquals(OverlayActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // A non-empty email signs in and closes the overlay, storing user_token in event 7's file.
        assertTrue(signIn("a@example.com").isFinishing());
        // Pausing and resuming runs the presenter again, now with a token, so the URL carries
        // peer_page_type from the extra and then the stored token.
        assertEquals("https://p2p.example/page?peer_page_type=leaderboard&token=" + event.getString("user_token", ""),
                page(controller.pause().resume().get()));
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // Once the page is shown, the saved state carries no_reload.
        assertTrue(state.getBoolean("no_reload"));
    }

    @Test
    public void cancelClosesOrHidesAndAnEmptyEmailSignsNobodyIn() {
        P2PWebViewActivity kept = open("other").get();
        // Here the dialog's connect text is label 6117.
        assertTrue(click(AlertDialog.BUTTON_NEGATIVE).endsWith(" L6117"));
        assertFalse(kept.isFinishing());
        // Cancelling keeps this activity open but hides the web view.
        assertEquals(View.GONE, kept.findViewById(R.id.web_view).getVisibility());
        // With a go_back extra, cancelling finishes the activity instead.
        P2PWebViewActivity closed = open("go_back").get();
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(closed.isFinishing());

        // An empty email sets an error on the field and stores no token.
        OverlayActivity overlay = signIn("");
        assertNotNull(((EditText) overlay.findViewById(R.id.email)).getError());
        assertFalse(overlay.isFinishing() || event.contains("user_token"));
    }

    @Test
    public void signedInAttendeeGetsThePageAtOnceInRecentsAsTheApp() {
        // With a token already stored there is no dialog, and the URL gets only the token because
        // the extra is not a page argument.
        event.edit().putString("user_token", "t1").commit();
        P2PWebViewActivity activity = open("other").get();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("https://p2p.example/page?token=t1", page(activity));
        // Reads, through its private field, the task description the activity set for recents.
        ActivityManager.TaskDescription recents = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals("Event2535", recents.getLabel());
        assertEquals(app.getColor(R.color.primary), recents.getPrimaryColor());
    }
}
