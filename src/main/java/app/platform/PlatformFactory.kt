package app.platform

/**
 * Base of the factories that choose platform implementations (see app.compat.SdkAwareFactory).
 */
open class PlatformFactory(@Suppress("UNUSED_PARAMETER") unused: Int)
