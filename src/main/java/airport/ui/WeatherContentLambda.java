/*
 * Restart lambda that calls WeatherGraph again with the captured weather, settings, offsets, units
 * and modifier when its scope reruns. It uses constant flags.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Weather;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import airport.AirportViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.dorvenia.planefinder.data.settings.SettingChoice;

public final class WeatherContentLambda implements Function2 {
    public final Weather weather;
    public final SettingChoice settings;
    /**
     * The WeatherGraphOffsets value is passed to WeatherGraph unchanged.
     */
    public final WeatherGraphOffsets actions;
    public final AirportViewModel.Units uiState;
    public final Modifier modifier;

    /**
     * The changed argument is dropped, so only the constant below reaches the callee.
     */
    public WeatherContentLambda(
            Weather weather,
            SettingChoice settings,
            WeatherGraphOffsets actions,
            AirportViewModel.Units uiState,
            Modifier modifier,
            int changed) {
        this.weather = weather;
        this.settings = settings;
        this.actions = actions;
        this.uiState = uiState;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // updateChangedFlags(1) is used on every rerun, whatever the caller's original flags were.
        WeatherComposablesKt.WeatherGraph(this.weather,
                this.settings,
                this.actions,
                this.uiState,
                this.modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
