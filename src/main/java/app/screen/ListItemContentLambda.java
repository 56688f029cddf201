/*
 * Item content for a list of airports. It fills in change bits for the scope and the index, looks
 * up the airport at that index, and shows it in a SurfaceButton. The button's click callback is
 * remembered per index and onSelect. Its content is a DismissibleAircraftRow for that airport,
 * epochSecond and onDismiss.
 */
package app.screen;

import androidx.compose.ui.Modifier;

import java.util.List;

import app.airport.Airport;

import app.ui.u2_2;
import app.ui.v2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.Composer;

import app.ui2.SurfaceButton;

public final class ListItemContentLambda implements dp.o_2 {
    public final List items;
    public final Function1 onSelect;
    public final long epochSecond;
    public final Function1 onDismiss;

    public ListItemContentLambda(List items, Function1 onSelect, long epochSecond, Function1 onDismiss) {
        this.items = items;
        this.onSelect = onSelect;
        this.epochSecond = epochSecond;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        final g0.e_2 scope = (g0.e_2)object;
        final int currentIndex = ((Number)object2).intValue();
        final Composer composer = (Composer)object3;
        final int changedIn = ((Number)object4).intValue();
        int n;
        // Mask 6 holds the scope's change state. When the caller left it zero it is filled in
        // here: 4 if the scope changed, 2 if not.
        if ((changedIn & 6) == 0) {
            n = (composer.changed(scope) ? 4 : 2) | changedIn;
        } else {
            n = changedIn;
        }
        // Mask 48 does the same for the index: 32 if it changed, 16 if not.
        if ((changedIn & 48) == 0) {
            n |= (composer.changed(currentIndex) ? 32 : 16);
        }
        // Mask 147 keeps bits 0, 1, 4 and 7. For example, changedIn 0 with scope and index
        // unchanged gives n = 18, and 18 & 147 is 18, which is not 146.
        if (composer.D(n & 1, (n & 147) != 146)) {
            Airport airport = (Airport)this.items.get(currentIndex);
            composer.M(-1164215769);
            final long contentColor = ((u2_2)composer.p(v2_2.a)).p;
            Modifier modifier = g0.e_2.d(scope, Modifier.a_2.b, null, 7);
            final Function1 onSelect = this.onSelect;
            // When n & 112 is 0 or 64, a fresh composer.changed call decides; 32 counts as changed
            // and 16 as unchanged.
            final boolean invalid = composer.changed(onSelect) | (((n & 112) ^ 0x30) > 32 && composer.changed(currentIndex) || (n & 48) == 32);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.Empty) {
                remembered = new FilterType(currentIndex, onSelect);
                composer.updateRememberedValue(remembered);
            }
            SurfaceButton.show((Function0)remembered, modifier, false, contentColor, t1.g_2.c(-1235096641, true, new DismissibleAircraftRow(airport, this.epochSecond, this.onDismiss), composer), composer, 24576, 4);
            composer.E();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
