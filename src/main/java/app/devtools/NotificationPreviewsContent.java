/*
 * Composable body that builds two remembered callbacks and renders NotificationPreviewsScaffold
 * with them, or skips the whole group when shouldExecute reports that the call can be skipped.
 */
package app.devtools;

import com.dorvenia.planefinder.ui.settings.internal.NotificationPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotificationPreviewsContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            // The two rememberedValue reads take consecutive slots, so they must keep the same
            // order on every composition or each would read the other's object.
            Object itemSource = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Empty means first composition, so each object is created once and reused on later
            // recompositions.
            if (itemSource == empty) {
                itemSource = new RandomCollectionItem();
                composer.updateRememberedValue(itemSource);
            }
            Function0 itemProvider = (Function0) itemSource;
            Object lookupSource = composer.rememberedValue();
            if (lookupSource == empty) {
                lookupSource = new MFFlightClassLookup();
                composer.updateRememberedValue(lookupSource);
            }
            // The first callback is a RandomCollectionItem and the second an MFFlightClassLookup.
            // Both casts rely on the slots holding those types.
            NotificationPreviewsScreenKt.NotificationPreviewsScaffold(itemProvider, (Function0) lookupSource, composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
