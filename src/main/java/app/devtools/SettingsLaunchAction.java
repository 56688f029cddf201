package app.devtools;

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLaunchAction implements Function0 {
    public final mp.i0_2 dispatcher;
    public final SettingsDataStoreManager settings;

    public SettingsLaunchAction(SettingsDataStoreManager settings, mp.i0_2 dispatcher) {
        this.dispatcher = dispatcher;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new RefreshSettingsJob with the captured settings and passes it,
        // with the dispatcher, to mp.f_2.c.
        RefreshSettingsJob job = new RefreshSettingsJob(this.settings, null);
        mp.f_2.c(this.dispatcher, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
