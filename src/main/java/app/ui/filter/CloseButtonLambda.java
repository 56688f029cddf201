package app.ui.filter;

import app.theme.ExtendedColorSchemeAccessor;
import com.dorvenia.planefinder.R;
import e1.CloseKt;
import e3.StringResources_androidKt;
import app.ui.IconKt;
import l1.Composer;
import l2.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Icon content: the close icon, described as "close" and tinted from the colour scheme.
public final class CloseButtonLambda implements Function2 {
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // The low two bits of `changed` decide the path: when `D` returns false nothing is drawn
        // and `y` is called.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            ImageVector closeIcon = CloseKt.a();
            // The tint is looked up on every run rather than captured, so the shared singleton
            // holds no colour.
            long tint = ExtendedColorSchemeAccessor.currentExtendedColorScheme(composer).a;
            IconKt.b(closeIcon, StringResources_androidKt.c(composer, R.string.close), null, tint, composer, 0, 4);
        } else {
            composer.y();
        }
        return Unit.a;
    }
}
