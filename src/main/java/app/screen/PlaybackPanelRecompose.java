/*
 * Captures all nineteen arguments of PlaybackPanelKt.playbackPanel plus two change masks, so the
 * composer can replay that call later. The captured values include the sheet state, the date, the
 * time, the timezone settings, the items, the playback flags and the callbacks. Each invoke passes
 * them back unchanged, with flags worked out from the stored masks.
 */
package app.screen;

import app.settings.flow.PlaybackTimezoneSettings;

import androidx.compose.material3.SheetState;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class PlaybackPanelRecompose implements Function2 {
    public final SheetState sheetState;
    public final LocalDate date;
    public final LocalTime time;
    public final PlaybackTimezoneSettings timezoneSettings;
    public final Function1 onDateChange;
    public final List items;
    public final Function1 onTimeChange;
    public final Function1 onTimezoneChange;
    public final Function1 onSpeedChange;
    public final boolean playing;
    public final float speed;
    public final Function1 onSeek;
    public final Function1 onPlayingChange;
    /**
     * A boxed Integer, so a null selection reaches playbackPanel as null.
     */
    public final Integer selectedIndex;
    public final Function1 onIndexChange;
    public final Function0 onPlay;
    public final Function0 onReset;
    public final Function0 onClose;
    public final Function0 onLive;
    public final int changed;
    public final int changedHigh;

    /**
     * Nineteen values in playbackPanel's order, then the low and high masks. Several Function1 and
     * Function0 callbacks sit next to each other, so reordering them would still compile but would
     * wire the wrong handlers.
     */
    public PlaybackPanelRecompose(SheetState sheetState, LocalDate date, LocalTime time, PlaybackTimezoneSettings timezoneSettings,
            Function1 onDateChange, List items, Function1 onTimeChange, Function1 onTimezoneChange,
            Function1 onSpeedChange, boolean playing, float speed, Function1 onSeek, Function1 onPlayingChange,
            Integer selectedIndex, Function1 onIndexChange, Function0 onPlay, Function0 onReset, Function0 onClose,
            Function0 onLive, int changed, int changedHigh) {
        this.sheetState = sheetState;
        this.date = date;
        this.time = time;
        this.timezoneSettings = timezoneSettings;
        this.onDateChange = onDateChange;
        this.items = items;
        this.onTimeChange = onTimeChange;
        this.onTimezoneChange = onTimezoneChange;
        this.onSpeedChange = onSpeedChange;
        this.playing = playing;
        this.speed = speed;
        this.onSeek = onSeek;
        this.onPlayingChange = onPlayingChange;
        this.selectedIndex = selectedIndex;
        this.onIndexChange = onIndexChange;
        this.onPlay = onPlay;
        this.onReset = onReset;
        this.onClose = onClose;
        this.onLive = onLive;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Bit 0 is forced on the low mask only, so a stored 0 becomes 1 before l1.z2_2.a, while
        // changedHigh is transformed as stored.
        int flags = l1.z2_2.a(this.changed | 1);
        int flagsHigh = l1.z2_2.a(this.changedHigh);
        // The flags are worked out again on each replay from the stored masks, and the incoming o1
        // is not read.
        PlaybackPanelKt.playbackPanel(this.sheetState, this.date, this.time, this.timezoneSettings, this.onDateChange,
                this.items, this.onTimeChange, this.onTimezoneChange, this.onSpeedChange, this.playing, this.speed,
                this.onSeek, this.onPlayingChange, this.selectedIndex, this.onIndexChange, this.onPlay, this.onReset,
                this.onClose, this.onLive, composer, flags, flagsHigh);
        return Unit.INSTANCE;
    }
}
