/*
 * Click handler that resets search. It clears the shared aircraft selection, drops the
 * controller's query and asks the view model to close search, passing true.
 */
package app.map2;

import android.view.View;

import app.aircraft.AircraftManager;

public final class ResetViewOnClickListener implements View.OnClickListener {
    public final MapSearchController this$0;

    public ResetViewOnClickListener(MapSearchController mapSearchController) {
        this.this$0 = mapSearchController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AircraftManager.INSTANCE.getClass();
        AircraftManager.aircraftRepository.clearSelection();
        MapSearchController mapSearchController = this.this$0;
        mapSearchController.query = null;
        mapSearchController.viewModel.closeSearch(true);
    }
}
