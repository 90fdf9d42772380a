/*
 * Base activity for screens built on a DetailWebView2. onCreate inflates the layout, sets the
 * colour shown in recents, has the subclass make the presenter, binds that presenter to this
 * activity, and then lets the subclass set up the web view. The presenter is resumed only after
 * the subclass calls setWebReady(true). The event id comes from the "chirpe" preferences and
 * labels come from DataManager.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.BasePresenter;
import a2z.Mobile.BaseMultiEvent.rewrite.data.local.DataManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.local.PreferenceStore;
import a2z.Mobile.BaseMultiEvent.utils.TaskDescriptionUtil;
import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2535.R;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public abstract class BaseWebActivity<P, V> extends Activity {
    protected DetailWebView2 webView;

    private BasePresenter<P> presenter;

    // The presenter works only once the web view is ready.
    private boolean webReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.web_view);
        TaskDescriptionUtil.applyTaskDescription(this, getResources().getColor(R.color.primary));
        presenter = createPresenter();
        // The subclass receives the presenter returned by attach before configureWebView runs.
        setPresenter(presenter.attach(this));
        configureWebView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webReady) {
            // Until setWebReady(true) is called, resumes reach no presenter code.
            presenter.onResume();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is applied only when the starting intent asked for it with the
        // animate_exit extra.
        if (getIntent().hasExtra("animate_exit")) {
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
    }

    protected abstract BasePresenter<P> createPresenter();

    protected abstract void setPresenter(P presenter);

    protected abstract void configureWebView();

    protected void setWebReady(boolean webReady) {
        this.webReady = webReady;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Gives an empty string when no event has been made current.
     */
    protected String getEventId() {
        return PreferenceStore.from(this).getPreferences("chirpe").getString("current_event_id", "");
    }

    protected String getLabel(int id) {
        return DataManager.getInstance().getLabel(getEventId(), id);
    }

    protected void setContentVisible(boolean visible) {
        webView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
