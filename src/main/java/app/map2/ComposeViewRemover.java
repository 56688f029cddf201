package app.map2;

import androidx.compose.ui.platform.ComposeView;

/**
 * Tears down the search compose view and detaches it from the container.
 */
public final class ComposeViewRemover implements Runnable {
    public final MapSearchController this$0;
    private final ComposeView fadedView;

    public ComposeViewRemover(MapSearchController mapSearchController) {
        this.this$0 = mapSearchController;
        this.fadedView = mapSearchController.getComposeView();
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapSearchController mapSearchController = this.this$0;
        ComposeView composeView = this.fadedView;
        if (composeView != null) {
            // Disposed before removal, and the field is then cleared if it still holds this view so no
            // later call reuses the detached view.
            composeView.disposeComposition();
        }
        mapSearchController.getBinding().getContainer().removeView(composeView);
        if (mapSearchController.getComposeView() == composeView) {
            mapSearchController.setComposeView(null);
        }
    }
}
