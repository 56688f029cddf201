package dialogs

import handlers.ComposeBackHandler

/** Closes what [handler] stands for by running its back action (written from its caller, SettingsScreenNavAction). */
fun dismiss(handler: ComposeBackHandler) = handler.onBack()
