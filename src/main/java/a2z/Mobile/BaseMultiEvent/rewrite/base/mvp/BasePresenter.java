/*
 * Base for presenters, where attach binds a view and returns the presenter typed as P.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.base.mvp;

public abstract class BasePresenter<P> {
    public abstract P attach(Object view);

    public abstract void onResume();
}
