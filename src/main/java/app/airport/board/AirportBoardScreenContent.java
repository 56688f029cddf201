/*
 * Restart lambda for the parameterless AirportBoardScreen composable: it stores only the caller's
 * changed flags and replays the call with bit 0 set through updateChangedFlags.
 */
package app.airport.board;

import com.dorvenia.planefinder.ui.airport.board.AirportBoardScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.ChangedFlagsUtil;
import l1.Composer;

public final class AirportBoardScreenContent implements Function2 {
    public final int changed;

    public AirportBoardScreenContent(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object count) {
        Composer composer2 = (Composer) composer;
        ((Integer) count).intValue();
        // count is unboxed but unused; only the stored flags affect the call, e.g. changed = 2 is
        // sent as updateChangedFlags(3).
        AirportBoardScreenKt.AirportBoardScreen(composer2, ChangedFlagsUtil.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
