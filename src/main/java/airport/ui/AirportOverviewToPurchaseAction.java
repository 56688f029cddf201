/*
 * Stateless value describing the navigation action from the airport overview screen to the
 * purchase screen, identified by a fixed resource id.
 */
package airport.ui;

import com.dorvenia.planefinder.R;

import org.jetbrains.annotations.NotNull;

public final class AirportOverviewToPurchaseAction {
    public final int actionId = R.id.action_airportOverviewScreen_to_purchaseFragment;

    /**
     * The mask is ignored, so every instance is the same.
     */
    public AirportOverviewToPurchaseAction(int mask) {}

    @Override
    public final boolean equals(Object other) {
        // Equality checks only the type, so any two instances are equal. hashCode returns a
        // constant 0 to stay consistent with that.
        return this == other || (other instanceof AirportOverviewToPurchaseAction);
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    @NotNull
    public final String toString() {
        return "ActionAirportOverviewScreenToPurchaseFragment(upsellType=null, mockType=null)";
    }
}
