package res

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * stringResource in the form the compiled callers use: the composer passed in. The configuration
 * is read too, so a configuration change recomposes the reader as stringResource does.
 */
@OptIn(InternalComposeApi::class)
object StringResources {
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id)
    }

    @JvmStatic
    fun getString(composer: Composer, id: Int): String = stringResource(composer, id)

    @JvmStatic
    fun load(composer: Composer, id: Int): String = stringResource(composer, id)

    /** stringResource(id, formatArgs): the string formatted with args. */
    @JvmStatic
    fun stringResource(id: Int, args: Array<Any>, composer: Composer): String {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources.getString(id, *args)
    }
}
