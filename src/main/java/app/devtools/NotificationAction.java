package app.devtools;

import android.os.Bundle;

import com.dorvenia.planefinder.ui.ar.ARFragment;
import com.dorvenia.planefinder.ui.settings.internal.NotificationPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// kind 0 posts a featured-flights notification, any other kind navigates back from the AR screen.
public final class NotificationAction implements Function0 {
    public final int kind;
    public final Object notifier;

    /**
     * notifier must be a CoroutineScope for kind 0 and an ARFragment for any other kind. The cast
     * happens only at invoke.
     */
    public NotificationAction(int kind, Object notifier) {
        this.kind = kind;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.notifier;
        switch (kind) {
            case 0:
                {
                    // All four bundle values are fixed, so every kind 0 invoke posts an identical
                    // notification.
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) target;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "featured-flights");
                    bundle.putString("custom_title_text", "Ho ho ho");
                    bundle.putString("custom_body_text", "Santa has started his journey!");
                    bundle.putString("adshex", "S4NTA1");
                    NotificationPreviewsScreenKt.showAlertNotification(scope, bundle);
                    return Unit.INSTANCE;
                }
            default:
                androidx.navigation.fragment.NavHostFragment.findNavController((ARFragment) target).navigateUp();
                return Unit.INSTANCE;
        }
    }
}
