/*
 * Marker interface that names the P2P presenter type.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.web.p2p;

public interface P2PPresenter extends P2PContract.Presenter {
}
