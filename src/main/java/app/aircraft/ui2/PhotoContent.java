package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-runs AircraftPhoto with the captured arguments when Compose restarts this scope.
 */
public final class PhotoContent implements Function2 {
    public final Photo photo;
    public final boolean selected;
    public final long color;
    public final Modifier modifier;
    public final float elevation;

    public PhotoContent(Photo photo, boolean selected, long color, Modifier modifier, float elevation, int changed) {
        this.photo = photo;
        this.selected = selected;
        this.color = color;
        this.modifier = modifier;
        this.elevation = elevation;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // The caller's changed value is only type-checked. The callee always receives flags built
        // from the fixed value 385.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        AircraftDetailsKt.AircraftPhoto(this.photo, selected, color, modifier, elevation, composer, changed);
        return Unit.INSTANCE;
    }
}
