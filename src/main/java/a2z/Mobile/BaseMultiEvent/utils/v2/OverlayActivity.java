/*
 * Sign-in screen. Pressing sign in with a non-empty email gets a token from the ApiService, stores
 * it as user_token in the current event's preferences, and closes the screen. IntentBuilder starts
 * this screen with the requested page number as the "page" extra.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.local.PreferenceStore;
import a2z.Mobile.Event2535.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

// Page 0, the only page the app opens, is sign-in.
public class OverlayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);
        final EditText email = findViewById(R.id.email);
        findViewById(R.id.sign_in).setOnClickListener(button -> {
            // An empty email only shows the error, so nothing is stored and the screen stays open.
            if (TextUtils.isEmpty(email.getText())) {
                email.setError(getString(R.string.email_required));
                return;
            }
            String token = A2zApplication.getInstance().getApiService().signIn(email.getText().toString());
            PreferenceStore store = PreferenceStore.from(this);
            // The token goes into the preferences file named by current_event_id, not into
            // "chirpe".
            store.getPreferences(store.getPreferences("chirpe").getString("current_event_id", ""))
                 .edit().putString("user_token", token).apply();
            finish();
        });
    }

    public static class IntentBuilder {
        private final int page;

        public IntentBuilder(int page) {
            this.page = page;
        }

        public void start(Activity activity) {
            activity.startActivity(new Intent(activity, OverlayActivity.class).putExtra("page", page));
        }
    }
}
