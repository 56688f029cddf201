/*
 * Builds a paged What's New screen from ReleaseNotes.whatsNewFeatures. WhatsNewScreen creates one
 * PagerState sized to that list and shares it between WhatsNewList, which shows one page and video
 * per feature, and LastItemAction, which draws the Next/Done and upgrade buttons. Because both
 * read the same state, a page change switches the playing video and relabels the buttons together.
 * WhatsNewDialog wraps the screen, marks the notes as seen and wires up dismissal.
 */
@file:JvmName("WhatsNewComposables")

package app.whatsnew

import android.app.Dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import com.dorvenia.planefinder.ui.MainActivityViewModel

import app.settings.flow.ReleaseNotes


import app.ui2.FeatureRow as FeatureListItem
import app.ui2.RawVideoContent
import app.ui2.ConfigHolder as RawVideoState
import app.ui2.ScreenState
import app.ui2.appTextButtonColors
import app.ui2.fadingEdge
import app.ui2.rememberVideoState as rememberRawVideoState
import app.ui2.trackScreenView

import app.theme.AppTheme
import app.theme.appColors
import app.theme.emphasized

/**
 * Page i always shows items[i] with videoStates[i], so the pager's page count must not exceed the
 * size of items.
 */
@Composable
@JvmName("WhatsNewList")
fun WhatsNewList(
    state: PagerState,
    underTheHood: Boolean,
    items: List<ReleaseNotes.Feature>,
    color: Color,
    modifier: Modifier
) {
    // Each remember call is tied to its place in this loop, so items must keep the same length and
    // order across recompositions or states shift between features. The !! throws if any feature
    // lacks a video name.
    val videoStates = items.map {
        rememberRawVideoState(
            ScreenState(it.videoResourceName!!, null)
        )
    }

    // The Unit key runs this once per entry into composition. ResourceDisposer, built from a
    // copied list of the states, is the DisposableEffectResult that is disposed when WhatsNewList
    // leaves composition.
    DisposableEffect(Unit) {
        ResourceDisposer(ArrayList(videoStates))
    }

    // Keyed on the pager state, so a new PagerState restarts collection. snapshotFlow emits the
    // current page at once and then on each change: with three pages and page 1 showing, state 1
    // plays while states 0 and 2 pause.
    LaunchedEffect(state) {
        // Only the video of the page in view keeps playing
        snapshotFlow { state.currentPage }.collect { page ->
            videoStates.forEachIndexed { index, videoState ->
                if (index == page) videoState.play() else videoState.pause()
            }
        }
    }

    HorizontalPager(
        state = state,
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) { page ->
        WhatsNewPage(
            feature = items[page],
            color = color,
            page = page,
            videoState = videoStates[page]
        )
    }

}

/**
 * Lays out one page: a video box that takes the height the text column leaves, with the feature's
 * texts below it.
 */
@Composable
fun WhatsNewPage(
    feature: ReleaseNotes.Feature,
    color: Color,
    page: Int,
    videoState: RawVideoState
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight sets the box height from the remaining space, and aspectRatio makes the width
        // that ratio times the height.
        Box(
            modifier = Modifier
                .weight(1f)
                .aspectRatio(0.79351854f)
                .align(Alignment.CenterHorizontally)
        ) {
            // Drawn first so the gradient Spacer after it paints on top across the bottom 120dp.
            RawVideoContent(videoState)
            // Blends the bottom of the video into the page colour
            Spacer(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(120.dp)
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                color.copy(alpha = 0f),
                                color
                            )
                        )
                    )
                    .align(Alignment.BottomStart)
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = 36.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Only the first page gets the What's New heading.
            if (page == 0) {
                Text(
                    text = stringResource(R.string.whats_new),
                    style = MaterialTheme.typography.titleSmall
                )
            }
            Text(
                text = stringResource(feature.title),
                style = emphasized(MaterialTheme.typography.headlineMedium)
            )
            Text(
                text = stringResource(feature.description),
                color = appColors().secondaryText,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@Composable
fun LastItemAction(
    state: PagerState,
    enabled: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier
) {
    val scope = rememberCoroutineScope()

    // Reading currentPage during composition makes the row recompose on each page change. With
    // three pages, page 2 gives isLast true; with zero pages, itemCnt - 1 is -1 and no page counts
    // as last.
    val itemIdx = state.currentPage
    val itemCnt = state.pageCount
    val isLast = itemIdx == itemCnt - 1

    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(36.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // The upgrade button shows only on the last page while enabled is false; WhatsNewScreen
        // passes underTheHood as enabled.
        if (isLast && !enabled) {
            TextButton(
                onClick = onClick,
                modifier = Modifier.padding(end = 16.dp),
                colors = appTextButtonColors()
            ) {
                Text(
                    text = stringResource(R.string.upgrade)
                )
            }
        }
        // A new ConditionalLaunchAction is built on each recomposition, so it always gets the
        // current isLast, the row's scope, onLongClick and the pager state.
        TextButton(
            onClick = ConditionalLaunchAction(isLast, scope, onLongClick, state) as () -> Unit
        ) {
            Text(
                text = stringResource(if (isLast) R.string.done else R.string.next)
            )
        }
    }
}

/**
 * When visible is false the list is composed with no items. The fading-edge brush stays black to
 * 98% of the height and turns transparent at the end.
 */
@Composable
fun FadeOverlay(visible: Boolean) {
    LazyColumn(
        modifier = Modifier.fadingEdge(
            Brush.verticalGradient(
                0.98f to Color.Black,
                1f to Color.Transparent
            )
        ),
        contentPadding = PaddingValues(bottom = 12.dp)
    ) {
        if (visible) {
            items(ReleaseNotes.whatsNewFeatures) { feature ->
                FeatureListItem(
                    stringResource(feature.title),
                    stringResource(feature.description),
                    Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    feature.isPremium
                )
            }
        }
    }
}

/**
 * Passes the anonymous flag from the collected auth state as underTheHood, so an auth change
 * recomposes the screen.
 */
@Composable
fun WhatsNewDialog(
    dialog: Dialog?,
    onNavigateSetResult: () -> Unit,
    onNavigateToPurchase: () -> Unit,
    onNavigateFinalStep: () -> Unit,
    viewModel: MainActivityViewModel = MainActivityViewModel.current()
) {

    trackScreenView("What's New")

    val context = LocalContext.current
    val settings = SettingsDataStoreManager(context)

    val authState by viewModel.authState.collectAsState()

    // Runs once when the content enters composition: it records the notes as seen, then routes
    // dismissal to onNavigateSetResult. With a null dialog, only the seen flag is set.
    LaunchedEffect(Unit) {
        settings.setWhatsNewSeen()
        dialog?.setOnDismissListener { onNavigateSetResult() }
    }

    WhatsNewScreen(
        onNavigateToPurchase = onNavigateToPurchase,
        onNavigateFinalStep = onNavigateFinalStep,
        underTheHood = authState.isAnonymous,
    )

}

@Composable
fun WhatsNewScreen(
    onNavigateToPurchase: () -> Unit = {},
    onNavigateFinalStep: () -> Unit = {},
    underTheHood: Boolean,
    initialPage: Int = 0,
) {

    val features = ReleaseNotes.whatsNewFeatures
    // The page-count lambda returns the feature list size, which matches the list that
    // WhatsNewList indexes.
    val pagerState = rememberPagerState(initialPage = initialPage) { features.size }

    AppTheme(true) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            WhatsNewList(
                state = pagerState,
                underTheHood = underTheHood,
                items = features,
                color = MaterialTheme.colorScheme.background,
                modifier = Modifier.weight(1f)
            )
            LastItemAction(
                state = pagerState,
                enabled = underTheHood,
                onClick = onNavigateToPurchase,
                onLongClick = onNavigateFinalStep,
                modifier = Modifier
            )
        }
    }
}
