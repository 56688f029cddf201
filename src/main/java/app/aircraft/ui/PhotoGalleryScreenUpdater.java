/*
 * Replays PhotoGalleryKt.PhotoViewerDialog with a list of strings, a selected index and a dismiss
 * callback when invoked as a two-argument function.
 */
package app.aircraft.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

import l1.z2_2;

public final class PhotoGalleryScreenUpdater implements kotlin.jvm.functions.Function2 {

    public final int changed;
    public final Function0<kotlin.Unit> onDismiss;
    public final int defaultFlags;
    public final List<String> items;
    public final int selectedIndex;

    public PhotoGalleryScreenUpdater(List<String> items, int selectedIndex, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss, int changed, int defaultFlags) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        // Bit 0 is forced onto the stored changed bits. Changed 0 reaches z2_2.a as 1, and changed
        // 4 as 5. defaultFlags is passed last without change.
        int flags = z2_2.a(this.changed | 1);
        PhotoGalleryKt.PhotoViewerDialog(this.items, this.selectedIndex, this.onDismiss, composer, flags, this.defaultFlags);
        return kotlin.Unit.INSTANCE;
    }
}
