/*
 * Restart lambda that calls ObservationTime again with the captured airport, color, weather and
 * modifier when its scope reruns. The flags are a constant.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AirportPayload;
import com.dorvenia.planefinder.api.models.Weather;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WeatherBannerLambda implements Function2 {
    public final AirportPayload airport;
    /**
     * The color long goes to ObservationTime unchanged.
     */
    public final long color;
    public final Weather weather;
    public final Modifier modifier;

    /**
     * The changed argument is dropped and not stored, so the caller's flags cannot be forwarded.
     */
    public WeatherBannerLambda(
            AirportPayload airport,
            long color,
            Weather weather,
            Modifier modifier,
            int changed) {
        this.airport = airport;
        this.color = color;
        this.weather = weather;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // updateChangedFlags(1) supplies the same flags on every rerun.
        WeatherSectionsKt.ObservationTime(
                this.airport,
                this.color,
                this.weather,
                this.modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
