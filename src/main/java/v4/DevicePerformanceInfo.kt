package v4

import android.content.Context
import android.os.Build

/**
 * The device's media performance class (an SDK level such as 30 for R, 0 when the device declares none), read once
 * when first asked for.
 */
class DevicePerformanceInfo(@Suppress("UNUSED_PARAMETER") context: Context) {
    val performanceClass: Lazy<Int> = lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Build.VERSION.MEDIA_PERFORMANCE_CLASS else 0
    }
}
