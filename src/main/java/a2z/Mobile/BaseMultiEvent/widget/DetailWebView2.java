package a2z.Mobile.BaseMultiEvent.widget;

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent;
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsTracker;
import a2z.Mobile.BaseMultiEvent.utils.LinkHandler;
import a2z.Mobile.Event2535.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

public class DetailWebView2 extends WebView {

    /**
     * Field initializers run right after the super constructor returns, so client is already
     * non-null when each constructor body calls setWebViewClient.
     */
    WebViewClient client = new UrlHandlingClient();
    public DetailWebView2(Context context) {

        super(context);
        setWebViewClient(client);
    }

    public DetailWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(client);
    }

    public DetailWebView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWebViewClient(client);
    }

    public DetailWebView2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setWebViewClient(client);
    }

    private final class UrlHandlingClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AnalyticsTracker.getInstance(getContext()).track(
                    AnalyticsEvent.builder()
                            .setAction("Load")
                            .setCategory("Page")
                            .setLabel(url)
                            .build()
            );
            // Returning true tells the WebView the URL was handled and must not be loaded; false
            // lets it load the URL normally.
            boolean result = false;

            //Handling for links that are intended to be actioned by external apps
            if (url.startsWith("tel:")) {
                Intent i = new Intent(Intent.ACTION_DIAL);
                i.setData(Uri.parse(url));
                // The result is true even when startActivity fails, so the page never navigates to
                // the tel: URL.
                result = true;

                try {
                    getContext().startActivity(i);
                } catch (Exception e) {
                    //no activity found for the tel scheme...do not crash
                }
            } else if (url.startsWith("mailto:")) {
                Intent i = new Intent(Intent.ACTION_SENDTO);
                i.setData(Uri.parse(url));
                result = true;

                try {
                    getContext().startActivity(i);
                } catch (Exception e) {
                    //no activity found for the mailto scheme...do not crash
                }
            } else if (url.toLowerCase().startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        // Adding BROWSABLE and clearing the component and selector mean the parsed
                        // intent can only resolve by its action and data to browsable activities,
                        // not to a named component.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        PackageManager packageManager = getContext().getPackageManager();
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            getContext().startActivity(intent);
                        }
                    }
                } catch (URISyntaxException e) {
                    c.a.a_2.c(e);
                }
                result = true;
            } else if (Uri.parse(url).getHost() != null && (Uri.parse(url).getHost().toLowerCase().equals("play.google.com") || Uri.parse(url).getHost().toLowerCase().equals("market.android.com"))){
                // launch in the Play Store app
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(Uri.parse(url));

                result = true;

                getContext().startActivity(intent);
            } else {
                // A null intent means LinkHandler cannot handle the URL, so false is returned and
                // the WebView loads it itself.
                Intent intent = LinkHandler.buildIntent(url, getContext(), true, null);
                if (intent == null) {
                    result = false;
                } else {
                    // Inside an Activity the target is started for result with request code 845
                    // and the open animation. From any other context it is started plainly, with
                    // no transition.
                    intent.putExtra("animate_exit", true);
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).startActivityForResult(intent, 845);
                    } else {
                        getContext().startActivity(intent);
                    }
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                    }
                    result = true;
                }
            }
            return result;
        }
    }
}
