/*
 * Restart lambda that calls LocalTimeLabel again with the captured airport, modifier, text style
 * and color. The original changed flags are kept so they can be forwarded.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AirportPayload;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AirportHeaderWithStyleLambda implements Function2 {
    public final AirportPayload airport;
    public final Modifier modifier;
    public final TextStyle textStyle;
    /**
     * The color stays in the long form it was received in and goes to LocalTimeLabel unchanged.
     */
    public final long color;
    public final int changed;

    public AirportHeaderWithStyleLambda(
            AirportPayload airport,
            Modifier modifier,
            TextStyle textStyle,
            long j,
            int changed) {
        this.airport = airport;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = j;
        // The flags are stored because invoke rebuilds the callee's flags from them rather than
        // from the int the runtime passes in.
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets bit 0 before updateChangedFlags runs; for example, a stored 4 becomes 5
        // and a stored 5 stays 5.
        AirportOverviewKt.LocalTimeLabel(
                this.airport,
                this.modifier,
                this.textStyle,
                this.color,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
