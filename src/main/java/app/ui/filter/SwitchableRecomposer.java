/*
 * The two constructors fix `kind` and decide what the three shared fields hold. The HistoricFlight
 * constructor sets kind 0 with a scoped select lambda and a click callback. The Boolean
 * constructor sets kind 1 with a change callback and a modifier. invoke casts the fields back to
 * these types, so each kind only works with the values its own constructor stored.
 */
package app.ui.filter;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.HistoricFlight;

import dp.ScopedContentLambda;
import l1.Composer;
import l1.RecomposeScopeImplKt;

import app.ui2.AirportSearchBar;

import mo.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes `TimelineLinks` (kind 0) or `AirportSearchBar.j` (kind 1) with the captured arguments.
public final class SwitchableRecomposer implements Function2 {
    public final int kind;
    public final Object payload;
    /**
     * Typed as Function so that it can hold either a ScopedContentLambda or a Function1.
     */
    public final Function callback;
    public final Object extra;
    public final int changedFlags;

    public SwitchableRecomposer(HistoricFlight payload, dp.ScopedContentLambda callback, Function0 extra, int changedFlags) {
        this.kind = 0;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    public SwitchableRecomposer(Boolean payload, Function1 callback, Modifier extra, int changedFlags) {
        this.kind = 1;
        this.payload = payload;
        this.callback = callback;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                HistoricFlight historicFlight = (HistoricFlight) this.payload;
                dp.ScopedContentLambda onSelect = (dp.ScopedContentLambda) this.callback;
                Function0 onClick = (Function0) this.extra;
                ((Integer) changedObj).getClass();
                int changed = RecomposeScopeImplKt.a(this.changedFlags | 1);
                // Kind 0 always passes Modifier.Companion.b as the modifier; it has no captured
                // modifier.
                FlightPanelKt.TimelineLinks(historicFlight, onSelect, onClick, Modifier.Companion.b, (Composer) composerObj, changed);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch, and only 1 is ever set by a constructor.
            default:
                Boolean bool = (Boolean) this.payload;
                Function1 onChange = (Function1) this.callback;
                Modifier modifier = (Modifier) this.extra;
                ((Integer) changedObj).getClass();
                // As in kind 0, the boxed integer is null-checked and bit 0 is added to the
                // captured flags before RecomposeScopeImplKt.a.
                AirportSearchBar.j(bool, onChange, modifier, (Composer) composerObj, RecomposeScopeImplKt.a(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
