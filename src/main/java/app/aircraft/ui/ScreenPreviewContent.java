/*
 * A stateless two-argument function that composes PhotoGalleryKt.EmptyPhotoPlaceholder. Its flags
 * come from the constant 1, and it never reads the second argument.
 */
package app.aircraft.ui;

import l1.z2_2;

public final class ScreenPreviewContent implements kotlin.jvm.functions.Function2 {

    public ScreenPreviewContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        int flags = z2_2.a(1);
        PhotoGalleryKt.EmptyPhotoPlaceholder(composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
