/*
 * A no-argument action whose target is read according to kind. Kind 0 returns the target's
 * getValue(), kind 1 runs the target as a callback and returns Unit, and any other kind works on
 * an x1_2 target.
 */
package app.aircraft.ui;

import j3.p2_2;
import j3.q2_2;

import kotlin.jvm.functions.Function0;

import l1.w1_2;

import y0.x1_2;

public final class TextFieldAction implements kotlin.jvm.functions.Function0 {

    public final Object target;
    public final int kind;

    public TextFieldAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((w1_2) this.target).getValue();
            case 1:
                ((Function0) this.target).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                x1_2 selectionManager = (x1_2) this.target;
                // The range passed to q2_2.a runs from offset 0 to the full text length, so an
                // empty text gives 0 to 0.
                o3.j0_2 annotatedText = x1_2.e(selectionManager.m().a, q2_2.a(0, selectionManager.m().a.b.length()));
                selectionManager.c.invoke(annotatedText);
                // The range is read back from the built value, then stored in two places before
                // the final call with true.
                long selectionRange = annotatedText.b;
                selectionManager.x = new p2_2(selectionRange);
                selectionManager.v = o3.j0_2.a(selectionManager.v, null, selectionRange, 5);
                selectionManager.h(true);
                return kotlin.Unit.INSTANCE;
        }
    }
}
