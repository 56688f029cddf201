/*
 * Restart lambda that calls WeatherPager again with the ten values captured at construction. The
 * map, settings, units, styles, time zone, 24-hour flag, callbacks, details flag and modifier all
 * pass through unchanged. The flags are a fixed constant rather than anything supplied by the
 * caller or the runtime. Every field is final, so different arguments need a new instance.
 */
package airport.ui;

import android.icu.util.TimeZone;

import androidx.compose.ui.Modifier;

import text.TextStyles;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import airport.AirportViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.dorvenia.planefinder.data.settings.SettingChoice;

public final class TimeSettingsLambda implements Function2 {
    /**
     * The map is a raw type, so its entries are not checked here and reach WeatherPager exactly as
     * given.
     */
    public final Map zoneNames;
    public final SettingChoice settings;
    public final AirportViewModel.Units uiState;
    public final TextStyles scrollState;
    public final TimeZone timeZone;
    public final boolean is24Hour;
    public final Function0 onBack;
    public final boolean showDetails;
    public final Function1 onSelect;
    public final Modifier modifier;

    /**
     * The changed argument is accepted but not stored, so the caller's flags never reach the
     * callee.
     */
    public TimeSettingsLambda(
            Map zoneNames,
            SettingChoice settings,
            AirportViewModel.Units uiState,
            TextStyles scrollState,
            TimeZone timeZone,
            boolean is24Hour,
            Function0 onBack,
            boolean showDetails,
            Function1 onSelect,
            Modifier modifier,
            int changed) {
        this.zoneNames = zoneNames;
        this.settings = settings;
        this.uiState = uiState;
        this.scrollState = scrollState;
        this.timeZone = timeZone;
        this.is24Hour = is24Hour;
        this.onBack = onBack;
        this.showDetails = showDetails;
        this.onSelect = onSelect;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // updateChangedFlags always receives the constant 805306369, whatever was passed at
        // construction.
        WeatherComposablesKt.WeatherPager(
                this.zoneNames,
                this.settings,
                this.uiState,
                this.scrollState,
                this.timeZone,
                this.is24Hour,
                this.onBack,
                this.showDetails,
                this.onSelect,
                this.modifier,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(805306369));
        return Unit.INSTANCE;
    }
}
