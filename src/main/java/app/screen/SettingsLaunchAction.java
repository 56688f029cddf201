/*
 * Click action that builds a PlaybackPanelKt.SettingsJob from the settings store and passes it,
 * with the captured scope, to mp.f_2.c. It does nothing else.
 */
package app.screen;

import com.dorvenia.planefinder.data.settings.SettingsStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLaunchAction implements Function0 {
    public final mp.i0_2 scope;
    public final SettingsStore settings;

    public SettingsLaunchAction(SettingsStore settings, mp.i0_2 scope) {
        this.scope = scope;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        PlaybackPanelKt.SettingsJob job = new PlaybackPanelKt.SettingsJob(this.settings, null);
        mp.f_2.c(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
