/*
 * Chooses a RandomSource from the platform SDK level, which is read once by reflection on
 * android.os.Build.VERSION.SDK_INT in a nested object and kept as null when it cannot be read.
 */
package app.compat

import app.platform.PlatformFactory
import random.ThreadLocalRandomSource
import rng.LegacyRandomSource
import rng.RandomSource

open class SdkAwareFactory : PlatformFactory {
    constructor() : super(0)

    constructor(i: Int) : super(0)

    fun selectImplementation(): RandomSource {
        val sdk = SdkVersionHolder.sdkInt
        return when {
            // A null level, such as when the Build class is absent, falls through to
            // ThreadLocalRandomSource; for example, level 33 gives LegacyRandomSource and 34 does
            // not.
            sdk != null && sdk < 34 -> LegacyRandomSource()
            else -> ThreadLocalRandomSource(0)
        }
    }

    object SdkVersionHolder {
        // Platform SDK level read reflectively; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            val f = cls.getField("SDK_INT")
            (f.get(null) as? Int)?.takeIf { it > 0 }
        } catch (e: Throwable) {
            null
        }
    }
}
