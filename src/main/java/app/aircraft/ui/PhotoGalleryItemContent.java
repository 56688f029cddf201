/*
 * Holds a photo, a gesture state, two display flags, a dismiss callback and a modifier so that
 * PhotoGalleryKt.PhotoItem can be called later as a two-argument function.
 */
package app.aircraft.ui;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.api.models.Photo;

import kotlin.jvm.functions.Function0;

import l1.z2_2;

public final class PhotoGalleryItemContent implements kotlin.jvm.functions.Function2 {
    public final j0.e_2 gestureState;
    public final boolean showLabels;
    public final Function0<kotlin.Unit> onDismiss;
    public final Photo photo;
    public final boolean showCaption;
    public final Modifier modifier;

    /**
     * showLabels and showCaption are adjacent booleans, so a swapped pair compiles silently, and
     * the order must match the call below.
     */
    public PhotoGalleryItemContent(Photo photo, j0.e_2 gestureState, boolean showLabels, boolean showCaption, Function0 onDismiss, Modifier modifier, int changed) {
        this.photo = photo;
        this.gestureState = gestureState;
        this.showLabels = showLabels;
        this.showCaption = showCaption;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // Flags are rebuilt from 1 on every call, and the final argument is always 0.
        int flags = z2_2.a(1);
        PhotoGalleryKt.PhotoItem(this.photo, this.gestureState, this.showLabels, this.showCaption, this.onDismiss, this.modifier, composer, flags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
