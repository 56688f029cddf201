/*
 * On invoke, sets the captured MutableState to false, then calls ShareUtilsKt.shareMapImage with
 * the captured context and string.
 */
package ui.aircraft.detail;

import android.content.Context;

import com.dorvenia.planefinder.utils.ShareUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAndCopyLambda implements Function0 {
    public final androidx.compose.runtime.MutableState dismissedState;
    public final Context context;
    public final String prefKey;

    public DismissAndCopyLambda(Context context, String prefKey, androidx.compose.runtime.MutableState mutableState) {
        this.dismissedState = mutableState;
        this.context = context;
        this.prefKey = prefKey;
    }

    @Override
        // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The state is cleared before sharing, so the flag is already false even if shareMapImage
        // throws.
        dismissedState.setValue(Boolean.FALSE);
        ShareUtilsKt.shareMapImage(context, prefKey);
        return Unit.INSTANCE;
    }
}
