/*
 * Composable lambda that draws ArWelcomeScreen, with the captured click callback, inside nh_2.a.
 * The container's modifier is built from the 0.9 fraction and the theme's extraLarge shape, which
 * is read from LocalShapes.
 */
package app.ar2;

import androidx.compose.ui.Modifier;

import androidx.compose.material3.Shapes;
import androidx.compose.material3.ShapesKt;
import app.ui.nh_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TintedSurfaceContent implements Function2 {
    public final Function0 $onClick;
    public TintedSurfaceContent(Function0 onClick) {
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        int changed = (Integer)changedArg;
        // composer.D gets false as its second argument only when changed & 3 is 2. When D returns
        // false, composer.y() runs instead of the drawing.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            nh_2.a(d2.h_2.a(androidx.compose.foundation.layout.g_2.d(Modifier.a_2.b, 0.9F), ((Shapes)composer.p(ShapesKt.getLocalShapes())).getExtraLarge()), null, 0L, 0L, 0.0f, 0.0f, null, t1.g_2.c(-547622085, true, new ArWelcomeScreen($onClick), composer), composer, 12582912, 126);
        } else {
            composer.y();
        }

        return Unit.INSTANCE;
    }
}
