/*
 * Draws the airport performance graph. AirportPerformanceScreen fills a box with either a purchase
 * promo, when locked, or a horizontal pager whose pages come from PerformancePagerContent.
 * performanceBar turns one Stat into a 30dp wide bar with rounded top corners, built from four
 * drawSegment spacers whose heights are animated. Each function opens a restart group, folds its
 * parameters' change state into a dirty mask, and skips its body when shouldExecute declines. Each
 * then gives the restart scope a lambda with the same arguments, so the composer can rerun that
 * function alone.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.airport.performance

import actions.InvokeCallback
import android.icu.util.TimeZone
import androidx.compose.ui.Modifier
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.api.models.Stat
import app.airport.performance.PerformanceGraphOffsets
import com.dorvenia.planefinder.data.settings.SettingMode
import app.airport.performance.PerformanceComposeCalls
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.ComposeNodes
import app.settings.Modifiers
import app.settings.shouldExecute
import res.StringResources
import ui.airport.pager.CenteredHapticHorizontalPager
import app.airport.performance.PerformanceComposeCalls.PremiumPromo
import app.theme.extendedColors

/**
 * Draws one full-width spacer in the given color, with its height animated under the label
 * graph_segment_height. Height uses the two bits masked by 6 and color the two bits masked by
 * 0x30.
 */
fun drawSegment(height: Float, changed: Int, color: Long, composer: Composer) {
    val q = composer.startRestartGroup(-1625972172)
    var dirty: Int
    // A parameter whose bits are still zero is compared here: height sets 4 or 2, and color sets
    // 32 or 16.
    if ((changed and 6) == 0) {
        dirty = (if (q.changed(height)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (q.changed(color)) 32 else 16
    }
    if (q.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
        // Only height's change bits are forwarded to the animation call, together with fixed
        // flags.
        val animatedHeight = PerformanceComposeCalls.animateDpAsState(height, null, "graph_segment_height", q, (dirty and 0xe) or 0x180, 10)
        PerformanceComposeCalls.Spacer(
            PerformanceComposeCalls.background(
                PerformanceComposeCalls.height(
                    PerformanceComposeCalls.fillMaxWidth(Modifier, 1.0f),
                    animatedHeight.value.value
                ),
                color, RectangleShape
            ),
            q
        )
    } else {
        q.skipToGroupEnd()
    }
    // If a restart scope exists, it receives a lambda that reruns this function with the same
    // height, flags and color.
    val restartScope = q.endRestartGroup()
    if (restartScope != null) {
        @Suppress("UNCHECKED_CAST")
        restartScope.updateScope(ScaledLayoutLambda(height, changed, color) as (Composer, Int) -> Unit)
    }
}

@Suppress("UNCHECKED_CAST")
fun AirportPerformanceScreen(
    stats: List<*>,
    pagerState: PagerState,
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
    composer: Composer,
    changed: Int
) {
    var delayedColor = delayedColor
    var veryDelayedColor = veryDelayedColor
    var cancelledColor = cancelledColor
    val q = composer.startRestartGroup(-1347825273)
    val dirty = changed or (if (q.changedInstance(stats)) 4 else 2) or (if (q.changed(pagerState)) 32 else 16) or
        (if (q.changed(timeframe.ordinal)) 256 else 128) or
        (if (q.changedInstance(zone)) 2048 else 1024) or (if (q.changed(isFocused)) 16384 else 8192) or
        (if (q.changedInstance(onFocusChange)) 131072 else 65536) or
        (if (q.changed(isLocked)) 1048576 else 524288) or (if (q.changedInstance(onNavigateToPurchase)) 8388608 else 4194304) or
        (if (q.changed(showGraph)) 536870912 else 268435456)
    if (q.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
        q.startDefaults()
        // Unless defaults are skipped, the delayed, very delayed and cancelled colors are replaced
        // by the theme's extendedColors values, overriding the arguments, while onTimeColor stays
        // as passed. The restart lambda at the end captures these replaced values.
        if ((changed and 1) != 0 && !q.defaultsInvalid) {
            q.skipToGroupEnd()
        } else {
            delayedColor = extendedColors(q).delayedColor.value.toLong()
            veryDelayedColor = extendedColors(q).veryDelayedColor.value.toLong()
            cancelledColor = extendedColors(q).cancelledColor.value.toLong()
        }
        q.endDefaults()
        // The box aligns its children to the top start, and its node is created on first
        // composition and reused afterwards.
        val measurePolicy = ComposeNodes.boxMeasurePolicy(Alignment.TopStart, false)
        val keyHash = q.compoundKeyHash.hashCode()
        val localMap = q.currentCompositionLocalMap
        val materializedModifier = ComposeNodes.materializeModifier(modifier, q)
        val createNode = ComposeNodes.nodeConstructor()
        q.startReusableNode()
        if (q.inserting) {
            q.createNode(createNode)
        } else {
            q.useNode()
        }
        PerformanceComposeCalls.set(measurePolicy, ComposeNodes.SetMeasurePolicy, q)
        PerformanceComposeCalls.set(localMap, ComposeNodes.SetResolvedCompositionLocals, q)
        val setKeyHash = ComposeNodes.SetCompositeKeyHash
        if (q.inserting || q.rememberedValue() != keyHash) {
            ComposeNodes.setCompositeKeyHash(keyHash, q, keyHash, setKeyHash)
        }
        PerformanceComposeCalls.set(materializedModifier, ComposeNodes.SetModifier, q)
        val base: Modifier = Modifier
        if (isLocked) {
            // Locked content shows a purchase prompt instead of the graph
            q.startReplaceGroup(1496068652)
            val title = StringResources.stringResource(q, R.string.unlock_airport_performance)
            val description = StringResources.stringResource(q, R.string.unlock_airport_performance_description)
            val icon = R.drawable.ic_weather_graph
            // callbackChanged is true only when onNavigateToPurchase's bits equal 8388608, the
            // value set above when changedInstance saw a new callback. In that case the click
            // handler is rebuilt; otherwise the remembered one is reused.
            val callbackChanged = (dirty and 0x1c00000) == 8388608
            var onClick = q.rememberedValue()
            if (callbackChanged || onClick === Composer.Empty) {
                onClick = InvokeCallback(2, onNavigateToPurchase)
                q.updateRememberedValue(onClick)
            }
            PremiumPromo(
                title, description, icon, onClick as Function0<*>,
                Modifiers.padding(base, 16f).then(Modifier.fillMaxWidth()),
                q, 24576, 0
            )
            q.endReplaceGroup()
        } else {
            q.startReplaceGroup(1496522213)
            // The offsets are built from the whole list on each composition, and every page shares
            // them.
            val offsets = PerformanceGraphOffsets(stats as List<Stat>)
            // Each branch opens its own replace group, so hiding the graph replaces the pager's
            // slots instead of reusing them. The first endReplaceGroup below closes whichever
            // branch ran, and the second closes the outer group.
            if (showGraph) {
                q.startReplaceGroup(1496602627)
                val pagerModifier = Modifiers.padding(base, 0.0f, 0.0f, 0.0f, 8f, 7)
                val pageContent = PerformancePagerContent(
                    stats, timeframe, zone, isFocused, pagerState, offsets,
                    onTimeColor, delayedColor, veryDelayedColor, cancelledColor
                )
                // pagerState's bits of 16 or 32, shifted right by 3, become 2 or 4 in the pager's
                // first slot. isFocused and onFocusChange keep their bits unchanged, because they
                // sit in the same slots in both calls.
                CenteredHapticHorizontalPager(
                    pagerState, pagerModifier, 0.0f, false, isFocused, onFocusChange,
                    composableLambda(q, 1237989318, true, pageContent),
                    q, ((dirty shr 3) and 0xe) or 0x180030 or (dirty and 0xe000) or (dirty and 0x70000), 12
                )
            } else {
                q.startReplaceGroup(1493464001)
            }
            q.endReplaceGroup()
            q.endReplaceGroup()
        }
        q.endNode()
    } else {
        q.skipToGroupEnd()
    }
    val restartScope = q.endRestartGroup()
    if (restartScope != null) {
        // The rerun lambda gets the same arguments and the original flags, including the three
        // colors as reassigned above.
        restartScope.updateScope(FlightListLambda(
            stats, pagerState, timeframe, zone, isFocused, onFocusChange, isLocked, onNavigateToPurchase,
            modifier, showGraph, onTimeColor, delayedColor, veryDelayedColor, cancelledColor, changed
        ) as (Composer, Int) -> Unit)
    }
}

/**
 * Scales each of the Stat's four ratios by scale to get a segment height, then draws the four
 * segments as one bar.
 */
fun performanceBar(
    stat: Stat,
    scale: Float,
    modifier: Modifier,
    onTimeColor: Long,
    delayedColor: Long,
    veryDelayedColor: Long,
    cancelledColor: Long,
    composer: Composer,
    changed: Int
) {
    val q = composer.startRestartGroup(1917680069)
    val dirty = changed or (if (q.changedInstance(stat)) 4 else 2) or (if (q.changed(scale)) 32 else 16) or
        (if (q.changed(modifier)) 256 else 128) or
        (if (q.changed(onTimeColor)) 2048 else 1024) or (if (q.changed(delayedColor)) 16384 else 8192) or
        (if (q.changed(veryDelayedColor)) 131072 else 65536) or
        (if (q.changed(cancelledColor)) 1048576 else 524288)
    if (q.shouldExecute(dirty and 1, (0x92493 and dirty) != 599186)) {
        q.startDefaults()
        if ((changed and 1) != 0 && !q.defaultsInvalid) {
            q.skipToGroupEnd()
        }
        q.endDefaults()
        // Example: ratios of 0.5, 0.2, 0.2 and 0.1 with a scale of 100 give heights of 50, 20, 20
        // and 10, so the four spacers are 100, 50, 30 and 10 tall.
        val onTimeHeight = stat.onTimeRatio * scale
        val delayedHeight = stat.delayedRatio * scale
        val veryDelayedHeight = stat.veryDelayedRatio * scale
        val cancelledHeight = stat.cancelledRatio * scale
        // Segments are stacked: each one covers itself and all segments drawn after it
        val totalHeight = onTimeHeight + delayedHeight + veryDelayedHeight + cancelledHeight
        val delayedStackHeight = delayedHeight + veryDelayedHeight + cancelledHeight
        val veryDelayedStackHeight = veryDelayedHeight + cancelledHeight
        val sizedModifier = modifier.width(30.dp)
        val cornerRadius = 5f
        val clippedModifier = sizedModifier.clip(RoundedCornerShape(cornerRadius.dp, cornerRadius.dp, 0.dp, 0.dp))
        // Children align to the bottom and each later spacer draws over the earlier ones, so on
        // time shows as the top band and cancelled as the bottom band.
        val measurePolicy = ComposeNodes.boxMeasurePolicy(Alignment.BottomCenter, false)
        val keyHash = q.compoundKeyHash.hashCode()
        val localMap = q.currentCompositionLocalMap
        val materializedModifier = ComposeNodes.materializeModifier(clippedModifier, q)
        val createNode = ComposeNodes.nodeConstructor()
        q.startReusableNode()
        if (q.inserting) {
            q.createNode(createNode)
        } else {
            q.useNode()
        }
        PerformanceComposeCalls.set(measurePolicy, ComposeNodes.SetMeasurePolicy, q)
        PerformanceComposeCalls.set(localMap, ComposeNodes.SetResolvedCompositionLocals, q)
        val setKeyHash = ComposeNodes.SetCompositeKeyHash
        if (q.inserting || q.rememberedValue() != keyHash) {
            ComposeNodes.setCompositeKeyHash(keyHash, q, keyHash, setKeyHash)
        }
        PerformanceComposeCalls.set(materializedModifier, ComposeNodes.SetModifier, q)
        // Each color's two bits are shifted into drawSegment's color slot: onTimeColor's 1024 or
        // 2048, shifted right by 6, become 16 or 32, and the shifts of 9, 12 and 15 do the same
        // for the other three colors. The height slot stays 0, so drawSegment compares the heights
        // itself.
        drawSegment(totalHeight, (dirty shr 6) and 0x70, onTimeColor, q)
        drawSegment(delayedStackHeight, (dirty shr 9) and 0x70, delayedColor, q)
        drawSegment(veryDelayedStackHeight, (dirty shr 12) and 0x70, veryDelayedColor, q)
        drawSegment(cancelledHeight, (dirty shr 15) and 0x70, cancelledColor, q)
        q.endNode()
    } else {
        q.skipToGroupEnd()
    }
    val restartScope = q.endRestartGroup()
    if (restartScope != null) {
        // The restart scope reruns the bar with the same Stat, scale, modifier, colors and
        // original flags.
        restartScope.updateScope(PerformanceBarRestart(
            stat, scale, modifier, onTimeColor, delayedColor, veryDelayedColor, cancelledColor, changed
        ))
    }
}
