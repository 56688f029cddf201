package handlers

/**
 * A back action a screen hands to the code that closes it (written from its caller,
 * app.settings.SettingsScreenNavAction, which dismisses it through dialogs.dismiss).
 */
class ComposeBackHandler(val onBack: () -> Unit)
