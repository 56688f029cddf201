/*
 * Replays a LabelPreviewKt.LabelPreview call from six stored values when invoked with a Composer
 * and an int. invoke casts the first argument to a Composer and forces bit 0 of the captured
 * $changed on. It runs that through updateChangedFlags and forwards the result after the Composer.
 */
package account;

import android.graphics.Bitmap;

import com.dorvenia.planefinder.data.settings.MapSetting;
import com.dorvenia.planefinder.data.settings.MarkerSettings;

import app.map5.AircraftMarker;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RouteBitmapContent implements Function2 {
    public final MarkerSettings settings;
    public final AircraftMarker route;
    public final Bitmap bitmap;
    public final MapSetting options;
    public final boolean enabled;
    public final int $changed;

    public RouteBitmapContent(MarkerSettings settings,
            AircraftMarker route,
            Bitmap bitmap,
            MapSetting options,
            boolean enabled,
            int $changed) {
        this.settings = settings;
        this.route = route;
        this.bitmap = bitmap;
        this.options = options;
        this.enabled = enabled;
        this.$changed = $changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Only the lowest bit changes. A captured 0 becomes 1, and an odd value is left as it is.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        LabelPreviewKt.LabelPreview(this.settings, this.route, this.bitmap, this.options, this.enabled, composer, i);
        return Unit.INSTANCE;
    }
}
