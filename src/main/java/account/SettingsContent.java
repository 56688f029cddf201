/*
 * Replays LabelPreviewKt.MarkerPreview with stored marker settings and a modifier when invoked
 * with a Composer and an int.
 */
package account;

import androidx.compose.ui.Modifier;

import com.dorvenia.planefinder.data.settings.MarkerSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SettingsContent implements Function2 {
    public final MarkerSettings settings;
    public final Modifier modifier;

    public SettingsContent(MarkerSettings settings, Modifier modifier, int $changed) {
        this.settings = settings;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from the fixed value 1, so only bit 0 is set, whatever $changed the
        // constructor received.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        LabelPreviewKt.MarkerPreview(this.settings, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
