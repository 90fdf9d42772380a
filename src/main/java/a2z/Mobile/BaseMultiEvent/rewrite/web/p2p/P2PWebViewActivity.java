/*
 * Hosts P2P web pages in a WebView set up for JavaScript, popups and DOM storage, and puts a login
 * dialog in front of them. The presenter built in createPresenter drives the activity through the
 * P2PContract.View methods: it asks for page arguments, requests login, and opens a page after
 * login. One skipReload flag links these calls. openPageAfterLogin sets it, onSaveInstanceState
 * stores it under "no_reload", onRestoreInstanceState reads it back, and getPageArguments forwards
 * it together with the "peer_page_type" intent extra.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.BasePresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.local.DataManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.local.PreferenceStore;
import a2z.Mobile.BaseMultiEvent.rewrite.web.BaseWebActivity;
import a2z.Mobile.BaseMultiEvent.utils.DialogHelper;
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity;
import a2z.Mobile.Event2535.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.TextView;

/**
 * WebView activity that displays the embedded P2P pages
 */
public class P2PWebViewActivity extends BaseWebActivity<P2PPresenter, P2PContract.View> implements P2PContract.View {

    /**
     * Assigned in setPresenter with the instance that createPresenter builds, and held by its
     * contract type.
     */
    private P2PContract.Presenter presenter;

    /**
     * Becomes true once a page has been opened after login. It survives activity recreation
     * through the saved "no_reload" key, so the presenter can be told not to reload.
     */
    private boolean skipReload;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when the flag is set, and the restore step tests for the key's
        // presence, so a missing key means false.
        if (skipReload) {
            outState.putBoolean("no_reload", true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter<P2PPresenter> createPresenter() {
        // Both preference arguments come from the store scoped to getEventId(), so the presenter
        // works with this event's settings.
        return new P2PPresenterImpl(
                DataManager.getInstance(),
                PreferenceStore.from(this).getPreferences(getEventId()),
                PreferenceStore.from(this).getPreferences(getEventId()),
                A2zApplication.getInstance().getApiService()
        );
    }

    @Override
    protected void setPresenter(P2PPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void configureWebView() {
        WebSettings settings = webView.getSettings();
        // disable zooming
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // allow loading and adjustment of desktop viewports
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // allow javascript
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // disable geolocation access
        settings.setGeolocationEnabled(false);
        // allow multiple windows (popups)
        settings.setSupportMultipleWindows(true);
        // enable caching
        settings.setAppCacheEnabled(true);
        // enable the db and dom storage
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Called last, after every setting above is in place on the WebView.
        setWebReady(true);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is only ever stored as true, so its presence alone is enough to restore the
        // flag.
        skipReload = savedInstanceState.containsKey("no_reload");
    }

    @Override
    public Bundle getPageArguments() {
        // A new bundle is built on each call; with neither the flag nor the extra present it is
        // returned empty.
        Bundle args = new Bundle();
        if (skipReload) {
            args.putBoolean("no_reload", true);
        }
        if (getIntent().hasExtra("peer_page_type")) {
            args.putString("peer_page_type", getIntent().getStringExtra("peer_page_type"));
        }

        return args;
    }

    @Override
    public void openPageAfterLogin(String url) {
        // The flag is set before loading, so a later state save or getPageArguments call reports
        // no_reload for this page.
        skipReload = true;
        loadUrl(url);
    }

    @Override
    public void onLoginRequested() {
        showLoginDialog();
    }

    private void showLoginDialog() {
        Dialog dialog = DialogHelper.create(
                this, R.layout.dialog_p2p_login,
                getLabel(6246),
                getLabel(6143), new DialogHelper.DialogActionListener() {
                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.dismiss();
                        new OverlayActivity.IntentBuilder(0).start(P2PWebViewActivity.this);
                        overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
                    }

                    @Override
                    public void onNegative(DialogInterface dialog) {
                        // With a "go_back" extra the activity finishes with the close animation;
                        // otherwise it stays open with its content hidden.
                        if (getIntent().hasExtra("go_back")) {
                            finish();
                            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
                        } else {
                            P2PWebViewActivity.this.setContentVisible(false);
                        }

                    }
                }
        );
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it and the
        // user has to choose the positive or negative action.
        dialog.setCancelable(false);
        dialog.show();
        // The label views are looked up after show(). If either is missing, the
        // NullPointerException is caught and passed to c.a.a_2.c.
        try {
            TextView textView = dialog.findViewById(R.id.welcome);
            textView.setText(getLabel(6116));
            // Example: a "peer_page_type" extra of "leaderboard" selects label 6413, and any other
            // value or no extra selects 6117. hasExtra is checked first, so getStringExtra is only
            // called when the extra exists.
            int labelId = getIntent().hasExtra("peer_page_type")
                     && getIntent().getStringExtra("peer_page_type").equals("leaderboard") ? 6413 :
                     6117;
            textView = dialog.findViewById(R.id.connect);
            textView.setText(getLabel(labelId));
        } catch (NullPointerException e) {
            c.a.a_2.c(e);
        }
    }
}
