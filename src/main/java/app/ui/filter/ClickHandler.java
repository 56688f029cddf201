/*
 * A no-argument click callback whose target is cast according to `kind`, so building it with a
 * mismatched pair fails with ClassCastException only when invoked.
 */
package app.ui.filter;

import androidx.navigation.NavController;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Kind 0 turns on the view model's follow mode; any other kind calls the navigation controller.
public final class ClickHandler implements Function0 {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SingleFlightPlaybackViewModel) obj).setFollow(true);
                return Unit.INSTANCE;
            // Any non-zero kind pops the NavController's back stack, and the boolean that
            // popBackStack returns is discarded.
            default:
                ((NavController) obj).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
