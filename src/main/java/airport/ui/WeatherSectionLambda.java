/*
 * Restart lambda that calls WeatherCard again with the captured airport, visibility flag,
 * modifier, units, settings and two callbacks when its scope reruns. It uses constant flags.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.AirportPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import airport.AirportViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.dorvenia.planefinder.data.settings.SettingChoice;

public final class WeatherSectionLambda implements Function2 {
    public final AirportPayload airport;
    /**
     * The visibility flag is fixed at construction, so a rerun reuses the value captured then.
     */
    public final boolean isVisible;
    public final Modifier modifier;
    public final AirportViewModel.Units uiState;
    public final SettingChoice settings;
    public final Function1 onRetry;
    public final Function1 onSelect;

    /**
     * The changed argument is dropped and not stored, so the caller's flags never reach
     * WeatherCard.
     */
    public WeatherSectionLambda(
            AirportPayload airport,
            boolean isVisible,
            Modifier modifier,
            AirportViewModel.Units uiState,
            SettingChoice settings,
            Function1 onRetry,
            Function1 onSelect,
            int changed) {
        this.airport = airport;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.uiState = uiState;
        this.settings = settings;
        this.onRetry = onRetry;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // updateChangedFlags(1) supplies identical flags on every rerun.
        WeatherSectionsKt.WeatherCard(
                this.airport,
                this.isVisible,
                this.modifier,
                this.uiState,
                this.settings,
                this.onRetry,
                this.onSelect,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
