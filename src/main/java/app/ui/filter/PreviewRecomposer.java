/*
 * Callback for SfpPreview with no captured state; each call passes flags built from the constant 1
 * and only null-checks its integer argument.
 */
package app.ui.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import l1.Composer;
import l1.RecomposeScopeImplKt;

// Recomposes `SfpPreview`.
public final class PreviewRecomposer implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ((Integer) changedObj).getClass();
        SfpComposablesKt.SfpPreview((Composer) composerObj, RecomposeScopeImplKt.a(1));
        return Unit.INSTANCE;
    }
}
