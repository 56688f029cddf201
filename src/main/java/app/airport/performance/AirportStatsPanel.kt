/*
 * Draws the performance card inside one restartable Compose group: a header row holding either the
 * focused page's time or the direction's label, then one figure for each of the four shares of the
 * stat. Each share is a fraction that is rounded to a whole percent. The group opened at the start
 * is closed at the end. Its scope then gets a lambda that holds every argument, so Compose can
 * replay this call on its own.
 */
package app.airport.performance

import android.icu.util.TimeZone
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.composeIn
import app.theme.extendedColors
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.SettingMode
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/**
 * The performance card's figures: the on time, delayed, very delayed and cancelled shares of [stat]
 * (the timeframe's totals, or the graph's page in focus, which a close button leaves). A locked
 * session sees locks in place of the figures, which open the upsell.
 */
object AirportStatsPanel {
    @JvmStatic
    fun renderStats(
        stat: Stat, direction: AirportDirection, timeframe: SettingMode, zone: TimeZone?, offset: ZoneOffset,
        isLocked: Boolean, focused: Boolean, onClose: Function1<*, *>, modifier: Modifier?,
        onTimeColor: Long, delayedColor: Long, veryDelayedColor: Long, cancelledColor: Long, onUpsell: Function1<*, *>,
        composer: Composer, changed: Int, changedHigh: Int, defaults: Int,
    ) {
        // Opens the group that endRestartGroup closes below. Every path through the body has to
        // reach that call, so that the composer's groups stay balanced.
        val q = composer.startRestartGroup(-1182907571)
        @Suppress("UNCHECKED_CAST")
        composeIn(q) {
            val colors = extendedColors()
            // Bits 1024, 2048 and 4096 of defaults mark the delayed, very delayed and cancelled
            // colours as not passed, so the theme's extended colours are used in their place. The
            // on time colour is always taken as given. For example, defaults 1024 takes the
            // theme's delayed colour and the caller's other two.
            val parts = listOf(
                Triple(R.string.on_time, stat.onTimeRatio, onTimeColor),
                Triple(R.string.delayed, stat.delayedRatio, if (defaults and 1024 != 0) colors.delayedColor.value.toLong() else delayedColor),
                Triple(R.string.very_delayed, stat.veryDelayedRatio, if (defaults and 2048 != 0) colors.veryDelayedColor.value.toLong() else veryDelayedColor),
                Triple(R.string.cancelled, stat.cancelledRatio, if (defaults and 4096 != 0) colors.cancelledColor.value.toLong() else cancelledColor),
            )
            Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val title = if (focused) {
                        // The hours timeframe shows a clock time such as 14:05, and the others
                        // show weekday, day and month. The timestamp is in epoch seconds. It is
                        // formatted in the airport's zone when one is known, and at the fixed
                        // offset otherwise.
                        DateTimeFormatter.ofPattern(if (timeframe == SettingMode.HOURS) "HH:mm" else "EEE d MMM")
                            .withZone(zone?.let { ZoneId.of(it.id) } ?: offset).format(Instant.ofEpochSecond(stat.timestamp))
                    } else {
                        direction.label()
                    }
                    Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                    if (focused) {
                        // The close callback takes one argument of any type, and it is given null.
                        IconButton(onClick = { (onClose as (Any?) -> Unit)(null) }) { Icon(Icons.Filled.Close, stringResource(R.string.close)) }
                    }
                }
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                    // A ratio of 0.456 becomes 45.6 after multiplying by 100, and 46 after
                    // rounding.
                    parts.forEach { (label, ratio, color) ->
                        ProgressPercentLabel(label = stringResource(label), color = Color(color.toULong()), percent = (ratio * 100).roundToInt(),
                            enabled = isLocked, onClick = { (onUpsell as (Any?) -> Unit)(it) })
                    }
                }
            }
        }
        // endRestartGroup returns null when the body read no state that can invalidate it.
        // Otherwise the scope keeps this lambda, which repeats the call with the same arguments
        // and masks.
        q.endRestartGroup()?.updateScope(StatDetailLambda(stat, direction, timeframe, zone, offset, isLocked, focused, onClose, modifier,
            onTimeColor, delayedColor, veryDelayedColor, cancelledColor, onUpsell, changed, changedHigh, defaults) as (Composer, Int) -> Unit)
    }
}
