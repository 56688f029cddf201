package app.aircraft.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;

import l1.g4_2;
import l1.w1_2;

import app.ui2.ScreenUtilsKt;

public final class ToggleVisibilityContent implements kotlin.jvm.functions.Function2 {

    public final Function0<kotlin.Unit> onDismiss;
    public final List<String> items;
    public final int selectedIndex;

    public ToggleVisibilityContent(List<String> items, int selectedIndex, kotlin.jvm.functions.Function0<kotlin.Unit> onDismiss) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onDismiss = onDismiss;
    }

    public final Object invoke(Object obj, Object obj2) {
        l1.l_2 composer = (l1.l_2) obj;
        int intValue = ((Number) obj2).intValue();
        boolean shouldCompose = (intValue & 3) != 2;
        if (composer.D(intValue & 1, shouldCompose)) {
            // Slots are read in position order. Keep this read before the toggle read below, or
            // the two remembered values swap. On first composition the state starts as TRUE.
            Object remembered = composer.g();
            Object empty = l1.l_2.a_2.a;

            if (remembered == empty) {
                remembered = g4_2.f(Boolean.TRUE);
                composer.F(remembered);
            }
            w1_2 state = (w1_2) remembered;
            // The state is read on every pass, so a toggle changes system-bar visibility at the
            // next recomposition.
            ScreenUtilsKt.setSystemBarsVisibility(((Boolean) state.getValue()).booleanValue(), true, composer, 48);
            Boolean trueValue = Boolean.TRUE;
            ScreenUtilsKt.updateSystemBarsAppearance(trueValue, trueValue, true, false, composer, 438, 8);
            boolean visible = ((Boolean) state.getValue()).booleanValue();

            Object rememberedToggle = composer.g();
            // The toggle is remembered as well, so PhotoListSheet receives the same callback
            // instance across recompositions.
            if (rememberedToggle == empty) {
                rememberedToggle = new Transform8Collector(0, state);
                composer.F(rememberedToggle);
            }
            Function0 onToggle = (Function0) rememberedToggle;
            PhotoGalleryKt.PhotoListSheet(this.items, this.selectedIndex, visible, onToggle, this.onDismiss, composer, 3072);
        } else {
            composer.y();
        }
        return kotlin.Unit.INSTANCE;
    }
}
