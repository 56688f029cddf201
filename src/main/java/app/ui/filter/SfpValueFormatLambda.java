/*
 * Reads the playback and unit states on each call, then passes the speed, or null when there is no
 * playback state, to UnitFormatUtils.formatSpeed.
 */
package app.ui.filter;

import com.dorvenia.planefinder.data.settings.SpeedUnit;
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;
import com.dorvenia.planefinder.utils.UnitFormatUtils;

import kotlin.jvm.functions.Function0;

import l1.MutableState;
import l1.State;

// The playback state's speed, formatted in the selected `SpeedUnit`.
public final class SfpValueFormatLambda implements Function0 {
    public final State valueState, settingsState;

    public SfpValueFormatLambda(MutableState valueState, MutableState settingsState) {
        this.valueState = valueState;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke() {
        UnitFormatUtils unitFormatUtils = UnitFormatUtils.INSTANCE;
        SingleFlightPlaybackViewModel.PlaybackState playbackState = (SingleFlightPlaybackViewModel.PlaybackState) this.valueState.getValue();
        // The singleton goes in as the first argument and false and 12 as the last two, while the
        // unit comes from the settings state cast to SpeedUnit; that state must therefore hold a
        // SpeedUnit or null.
        return UnitFormatUtils.formatSpeed(unitFormatUtils, playbackState != null ? Double.valueOf(playbackState.speed) : null, (SpeedUnit) this.settingsState.getValue(), false, 12);
    }
}
