/*
 * Two composable contents in one class, chosen by the variant given at construction. Variant 0
 * joins the share and map_view strings with a single space and renders the result through rj_2.d
 * in the bodyLarge style. Any other variant calls b9_2.b with the value of a1.b_2.a(). Both
 * branches work only when composer.D allows it, and otherwise call composer.y().
 */
package ui.aircraft.detail;

import app.ui.b9_2;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import app.ui.rj_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShareMapLambda implements Function2 {
    public final int variant;

    public ShareMapLambda(int variant) {
        this.variant = variant;
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String joined;

        switch (variant) {
            case 0:
                l1.l_2 composer = (l1.l_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // The second argument to D is false only when the low two flag bits equal 2; for
                // example, flags of 6 give 6 & 3 = 2, so false is passed.
                if (composer.D(intValue & 1, (intValue & 3) != 2)) {
                    // g.f_2.a receives the share string, a space and the map_view string in that
                    // order. Both strings are looked up again each time this branch runs.
                    joined = g.f_2.a(
                            e3.f_2.c(composer,
                                    com.dorvenia.planefinder.R.string.share),
                            " ",
                            e3.f_2.c(composer,
                                            com.dorvenia.planefinder.R.string.map_view));
                    // Only the text and the style read from LocalTypography carry values here. The other
                    // arguments are zero, null or false, and 131070 is passed last.
                    rj_2.d(
                            joined,
                            null,
                            0L,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            ((Typography) composer.p(
                                    TypographyKt.getLocalTypography())).getBodyLarge(),
                            composer,
                            0,
                            0,
                            131070);
                } else {
                    composer.y();
                }
                return Unit.INSTANCE;
            // Any variant other than 0 takes this branch.
            default:
                l1.l_2 composer2 = (l1.l_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.D(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Passes null, null and 0L, then 48 and 12 as trailing ints, the same argument
                    // pattern the Share placeholder icon uses.
                    b9_2.b(a1.b_2.a(), null, null, 0L, composer2, 48, 12);
                } else {
                    composer2.y();
                }
                return Unit.INSTANCE;
        }
    }
}
