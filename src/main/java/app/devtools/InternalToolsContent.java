/*
 * Composable wrapper that renders NetworkToolsSection with the settings manager and CoroutineScope
 * captured at construction. The incoming changed argument is not read: the flags passed on always
 * come from updateChangedFlags(1), and the int constructor argument is not stored, so every invoke
 * renders with the same inputs.
 */
package app.devtools;

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;
import com.dorvenia.planefinder.ui.settings.internal.InternalToolsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InternalToolsContent implements Function2 {
    public final SettingsDataStoreManager settings;
    public final kotlinx.coroutines.CoroutineScope notifier;

    public InternalToolsContent(int flags, SettingsDataStoreManager settings, kotlinx.coroutines.CoroutineScope notifier) {
        this.settings = settings;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        InternalToolsScreenKt.NetworkToolsSection(this.settings, this.notifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
