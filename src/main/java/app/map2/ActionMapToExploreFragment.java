/*
 * Navigation target from the map screen to the explore screen. It pairs a fixed action id with an
 * argument bundle whose sectionName is always null.
 */
package app.map2;

import android.os.Bundle;

import com.dorvenia.planefinder.R;

import org.jetbrains.annotations.NotNull;

public final class ActionMapToExploreFragment {
    public final int actionId;

    public ActionMapToExploreFragment(int i) {
        this.actionId = R.id.action_mapFragment_to_exploreFragment;
    }

    public final int component1() {
        return this.actionId;
    }

    @NotNull
    public final Bundle component2() {
        Bundle bundle = new Bundle();
        bundle.putString("sectionName", null);
        return bundle;
    }

    /**
     * No field varies between instances, so every instance equals every other and all share hash
     * 0.
     */
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ActionMapToExploreFragment;
    }

    public final int hashCode() {
        return 0;
    }

    @NotNull
    public final String toString() {
        return "ActionMapFragmentToExploreFragment(sectionName=null)";
    }
}
