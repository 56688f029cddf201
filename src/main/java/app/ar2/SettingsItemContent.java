/*
 * Recomposition lambda that redraws ArDistanceLabelKt.DistanceLabel with a captured count,
 * DistanceUnit, start and end padding, and modifier.
 */
package app.ar2;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.DistanceUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.z2_2;

public final class SettingsItemContent implements Function2 {
    /**
     * The count is a boxed Integer, so it may be null; it is passed to DistanceLabel as it is.
     */
    public final Integer count;
    public final DistanceUnit settings;
    public final float paddingStart;
    public final float paddingEnd;
    public final Modifier modifier;

    public SettingsItemContent(Integer count, DistanceUnit settings, float paddingStart, float paddingEnd, Modifier modifier, int n) {
        this.count = count;
        this.settings = settings;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2)composerArg;
        ((Integer)changedArg).intValue();
        // The flags given to invoke are ignored; a constant 1 goes through z2_2.a for each redraw.
        int n = z2_2.a(1);
        ArDistanceLabelKt.DistanceLabel(count, settings, paddingStart, paddingEnd, modifier, composer, n);
        return Unit.INSTANCE;
    }
}
