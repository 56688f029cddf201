package callbacks

/** A preview row's action holder: app.devtools.SubscriptionAction (kind 2) reads its onAction field and runs it. */
class CallbackHolder(@JvmField val onAction: () -> Unit)
