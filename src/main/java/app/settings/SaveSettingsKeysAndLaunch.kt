package app.settings

import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager

class SaveSettingsKeysAndLaunch(
    val settings: SettingsDataStoreManager,
    val scope: mp.i0_2,
) : Function2<Set<*>, Int, Unit> {
    override fun invoke(
        keys: Set<*>,
        changed: Int,
    ) {
        // This mirrors kind 0 of SettingsKeysHandler but builds LabelStyleSaveRoutine instead of
        // LabelStyleSelectCoroutine.
        val routine = LabelStyleSaveRoutine(settings, keys, changed, null)
        mp.f_2.c(scope, null, null, routine, 3)
    }
}
