/*
 * Draws a fixed-size ad banner slot, with an optional premium upsell line below it. Both public
 * entry points go through upsellContent. showUpsell pads the block and passes a click callback, so
 * the upsell line appears. showAdBanner passes none, so only the slot is drawn. In previews the
 * slot holds a red placeholder; otherwise it hosts an Android view built from remembered ad
 * objects.
 */
package app.ui2

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.ExtendedColorSchemeAccess
import com.dorvenia.planefinder.R

/**
 * Adds 16 dp above and 9 dp below the block. showAd defaults to true, so callers get an ad unless
 * they pass false.
 */
@Composable
fun showUpsell(
    size: AdSize,
    onUpsellClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAd: Boolean = true
) {
    upsellContent(
        modifier = modifier.padding(top = 16.dp, bottom = 9.dp),
        onUpsellClick = onUpsellClick,
        size = size,
        showAdvertisement = showAd
    )
}

/**
 * No callback reaches upsellContent, so the upsell row is skipped and only the caller's modifier
 * applies.
 */
@Composable
fun showAdBanner(
    size: AdSize,
    modifier: Modifier = Modifier,
    showAd: Boolean
) {
    upsellContent(modifier = modifier, size = size, showAdvertisement = showAd)
}

@Composable
fun upsellContent(
    modifier: Modifier,
    size: AdSize,
    onUpsellClick: (() -> Unit)? = null,
    showAdvertisement: Boolean
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box keeps the ad's width and height in dp even when no ad is drawn, so the layout is
        // the same size whether showAdvertisement is true or false.
        Box(
            modifier = Modifier.size(size.width.dp, size.height.dp)
        ) {
            // Placeholder shown in previews instead of a real ad view
            if (LocalInspectionMode.current) {
                Text(
                    text = "Advert Here",
                    modifier = Modifier.fillMaxSize().background(Color.Red),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            } else if (showAdvertisement) {
                // This is remembered without keys, so one request survives recompositions. Because
                // it sits inside this branch, it is dropped and rebuilt if the branch leaves
                // composition and comes back.
                val adListener = remember {
                    AdRequest(AdRequest.Builder())
                }
                // The factory is rebuilt only when the size or the request changes.
                val factory = remember(size, adListener) {
                    BannerAdFactory(size, adListener)
                }
                val bindView = remember(adListener) {
                    BindViewAction(adListener)
                }
                val releaseView = remember {
                    ViewRefreshAction()
                }
                // AndroidView runs onReset when a lazy layout reuses the view, and onRelease when
                // the view leaves composition for good.
                AndroidView(
                    factory = factory,
                    modifier = Modifier.fillMaxWidth(),
                    onReset = bindView,
                    onRelease = releaseView
                )
            }
        }
        // Only showUpsell supplies a callback, so only it gets this row.
        if (onUpsellClick != null) {
            Row(modifier = Modifier.padding(top = 9.dp)) {
                // The trailing space keeps a gap before the clickable text that follows.
                Text(
                    text = "${stringResource(id = R.string.say_goodbye_to_ads)} ",
                    color = ExtendedColorSchemeAccess
                        .currentExtendedColorScheme.text,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = stringResource(id = R.string.go_premium),
                    modifier = Modifier.clickable(onClick = onUpsellClick),
                    color = ExtendedColorSchemeAccess.currentExtendedColorScheme.premium,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
