/*
 * No-argument callback whose kind selects one of three actions: clear a camera listener, notify a
 * subscriber, or format a flight.
 */
package app.map;

import app.myflights.nav.NotificationViews;

import com.dorvenia.planefinder.api.models.MFFlight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FlightCallback implements Function0 {
    public final int kind;
    public final Object target;

    public FlightCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0: the target is a MapController, and its camera's move-events listener is
            // cleared.
            case 0:
                ((MapController) obj).getMap().getCamera().setMoveEvents(null);
                return Unit.INSTANCE;
            // Kind 1: the target is a two-argument function, called with the fixed strings
            // MapFocus and NewSubscriber.
            case 1:
                ((Function2) obj).invoke("MapFocus", "NewSubscriber");
                return Unit.INSTANCE;
            // Any other kind: the flight held by a NotificationViews is formatted with that
            // object's context, and the formatted data is returned instead of Unit.
            default:
                NotificationViews views = (NotificationViews) obj;
                MFFlight mFFlight = views.getFlight();
                return MFFlight.Companion.toFormattedData(mFFlight, views.getContext());
        }
    }
}
