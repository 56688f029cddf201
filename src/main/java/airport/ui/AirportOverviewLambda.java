/*
 * Restart lambda that calls AirportDetail again with the eleven arguments captured when it was
 * built. Each rerun of that scope repeats the original call, including its two changed ints and
 * its default flags. Nothing here reads state. Every value is final, so different arguments need a
 * new instance.
 */
package airport.ui;

import com.dorvenia.planefinder.api.models.AirportPayload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import airport.AirportViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.auth.SessionDataStoreManager;
import kotlin.jvm.functions.Function3;

public final class AirportOverviewLambda implements Function2 {
    public final String airportCode;
    public final AirportPayload airport;
    public final boolean isFavorite;
    public final AirportViewModel state;
    public final SessionDataStoreManager theme;
    public final float elevation;
    public final Function3 onRefresh;
    public final Function2 content;
    public final Function1 onItemSelected;
    public final Function1 onSettingsClick;
    public final Function0 onBack;
    /**
     * This is the first changed int for AirportDetail and the only one that gets bit 0 set in
     * invoke.
     */
    public final int changedFlags;
    /**
     * The second changed int is forwarded through updateChangedFlags without bit 0 added.
     */
    public final int changedFlags2;
    /**
     * The default flags are passed back exactly as captured, so each argument keeps the default
     * status it had in the original call.
     */
    public final int defaultFlags;

    public AirportOverviewLambda(
            String airportCode,
            AirportPayload airport,
            boolean isFavorite,
            AirportViewModel state,
            SessionDataStoreManager theme,
            float elevation,
            Function3 onRefresh,
            Function2 content,
            Function1 onItemSelected,
            Function1 onSettingsClick,
            Function0 onBack,
            int changedFlags,
            int changedFlags2,
            int defaultFlags) {
        this.airportCode = airportCode;
        this.airport = airport;
        this.isFavorite = isFavorite;
        this.state = state;
        this.theme = theme;
        this.elevation = elevation;
        this.onRefresh = onRefresh;
        this.content = content;
        this.onItemSelected = onItemSelected;
        this.onSettingsClick = onSettingsClick;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only the first int is OR-ed with 1; for example, a stored 48 becomes 49, while
        // changedFlags2 and defaultFlags keep their stored bits.
        AirportDetailKtKt.AirportDetail(
                this.airportCode,
                this.airport,
                this.isFavorite,
                this.state,
                this.theme,
                this.elevation,
                this.onRefresh,
                this.content,
                this.onItemSelected,
                this.onSettingsClick,
                this.onBack,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2),
                this.defaultFlags);
        return Unit.INSTANCE;
    }
}
