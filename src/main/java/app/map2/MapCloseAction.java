/*
 * Function0 that pops the back stack of the NavController owning the captured fragment. The
 * boolean returned by popBackStack is dropped, and Unit is returned.
 */
package app.map2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapCloseAction implements Function0 {
    public final MapNavigationFragment $this_apply;

    public MapCloseAction(MapNavigationFragment mapNavigationFragment) {
        this.$this_apply = mapNavigationFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.navigation.fragment.NavHostFragment.findNavController(this.$this_apply).popBackStack();
        return Unit.INSTANCE;
    }
}
