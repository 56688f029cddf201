/*
 * Composable content lambda that shows either a tappable count of matches or the full row of
 * matches, picked by the captured showAll flag. Each branch sits in its own replace group with a
 * distinct key, so switching between them swaps that group's content.
 */
package ui.aircraft.detail;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.settings.ComposeCompatKt;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class MatchesSummaryContent implements Function2 {
    public final List $items;
    public final Function0 $onClick;
    public final boolean $showAll;

    public MatchesSummaryContent(boolean z, List list, Function0 function0) {
        this.$showAll = z;
        this.$items = list;
        this.$onClick = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The third argument is false only when the low two bits of the flags equal 2; in that
        // case the whole body is skipped.
        if (ComposeCompatKt.shouldExecute(composer, intValue & 1, (intValue & 3) != 2)) {
            boolean z = this.$showAll;
            List list = this.$items;
            // The count text is shown when showAll is false. Each startReplaceGroup must be
            // matched by its endReplaceGroup, or the composition groups would misalign.
            if (!z) {
                composer.startReplaceGroup(-622010750);
                int i = com.dorvenia.planefinder.R.plurals.show_matches_fmt;
                int size = list.size();
                Object[] objArr = {Integer.valueOf(list.size())};
                Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
                // The list size serves as both the plural quantity and the single format argument,
                // so 3 items pick the plural form for 3 and fill it with 3. A null list throws at
                // the size call above.
                String quantityString = resources.getQuantityString(i, size, Arrays.copyOf(objArr, 1));
                // Tapping the text calls $onClick; the text's colour and style are set in MatchesCountText.
                FlightExtrasRowsKt.MatchesCountText(quantityString, this.$onClick, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-621280762);
                // Both arrangements space children by 8 (in MatchesRow).
                FlightExtrasRowsKt.MatchesRow(list, composer, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
