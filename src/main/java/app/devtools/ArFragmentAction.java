package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import purchase.PurchaseScreenKt;

public final class ArFragmentAction implements Function2 {
    public final androidx.navigation.d_2 navController;

    public ArFragmentAction(androidx.navigation.d_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2) composerArg;
        int changed = (Integer) changedArg;
        // The branch runs unless the low two bits of changed are exactly 2. For example, 2 skips
        // it and 3 runs it.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            androidx.navigation.d_2 navController = this.navController;
            boolean navChanged = composer.l(navController);
            Object onBack = composer.g();
            // A new back callback is built when composer.l returns true or the stored value is the
            // sentinel. Otherwise the stored one is reused.
            if (navChanged || onBack == l1.l_2.a_2.a) {
                onBack = new NavigationAction2(0, navController);
                composer.F(onBack);
            }
            PurchaseScreenKt.PurchaseScreen(null, null, false, null, null, null, null, (Function0) onBack, InternalToolsPreviewHolder.previewLambda, composer, 102236160, 63);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
