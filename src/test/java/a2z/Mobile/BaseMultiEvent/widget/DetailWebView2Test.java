package a2z.Mobile.BaseMultiEvent.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a2z.Mobile.BaseMultiEvent.rewrite.web.p2p.P2PWebViewActivity;
import a2z.Mobile.Event2535.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.SharedPreferences;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DetailWebView2Test {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private SharedPreferences preferences(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Sets the layout again so a fresh web view is checked, and returns the next started intent,
     * or null.
     */
    private Intent open(String url, boolean consumed) {
        activity.setContentView(R.layout.activity_web);
        WebView webView = activity.findViewById(R.id.web_view);
        // true means the client took the link itself instead of letting the web view load it.
        assertEquals(consumed, shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void routesEachLinkAndTracksIt() throws Exception {
        preferences("chirpe").edit().putString("current_event_id", "7").commit();
        preferences("7").edit().putString("p2p_url", "https://p2p.example/").commit();
        assertEquals(Intent.ACTION_DIAL, open("tel:1", true).getAction());
        assertEquals(Intent.ACTION_SENDTO, open("mailto:a@b.c", true).getAction());
        String scan = "intent://scan/#Intent;scheme=zxing;action=android.intent.action.VIEW;end";
        // With no app resolving the intent, nothing is started, although the link is still
        // consumed.
        assertNull(open(scan, true));
        // Registers a browsable resolver for the parsed intent, so the same link now starts it
        // with the scanner's data URI.
        Intent scanner = Intent.parseUri(scan, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(scanner, new ResolveInfo());
        assertEquals("zxing://scan/", open(scan, true).getDataString());
        assertEquals(Intent.ACTION_VIEW, open("https://play.google.com/store", true).getAction());
        // An ordinary page is not consumed and starts nothing.
        assertNull(open("https://www.example.com/", false));

        Intent page = open("https://p2p.example/board?peer_page_type=leaderboard", true);
        assertEquals(P2PWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("leaderboard", page.getStringExtra("peer_page_type"));
        // P2P links ask for the exit animation and go_back, and they are started for a result with
        // request code 845 and the open animation.
        assertTrue(page.getBooleanExtra("animate_exit", false) && page.getBooleanExtra("go_back", false));
        assertEquals(845, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(R.anim.activity_open_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // Every navigation is logged with the ids made once and kept.
        String ids = ", user " + preferences("chirpe").getString("a2z_analytics_user_id", "")
                + ", session " + preferences("7").getString("a2z_analytics_session_id", "");
        // Seven log lines, one for each open call above, including the scan that started nothing
        // and the page left in the web view.
        assertEquals(7, ShadowLog.getLogsForTag("AnalyticsTracker").stream().filter(log -> log.msg.endsWith(ids)).count());
    }
}
