/*
 * Forwards a Photo, a selected flag, a color, a modifier and an elevation to
 * AircraftDetailsKt.AircraftPhoto each time it is invoked with a Composer. It keeps the changed
 * value given at construction in a private field. That field is the only part of its state that
 * callers cannot read.
 */
package app.aircraft.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoContent implements Function2 {
    public final Photo photo;
    public final boolean selected;
    public final long color;
    public final Modifier modifier;
    public final float elevation;
    /**
     * Captured once and used as the source of the flags on every invoke.
     */
    private final int changed;

    public PhotoContent(Photo photo, boolean selected, long color, Modifier modifier, float elevation, int changed) {
        this.photo = photo;
        this.selected = selected;
        this.color = color;
        this.modifier = modifier;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        Composer composer = (Composer) composerParam;
        ((Integer) changedParam).getClass();
        // The changed value passed here is only type-checked. The callee receives flags built
        // from the changed value captured at construction.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        AircraftDetailsKt.AircraftPhoto(this.photo, selected, color, modifier, elevation, composer, changed);
        return Unit.INSTANCE;
    }
}
