package app.devtools;

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLaunchAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope dispatcher;
    public final SettingsDataStoreManager settings;

    public SettingsLaunchAction(SettingsDataStoreManager settings, kotlinx.coroutines.CoroutineScope dispatcher) {
        this.dispatcher = dispatcher;
        this.settings = settings;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new RefreshSettingsJob with the captured settings and passes it,
        // with the dispatcher, to BuildersKt.launch.
        RefreshSettingsJob job = new RefreshSettingsJob(this.settings);
        kotlinx.coroutines.BuildersKt.launch(this.dispatcher, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
