/*
 * Entry screen that records an "eventid" extra, when present, as the current event, then opens the
 * P2P web page and closes itself.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.launch;

import a2z.Mobile.BaseMultiEvent.rewrite.data.local.PreferenceStore;
import a2z.Mobile.BaseMultiEvent.rewrite.web.p2p.P2PWebViewActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("eventid")) {
            // The int extra is stored as a string because readers fetch current_event_id with
            // getString, so 42 becomes "42".
            PreferenceStore.from(this).getPreferences("chirpe").edit()
                    .putString("current_event_id", String.valueOf(getIntent().getIntExtra("eventid", 0)))
                    .apply();
        }
        startActivity(new Intent(this, P2PWebViewActivity.class));
        finish();
    }
}
