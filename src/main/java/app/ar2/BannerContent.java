/*
 * Recomposition lambda that redraws ArInteractionOverlayKt.InteractionOverlay for the captured
 * ArDragState and modifier.
 */
package app.ar2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class BannerContent implements Function2 {
    public final Modifier modifier;
    public final ArDragState state;

    public BannerContent(ArDragState state, Modifier modifier, int n) {
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // The flags passed to invoke are unboxed and dropped; a fixed 1 goes through z2_2.a.
        int n = z2_2.a(1);
        ArInteractionOverlayKt.InteractionOverlay(state, modifier, composer, n);
        return Unit.INSTANCE;
    }
}
