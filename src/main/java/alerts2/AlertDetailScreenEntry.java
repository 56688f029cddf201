package alerts2;

import com.dorvenia.planefinder.ui.alerts.screens.AlertDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;
import l1.z2_2;

public final class AlertDetailScreenEntry implements Function2 {
    public final int changed;

    public AlertDetailScreenEntry(int i) {
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object value) {
        ((Integer) value).intValue();
        // OR-ing with 1 forces bit 0, so 0 becomes 1 and 8 becomes 9. Null flags throw when
        // unboxed.
        AlertDetailScreenKt.AlertDetailScreen((l_2) obj, z2_2.a(this.changed | 1));
        return Unit.INSTANCE;
    }
}
