/*
 * When composerImpl.D accepts the flags, this callback shows ScreenUtilsKt.WindowContent with
 * content built from ManageAccountContent for the captured MapSearchController. Otherwise it calls
 * composerImpl.y.
 */
package app.map2;

import app.settings.ManageAccountContent;
import app.ui2.ScreenUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.l_2;

public final class ComposeContentLambda implements Function2 {
    public final MapSearchController $controller;

    public ComposeContentLambda(MapSearchController mapSearchController) {
        this.$controller = mapSearchController;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        l_2 composerImpl = (l_2) obj;
        int intValue = (Integer) obj2;
        // The second argument to D is false only when the low two bits of the int are exactly 2;
        // the values 0, 1 and 3 all give true.
        if (composerImpl.D(intValue & 1, (intValue & 3) != 2)) {
            ScreenUtilsKt.WindowContent(null, null, t1.g_2.c(375776515, true, new ManageAccountContent(2, this.$controller), composerImpl), composerImpl, 384, 3);
        } else {
            composerImpl.y();
        }
        return Unit.INSTANCE;
    }
}
