/*
 * Replays StyledComponents.StyledHolderItem with a CounterHolder and index in place of a raw
 * model, plus the same styling values StyledComponent carries.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class StyledHolderComposable implements Function2 {
    /**
     * Kept by reference, so a getCount call made downstream reads the wrapped counter at that
     * moment, not at construction.
     */
    public final CounterHolder holder;
    public final int index;
    public final Modifier modifier;
    public final Function1 onChange;
    public final long primaryColor;
    public final long secondaryColor;
    public final float strokeWidth;
    public final float cornerRadius;
    public final float elevation;
    /**
     * The three floats and two longs each share a type, so passing them in the wrong order
     * compiles without error.
     */
    public final g2.k1_2 shape;
    public final int changed;

    public StyledHolderComposable(CounterHolder holder, int index, Modifier modifier, Function1 onChange, long primaryColor, long secondaryColor, float strokeWidth, float cornerRadius, float elevation, g2.k1_2 shape, int changed) {
        this.holder = holder;
        this.index = index;
        this.modifier = modifier;
        this.onChange = onChange;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // The stored changed value gets bit 0 forced on before z2_2.a, e.g. 6 becomes 7. The
        // invoke parameter of the same name is only cast.
        int composed = z2_2.a(this.changed | 1);
        StyledComponents.StyledHolderItem(holder, index, modifier, onChange, primaryColor, secondaryColor, strokeWidth, cornerRadius, elevation, shape, c, composed);
        return Unit.INSTANCE;
    }
}
