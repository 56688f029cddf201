/*
 * A no-argument action built from a context, a provider and a payload. It returns Unit after
 * starting the share.
 */
package ui.aircraft.detail;

import android.content.Context;

import app.aircraft.Aircraft;

import com.dorvenia.planefinder.api.models.AircraftPayload;
import com.dorvenia.planefinder.utils.ShareUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
Shares the message the provider builds for this payload.
*/
public final class ShareAircraftAction implements Function0 {
    public final Context context;
    public final Aircraft provider;
    public final AircraftPayload payload;

    public ShareAircraftAction(Context context, Aircraft provider, AircraftPayload payload) {
        this.context = context;
        this.provider = provider;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Aircraft provider = this.provider;
        AircraftPayload payload = this.payload;
        Context context = this.context;
        // The message is built first with the same context and then handed to shareMapImage. A
        // null provider throws here before anything is shared.
        ShareUtilsKt.shareMapImage(context, provider.buildShareMessage(context, payload));
        return Unit.INSTANCE;
    }
}
