package alerts2;

import app.ui.qg_2;
import app.ui.rg_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;

public final class AlertsScaffoldContent implements Function2 {
    public final rg_2 content;

    public AlertsScaffoldContent(rg_2 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        l_2 composer = (l_2) obj;
        int intValue = (Integer) o2;
        // The flags are split into bit 0 and whether the low two bits differ from 2. For example,
        // 3 gives (1, true) and 2 gives (0, false).
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            qg_2.b(this.content, null, null, composer, 6);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
