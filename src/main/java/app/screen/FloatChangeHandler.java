/*
 * Turns a Float from the UI into a playback-speed write. invoke unboxes the value, wraps it with
 * the settings store in a SetPlaybackSpeedJob and hands that job, together with the held scope, to
 * f_2.c.
 */
package app.screen;

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mp.f_2;
import mp.i0_2;

public final class FloatChangeHandler implements Function1 {
    public final i0_2 scope;
    public final SettingsDataStoreManager store;

    public FloatChangeHandler(SettingsDataStoreManager settingsDataStoreManager, i0_2 coroutineScope) {
        this.scope = coroutineScope;
        this.store = settingsDataStoreManager;
    }

    @Override
    public final Object invoke(Object p0) {
        // Unboxing means a null argument throws NullPointerException here, before any job is
        // built.
        float f = ((Float) p0).floatValue();
        SetPlaybackSpeedJob coroutine = new SetPlaybackSpeedJob(this.store, f, null);
        f_2.c(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
