/*
 * Zero-argument action that, when run, passes a stored airport code, payload and direction to an
 * AirportSelectCallback.
 */
package app.airport.board;

import com.dorvenia.planefinder.api.models.AirportPayload;
import com.dorvenia.planefinder.data.settings.AirportDirection;

import dp.AirportSelectCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BoardActionInvoker implements Function0 {
    public final AirportSelectCallback callback;
    public final String code;
    public final AirportPayload payload;
    public final AirportDirection direction;

    public BoardActionInvoker(AirportPayload payload, AirportDirection direction, AirportSelectCallback callback,
            String code) {
        this.callback = callback;
        this.code = code;
        this.payload = payload;
        this.direction = direction;
    }

    @Override
    public final Object invoke() {
        // The direction is sent as its enum constant name, so the callback receives a String. A
        // null direction throws here before the callback runs.
        this.callback.invoke(this.code, this.payload, this.direction.name());
        return Unit.INSTANCE;
    }
}
