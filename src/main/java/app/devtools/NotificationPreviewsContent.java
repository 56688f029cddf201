package app.devtools;

import com.dorvenia.planefinder.ui.settings.internal.NotificationPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import l1.l_2$a_2$a;

/**
 * Stateless content lambda. Each provider is read back from composer.g(), and a new one is built
 * only when that read returns the sentinel.
 */
public final class NotificationPreviewsContent implements Function2 {
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2) composerArg;
        int changed = (Integer) changedArg;
        // The condition is false only when the low two bits of changed equal 2. For example, 2
        // gives false, while 3 and 0 give true.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            Object itemSource = composer.g();
            l_2$a_2$a empty = l1.l_2.a_2.a;
            // A new RandomCollectionItem is built and passed to composer.F only on a sentinel
            // match. Otherwise the object read is cast and reused.
            if (itemSource == empty) {
                itemSource = new RandomCollectionItem();
                composer.F(itemSource);
            }
            Function0 itemProvider = (Function0) itemSource;
            Object lookupSource = composer.g();
            if (lookupSource == empty) {
                lookupSource = new MFFlightClassLookup();
                composer.F(lookupSource);
            }
            NotificationPreviewsScreenKt.NotificationPreviewsScaffold(itemProvider, (Function0) lookupSource, composer, 54);
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
