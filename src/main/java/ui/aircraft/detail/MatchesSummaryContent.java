package ui.aircraft.detail;

import android.content.res.Resources;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.devtools.ContentLambda;
import app.theme.ExtendedColorSchemeAccessor;
import app.theme.PlaneFinderTheme;
import app.ui.LocalTypography;
import app.ui.TextKt;
import app.ui.Typography;

import layout.Arrangement;
import layout.RowLayout;

import text.TextStyle2;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;

import lambdas.ComposableLambdas;

/**
 * Shows either a tappable match count or, when $showAll is true, every item in a wrapping row.
 */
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
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            boolean z = this.$showAll;
            List list = this.$items;
            if (!z) {
                // Each branch has its own replace-group key, so switching $showAll swaps the slot
                // contents instead of reusing the other branch's.
                composer.startReplaceGroup(-622010750);
                int i = com.dorvenia.planefinder.R.plurals.show_matches_fmt;
                int size = list.size();
                Object[] objArr = {Integer.valueOf(list.size())};
                Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.c_4);
                // The size is both the plural quantity and the format argument. For example, 3
                // items select the plural form and print 3.
                String quantityString = resources.getQuantityString(i, size, Arrays.copyOf(objArr, 1));
                TextStyle2 withLighterWeight = PlaneFinderTheme.withLighterWeight(((Typography) composer.consume(LocalTypography.local)).titleMedium);
                long highlightColor = ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer).textColor;
                // Tapping the text calls $onClick.
                TextKt.Text(quantityString, androidx.compose.foundation.c_2.d(15, Modifier.Companion.$$INSTANCE, null, this.$onClick, false), highlightColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, withLighterWeight, composer, 0, 0, 131064);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-621280762);
                // Both arrangements space children by 8. The list goes to ContentLambda kind 1
                // inside a keyed composable lambda.
                RowLayout.layout(null, Arrangement.spacedBy(8), Arrangement.spacedBy(8), null, 0, 0, ComposableLambdas.composableLambda(935303827, true, new ContentLambda(1, list), composer), composer, 1573296, 57);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
