/*
 * Replays StyledComponents.StyledItem with a stored j0.e_2 model, a modifier, an integer style, a
 * change callback, two long colors, three float dimensions and a g2.k1_2 shape.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class StyledComponent implements Function2 {
    public final j0.e_2 model;
    public final Modifier modifier;
    public final int style;
    public final Function1 onChange;
    public final long primaryColor;
    public final long secondaryColor;
    public final float strokeWidth;
    public final float cornerRadius;
    public final float elevation;
    public final g2.k1_2 shape;

    /**
     * The arguments are stored in the same order StyledItem takes them. Reordering either side
     * breaks the call silently wherever adjacent parameters share a type, such as the two longs or
     * the three floats.
     */
    public StyledComponent(j0.e_2 model, Modifier modifier, int style, Function1 onChange, long primaryColor, long secondaryColor, float strokeWidth, float cornerRadius, float elevation, g2.k1_2 shape, int flags) {
        this.model = model;
        this.modifier = modifier;
        this.style = style;
        this.onChange = onChange;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.strokeWidth = strokeWidth;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        l_2 c = (l_2) composer;
        ((Number) changed).intValue();
        // StyledItem always gets z2_2.a of the constant 1572865, so the constructor's flags
        // argument does not change what it receives.
        int composed = z2_2.a(1572865);
        StyledComponents.StyledItem(model, modifier, style, onChange, primaryColor, secondaryColor, strokeWidth, cornerRadius, elevation, shape, c, composed);
        return Unit.INSTANCE;
    }
}
