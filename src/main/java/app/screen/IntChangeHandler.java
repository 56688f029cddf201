/*
 * Turns an Integer from the UI into a settings write. invoke unboxes the value, wraps it with the
 * settings store in a SetIntSettingCoroutine and hands that coroutine, together with the held
 * scope, to f_2.c.
 */
package app.screen;

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import mp.f_2;
import mp.i0_2;

public final class IntChangeHandler implements Function1 {
    public final i0_2 scope;
    public final SettingsDataStoreManager store;

    public IntChangeHandler(SettingsDataStoreManager settingsDataStoreManager, i0_2 coroutineScope) {
        this.scope = coroutineScope;
        this.store = settingsDataStoreManager;
    }

    @Override
    public final Object invoke(Object p0) {
        // A null argument fails here with NullPointerException during unboxing, so no coroutine is
        // created for it.
        int i2 = ((Integer) p0).intValue();
        SetIntSettingCoroutine coroutine = new SetIntSettingCoroutine(this.store, i2, null);
        f_2.c(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
