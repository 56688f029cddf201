/*
 * Navigation target from the map screen to the my-flights screen. Its only argument is the
 * useBackNavIcon flag, which travels in the bundle next to a fixed action id.
 */
package app.map2;

import android.os.Bundle;

import com.dorvenia.planefinder.R;

import org.jetbrains.annotations.NotNull;

public final class ActionMapToMyFlightsScreen {
    public final int actionId;
    public final boolean useBackNavIcon;

    public ActionMapToMyFlightsScreen(boolean z10) {
        this.useBackNavIcon = z10;
        this.actionId = R.id.action_mapFragment_to_myFlightsScreen;
    }

    public final int component1() {
        return this.actionId;
    }

    @NotNull
    public final Bundle component2() {
        // A new Bundle is built on each call, so a caller can change the returned bundle without
        // affecting later calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("useBackNavIcon", this.useBackNavIcon);
        return bundle;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionMapToMyFlightsScreen)) {
            return false;
        }
        ActionMapToMyFlightsScreen actionMapToMyFlightsScreen = (ActionMapToMyFlightsScreen) obj;
        // Two instances are equal exactly when their flags match; the action id is fixed and plays
        // no part.
        return this.useBackNavIcon == actionMapToMyFlightsScreen.useBackNavIcon;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which matches the flag-only
        // equality.
        return Boolean.hashCode(this.useBackNavIcon);
    }

    @NotNull
    public final String toString() {
        return "ActionMapFragmentToMyFlightsScreen(useBackNavIcon=" + this.useBackNavIcon + ")";
    }
}
