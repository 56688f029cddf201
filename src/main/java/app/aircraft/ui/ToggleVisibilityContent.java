/*
 * Composes a photo list sheet together with system-bar settings, using a remembered Boolean flag
 * that starts true. The flag drives setSystemBarsVisibility and the sheet's visible argument. A
 * remembered Transform8Collector built over the same state is handed to the sheet as its toggle,
 * so all three share one value across recompositions.
 */
package app.aircraft.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import com.dorvenia.planefinder.api.models.Photo;

import app.ui2.ScreenUtilsKtKt;

public final class ToggleVisibilityContent implements kotlin.jvm.functions.Function2 {

    public final Function0<kotlin.Unit> onDismiss;
    public final List<Photo> items;
    public final int selectedIndex;

    public ToggleVisibilityContent(List<Photo> items, int selectedIndex, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onDismiss = onDismiss;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits equal 2 and the composer reports
        // skipping. Any other pattern, such as 0 or 3, always composes.
        boolean shouldCompose = (intValue & 3) != 2;
        if (shouldCompose || !composer.getSkipping()) {
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            // The empty sentinel appears only on first composition, so the state is created once
            // and keeps its value instead of being reset to true on recomposition.
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState<Boolean> state = (MutableState<Boolean>) remembered;
            ScreenUtilsKtKt.setSystemBarsVisibility(((Boolean) state.getValue()).booleanValue(), true, composer, 48);
            Boolean trueValue = Boolean.TRUE;
            ScreenUtilsKtKt.updateSystemBarsAppearance(trueValue, trueValue, true, false, composer, 438, 8);
            boolean visible = ((Boolean) state.getValue()).booleanValue();

            // Remembered slots are matched by call order, so this second lookup must stay after
            // the first. The toggle is built once, around the same state.
            Object rememberedToggle = composer.rememberedValue();
            if (rememberedToggle == empty) {
                rememberedToggle = new Transform8Collector(0, state);
                composer.updateRememberedValue(rememberedToggle);
            }
            Function0 onToggle = (Function0) rememberedToggle;
            PhotoGalleryKt.PhotoListSheet(this.items, this.selectedIndex, visible, onToggle, this.onDismiss, composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
