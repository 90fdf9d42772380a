/*
 * Turns a link into an intent for the P2P web page when the link begins with the current event's
 * p2p_url; any other link gives null so the caller handles it.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import a2z.Mobile.BaseMultiEvent.rewrite.data.local.PreferenceStore;
import a2z.Mobile.BaseMultiEvent.rewrite.web.p2p.P2PWebViewActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class LinkHandler {
    public static Intent buildIntent(String url, Context context, boolean goBack, Bundle extras) {
        PreferenceStore store = PreferenceStore.from(context);
        String p2pUrl = store.getPreferences(store.getPreferences("chirpe").getString("current_event_id", ""))
                             .getString("p2p_url", "");
        // Without the empty check, every URL would begin with an unset p2p_url and open the P2P
        // page.
        if (p2pUrl.isEmpty() || !url.startsWith(p2pUrl)) {
            return null;
        }
        Intent intent = new Intent(context, P2PWebViewActivity.class);
        // Only peer_page_type is carried over from the link's query. Extras are added last, so
        // they override keys of the same name.
        String pageType = Uri.parse(url).getQueryParameter("peer_page_type");
        if (pageType != null) {
            intent.putExtra("peer_page_type", pageType);
        }
        if (goBack) {
            intent.putExtra("go_back", true);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
