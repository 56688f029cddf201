/*
 * Produces a Dp on demand. It returns baseSize when enabled yields true, and otherwise baseSize
 * multiplied by the value scale yields.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;

public final class ScaledDpProvider implements Function0 {
    public final Function0 enabled;
    public final float baseSize;
    public final Function0 scale;

    public ScaledDpProvider(Function0 enabled, float baseSize, Function0 scale) {
        this.enabled = enabled;
        this.baseSize = baseSize;
        this.scale = scale;
    }

    @Override
    public final Object invoke() {
        // enabled must return a Boolean and scale a Number, or the casts throw. scale is only
        // called when enabled is false.
        boolean isEnabled = ((Boolean) enabled.invoke()).booleanValue();
        float size = baseSize;
        if (!isEnabled) {
            float scaleFactor = ((Number) scale.invoke()).floatValue();
            size *= scaleFactor;
        }
        // The float is converted to Dp through the Compose vector converter from a one-dimensional
        // vector, e.g. base 24 with scale 0.5 gives 12 dp.
        return androidx.compose.animation.core.VectorConvertersKt.getVectorConverter(androidx.compose.ui.unit.Dp.Companion).getConvertFromVector().invoke(new androidx.compose.animation.core.AnimationVector1D(size));
    }
}
