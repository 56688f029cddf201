/*
 * Draws country flags and the launcher icon in Compose. showFlag and flagWithDefaults both
 * delegate to flagLabel, which gets a resource string from a provider and loads it with Coil,
 * showing a rounded placeholder until the load succeeds or fails. flagImage instead looks the name
 * up as a local drawable and falls back to a placeholder box. In preview mode no resource is
 * resolved, so only placeholders appear.
 */
package app.ui2

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvenia.planefinder.R
import app.theme.AppTheme
import java.util.Locale

@Composable
fun showFlag(
    name: String,
    modifier: Modifier = Modifier,
    size: Int = 30,
    indicateLoading: Boolean = true,
    background: Color = AppTheme.colors.placeholder
) {
    // size goes both to the provider and to flagLabel, so the requested resource and the drawn
    // square share one value, 30 dp by default.
    flagLabel(
        ResourceDimensionProvider(name, size),
        modifier,
        size,
        indicateLoading,
        background
    )
}

@Composable
fun showLauncherIcon(width: Float, height: Float, modifier: Modifier = Modifier) {

    // The caller's modifier goes only to the foreground layer, and the clip radius is height dp,
    // so width 48 and height 12 give a 48 dp square with 12 dp corners.
    Box(
        modifier = Modifier
            .size(width.dp)
            .clip(RoundedCornerShape(height.dp))
    ) {
        Image(
            painterResource(id = R.mipmap.ic_launcher_background),
            contentDescription = null,
        )
        Image(
            painter = painterResource(id = R.mipmap.ic_launcher_foreground),
            contentDescription = null,
            modifier = modifier.scale(1.5f, 1.5f)
        )
    }


}

@Composable
fun flagImage(
    name: String?,
    modifier: Modifier,
    indicateLoading: Boolean = true
) {
    val isInPreviewMode = LocalInspectionMode.current
    val context = LocalContext.current
    val flagIcon: Int? = if (isInPreviewMode) {
        null
    } else {
        // Locale.ENGLISH keeps lowercasing independent of the device locale, so "IN" becomes "in"
        // even under a Turkish locale.
        val flagName = (name ?: "").lowercase(Locale.ENGLISH)
        // "do" is a Java keyword, so that flag's drawable is named "do_"
        val resourceId = context.resources.getIdentifier(
            if (flagName == "do") "do_" else flagName,
            "drawable",
            context.packageName
        )
        // getIdentifier returns 0 when no drawable of that name exists, and that case is logged
        // and treated as missing.
        if (resourceId != 0) {
            resourceId
        } else {
            Log.w("FlagKit", "Missing flag resource for $name")
            null
        }
    }

    when {
        flagIcon != null -> {
            Image(
                painter = painterResource(id = flagIcon),
                contentDescription = stringResource(R.string.flag),
                modifier = modifier,
                contentScale = ContentScale.Fit
            )
        }

        // Without an icon, the placeholder box is drawn only in preview or when loading should be
        // indicated; otherwise nothing is emitted.
        isInPreviewMode || indicateLoading -> {
            Box(modifier.background(AppTheme.colors.placeholder))
        }
    }
}

@Composable
fun flagLabel(
    flagRef: () -> String?,
    modifier: Modifier,
    size: Int,
    indicateLoading: Boolean,
    background: Color
) {
    val sizeDp = size.dp
    val sizeModifier = Modifier.width(sizeDp).height(sizeDp)

    // Becomes true once there is nothing left to wait for (no resource, or Coil reported success
    // or error), and that hides the placeholder.
    var showImage by remember { mutableStateOf(false) }
    val isInPreviewMode = LocalInspectionMode.current
    val flagResource: String? = if (isInPreviewMode) {
        null
    } else {
        flagRef()
    }

    // Keyed on the resource, so a new non-null resource resets showImage to false and the
    // placeholder returns until that image finishes.
    LaunchedEffect(flagResource) {
        showImage = flagResource == null
    }

    Box(modifier = modifier) {
        // The placeholder sits under the image in the Box and is removed once showImage is true.
        if (!showImage && indicateLoading) {
            Spacer(
                sizeModifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(background))
        }

        if (flagResource != null) {
            coil3.compose.AsyncImage(
                model = flagResource,
                contentDescription = null,
                modifier = sizeModifier,
                onState = { state ->
                    if (state is coil3.compose.AsyncImagePainter.State.Success ||
                        state is coil3.compose.AsyncImagePainter.State.Error
                    ) {
                        // Error counts too, so a failed load does not leave the placeholder up.
                        showImage = true
                    }
                }
            )
        }

    }
}


/** Named plainly so that compiled Java label contents can call it (a Color parameter mangles the name). */
@JvmName("flagWithDefaults")
@Composable
fun flagWithDefaults(
    name: String,
    modifier: Modifier = Modifier,
    size: Int = 30,
    indicateLoading: Boolean = true,
    background: Color = AppTheme.colors.placeholder
) {
    flagLabel(
        ResourceDimensionProvider(name, size),
        modifier,
        size,
        indicateLoading,
        background
    )
}
