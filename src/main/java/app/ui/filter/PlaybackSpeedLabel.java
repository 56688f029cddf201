/*
 * Composable icon content that loads the playback speed drawable and draws it tinted with the
 * captured colour. Its description is the speed_fmt string filled with the speed. It skips its
 * group when composition is not needed.
 */
package app.ui.filter;

import app.airport.board.BoardComposeCalls;
import com.dorvenia.planefinder.R;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The playback speed icon, described with the formatted speed multiplier.
public final class PlaybackSpeedLabel implements Function2 {
    /**
     * Turned into text with String.valueOf before formatting, so 1.5f becomes "1.5" and 2f becomes
     * "2.0".
     */
    public final float speed;
    public final long color;

    public PlaybackSpeedLabel(float speed, long color) {
        this.speed = speed;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // Emits only when the helper approves bit 0 and the low-two-bits check; otherwise the
        // previous group is kept.
        if (app.settings.ComposeCompatKt.shouldExecute(composer, changed & 1, (changed & 3) != 2)) {
            BoardComposeCalls.Icon(PainterResources_androidKt.painterResource(R.drawable.ic_playback_speed_sfp, composer, 6), StringResources_androidKt.stringResource(R.string.speed_fmt, new Object[]{String.valueOf(this.speed)}, composer, 0), null, this.color, composer, 0, 4);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
