/*
 * Composes AlertsScreenContent with the captured MainActivityViewModel, content lambda and the
 * onBack and onRetry callbacks, taking an l_2 from the first invoke argument.
 */
package alerts2;

import com.dorvenia.planefinder.ui.MainActivityViewModel;
import com.dorvenia.planefinder.ui.alerts.screens.AlertsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class AlertsScreenWrapper implements Function2 {
    public final Function2 content;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final MainActivityViewModel state;

    public AlertsScreenWrapper(MainActivityViewModel state, Function2 content, Function0 onBack, Function0 onRetry, int changed) {
        this.state = state;
        this.content = content;
        this.onBack = onBack;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        ((Integer) o2).getClass();
        // The flags come from z2_2.a(1) every time. The second invoke argument is only cast, so it
        // must be a non-null Integer.
        AlertsScreenKt.AlertsScreenContent(this.state, this.content, this.onBack, this.onRetry, (l_2) obj, z2_2.a(1));
        return Unit.INSTANCE;
    }
}
