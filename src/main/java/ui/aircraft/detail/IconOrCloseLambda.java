package ui.aircraft.detail;

import com.dorvenia.planefinder.R;

import app.ui.b9_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * variant 0 draws ic_ar with no description. Any other value draws the close icon, labelled with
 * the close string.
 */
public final class IconOrCloseLambda implements Function2 {
    public final int variant;

    public IconOrCloseLambda(int variant) {
        this.variant = variant;
    }

    @Override
        // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        int intValue2;
        switch (variant) {
            case 0:
                l1.l_2 composer = (l1.l_2) obj;
                intValue = ((Integer) obj2).intValue();
                // intValue 2 sends the call to y() in the else branch; 0, 1 or 3 take the drawing
                // path.
                if (composer.D(intValue & 1, (intValue & 3) != 2)) {
                    b9_2.b(e3.g_2.b(R.drawable.ic_ar,
                            composer, 6), null, null, 0L, composer, 48, 12);
                } else {
                    composer.y();
                }
                return Unit.INSTANCE;
            default:
                l1.l_2 composer2 = (l1.l_2) obj;
                intValue2 = ((Integer) obj2).intValue();
                if (composer2.D(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Only this branch supplies a description, and it passes 0 where the ic_ar
                    // branch passes 48.
                    b9_2.b(e1.d_2.a(), e3.f_2.c(composer2, R.string.close), null, 0L, composer2, 0, 12);
                } else {
                    composer2.y();
                }
                return Unit.INSTANCE;
        }
    }
}
