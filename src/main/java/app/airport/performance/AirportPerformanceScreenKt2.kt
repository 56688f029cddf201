package app.airport.performance

import actions.InvokeCallback
import android.icu.util.TimeZone
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Stat
import com.dorvenia.planefinder.data.settings.SettingMode
import e0.w2_2
import g2.f1_2
import j0.c1_2
import l1.v4_2
import ui.airport.pager.CenteredHapticHorizontalPager
import app.ui2.PremiumPromo
import app.theme.extendedColors

/**
 * Draws one full-width segment whose height animates toward `height`. Each call owns its own
 * animation, so segments animate independently.
 */
fun drawSegment(height: Float, changed: Int, color: Long, composer: l1.l_2) {
    val q = composer.q(-1625972172)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (q.h(height)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The color flag uses 32 for changed and 16 for unchanged. Height uses the low field.
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (q.j(color)) 32 else 16
    }
    if (q.D(dirty and 1, (dirty and 0x13) != 18)) {
        val animatedHeight = w.h_2.a(height, null, "graph_segment_height", q, (dirty and 0xe) or 0x180, 10)
        w2_2.a(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.g_2.e(
                    androidx.compose.foundation.layout.g_2.d(Modifier.a_2.b, 1.0f),
                    (animatedHeight.value as x3.h_2).a
                ),
                color, f1_2.a
            ),
            q
        )
    } else {
        q.y()
    }
    val restartScope = q.Y()
    if (restartScope != null) {
        // On recomposition the same arguments are replayed through this restart lambda.
        restartScope.d = DrawSegmentRestart(height, changed, color)
    }
}

@Suppress("UNCHECKED_CAST")
fun AirportPerformanceScreen(
    stats: List<*>,
    pagerState: c1_2,
    timeframe: SettingMode,
    zone: TimeZone?,
    isFocused: Boolean,
    onFocusChange: Function1<*, *>,
    isLocked: Boolean,
    onNavigateToPurchase: Function1<*, *>,
    modifier: Modifier,
    showGraph: Boolean,
    onTimeColor: Long,
    delayedColor: Long,
    veryDelayedColor: Long,
    cancelledColor: Long,
    composer: l1.l_2,
    changed: Int
) {
    var delayedColor = delayedColor
    var veryDelayedColor = veryDelayedColor
    var cancelledColor = cancelledColor
    val q = composer.q(-1347825273)
    // Each compared parameter takes a 3-bit field: 4/2 for stats, 32/16 for pagerState, and so on.
    // modifier and the colors have no field here.
    val dirty = changed or (if (q.l(stats)) 4 else 2) or (if (q.L(pagerState)) 32 else 16) or
        (if (q.i(timeframe.ordinal)) 256 else 128) or
        (if (q.l(zone)) 2048 else 1024) or (if (q.d(isFocused)) 16384 else 8192) or
        (if (q.l(onFocusChange)) 131072 else 65536) or
        (if (q.d(isLocked)) 1048576 else 524288) or (if (q.l(onNavigateToPurchase)) 8388608 else 4194304) or
        (if (q.d(showGraph)) 536870912 else 268435456)
    if (q.D(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        q.x0()
        // The three delay colors passed in are replaced by theme colors unless defaults are being
        // skipped. onTimeColor is never replaced.
        if ((changed and 1) != 0 && !q.e0()) {
            q.y()
        } else {
            delayedColor = extendedColors(q).delayedColor
            veryDelayedColor = extendedColors(q).veryDelayedColor
            cancelledColor = extendedColors(q).cancelledColor
        }
        q.X()
        val measurePolicy = e0.k_2.d(z1.d_2.a_2.a, false)
        val keyHash = q.T.hashCode()
        val localMap = com.dorvenia.planefinder.R()
        val materializedModifier = androidx.compose.ui.c_2.c(modifier, q)
        val createNode = y2.g_2.a_2.b_4
        q.s()
        if (q.S) {
            q.w(createNode)
        } else {
            q.C()
        }
        v4_2.a(measurePolicy, y2.g_2.a_2.f, q)
        v4_2.a(localMap, y2.g_2.a_2.e_4, q)
        val setKeyHash = y2.g_2.a_2.g
        if (q.S || q.g() != keyHash) {
            ci.d_2.b(keyHash, q, keyHash, setKeyHash)
        }
        v4_2.a(materializedModifier, y2.g_2.a_2.d_4, q)
        val base = Modifier.a_2.b
        if (isLocked) {
            // Locked content shows a purchase prompt instead of the graph
            q.M(1496068652)
            val title = e3.f_2.c(q, R.string.unlock_airport_performance)
            val description = e3.f_2.c(q, R.string.unlock_airport_performance_description)
            val icon = R.drawable.ic_weather_graph
            // True only when onNavigateToPurchase's field reports a change, which is the cue to
            // rebuild the click callback.
            val callbackChanged = (dirty and 0x1c00000) == 8388608
            var onClick = q.g()
            if (callbackChanged || onClick === l1.l_2.a_2.a) {
                onClick = InvokeCallback(2, onNavigateToPurchase)
                q.F(onClick)
            }
            PremiumPromo(
                title, description, icon, onClick as Function0<*>,
                androidx.compose.foundation.layout.f_2.f(base, 16f).n(androidx.compose.foundation.layout.g_2.c),
                q, 24576, 0
            )
            q.W(false)
        } else {
            q.M(1496522213)
            val offsets = AirportPerformanceContentOffsets(stats)
            if (showGraph) {
                q.M(1496602627)
                val pagerModifier = androidx.compose.foundation.layout.f_2.j(base, 0.0f, 0.0f, 0.0f, 8f, 7)
                val pageContent = PerformancePagerContent(
                    stats, timeframe, zone, isFocused, pagerState, offsets,
                    onTimeColor, delayedColor, veryDelayedColor, cancelledColor
                )
                CenteredHapticHorizontalPager(
                    pagerState, pagerModifier, 0.0f, false, isFocused, onFocusChange,
                    t1.g_2.c(1237989318, true, pageContent, q),
                    q, ((dirty shr 3) and 0xe) or 0x180030 or (dirty and 0xe000) or (dirty and 0x70000), 12
                )
            } else {
                // An empty group is still opened when the graph is hidden, so both branches close
                // the same number of groups.
                q.M(1493464001)
            }
            // The first call closes the inner group from either branch, and the second closes the
            // unlocked-branch group.
            q.W(false)
            q.W(false)
        }
        q.W(true)
    } else {
        q.y()
    }
    val restartScope = q.Y()
    if (restartScope != null) {
        restartScope.d = AirportPerformanceScreenRestart(
            stats, pagerState, timeframe, zone, isFocused, onFocusChange, isLocked, onNavigateToPurchase,
            modifier, showGraph, onTimeColor, delayedColor, veryDelayedColor, cancelledColor, changed
        )
    }
}

/**
 * Draws a stacked bar for one stat, 30 wide, with one segment per outcome scaled by `scale`.
 */
fun performanceBar(
    stat: Stat,
    scale: Float,
    modifier: Modifier,
    onTimeColor: Long,
    delayedColor: Long,
    veryDelayedColor: Long,
    cancelledColor: Long,
    composer: l1.l_2,
    changed: Int
) {
    val q = composer.q(1917680069)
    val dirty = changed or (if (q.l(stat)) 4 else 2) or (if (q.h(scale)) 32 else 16) or
        (if (q.L(modifier)) 256 else 128) or
        (if (q.j(onTimeColor)) 2048 else 1024) or (if (q.j(delayedColor)) 16384 else 8192) or
        (if (q.j(veryDelayedColor)) 131072 else 65536) or
        (if (q.j(cancelledColor)) 1048576 else 524288)
    if (q.D(dirty and 1, (0x92493 and dirty) != 599186)) {
        q.x0()
        if ((changed and 1) != 0 && !q.e0()) {
            q.y()
        }
        q.X()
        // With ratios 0.6, 0.2, 0.1 and 0.1 and a scale of 100, the segments are drawn at heights
        // 100, 40, 20 and 10. Each later segment sits over the earlier, taller ones.
        val onTimeHeight = stat.onTimeRatio * scale
        val delayedHeight = stat.delayedRatio * scale
        val veryDelayedHeight = stat.veryDelayedRatio * scale
        val cancelledHeight = stat.cancelledRatio * scale
        // Segments are stacked: each one covers itself and all segments drawn after it
        val totalHeight = onTimeHeight + delayedHeight + veryDelayedHeight + cancelledHeight
        val delayedStackHeight = delayedHeight + veryDelayedHeight + cancelledHeight
        val veryDelayedStackHeight = veryDelayedHeight + cancelledHeight
        val sizedModifier = androidx.compose.foundation.layout.g_2.s(modifier, 30f)
        val cornerRadius = 5f
        val clippedModifier = d2.h_2.a(sizedModifier, m0.i_2.c(cornerRadius, cornerRadius, 0.0f, 0.0f, 12))
        val measurePolicy = e0.k_2.d(z1.d_2.a_2.h, false)
        val keyHash = q.T.hashCode()
        val localMap = com.dorvenia.planefinder.R()
        val materializedModifier = androidx.compose.ui.c_2.c(clippedModifier, q)
        val createNode = y2.g_2.a_2.b_4
        q.s()
        if (q.S) {
            q.w(createNode)
        } else {
            q.C()
        }
        v4_2.a(measurePolicy, y2.g_2.a_2.f, q)
        v4_2.a(localMap, y2.g_2.a_2.e_4, q)
        val setKeyHash = y2.g_2.a_2.g
        if (q.S || q.g() != keyHash) {
            ci.d_2.b(keyHash, q, keyHash, setKeyHash)
        }
        v4_2.a(materializedModifier, y2.g_2.a_2.d_4, q)
        // Shifting moves each color's change field into drawSegment's 32/16 slot; 1024 shr 6 is
        // 16. The height field is left at 0 because heights are derived, so drawSegment compares
        // them itself.
        drawSegment(totalHeight, (dirty shr 6) and 0x70, onTimeColor, q)
        drawSegment(delayedStackHeight, (dirty shr 9) and 0x70, delayedColor, q)
        drawSegment(veryDelayedStackHeight, (dirty shr 12) and 0x70, veryDelayedColor, q)
        drawSegment(cancelledHeight, (dirty shr 15) and 0x70, cancelledColor, q)
        q.W(true)
    } else {
        q.y()
    }
    val restartScope = q.Y()
    if (restartScope != null) {
        restartScope.d = PerformanceBarRestart(
            stat, scale, modifier, onTimeColor, delayedColor, veryDelayedColor, cancelledColor, changed
        )
    }
}
