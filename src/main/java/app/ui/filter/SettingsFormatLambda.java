/*
 * Reads both states on each call, then passes the altitude (or null when there is no playback
 * state), the unit and true to UnitFormatUtils.formatAltitude.
 */
package app.ui.filter;

import com.dorvenia.planefinder.data.settings.AltitudeUnit;
import com.dorvenia.planefinder.utils.UnitFormatUtils;

import kotlin.jvm.functions.Function0;

import l1.MutableState;
import l1.State;

import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel;

// The playback state's altitude, formatted in the selected `AltitudeUnit`.
public final class SettingsFormatLambda implements Function0 {
    public final State valueState, settingsState;

    public SettingsFormatLambda(MutableState valueState, MutableState settingsState) {
        this.valueState = valueState;
        this.settingsState = settingsState;
    }

    @Override
    public final Object invoke() {
        UnitFormatUtils unitFormatUtils = UnitFormatUtils.INSTANCE;
        SingleFlightPlaybackViewModel.PlaybackState playbackState = (SingleFlightPlaybackViewModel.PlaybackState) this.valueState.getValue();
        // A missing playback state yields a null altitude rather than an exception, and
        // formatAltitude receives that null.
        Double d = playbackState != null ? Double.valueOf(playbackState.altitude) : null;
        // The settings state must hold an AltitudeUnit or null for this cast to succeed.
        AltitudeUnit altitudeUnit = (AltitudeUnit) this.settingsState.getValue();
        // getClass on the singleton acts only as a null check, since formatAltitude is called
        // statically.
        unitFormatUtils.getClass();
        return UnitFormatUtils.formatAltitude(d, altitudeUnit, true);
    }
}
