/*
 * Callback that runs PaywallScreensKt.fetchPaywall with the captured product and vendor id, along
 * with the caller's loading and options states.
 */
package app.paywall;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class StateUpdateAction implements Function0 {
    public final MutableState $loading;
    public final MutableState $options;

    public final String $product;

    public final String $vendorId;

    public StateUpdateAction(String vendorId, String product, MutableState loading, MutableState options) {
        this.$vendorId = vendorId;
        this.$product = product;
        this.$loading = loading;
        this.$options = options;
    }

    @Override
    public final Object invoke() {
        // The arguments go product first, then vendorId, which is the reverse of the constructor's
        // order.
        PaywallScreensKt.fetchPaywall($product, $vendorId, $loading, $options);
        return Unit.INSTANCE;
    }
}
