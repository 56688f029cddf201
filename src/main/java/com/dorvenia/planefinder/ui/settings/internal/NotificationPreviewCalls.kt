package com.dorvenia.planefinder.ui.settings.internal

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.settings.composeIn
import com.dorvenia.planefinder.api.models.MFFlight
import com.squareup.moshi.JsonAdapter
import kotlinx.coroutines.CoroutineScope

/** A full-width button labelled [text], one per notification preview. */
@Composable
fun ActionButton(text: String, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        Text(text)
    }
}

// The notification preview rows in the form the compiled section bodies call them: the composer,
// the changed flags and, where parameters have defaults, the default mask come last. Bit n of the
// mask set means parameter n was left out and takes its default (null).

private fun given(mask: Int, bit: Int) = mask and (1 shl bit) == 0

fun PreviewNotificationVariants(
    title: String,
    baseExtras: Bundle,
    adshex: () -> String,
    scope: CoroutineScope,
    composer: Composer,
    changed: Int,
) = composeIn(composer) { PreviewNotificationVariants(title, baseExtras, adshex, scope) }

fun MyFlightsVariant(
    title: String,
    sampleFlight: MFFlight,
    subtitle: String?,
    body: String?,
    jsonAdapter: JsonAdapter<MFFlight>?,
    adshex: () -> String,
    scope: CoroutineScope,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeIn(composer) {
    MyFlightsVariant(
        title, sampleFlight,
        subtitle.takeIf { given(defaults, 2) }, body.takeIf { given(defaults, 3) },
        jsonAdapter, adshex, scope,
    )
}

fun SantaTrackerVariant(
    title: String,
    current: String?,
    next: String?,
    progress: Float?,
    state: String,
    `when`: String?,
    scope: CoroutineScope,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = composeIn(composer) {
    SantaTrackerVariant(title, current, next, progress, state, `when`.takeIf { given(defaults, 5) }, scope)
}
