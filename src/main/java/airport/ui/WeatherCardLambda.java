/*
 * Restart lambda that calls WeatherDetails again with the captured weather, units, expanded flag,
 * toggle callback and modifier. It uses constant flags.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Weather;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import airport.AirportViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WeatherCardLambda implements Function2 {
    public final Weather weather;
    public final AirportViewModel.Units uiState;
    /**
     * The expanded state is captured at construction, so a rerun shows the value from when this
     * instance was built.
     */
    public final boolean expanded;
    public final Function1 onToggle;
    public final Modifier modifier;

    /**
     * The changed argument is accepted but not stored.
     */
    public WeatherCardLambda(
            Weather weather,
            AirportViewModel.Units uiState,
            boolean expanded,
            Function1 onToggle,
            Modifier modifier,
            int changed) {
        this.weather = weather;
        this.uiState = uiState;
        this.expanded = expanded;
        this.onToggle = onToggle;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // updateChangedFlags(1) is used no matter what flags the caller originally had.
        WeatherSectionsKt.WeatherDetails(
                this.weather,
                this.uiState,
                this.expanded,
                this.onToggle,
                this.modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
