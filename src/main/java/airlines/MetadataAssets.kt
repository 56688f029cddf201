package airlines

import com.dorvenia.planefinder.PlaneFinderApplication
import com.squareup.moshi.adapter

/**
 * The metadata files the app ships (assets PFMetadata/Sources/PFMetadata/Resources/NAME.json),
 * read with the app's Moshi. Missing or unreadable files throw.
 */
object MetadataAssets {
    const val DIR = "PFMetadata/Sources/PFMetadata/Resources/"

    fun text(name: String): String =
        PlaneFinderApplication.instance.assets.open("$DIR$name.json").bufferedReader().use { it.readText() }

    /** A file holding a list of rows, each a list of values of type T. */
    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> loadJsonArrays(name: String): List<List<T>> =
        PlaneFinderApplication.sharedConfig.adapter<List<List<T>>>().fromJson(text(name)).orEmpty()

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> loadJson(name: String): T =
        PlaneFinderApplication.sharedConfig.adapter<T>().fromJson(text(name)) as T
}
