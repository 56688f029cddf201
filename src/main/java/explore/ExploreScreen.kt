/*
 * Builds the explore screen from composable functions. ExploreScreen resolves defaulted arguments,
 * reads the stored tab from settings, and derives offset and progress providers from the toolbar
 * state. It hands these and the tab list to the scaffold content. ExploreTopBar draws the header
 * logo and the back row, ExplorePager hosts the tab pages, and ExploreTabs draws the tab row from
 * the same kind of pager state. Each function follows the same order: fold per-argument change
 * flags into dirty masks, skip the body when every group reads unchanged, otherwise emit content,
 * and finally register a restart object carrying the arguments.
 */
package explore

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.ExploreTab
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivity
import app.ui.ej_2
import androidx.compose.material3.Typography
import material.TypographyLocals
import app.ui.nh_2
import app.ui.rj_2
import app.ui.x8_2
import hk.FetchResult
import kotlin.coroutines.EmptyCoroutineContext
import l1.g4_2
import l1.v4_2

/**
 * Explore screen: top bar, tab row and listing pager inside a scaffold.
 * Arguments flagged in [defaultMask] fall back to their defaults; without a [tab] the tab
 * stored in the settings is shown.
 */
fun ExploreScreen(
    owner: androidx.lifecycle.k0_2,
    tab: ExploreTab?,
    viewModel: ExploreViewModel?,
    onSearch: Function1<*, *>?,
    onAirport: Function1<*, *>?,
    onFilter: Function1<*, *>?,
    onClose: Function1<*, *>?,
    pageContent: Function2<*, *, *>?,
    content: dp.ExplorePageSlot?,
    onTabSelect: Function1<*, *>?,
    onRetry: Function0<*>?,
    composer: l1.l_2,
    changed: Int,
    defaultMask: Int,
) {
    // Each argument has its own bit group in the dirty masks. owner gets 4 when changed and 2 when
    // not, tab gets 32 or 16, viewModel 0x80, and onSearch 2048 or 1024, continuing up to
    // onTabSelect at 536870912 or 268435456; onRetry spills into dirty1. A defaulted argument sets
    // both bits of its group, for example 0x30 for tab, which the skip test treats like unchanged.
    val composer1 = composer.q(-934394531)
    val ownerChanged = composer1.l(owner)
    val dirtyOwner = changed or (if (ownerChanged) 4 else 2)
    val tabDefault = defaultMask and 2
    val dirtyTab = if (tabDefault != 0) {
        dirtyOwner or 0x30
    } else {
        dirtyOwner or (if (composer1.i(tab?.ordinal ?: -1)) 32 else 16)
    }
    // viewModel is never compared. Its group always gets 0x80, the unchanged pattern, and the same
    // bit is also part of 0xc80 on the defaulted onSearch path.
    val dirtyViewModel = dirtyTab or 0x80
    val onSearchDefault = defaultMask and 8
    val dirtyOnSearch = if (onSearchDefault != 0) {
        dirtyTab or 0xc80
    } else {
        dirtyViewModel or (if (composer1.l(onSearch)) 2048 else 1024)
    }
    val onAirportDefault = defaultMask and 0x10
    var resolvedOnAirport = onAirport
    val dirtyOnAirport = if (onAirportDefault != 0) {
        dirtyOnSearch or 0x6000
    } else {
        dirtyOnSearch or (if (composer1.l(onAirport)) 16384 else 8192)
    }
    val onFilterDefault = defaultMask and 0x20
    var resolvedOnFilter = onFilter
    val dirtyOnFilter = if (onFilterDefault != 0) {
        dirtyOnAirport or 0x30000
    } else {
        dirtyOnAirport or (if (composer1.l(onFilter)) 131072 else 65536)
    }
    val onCloseDefault = defaultMask and 0x40
    var resolvedOnClose = onClose
    val dirtyOnClose = if (onCloseDefault != 0) {
        dirtyOnFilter or 0x180000
    } else {
        dirtyOnFilter or (if (composer1.l(onClose)) 1048576 else 524288)
    }
    val pageContentDefault = defaultMask and 0x80
    val dirtyPageContent = if (pageContentDefault != 0) {
        dirtyOnClose or 0xc00000
    } else {
        dirtyOnClose or (if (composer1.l(pageContent)) 8388608 else 4194304)
    }
    val contentDefault = defaultMask and 0x100
    val dirtyContent = if (contentDefault != 0) {
        dirtyPageContent or 0x6000000
    } else {
        dirtyPageContent or (if (composer1.l(content)) 67108864 else 33554432)
    }
    val onTabSelectDefault = defaultMask and 0x200
    val dirty = if (onTabSelectDefault != 0) {
        dirtyContent or 0x30000000
    } else {
        dirtyContent or (if (composer1.l(onTabSelect)) 536870912 else 268435456)
    }
    val onRetryDefault = defaultMask and 0x400
    // With onRetry defaulted dirty1 is 6, and 6 and 3 gives 2, so the skip test reads it as
    // unchanged. A changed onRetry gives 4, whose low two bits are 0, which forces the body to
    // run.
    val dirty1 = if (onRetryDefault != 0) {
        6
    } else if (composer1.l(onRetry)) {
        4
    } else {
        2
    }
    var resolvedTab = tab
    val resolvedViewModel: ExploreViewModel?
    val resolvedOnSearch: Function1<*, *>?
    val resolvedPageContent: Function2<*, *, *>?
    val resolvedContent: dp.ExplorePageSlot?
    val resolvedOnTabSelect: Function1<*, *>?
    val resolvedOnRetry: Function0<*>?
    if (composer1.D(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
        composer1.x0()
        val empty = l1.l_2.a_2.a
        val dirtyDefaults: Int
        // When bit 0 of changed is set and e0 returns false, the caller's arguments are used as
        // given and none of the defaults below is computed.
        if ((changed and 1) != 0 && !composer1.e0()) {
            composer1.y()
            // Clearing 0x380 drops the viewModel group (bits 7 to 9), so only groups for arguments
            // that were actually compared stay in the flags passed on below.
            dirtyDefaults = dirty and 0x380.inv()
            resolvedViewModel = viewModel
            resolvedOnSearch = onSearch
            resolvedPageContent = pageContent
            resolvedContent = content
            resolvedOnTabSelect = onTabSelect
            resolvedOnRetry = onRetry
        } else {
            // A defaulted tab becomes null here, which later makes selectedTab fall back to the
            // stored setting.
            val defaultTab = if (tabDefault != 0) null else tab
            // Without a store owner no view model can be obtained, so composition stops with
            // IllegalStateException.
            val storeOwner = n6.b_2.a(composer1)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            // Owners implementing HasDefaultViewModelProviderFactory supply their own creation
            // extras; any other owner gets the fixed m6 fallback.
            val extras = if (storeOwner is HasDefaultViewModelProviderFactory) {
                storeOwner.defaultViewModelCreationExtras
            } else {
                m6.a_2.a_3.b
            }
            resolvedTab = defaultTab
            // An ExploreViewModel is obtained from the store owner only when defaultMask has the 4
            // bit set; otherwise the passed value is used, even if it is null.
            resolvedViewModel = if ((defaultMask and 4) != 0) {
                n6.c_2.a(ExploreViewModel::class, storeOwner, null, null, extras, composer1) as ExploreViewModel
            } else {
                viewModel
            }
            dirtyDefaults = dirty and 0x380.inv()
            if (onSearchDefault != 0) {
                // Every defaulted callback follows this pattern: a fresh default is built only
                // when the slot value is the empty sentinel, and is then handed to F; otherwise
                // the existing value is cast and used.
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultOnSearch()
                    composer1.F(value)
                }
                resolvedOnSearch = value as Function1<*, *>
            } else {
                resolvedOnSearch = onSearch
            }
            // onAirport, onFilter and onClose need no else branch because their resolved variables
            // already start with the passed values.
            if (onAirportDefault != 0) {
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultOnAirport()
                    composer1.F(value)
                }
                resolvedOnAirport = value as Function1<*, *>
            }
            if (onFilterDefault != 0) {
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultOnFilter(0)
                    composer1.F(value)
                }
                resolvedOnFilter = value as Function1<*, *>
            }
            if (onCloseDefault != 0) {
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultOnClose()
                    composer1.F(value)
                }
                resolvedOnClose = value as Function1<*, *>
            }
            if (pageContentDefault != 0) {
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultPageContent(0)
                    composer1.F(value)
                }
                resolvedPageContent = value as Function2<*, *, *>
            } else {
                resolvedPageContent = pageContent
            }
            if (contentDefault != 0) {
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultContent()
                    composer1.F(value)
                }
                resolvedContent = value as dp.ExplorePageSlot
            } else {
                resolvedContent = content
            }
            if (onTabSelectDefault != 0) {
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultOnTabSelect(0)
                    composer1.F(value)
                }
                resolvedOnTabSelect = value as Function1<*, *>
            } else {
                resolvedOnTabSelect = onTabSelect
            }
            if (onRetryDefault != 0) {
                var value = composer1.g()
                if (value === empty) {
                    value = DefaultOnRetry()
                    composer1.F(value)
                }
                resolvedOnRetry = value as Function0<*>
            } else {
                resolvedOnRetry = onRetry
            }
        }
        composer1.X()
        // Screen tracking runs on every execution of the body under the fixed name Explore.
        app.ui2.ScreenTracking.TrackScreen("Explore", composer1, 6)
        // A new SettingsDataStoreManager is built on each run from the Context held by the
        // AndroidCompositionLocals_androidKt.b_4 local. It is also passed on to the scaffold
        // content.
        val settings = SettingsDataStoreManager(composer1.p(AndroidCompositionLocals_androidKt.b_4) as Context)
        // The non-null assertion means that a viewModel passed as null without the 4 bit of
        // defaultMask throws here.
        val listingState = u1.d_2.b(resolvedViewModel!!.listings, composer1)
        val tabKey = SettingsDataStoreManager.EXPLORE_TAB
        // The stored tab name is read under EXPLORE_TAB with "TRENDING" as the second argument,
        // wrapped in StoredTabFlowBlock, and handed to g4_2 together with two null arguments.
        val storedTabName = settings.stringFlow(tabKey, "TRENDING")
        val storedTabBlock = app.settings.flow.StoredTabFlowBlock(storedTabName, null)
        val storedTab = g4_2.a(pp.f1_2(storedTabBlock), null, null, composer1, 48, 2)
        // Only the owner group of the dirty bits (mask 0xe) is passed on, with 0x30 added.
        val toolbarState = u1.d_2.a(owner, 0.0f, composer1, (dirtyDefaults and 0xe) or 0x30)
        // An explicit tab wins over the one stored in the settings.
        val selectedTab = if (resolvedTab == null) storedTab.value as ExploreTab? else resolvedTab
        // The providers below form a chain. offset and height read toolbarState, and fraction
        // reads offset. topBarProgress, bodyOffset and bodyProgress each combine height with
        // fraction, while scaffoldOffset combines height with offset. Each provider is rebuilt
        // when L reports any captured input as changed, or when its slot holds the empty sentinel.
        val offsetChanged = composer1.L(toolbarState)
        var offsetValue = composer1.g()
        if (offsetChanged || offsetValue === empty) {
            offsetValue = StateOffsetProvider(0, toolbarState)
            composer1.F(offsetValue)
        }
        val offset = offsetValue as Function0<*>
        val fractionChanged = composer1.L(offset)
        var fractionValue = composer1.g()
        if (fractionChanged || fractionValue === empty) {
            fractionValue = DerivedFractionProvider(0, offset)
            composer1.F(fractionValue)
        }
        val fraction = fractionValue as Function0<*>
        val heightChanged = composer1.L(toolbarState)
        var heightValue = composer1.g()
        if (heightChanged || heightValue === empty) {
            heightValue = StateHeightProvider(toolbarState, 0)
            composer1.F(heightValue)
        }
        val height = heightValue as Function0<*>
        val topBarChanged = composer1.L(height) or composer1.L(fraction)
        var topBarValue = composer1.g()
        if (topBarChanged || topBarValue === empty) {
            topBarValue = TopBarProgressProvider(height, fraction)
            composer1.F(topBarValue)
        }
        val topBarProgress = topBarValue as Function0<*>
        val scaffoldOffsetChanged = composer1.L(height) or composer1.L(offset)
        var scaffoldOffsetValue = composer1.g()
        if (scaffoldOffsetChanged || scaffoldOffsetValue === empty) {
            scaffoldOffsetValue = ScaffoldOffsetProvider(height, offset)
            composer1.F(scaffoldOffsetValue)
        }
        val scaffoldOffset = scaffoldOffsetValue as Function0<*>
        val bodyOffsetChanged = composer1.L(height) or composer1.L(fraction)
        var bodyOffsetValue = composer1.g()
        if (bodyOffsetChanged || bodyOffsetValue === empty) {
            bodyOffsetValue = BodyOffsetProvider(height, fraction)
            composer1.F(bodyOffsetValue)
        }
        val bodyOffset = bodyOffsetValue as Function0<*>
        val bodyProgressChanged = composer1.L(height) or composer1.L(fraction)
        var bodyProgressValue = composer1.g()
        if (bodyProgressChanged || bodyProgressValue === empty) {
            bodyProgressValue = BodyProgressProvider(height, fraction)
            composer1.F(bodyProgressValue)
        }
        val bodyProgress = bodyProgressValue as Function0<*>
        // The list order is trending, disruptions, squawks, featured. This list is what the
        // scaffold content receives together with selectedTab.
        val tabs = no.t_2.h(
            arrayOf(
                ExploreTabItem(R.string.trending, ExploreTab.TRENDING),
                ExploreTabItem(R.string.disruptions, ExploreTab.DISRUPTIONS),
                ExploreTabItem(R.string.squawks, ExploreTab.SQUAWKS),
                ExploreTabItem(R.string.featured, ExploreTab.FEATURED),
            )
        )
        // bodyAlpha depends only on bodyProgress, which puts it one step further down the chain
        // than bodyOffset.
        val bodyAlphaChanged = composer1.L(bodyProgress)
        var bodyAlphaValue = composer1.g()
        if (bodyAlphaChanged || bodyAlphaValue === empty) {
            bodyAlphaValue = BodyAlphaProvider(0, bodyProgress)
            composer1.F(bodyAlphaValue)
        }
        val bodyAlpha = bodyAlphaValue as Function0<*>
        // The connection from z2.y2_2.d is used twice: it is attached to the screen modifier below
        // and also passed into ExploreScaffoldContent.
        val connection = z2.y2_2.d(composer1)
        val fill = androidx.compose.foundation.layout.g_2.c
        // The modifier starts from the fill value, adds an input block keyed on Unit with
        // ConsumePointerEvents, and then attaches the nested scroll connection.
        val modifier = androidx.compose.ui.input.nestedscroll.a_2.a(
            s2.n0_2.b(fill, Unit, app.ui2.ConsumePointerEvents.INSTANCE), connection, null
        )
        // BodyLayerBlock captures both bodyOffset and bodyAlpha, so a new provider for either one
        // rebuilds it.
        val bodyLayerChanged = composer1.L(bodyOffset) or composer1.L(bodyAlpha)
        var bodyLayerValue = composer1.g()
        if (bodyLayerChanged || bodyLayerValue === empty) {
            bodyLayerValue = BodyLayerBlock(bodyOffset, bodyAlpha)
            composer1.F(bodyLayerValue)
        }
        // The body layer wraps the modifier first and the background is added after it. The
        // scaffold layer then wraps that combined result in turn.
        val background = androidx.compose.foundation.a_2.b(
            androidx.compose.ui.graphics.a_2.a(modifier, bodyLayerValue as BodyLayerBlock),
            (composer1.p(h1.v2_2.a) as h1.u2_2).p, g2.f1_2.a
        )
        val scaffoldLayerChanged = composer1.L(scaffoldOffset)
        var scaffoldLayerValue = composer1.g()
        if (scaffoldLayerChanged || scaffoldLayerValue === empty) {
            scaffoldLayerValue = ScaffoldLayerBlock(0, scaffoldOffset)
            composer1.F(scaffoldLayerValue)
        }
        // ExploreScaffoldContent receives the resolved callbacks rather than the raw arguments, so
        // it sees the defaults chosen above.
        nh_2.a(
            androidx.compose.ui.graphics.a_2.a(background, scaffoldLayerValue as ScaffoldLayerBlock), null, 0L, 0L,
            0.0f, 0.0f, null,
            t1.g_2.c(
                989622754, true,
                ExploreScaffoldContent(
                    topBarProgress, resolvedOnRetry, selectedTab, tabs, settings, listingState, connection,
                    resolvedOnSearch, resolvedOnAirport, resolvedOnFilter, resolvedOnClose, resolvedPageContent,
                    resolvedContent, resolvedOnTabSelect
                ),
                composer1
            ),
            composer1, 12582912, 126
        )
    } else {
        // On a skipped run the arguments are kept exactly as passed, so the restart object below
        // repeats the same call.
        composer1.y()
        resolvedViewModel = viewModel
        resolvedOnSearch = onSearch
        resolvedPageContent = pageContent
        resolvedContent = content
        resolvedOnRetry = onRetry
        resolvedOnTabSelect = onTabSelect
    }
    // The restart object receives the resolved values along with the original changed and
    // defaultMask, so a restart repeats the same defaulting decisions. After a run with tab
    // defaulted, resolvedTab is null here.
    val scope = composer1.Y()
    if (scope != null) {
        scope.d = ExploreScreenRestart(
            owner, resolvedTab, resolvedViewModel, resolvedOnSearch, resolvedOnAirport, resolvedOnFilter,
            resolvedOnClose, resolvedPageContent, resolvedContent, resolvedOnTabSelect, resolvedOnRetry, changed,
            defaultMask
        )
    }
}

/** Explore top bar: a header graphic, then a row with the back button and the title. */
fun ExploreTopBar(changed: Int, modifier: Modifier, logoProgress: Function0<*>, onBack: Function0<*>, composer: l1.l_2) {
    // Bit groups here are: modifier 4 or 2, logoProgress 32 or 16, and onBack 256 or 128, all
    // merged with changed.
    val composer1 = composer.q(1135306691)
    val dirty = (if (composer1.L(modifier)) 4 else 2) or changed or (if (composer1.l(logoProgress)) 32 else 16) or
        (if (composer1.l(onBack)) 256 else 128)
    // 0x93 keeps bit 0 and the lower bit of each of the three groups, and 146 is 0x92. The body is
    // therefore skipped only when bit 0 is clear and all three groups report unchanged.
    if (composer1.D(dirty and 1, (dirty and 0x93) != 146)) {
        val barModifier = androidx.compose.foundation.layout.f_2.h(
            3.0f, 0.0f, 2,
            androidx.compose.foundation.layout.g_2.e(modifier, 64.0f)
        )
        // The outer container uses the policy from e0.k_2.d and the modifier materialized for this
        // composer. The same sequence (open, set policy, set local map, set key hash, set
        // modifier) is repeated for the inner row further down.
        val boxPolicy = e0.k_2.d(z1.d_2.a_2.a, false)
        val keyHash = composer1.T.hashCode()
        val localMap = com.dorvenia.planefinder.R()
        val materialized = androidx.compose.ui.c_2.c(barModifier, composer1)
        val constructor = y2.g_2.a_2.b_4
        composer1.s()
        if (composer1.S) {
            composer1.w(constructor)
        } else {
            composer1.C()
        }
        val setMeasurePolicy = y2.g_2.a_2.f
        v4_2.a(boxPolicy, setMeasurePolicy, composer1)
        val setLocalMap = y2.g_2.a_2.e_4
        v4_2.a(localMap, setLocalMap, composer1)
        val setKeyHash = y2.g_2.a_2.g
        // The key hash is written only when S is true or when the value from g differs from
        // keyHash.
        if (composer1.S || composer1.g() != keyHash) {
            ci.ComposeHelper.setCompositeKeyHash(keyHash, composer1, keyHash, setKeyHash)
        }
        val setModifier = y2.g_2.a_2.d_4
        v4_2.a(materialized, setModifier, composer1)
        val companion = Modifier
        val logoModifier = androidx.compose.foundation.layout.f_2.j(companion, 0.0f, 1.0f, 0.0f, 0.0f, 13)
        // Only the logoProgress group is checked here. (dirty and 0x70) is 32 when l reported a
        // change and 16 otherwise, so LogoLayerBlock is rebuilt for 32 or for an empty slot.
        val logoProgressChanged = (dirty and 0x70) == 32
        var logoLayer = composer1.g()
        if (logoProgressChanged || logoLayer === l1.l_2.a_2.a) {
            logoLayer = LogoLayerBlock(logoProgress)
            composer1.F(logoLayer)
        }
        app.ui2.LogoKt.Logo(androidx.compose.ui.graphics.a_2.a(logoModifier, logoLayer as LogoLayerBlock), composer1, 0, 0)
        val rowModifier = androidx.compose.foundation.layout.g_2.d(companion, 1.0f)
        val centerStart = z1.d_2.a_2.e
        val alignedRow = androidx.compose.foundation.layout.b_2.a.a(rowModifier, centerStart)
        // The row spaces its children by 2.0f and is aligned with z1.d_2.a_2.e inside the
        // full-width modifier.
        val rowPolicy = e0.q2_2.a(e0.e_2.g(2.0f), z1.d_2.a_2.k, composer1, 54)
        val rowKeyHash = composer1.T.hashCode()
        val rowLocalMap = com.dorvenia.planefinder.R()
        val rowMaterialized = androidx.compose.ui.c_2.c(alignedRow, composer1)
        composer1.s()
        if (composer1.S) {
            composer1.w(constructor)
        } else {
            composer1.C()
        }
        v4_2.a(rowPolicy, setMeasurePolicy, composer1)
        v4_2.a(rowLocalMap, setLocalMap, composer1)
        if (composer1.S || composer1.g() != rowKeyHash) {
            ci.ComposeHelper.setCompositeKeyHash(rowKeyHash, composer1, rowKeyHash, setKeyHash)
        }
        v4_2.a(rowMaterialized, setModifier, composer1)
        // Shifting dirty right by 6 and masking with 0xe moves the onBack group into the lowest
        // group: 256 becomes 4 and 128 becomes 2, matching onBack's place as the first argument.
        x8_2.a(
            onBack, androidx.compose.foundation.layout.g_2.n(companion, 50.0f), false, null, null, null,
            ExploreComposables.backIcon, composer1, ((dirty shr 6) and 0xe) or 0x180030, 60
        )
        // The title comes from R.string.explore, styled with titleLarge from LocalTypography and
        // coloured with the text colour of ExtendedTheme.
        val title = e3.f_2.c(composer1, R.string.explore)
        val titleStyle = (composer1.p(TypographyLocals.LocalTypography) as Typography).titleLarge
        rj_2.d(
            title, null, app.theme.ExtendedTheme.colors(composer1).text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, composer1, 0, 0, 131066
        )
        // The two W(true) calls pair with the two s() openings, closing the row first and then the
        // outer container.
        composer1.W(true)
        composer1.W(true)
    } else {
        composer1.y()
    }
    val scope = composer1.Y()
    if (scope != null) {
        // The restart keeps the call's argument order, with changed first.
        scope.d = a0.ExploreTopBarRestart(changed, modifier, logoProgress, onBack)
    }
}

/** Horizontal pager with one listing page per explore tab. */
fun ExplorePager(
    tabs: List<*>,
    pagerState: j0.c1_2,
    nestedScroll: r2.a_2,
    fetchResult: FetchResult,
    modifier: Modifier,
    onPageSelected: Function1<*, *>,
    onHeaderClick: Function1<*, *>,
    onRetryClick: Function1<*, *>,
    onRefresh: Function1<*, *>,
    onPageLoaded: Function2<*, *, *>,
    pageContent: dp.ExplorePageSlot,
    onTabChanged: Function1<*, *>,
    composer: l1.l_2,
    changed: Int,
) {
    val composer1 = composer.q(-739194975)
    // Ten arguments fill dirty in groups, from tabs at 4 or 2 up to onPageLoaded at 536870912 or
    // 268435456. pageContent and onTabChanged continue in dirty1 as 4 or 2 and 32 or 16.
    val dirtyTabs = changed or (if (composer1.l(tabs)) 4 else 2)
    val dirty = dirtyTabs or (if (composer1.L(pagerState)) 32 else 16) or (if (composer1.l(nestedScroll)) 256 else 128) or
        (if (composer1.L(fetchResult)) 2048 else 1024) or (if (composer1.L(modifier)) 16384 else 8192) or
        (if (composer1.l(onPageSelected)) 131072 else 65536) or (if (composer1.l(onHeaderClick)) 1048576 else 524288) or
        (if (composer1.l(onRetryClick)) 8388608 else 4194304) or (if (composer1.l(onRefresh)) 67108864 else 33554432) or
        (if (composer1.l(onPageLoaded)) 536870912 else 268435456)
    val dirty1 = (if (composer1.l(pageContent)) 4 else 2) or (if (composer1.l(onTabChanged)) 32 else 16)
    // The body is skipped only when bit 0 of dirty is clear, every group in dirty reports
    // unchanged, and both groups in dirty1 do too (mask 0x13 against 18, which is 0x12).
    if (composer1.D(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 0x13) != 18)) {
        // On each run the page content is wrapped into an ExplorePagerContent block. That block
        // captures every callback, the tab list, fetchResult and the nested scroll connection.
        val pages = t1.g_2.c(
            85249344, true,
            ExplorePagerContent(
                nestedScroll, tabs, fetchResult, onHeaderClick, onRefresh, onPageLoaded, pageContent, onPageSelected,
                onRetryClick, onTabChanged
            ),
            composer1
        )
        // The flags remap groups to the pager's parameter order. (dirty shr 3) and 0xe moves
        // pagerState from 32 to 4, and (dirty shr 9) and 0x70 moves modifier from 16384 to 32;
        // 0x180000 is added as a constant.
        j0.e0_2.a(
            pagerState, modifier, null, null, 0.0f, z1.d_2.a_2.j, null, false, null, null, null, pages, composer1,
            ((dirty shr 3) and 0xe) or 0x180000 or ((dirty shr 9) and 0x70), 24576, 16316
        )
    } else {
        composer1.y()
    }
    val scope = composer1.Y()
    if (scope != null) {
        scope.d = ExplorePagerRestart(
            tabs, pagerState, nestedScroll, fetchResult, modifier, onPageSelected, onHeaderClick, onRetryClick,
            onRefresh, onPageLoaded, pageContent, onTabChanged, changed
        )
    }
}

/** Spacer sized from the activity's system insets plus a small bottom padding. */
fun rememberNavBarSpacer(composer: l1.l_2, changed: Int) {
    val composer1 = composer.q(1012459182)
    // With changed at 0 the whole body is skipped; any other value rebuilds the spacer.
    if (composer1.D(changed and 1, changed != 0)) {
        // The first padding sets 9.0f in the fourth position, and the second padding adds the
        // converted inset sum in that same position.
        val baseModifier = androidx.compose.foundation.layout.f_2.j(Modifier, 0.0f, 0.0f, 0.0f, 9.0f, 7)
        val density = composer1.p(z2.u1_2.h_4) as x3.d_2
        val systemInsets = MainActivity.systemInsets
        // Two fields of the shared SystemInsetsHolder.systemInsets are summed and converted
        // through A0 of the density from the z2.u1_2.h_4 local.
        e0.w2_2.a(
            androidx.compose.foundation.layout.f_2.j(
                baseModifier, 0.0f, 0.0f, 0.0f,
                density.A0(MainActivity.SystemInsetsHolder.systemInsets.b + MainActivity.SystemInsetsHolder.systemInsets.d),
                7
            ),
            composer1
        )
    } else {
        composer1.y()
    }
    val scope = composer1.Y()
    if (scope != null) {
        // NavBarSpacerRestart receives the same changed value, so a restart runs the same skip
        // test.
        scope.d = NavBarSpacerRestart(changed, 0)
    }
}

/** Scrollable tab row for the explore tabs, following the pager state. */
fun ExploreTabs(tabs: List<*>, pagerState: j0.c1_2, modifier: Modifier, composer: l1.l_2, changed: Int) {
    val composer1 = composer.q(-953993110)
    // tabs gives 4 or 2, pagerState 32 or 16, and modifier 256 or 128. The skip test is 0x93
    // against 146, as in the top bar.
    val dirty = changed or (if (composer1.l(tabs)) 4 else 2) or (if (composer1.L(pagerState)) 32 else 16) or
        (if (composer1.L(modifier)) 256 else 128)
    if (composer1.D(dirty and 1, (dirty and 0x93) != 146)) {
        // The coroutine scope is created from EmptyCoroutineContext only while the slot holds the
        // empty sentinel, then stored with F. It is handed to ExploreTabsContent.
        var scopeValue = composer1.g()
        if (scopeValue === l1.l_2.a_2.a) {
            scopeValue = l1.y0_2.f(EmptyCoroutineContext, composer1)
            composer1.F(scopeValue)
        }
        val coroutineScope = scopeValue as mp.i0_2
        val containerColor = g2.c0_2.i
        // The index passed to the tab row is read from pagerState.k() on each run, and
        // TabIndicator receives the same pagerState.
        val selectedIndex = pagerState.k()
        val indicator = t1.g_2.c(-1990852307, true, TabIndicator(pagerState), composer1)
        val tabsContent = t1.g_2.c(-1579576522, true, ExploreTabsContent(pagerState, tabs, coroutineScope), composer1)
        // (dirty shr 3) and 0x70 moves the modifier group from 256 to 32 before it is merged with
        // the constant 0x30db0c00. The divider comes from ExploreComposables.tabDivider.
        ej_2.b(
            24, 0.0f, selectedIndex, 0x30db0c00 or ((dirty shr 3) and 0x70), containerColor, 0L, modifier, composer1,
            indicator, ExploreComposables.tabDivider, tabsContent, null
        )
    } else {
        composer1.y()
    }
    val scope = composer1.Y()
    if (scope != null) {
        scope.d = ExploreTabsRestart(tabs, pagerState, modifier, changed)
    }
}
