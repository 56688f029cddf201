/*
 * Runs one of two no-argument callbacks, chosen by kind. The two captured objects are cast to
 * types that depend on that kind, and the callback returns Unit.
 */
package app.map;

import marker.Marker;

import com.dorvenia.planefinder.ui.timeline.TimelineMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackInvoker(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kind 0: first is a MapView and second a Marker. The marker goes to the view's tap
            // listener, and the call is skipped when no listener is set.
            case 0:
                MapView mapView = (MapView) this.first;
                Marker marker = (Marker) this.second;
                Function1 function1 = mapView.getOnMarkerTappedListener();
                if (function1 != null) {
                    function1.invoke(marker);
                }
                return Unit.INSTANCE;
            // Any other kind: first is a possibly null String and second a three-argument
            // function. The function is called with FLIGHT_NUMBER and the string twice, and a null
            // string skips it.
            default:
                String str = (String) this.first;
                Function3 lambda = (Function3) this.second;
                if (str != null) {
                    lambda.invoke(TimelineMode.FLIGHT_NUMBER, str, str);
                }
                return Unit.INSTANCE;
        }
    }
}
