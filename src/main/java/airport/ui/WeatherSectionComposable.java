/*
 * Places the weather graph centered inside a Box when weather data is present and emits nothing
 * otherwise. A replace group wraps both cases so the composition can tell them apart. When
 * shouldExecute declines, the previous output is kept.
 */
package airport.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Weather;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import airport.AirportViewModel;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import com.dorvenia.planefinder.data.settings.SettingChoice;

public final class WeatherSectionComposable implements Function2 {
    public final Weather weather;
    public final SettingChoice settings;
    public final WeatherGraphOffsets actions;
    public final AirportViewModel.Units uiState;

    public WeatherSectionComposable(
            Weather weather,
            SettingChoice settings,
            WeatherGraphOffsets actions,
            AirportViewModel.Units uiState) {
        this.weather = weather;
        this.settings = settings;
        this.actions = actions;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            Weather weather = this.weather;
            // Each case has its own group key, so switching between null and non-null weather
            // replaces the group's content instead of reusing mismatched slots. The null branch
            // leaves the group empty.
            if (weather == null) {
                composer.startReplaceGroup(1542302989);
            } else {
                composer.startReplaceGroup(1542302990);
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Alignment alignment = Alignment.Companion.getCenter();
                // BoxScopeInstance.align centers the graph, which only takes effect when this
                // content runs inside a Box.
                Modifier align = BoxScopeInstance.INSTANCE.align(modifierCompanion, alignment);
                SettingChoice settingChoice = this.settings;
                modifier = align;
                // The graph gets flag value 0 rather than flags derived from this lambda's changed
                // int.
                WeatherComposablesKt.WeatherGraph(weather, settingChoice, this.actions, this.uiState, modifier, composer, 0);
            }
            // This single call closes whichever group was started above, so both branches must
            // start exactly one group.
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
