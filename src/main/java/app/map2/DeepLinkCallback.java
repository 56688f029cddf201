/*
 * Turns a long into navigation by URI. The number becomes the ts query parameter, so 42 gives a
 * URI ending in ?ts=42, and the fragment's NavController navigates to that URI.
 */
package app.map2;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeepLinkCallback implements Function1 {
    public final MapNavigationFragment $this_apply;

    public DeepLinkCallback(MapNavigationFragment mapNavigationFragment) {
        this.$this_apply = mapNavigationFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        long jLongValue = ((Number) obj).longValue();
        androidx.navigation.fragment.NavHostFragment.findNavController(this.$this_apply).navigate(Uri.parse("pfplanefinderfree://?ts=" + jLongValue));
        return Unit.INSTANCE;
    }
}
