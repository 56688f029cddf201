/*
 * Posts a featured-flights alert. Each invoke builds a Bundle with the type, the body text fixed
 * at construction and a hex code read from the provider at that moment, then passes it to
 * showAlertNotification with the captured CoroutineScope.
 */
package app.devtools;

import android.os.Bundle;

import com.dorvenia.planefinder.ui.settings.internal.NotificationPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeaturedFlightsNotificationAction implements Function0 {
    public final String bodyText;
    public final Function0 adsHexProvider;
    public final kotlinx.coroutines.CoroutineScope notifier;

    public FeaturedFlightsNotificationAction(String bodyText, Function0 adsHexProvider, kotlinx.coroutines.CoroutineScope notifier) {
        this.bodyText = bodyText;
        this.adsHexProvider = adsHexProvider;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "featured-flights");
        bundle.putString("custom_body_text", this.bodyText);
        // The provider result must be a String or null, or the cast throws ClassCastException.
        bundle.putString("adshex", (String) this.adsHexProvider.invoke());
        NotificationPreviewsScreenKt.showAlertNotification(this.notifier, bundle);
        return Unit.INSTANCE;
    }
}
