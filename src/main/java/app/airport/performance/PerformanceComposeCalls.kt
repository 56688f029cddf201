/*
 * Adapters for callers that pass the composer and flags themselves. Each one either runs the real
 * composable through composeIn, or casts a @Composable lambda to Function2 and invokes it with the
 * composer so that its result comes back. Modifier helpers turn plain floats into dp and packed
 * longs into Color. Most changed and default masks are accepted but not read; animateDpAsState
 * only checks whether its spec is null.
 */
package app.airport.performance

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.settings.composeIn
import app.ui2.PremiumPromo as Promo

/**
 * The composables and modifiers the compiled performance graph calls, in the form it calls them:
 * the composer and flags last, dp values as plain floats and colours as packed longs.
 */
object PerformanceComposeCalls {

    /** A layout node's property set as Updater.set does it: only when the node is new or the value changed. */
    @JvmStatic
    fun set(value: Any?, block: Function2<Any?, Any?, Unit>, composer: Composer) {
        // While inserting, the node is new, so the value is applied even when the remembered slot
        // already matches. Otherwise an equal remembered value skips the block: setting the same
        // value twice in a row runs the block once.
        if (composer.inserting || composer.rememberedValue() != value) {
            // The value is remembered before it is applied, so the next call compares against it.
            composer.updateRememberedValue(value)
            @Suppress("UNCHECKED_CAST")
            composer.apply(value, block as Any?.(Any?) -> Unit)
        }
    }

    @JvmStatic
    fun Spacer(modifier: Modifier, composer: Composer) = composeIn(composer) { Spacer(modifier) }

    /** animateDpAsState(target.dp, spec, label); a null spec (bit 1 of the mask) takes the default spring. */
    @JvmStatic
    fun animateDpAsState(
        target: Float,
        animationSpec: AnimationSpec<Dp>?,
        label: String,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") default: Int,
    ): State<Dp> {
        // Wrapping the call in a @Composable lambda and invoking it as Function2 with the composer
        // lets this plain function run composable code and return its result. The 1 sets the force
        // bit of the lambda's changed flags.
        val read: @Composable () -> State<Dp> = {
            if (animationSpec != null) animateDpAsState(target.dp, animationSpec, label) else animateDpAsState(target.dp, label = label)
        }
        @Suppress("UNCHECKED_CAST")
        return (read as Function2<Composer, Int, State<Dp>>).invoke(composer, 1)
    }

    /**
     * The click callback is wrapped so that its result, of whatever type, is dropped.
     */
    @JvmStatic
    fun PremiumPromo(
        title: String,
        description: String,
        @DrawableRes icon: Int,
        onPremiumClick: Function0<*>,
        modifier: Modifier,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
        @Suppress("UNUSED_PARAMETER") default: Int,
    ) = composeIn(composer) { Promo(title, description, icon, { onPremiumClick() }, modifier) }

    @JvmStatic
    fun rememberPagerState(initialPage: Int, pageCount: () -> Int, composer: Composer): PagerState {
        // The pager starts at initialPage with a page offset of 0. pageCount is passed as a
        // lambda, so the pager reads the count from it rather than fixing it here.
        val read: @Composable () -> PagerState = { rememberPagerState(initialPage, 0f, pageCount) }
        @Suppress("UNCHECKED_CAST")
        return (read as Function2<Composer, Int, PagerState>).invoke(composer, 1)
    }

    /** rememberSaveable with no inputs, kept across recreation as the saver allows. */
    @JvmStatic
    fun rememberSaveable(init: () -> Any?, composer: Composer): Any? {
        // init runs only when no saved or remembered value exists. After recreation, the value is
        // restored when the default saver can store it.
        val read: @Composable () -> Any? = { rememberSaveable { init() as Any } }
        @Suppress("UNCHECKED_CAST")
        return (read as Function2<Composer, Int, Any?>).invoke(composer, 1)
    }

    /**
     * The content builder is passed on as it is; LazyColumn runs it to declare items.
     */
    @JvmStatic
    fun LazyColumn(contentPadding: PaddingValues, content: LazyListScope.() -> Unit, composer: Composer) =
        composeIn(composer) { LazyColumn(contentPadding = contentPadding, content = content) }

    /** The app's card around [content] (a compiled ColumnScope lambda). */
    @JvmStatic
    fun PFCard(modifier: Modifier, content: Any, composer: Composer, @Suppress("UNUSED_PARAMETER") changed: Int) {
        // content arrives untyped. composable casts it without the arity check that a plain cast
        // to the function type would apply.
        @Suppress("UNCHECKED_CAST")
        val body = composable<@Composable ColumnScope.() -> Unit>(content)
        composeIn(composer) { Card(modifier, content = body) }
    }

    /**
     * color holds the packed bits of a Color. toULong reinterprets them unchanged, so a value
     * taken from Color.value comes back as the same colour.
     */
    @JvmStatic
    fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

    /**
     * The float is read as dp: 8f gives 8.dp.
     */
    @JvmStatic
    fun height(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /**
     * fraction is a share of the available width: 1f fills it and 0.5f takes half.
     */
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)
}
