/*
 * Restart lambda that redraws DirectionHeader for a stored direction and collapsed state. Only
 * those two values are kept; the constructor's changed argument is not stored.
 */
package app.airport.board;

import com.dorvenia.planefinder.data.settings.AirportDirection;
import com.dorvenia.planefinder.ui.airport.board.AirportBoardScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class AirportBoardSection implements Function2 {

    public final AirportDirection direction;
    public final boolean collapsed;

    public AirportBoardSection(AirportDirection direction, boolean collapsed, int changed) {
        this.direction = direction;
        this.collapsed = collapsed;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).getClass();
        int i = 1;
        // The header's third argument is always null. The flags are always updateChangedFlags(1)
        // with a defaults mask of 4, whatever the caller originally passed.
        AirportBoardScreenKt.DirectionHeader(direction, collapsed, null, composer2, RecomposeScopeImplKt.updateChangedFlags(i), 4);
        return Unit.INSTANCE;
    }
}
