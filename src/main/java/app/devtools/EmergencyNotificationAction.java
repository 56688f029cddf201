/*
 * Posts a sample emergency alert notification. Each invoke fills a Bundle with a fixed type, fixed
 * flight identifiers and a hex code fetched from the provider, then hands it to
 * showAlertNotification with the captured CoroutineScope.
 */
package app.devtools;

import android.os.Bundle;

import com.dorvenia.planefinder.ui.settings.internal.NotificationPreviewsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmergencyNotificationAction implements Function0 {
    public final Function0 adsHexProvider;
    public final kotlinx.coroutines.CoroutineScope notifier;

    public EmergencyNotificationAction(Function0 adsHexProvider, kotlinx.coroutines.CoroutineScope notifier) {
        this.adsHexProvider = adsHexProvider;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "emergency");
        bundle.putString("callsign", "SHT3F");
        bundle.putString("reg", "G-EUUW");
        bundle.putString("flight_number", "BA1395");
        // The provider runs on every invoke, not at construction. Its result must be a String or
        // null, or the cast throws ClassCastException.
        bundle.putString("adshex", (String) this.adsHexProvider.invoke());
        NotificationPreviewsScreenKt.showAlertNotification(this.notifier, bundle);
        return Unit.INSTANCE;
    }
}
