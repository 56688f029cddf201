/*
 * Restart lambda that calls WeatherGraphLabel again with the captured title resource, text,
 * modifier and weight when its scope reruns.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FloatLabelLambda implements Function2 {
    public final int titleRes;
    public final String text;
    public final Modifier modifier;
    public final float weight;

    /**
     * The changed argument is dropped; invoke always sends updateChangedFlags(1) whatever the
     * caller's flags were.
     */
    public FloatLabelLambda(
            int titleRes,
            String text,
            Modifier modifier,
            float weight,
            int changed) {
        this.titleRes = titleRes;
        this.text = text;
        this.modifier = modifier;
        this.weight = weight;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The weight float and the resource id are forwarded as captured, so new values require a
        // new instance.
        WeatherComposablesKt.WeatherGraphLabel(
                this.titleRes,
                this.text,
                this.modifier,
                this.weight,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
