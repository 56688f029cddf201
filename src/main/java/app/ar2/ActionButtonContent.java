/*
 * Composable lambda that redraws ArMapHost.showClickableBox with the size, click callback and
 * modifier it captured at construction.
 */
package app.ar2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class ActionButtonContent implements Function2 {
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final float $size;
    public ActionButtonContent(float size, Function0 onClick, Modifier modifier, int n) {
        this.$size = size;
        this.$onClick = onClick;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // The changed argument given to invoke is unboxed but not used; a fixed 49 goes through
        // z2_2.a and on to showClickableBox.
        int n = z2_2.a(49);
        ArMapHost.showClickableBox($size, $onClick, $modifier, composer, n);
        return Unit.INSTANCE;
    }
}
