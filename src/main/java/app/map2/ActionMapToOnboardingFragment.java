/*
 * Navigation target from the map screen to onboarding. It has a fixed action id and a bundle in
 * which regionCode and forcePersonalizeStep are both null.
 */
package app.map2;

import android.os.Bundle;

import com.dorvenia.planefinder.R;

import org.jetbrains.annotations.NotNull;

public final class ActionMapToOnboardingFragment {
    public final int actionId;

    public ActionMapToOnboardingFragment(int i) {
        this.actionId = R.id.action_mapFragment_to_onboardingFragment;
    }

    public final int component1() {
        return this.actionId;
    }

    @NotNull
    public final Bundle component2() {
        Bundle bundle = new Bundle();
        bundle.putString("regionCode", null);
        bundle.putString("forcePersonalizeStep", null);
        // The keys are stored with null values rather than left out, so containsKey reports both
        // keys even though getString returns null for each.
        return bundle;
    }

    public final boolean equals(Object obj) {
        return this == obj || obj instanceof ActionMapToOnboardingFragment;
    }

    public final int hashCode() {
        return 0;
    }

    @NotNull
    public final String toString() {
        return "ActionMapFragmentToOnboardingFragment(regionCode=null, forcePersonalizeStep=null)";
    }
}
