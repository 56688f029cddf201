package app.map2;

import z2.a_2;

/**
 * Tears down the search compose view and detaches it from the container.
 */
public final class ComposeViewRemover implements Runnable {
    public final MapSearchController this$0;

    public ComposeViewRemover(MapSearchController mapSearchController) {
        this.this$0 = mapSearchController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MapSearchController mapSearchController = this.this$0;
        a_2 composeView = mapSearchController.composeView;
        if (composeView != null) {
            // Disposed before removal, and the field is then cleared so no later call reuses the
            // detached view.
            composeView.disposeComposition();
        }
        mapSearchController.binding.container.removeView(mapSearchController.composeView);
        mapSearchController.composeView = null;
    }
}
