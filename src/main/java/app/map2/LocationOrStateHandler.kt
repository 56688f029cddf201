/*
 * The kind value picks the branch when a value is passed in. Every kind other than 0 sets the
 * receiver's progress range to indeterminate, so semantics report progress without a known value.
 */
package app.map2

import android.location.Location
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo

class LocationOrStateHandler(val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> value as Location
            else -> (value as SemanticsPropertyReceiver).progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
        }
    }
}
