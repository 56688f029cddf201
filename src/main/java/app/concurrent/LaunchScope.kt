package app.concurrent

/** The coroutine scope app/devtools launches its previews in, under the name it uses. */
typealias LaunchScope = kotlinx.coroutines.CoroutineScope
