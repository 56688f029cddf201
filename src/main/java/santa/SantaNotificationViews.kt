/*
 * Fills a Santa tracker notification's RemoteViews from a TrackerState.Data snapshot. updateTitle
 * needs the Context for strings: before departure it shows a countdown chronometer, and otherwise
 * it sets a text title. updateProgress sits in the companion because it needs no Context; it sets
 * the bar, the thumb layout's weight sum and the paddings. Both methods only write into the given
 * RemoteViews.
 */
package santa

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.utils.TimeUtils
import tracker.TrackerState

class SantaNotificationViews(val context: Context, data: TrackerState.Data) {

    fun updateTitle(remoteViews: RemoteViews, data: TrackerState.Data) {
        when (data.status) {
            TrackerState.Status.AwaitingDeparture -> {
                val departer = data.departureTime?.let { departureTimeSeconds ->
                    val now = TimeUtils.currentTimeSeconds()
                    departureTimeSeconds - now
                }
                if (departer != null) {
                    remoteViews.setViewVisibility(R.id.title_text, View.GONE)
                    remoteViews.setViewVisibility(R.id.title_chronometer, View.VISIBLE)
                    // The chronometer base moves the wall-clock gap onto the elapsed-realtime
                    // clock. For example, a departure 90 s away gives elapsedRealtime() plus 90000
                    // ms, counting down with the departing format.
                    remoteViews.setChronometer(
                        R.id.title_chronometer,
                        SystemClock.elapsedRealtime() + (departer * 1000),
                        context.getString(R.string.departing_in_fmt),
                        true
                    )
                } else {
                    val text = context.getString(R.string.relaxing_at_the_north_pole)
                    remoteViews.setTextViewText(R.id.title_text, text)
                }
            }

            else -> {
                val text = data.title ?: context.getString(R.string.relaxing_at_the_north_pole)
                remoteViews.setTextViewText(R.id.title_text, text)
            }
        }
    }

    companion object {
        fun updateProgress(remoteViews: RemoteViews, data: TrackerState.Data) {
            // A missing progress value is treated as complete.
            val progress = data.progress ?: 100
            val density = Resources.getSystem().displayMetrics.density
            val lastStopThreshold = 25
            val paddingDp = 24
            // Converts 24 dp to pixels with the system density, so a density of 2.0 gives 48 px.
            val paddingPx = (paddingDp * density).toInt()
            remoteViews.setProgressBar(R.id.determinateBar, 100, progress, false)
            // The weight sum is 100/progress, so 25 gives 4.0 and 50 gives 2.0; a progress of zero
            // would divide by zero, so 1000 is used instead.
            val weight = if (progress > 0) 100f / progress else 1000f
            remoteViews.setFloat(R.id.determinateThumbLayout, "setWeightSum", weight)
            if (progress <= lastStopThreshold) {
                remoteViews.setViewPadding(R.id.determinateThumb, 0, 0, paddingPx, 0)
            }
            remoteViews.setViewPadding(R.id.determinateBar, 0, 0, paddingPx / 2, 0)

            // RemoteViews.setColorStateList exists only from API 31, so older versions keep the
            // default tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val colorStateList =
                    ColorStateList.valueOf(Color.parseColor("#34C759"))
                remoteViews.setColorStateList(
                    R.id.determinateBar,
                    "setProgressTintList",
                    colorStateList
                )
            }
        }
    }
}
