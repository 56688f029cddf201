/*
 * A composable helper that animates toward a target angle in whole degrees. It runs over 2000 ms
 * with linear easing. DegreesToSinCos converts the angle to a vector and BearingLambda converts it
 * back.
 */
package app.aircraft.ui;

import androidx.compose.runtime.State;

import androidx.compose.animation.core.TwoWayConverter;

public final class DegreesChartContent implements kotlin.jvm.functions.Function3 {

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Integer valueState = (Integer) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // The replace group must be closed before the state is returned, or the composer's groups
        // become unbalanced.
        composer.startReplaceGroup(-21204311);
        TwoWayConverter converter = androidx.compose.animation.core.VectorConvertersKt.TwoWayConverter(new DegreesToSinCos(), new BearingLambda());
        androidx.compose.animation.core.TweenSpec spec = androidx.compose.animation.core.AnimationSpecKt.tween(2000, 0, androidx.compose.animation.core.EasingKt.getLinearEasing());
        // Mask 14 keeps only the caller's bits for the target. The value 56 marks the three
        // trailing nulls as defaulted, so the library's defaults apply to them instead.
        State state = androidx.compose.animation.core.AnimateAsStateKt.animateValueAsState(valueState, converter, spec, null, null, null, composer, intValue & 14, 56);
        composer.endReplaceGroup();
        return state;
    }
}
