package app.ui.filter;

import com.dorvenia.planefinder.R;
import e3.PainterResources_androidKt;
import e3.StringResources_androidKt;
import app.ui.IconKt;
import l1.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// The playback speed icon, described with the formatted speed multiplier.
public final class PlaybackSpeedLabel implements Function2 {
    public final float speed;
    /**
     * Used directly as the icon tint.
     */
    public final long color;

    public PlaybackSpeedLabel(float speed, long color) {
        this.speed = speed;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            // The speed becomes text through `String.valueOf`, so 1.5f shows as "1.5" and 2f as
            // "2.0" inside `speed_fmt`.
            IconKt.b(PainterResources_androidKt.b(R.drawable.ic_playback_speed_sfp, composer, 6), StringResources_androidKt.b(R.string.speed_fmt, new Object[]{String.valueOf(this.speed)}, composer), null, this.color, composer, 0, 4);
        } else {
            composer.y();
        }
        return Unit.a;
    }
}
