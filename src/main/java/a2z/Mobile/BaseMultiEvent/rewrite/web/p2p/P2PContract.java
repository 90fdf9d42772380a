/*
 * Groups the calls the P2P presenter makes on its view: load a URL, supply page arguments, and
 * react to login requests.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

import android.os.Bundle;

public interface P2PContract {
    interface View {
        void loadUrl(String url);

        Bundle getPageArguments();

        void openPageAfterLogin(String url);

        void onLoginRequested();
    }

    interface Presenter {
    }
}
