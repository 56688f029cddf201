/*
 * Composable body that shows the purchase screen with a back action tied to the captured
 * NavController. On each call it either skips the group or remembers a back action, then passes it
 * and InternalToolsPreviewHolder.previewLambda into PurchaseScreen.
 */
package app.devtools;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import purchase.PurchaseScreenKt;

public final class ArFragmentAction implements Function2 {
    public final androidx.navigation.NavController navController;

    public ArFragmentAction(androidx.navigation.NavController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // The body runs unless shouldExecute reports a skip. For example, changed = 2 passes 0 and
        // false, while changed = 3 passes 1 and true.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            androidx.navigation.NavController navController = this.navController;
            boolean navChanged = composer.changedInstance(navController);
            Object onBack = composer.rememberedValue();
            // The back action, a NavigationAction2 of kind 0 that calls navigateUp, is rebuilt
            // only on first composition (the slot is still Empty) or when a different
            // NavController instance arrives, so the remembered action follows the current
            // controller.
            if (navChanged || onBack == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                onBack = new NavigationAction2(0, navController);
                composer.updateRememberedValue(onBack);
            }
            PurchaseScreenKt.PurchaseScreen(null, null, false, null, null, null, null, (Function0) onBack, (kotlin.jvm.functions.Function3) InternalToolsPreviewHolder.previewLambda, composer, 102236160, 63);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
