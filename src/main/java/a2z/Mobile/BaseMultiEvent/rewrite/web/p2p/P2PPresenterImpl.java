/*
 * Decides on each resume what the P2P view shows. With no stored user token it asks the view to
 * log in; otherwise it builds the page address and hands it to the view once. Two flags remember
 * whether login was requested and whether the page is already open, so resumes after the page
 * opens do nothing.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.BasePresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.local.DataManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.remote.ApiService;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

public class P2PPresenterImpl extends BasePresenter<P2PPresenter> implements P2PPresenter {
    private final SharedPreferences eventPreferences;
    private final SharedPreferences userPreferences;
    private P2PContract.View view;
    private boolean loginRequested;
    private boolean pageOpen;

    public P2PPresenterImpl(DataManager dataManager, SharedPreferences eventPreferences,
                            SharedPreferences userPreferences, ApiService apiService) {
        this.eventPreferences = eventPreferences;
        this.userPreferences = userPreferences;
    }

    @Override
    public P2PPresenter attach(Object view) {
        this.view = (P2PContract.View) view;
        return this;
    }

    @Override
    public void onResume() {
        if (pageOpen) {
            return;
        }
        String token = userPreferences.getString("user_token", null);
        if (token == null) {
            // Remembered so that the resume after login opens the page through openPageAfterLogin.
            loginRequested = true;
            view.onLoginRequested();
            return;
        }
        Uri.Builder address = Uri.parse(eventPreferences.getString("p2p_url", "")).buildUpon();
        Bundle arguments = view.getPageArguments();
        for (String key : arguments.keySet()) {
            address.appendQueryParameter(key, String.valueOf(arguments.get(key)));
        }
        address.appendQueryParameter("token", token);
        if (loginRequested) {
            view.openPageAfterLogin(address.toString());
        } else {
            view.loadUrl(address.toString());
        }
        pageOpen = true;
    }
}
