/*
 * Captures every argument of PlaybackPanelKt.playbackControls plus two change masks, so the
 * composer can replay that exact call later. invoke works out the flags from the stored masks, not
 * from the value passed with the call.
 */
package app.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class PlaybackControlsRecompose implements Function2 {
    public final boolean playing;
    public final long time;
    public final float speed;
    public final Function1 onSpeedChange;
    public final Function1 onTimeChange;
    public final Function1 onSeek;
    /**
     * A boxed Integer, so null passes straight through to playbackControls.
     */
    public final Integer selectedIndex;
    public final boolean live;
    public final Function1 onIndexChange;
    public final Function1 onPlayingChange;
    public final Function0 onPlay;
    public final Function0 onReset;
    /**
     * Both masks are set at construction, and both go through l1.z2_2.a before they are passed on.
     */
    public final int changed;
    public final int changedHigh;

    /**
     * Twelve values in the order playbackControls takes them, then the two masks. Many of the
     * callbacks share the Function1 type, so a swap here would still compile.
     */
    public PlaybackControlsRecompose(boolean playing, long time, float speed, Function1 onSpeedChange,
            Function1 onTimeChange, Function1 onSeek, Integer selectedIndex, boolean live, Function1 onIndexChange,
            Function1 onPlayingChange, Function0 onPlay, Function0 onReset, int changed, int changedHigh) {
        this.playing = playing;
        this.time = time;
        this.speed = speed;
        this.onSpeedChange = onSpeedChange;
        this.onTimeChange = onTimeChange;
        this.onSeek = onSeek;
        this.selectedIndex = selectedIndex;
        this.live = live;
        this.onIndexChange = onIndexChange;
        this.onPlayingChange = onPlayingChange;
        this.onPlay = onPlay;
        this.onReset = onReset;
        this.changed = changed;
        this.changedHigh = changedHigh;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        // Only the low mask gets bit 0 set before it is transformed, so a stored 6 becomes 7,
        // while the high mask goes in as stored.
        int flags = l1.z2_2.a(this.changed | 1);
        int flagsHigh = l1.z2_2.a(this.changedHigh);
        PlaybackPanelKt.playbackControls(this.playing, this.time, this.speed, this.onSpeedChange, this.onTimeChange,
                this.onSeek, this.selectedIndex, this.live, this.onIndexChange, this.onPlayingChange, this.onPlay,
                this.onReset, composer, flags, flagsHigh);
        return Unit.INSTANCE;
    }
}
