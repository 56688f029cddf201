/*
 * Maps whole degrees to a (sin, cos) vector. For example, 90 gives about (1, 0) and 180 gives
 * about (0, -1).
 */
package app.aircraft.ui;

public final class DegreesToSinCos implements kotlin.jvm.functions.Function1 {

    public final Object invoke(Object obj) {
        float radians = (float) (((((Number) obj).intValue() * 3.141592653589793d) / 180.0f));
        return new androidx.compose.animation.core.AnimationVector2D((float) Math.sin((double) radians), (float) Math.cos((double) radians));
    }
}
