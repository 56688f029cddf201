/*
 * Immutable navigation action value that pairs a fixed resource action id with one boolean
 * argument, useBackNavIcon. Equality, hashing and the text form depend only on that boolean.
 */
package app.airport.board;

import com.dorvenia.planefinder.R;

import org.jetbrains.annotations.NotNull;

public final class ActionAirportBoardScreenToMyFlightsScreen {
    public final boolean useBackNavIcon;
    public final int actionId;

    public ActionAirportBoardScreenToMyFlightsScreen(boolean useBackNavIcon) {
        this.useBackNavIcon = useBackNavIcon;
        // actionId is not a constructor argument, so any two instances with the same flag compare
        // equal and hash alike.
        this.actionId = R.id.action_airportBoardScreen_to_myFlightsScreen;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionAirportBoardScreenToMyFlightsScreen)) {
            return false;
        }
        return this.useBackNavIcon == ((ActionAirportBoardScreenToMyFlightsScreen) other).useBackNavIcon;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.useBackNavIcon);
    }

    @Override
    @NotNull
    public final String toString() {
        return "ActionAirportBoardScreenToMyFlightsScreen(useBackNavIcon=" + this.useBackNavIcon + ')';
    }
}
