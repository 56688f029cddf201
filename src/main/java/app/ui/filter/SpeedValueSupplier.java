/*
 * Reads the state on every call and always returns a boxed Float, never null.
 */
package app.ui.filter;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

// The playback state's progress, or 0 while there is no playback state.
public final class SpeedValueSupplier implements Function0 {
    public final State valueState;

    public SpeedValueSupplier(MutableState valueState) {
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        SingleFlightPlaybackViewModel.PlaybackState playbackState = (SingleFlightPlaybackViewModel.PlaybackState) this.valueState.getValue();
        // E.g. with no playback state the result is 0.0f; otherwise getProgress decides the value.
        return playbackState != null ? Float.valueOf(playbackState.getProgress()) : Float.valueOf(0.0f);
    }
}
