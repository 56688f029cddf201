/*
 * Composable content that reads an SFP payload from a state each time it composes. When a payload
 * is present, it is converted with the captured key into a HistoricFlight and shown in
 * FlightPanel, along with the view model, select lambda and two callbacks. When the payload is
 * null, nothing is drawn.
 */
package app.ui.filter;

import com.dorvenia.planefinder.api.models.SFPPayload;
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import dp.ScopedContentLambda;
import l1.Composer;
import l1.MutableState;
import l1.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Shows `FlightPanel` for the historic flight built from the current SFP payload, when there is one.
public final class SfpPayloadContent implements Function2 {
    public final State stateValue;
    public final String payloadKey;
    public final SingleFlightPlaybackViewModel viewModel;
    public final ScopedContentLambda onSelect;
    public final Function0 onDismiss, onRetry;

    public SfpPayloadContent(MutableState stateValue, String payloadKey, SingleFlightPlaybackViewModel viewModel, dp.ScopedContentLambda onSelect, Function0 onDismiss, Function0 onRetry) {
        this.stateValue = stateValue;
        this.payloadKey = payloadKey;
        this.viewModel = viewModel;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // Composes only when D approves bit 0 and the low-two-bits check; otherwise y is called
        // and the body is not run.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            SFPPayload payload = (SFPPayload) this.stateValue.getValue();
            // The null and non-null branches pass different keys to M, and the single E call after
            // the branch closes whichever one ran.
            if (payload == null) {
                composer.M(-1662777971);
            } else {
                composer.M(-1662777970);
                // The payload key goes into toHistoricFlight, and onDismiss and onRetry fill
                // FlightPanel's two callback slots in that order, with both flag arguments set to
                // 0.
                FlightPanelKt.FlightPanel(payload.toHistoricFlight(this.payloadKey), this.viewModel, this.onSelect, this.onDismiss, this.onRetry, composer, 0, 0);
            }
            composer.E();
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }
}
