/*
 * A composable helper that returns state animating an int toward the given target along the shared
 * ten-second linear spec in ProgressSpecHolder.
 */
package app.aircraft.ui;

import androidx.compose.runtime.State;

public final class ProgressIndicatorContent implements kotlin.jvm.functions.Function3 {

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxing throws if the target argument is null.
        int targetValue = (Integer) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        composer.startReplaceGroup(368031738);
        // Mask 12 marks label and finishedListener as defaulted, so the library's defaults replace
        // the nulls.
        State state = androidx.compose.animation.core.AnimateAsStateKt.animateIntAsState(targetValue, ProgressSpecHolder.progressSpec, null, null, composer, intValue & 14 | 48, 12);
        composer.endReplaceGroup();
        return state;
    }
}
