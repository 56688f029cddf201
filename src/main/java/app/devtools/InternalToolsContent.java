package app.devtools;

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;
import com.dorvenia.planefinder.ui.settings.internal.InternalToolsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders NetworkToolsSection with the captured settings and notifier. changedArg and the flags
 * constructor argument are not used.
 */
public final class InternalToolsContent implements Function2 {
    public final SettingsDataStoreManager settings;
    public final mp.i0_2 notifier;

    public InternalToolsContent(int flags, SettingsDataStoreManager settings, mp.i0_2 notifier) {
        this.settings = settings;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        l1.l_2 composer = (l1.l_2) composerArg;
        int updatedFlags = l1.z2_2.a(1);
        InternalToolsScreenKt.NetworkToolsSection(this.settings, this.notifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
