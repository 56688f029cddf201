/*
 * Draws one row of a lazy fleet list. From the index argument it reads the FleetEntry, and it
 * passes the entry's position, label and highlight flag, the shared FleetData total and the
 * captured padding and height to FleetChartContent.drawFleetRow. Expanded entries also get BarFill
 * content in the captured highlight color. The Boolean read from expandedState is shared by every
 * row built from the same instance.
 */
package ui.aircraft.detail;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.FleetData;
import com.dorvenia.planefinder.api.models.FleetEntry;

import java.util.List;

import kotlin.Unit;

public final class FleetEntryLambda implements dp.o_2 {
    public final List entries;
    public final FleetData flightData;
    public final List selection;
    public final float rowPadding;
    public final float rowHeight;
    public final long highlightColor;
    public final l1.w1_2 expandedState;

    public FleetEntryLambda(List entries, FleetData flightData, List selection, float rowPadding, float rowHeight, long highlightColor, l1.w1_2 mutableState) {
        this.entries = entries;
        this.flightData = flightData;
        this.selection = selection;
        this.rowPadding = rowPadding;
        this.rowHeight = rowHeight;
        this.highlightColor = highlightColor;
        this.expandedState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        g0.e_2 lazyItemScope = (g0.e_2) obj;
        int intValue = ((Number) obj2).intValue();
        l1.l_2 composer = (l1.l_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        int i = intValue2;
        // When bits 1–2 of the incoming flags are 0, 4 or 2 is added depending on composer.L for
        // the first argument; for example, incoming 0 with L true gives 4.
        if ((intValue2 & 6) == 0) {
            i |= composer.L(lazyItemScope) ? 4 : 2;
        }
        // Likewise for bits 4–5 with the index: 32 is added if composer.i returns true, otherwise
        // 16.
        if ((intValue2 & 0x30) == 0) {
            i |= composer.i(intValue) ? 32 : 16;
        }
        // The second argument is false only when the bits under mask 0x93 equal 0x92. For example,
        // i = 0x12 gives 0x12 & 0x93 = 0x12, which is not 0x92, so true is passed.
        if (composer.D(i & 1, (i & 0x93) != 0x92)) {
            // Throws IndexOutOfBoundsException for an index outside entries, and
            // ClassCastException if the element is not a FleetEntry.
            FleetEntry fleetEntry = (FleetEntry)entries.get(intValue);
            composer.M(-1447059505);
            int valuePercent = fleetEntry.getPosition();
            int total = flightData.getTotal();
            String label = fleetEntry.getLabel();
            boolean highlight = fleetEntry.isHighlighted();
            t1.f_2 content;
            // Only expanded entries get BarFill content; the others pass null content to
            // drawFleetRow.
            if (fleetEntry.isExpanded()) {
                composer.M(-1446720676);
                content = t1.g_2.c(987696698, true, new BarFill(highlightColor), composer);
                composer.E();
            } else {
                composer.M(-1446599281);
                composer.E();
                content = null;
            }
            // The ninth argument is true only when the index equals no.t_2.g(selection). The cast
            // throws if expandedState holds something other than a Boolean.
            FleetChartContent.drawFleetRow(valuePercent, total, label, androidx.compose.foundation.layout.g_2.s(Modifier.Companion, this.rowPadding), highlight, 0L, 0L, this.rowHeight, intValue == no.t_2.g(selection), (Boolean) expandedState.getValue(), content, composer, 0);
            composer.E();
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
