/*
 * Caches and loads marker images and remote pictures for the whole app. On first use it reads
 * markers.json into two name tables. loadMarkerBitmap resolves an icon name to a drawable by
 * reflection, decodes it, optionally tints it, and caches it under CacheKeys.build(iconName,
 * suffix), the same key that createBitmapDescriptor and getIcon build. Coil helpers fetch URL
 * images by callback or by suspension, and isDarkMode reports the effective night mode.
 */
package com.dorvenia.planefinder.utils

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.appcompat.app.AppCompatDelegate
import coil3.Image
import coil3.SingletonImageLoader
import coil3.toBitmap
import android.util.LruCache
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.filters.models.MarkerTintColor
import keys.CacheKeys
import icons.MarkerIcon
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.map5.AircraftMarker
import app.map5.MapMarker
import app.map5.ReceiverMarker
import com.squareup.moshi.JsonClass
import coil3.request.ImageRequest
import coil3.target.Target

@Suppress("SpellCheckingInspection")
object ResourcesManager {
    val resources = PlaneFinderApplication.appContext().resources
    /**
     * Maps an icon name to its drawable id, or to -1 when neither the name nor its fallback
     * resolves, so reflection runs once per cached name.
     */
    private val drawableIdCache: LruCache<String, Int> = LruCache(100)
    /**
     * Holds finished, possibly tinted marker bitmaps by icon name plus suffix; beyond 150 entries,
     * the least recently used are evicted.
     */
    val bitmapCache: LruCache<String, Bitmap> = LruCache(150)
    /** Rendered aircraft label bitmaps, by their label cache key; emptied with bitmapCache when the marker style changes. */
    val labelBitmapCache: LruCache<String, Bitmap> = LruCache(150)
    private val descriptorCache: LruCache<String, BitmapDescriptor> = LruCache(100)

    /**
     * Filled in init from markers.json with hyphens removed and values lowercased, so "AB-12"
     * becomes "ab12".
     */
    private val shortMarkerNames: MutableMap<String, String> = mutableMapOf()
    private val longMarkerNames: MutableMap<String, String> = mutableMapOf()

    /**
     * Runs on first access to the object; if parsing yields null, both tables stay empty.
     */
    init {
        val markersAdapter = PlaneFinderApplication.moshi.adapter(Markers::class.java)
        val json = PlaneFinderApplication.appContext().assets
            .open("PFMetadata/Sources/PFMetadata/Resources/markers.json")
            .bufferedReader()
            .use { it.readText() }
        markersAdapter.fromJson(json)?.let { markers ->
            markers.short.entries.forEach {
                shortMarkerNames[it.key] = it.value.replace("-", "").lowercase()
            }
            markers.long.entries.forEach {
                longMarkerNames[it.key] = it.value.replace("-", "").lowercase()
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class Markers(
        val short: Map<String, String>,
        val long: Map<String, String>
    )

    /**
     * Defaults come from the marker. The cache key ignores density and color, so callers that pass
     * other values must vary cacheSuffix too.
     */
    fun loadMarkerBitmap(
        marker: MapMarker,
        density: Boolean = marker.visible,
        color: MarkerTintColor? = marker.tintColor,
        cacheSuffix: String = marker.styleKey,
    ): Bitmap {
        val key = CacheKeys.build(marker.iconName, cacheSuffix) // Unique cache key

        return bitmapCache[key] ?: run {
            val options = BitmapFactory.Options().apply {
                if (density) {
                    // Uses three quarters of the device density, so 480 dpi gives 360 and the
                    // bitmap comes out at 75% of its usual size.
                    inTargetDensity = (Resources.getSystem().displayMetrics.densityDpi * 0.75).toInt()
                }
            }

            val drawableResId = PlaneFinderApplication.appContext().resources.let { resources ->
                drawableIdCache[marker.iconName] ?: run {
                    val resId = try {
                        // Reads the name as a field of the R.drawable class; any failure, such as
                        // an unknown name, yields -1.
                        R.drawable::class.java.getField(marker.iconName).getInt(null)
                    } catch (e: Exception) {
                        -1
                    }

                    val finalResId = if (resId != -1) {
                        resId
                    } else {
                        // The fallback keeps the small variant: a name containing "_s" maps to
                        // marker_b737_s, any other name to marker_b737.
                        val staticName =
                            "marker_b737" + if (marker.iconName.contains("_s")) {
                                "_s"
                            } else {
                                ""
                            }
                        val staticResId = try {
                            R.drawable::class.java.getField(staticName).getInt(null)
                        } catch (e: Exception) {
                            -1
                        }
                        staticResId
                    }

                    // Cached even when -1; decoding then falls back to marker_b737.
                    drawableIdCache.put(marker.iconName, finalResId)  // Store in cache
                    finalResId
                }
            }

            var tintedBitmap = BitmapFactory.decodeResource(resources, drawableResId.takeIf { it != -1 } ?: R.drawable.marker_b737, options)

            // Only receivers and large, non-sleigh aircraft are tinted.
            if ((marker is ReceiverMarker || (marker is AircraftMarker && !marker.small && !marker.isSleigh()))) {
                // Without an explicit colour, the aircraft colour mode decides the tint.
                val tint = color ?: when (AircraftMarker.settings.style.ordinal) {
                    0 -> MarkerTintColor.Yellow
                    1 -> null
                    else -> throw NoWhenBranchMatchedException()
                }
                tint?.paint?.let { paint ->
                    tintedBitmap = tintedBitmap.copy(tintedBitmap.config ?: Bitmap.Config.ARGB_8888, true).apply {
                        val canvas = android.graphics.Canvas(this)
                        canvas.drawBitmap(this, null, android.graphics.Rect(0, 0, tintedBitmap.width, tintedBitmap.height), paint)
                    }
                }
            }

            // If decoding gave null, a plain marker_b737 is decoded and returned without being
            // cached.
            tintedBitmap?.also { bitmapCache.put(key, it) } ?: BitmapFactory.decodeResource(
                PlaneFinderApplication.appContext().resources,
                R.drawable.marker_b737
            )
        }
    }

    /** The marker's bitmap for the AR view; [defaults] is the compiled default mask of its call: all defaults of loadMarkerBitmap. */
    fun getMarkerResource(marker: MapMarker, defaults: Int): Bitmap = loadMarkerBitmap(marker)

    /** The AR view's icon of [marker]: [bitmap] keyed like the map's descriptors. */
    fun getIcon(marker: MapMarker, bitmap: Bitmap, cacheSuffix: String): MarkerIcon =
        MarkerIcon(CacheKeys.build(marker.iconName, cacheSuffix), bitmap)

    fun createBitmapDescriptor(
        marker: MapMarker,
        bitmap: Bitmap,
        cacheSuffix: String,
    ): BitmapDescriptor {
        // Once a descriptor exists for a key, later calls return it whatever bitmap is passed.
        val key = CacheKeys.build(marker.iconName, cacheSuffix)

        return descriptorCache[key] ?: run {
            val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
            descriptorCache.put(key, descriptor)
            descriptor
        }
    }

    /**
     * An explicit app night mode wins; otherwise the current configuration decides, with undefined
     * counting as light.
     */
    fun isDarkMode(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> true
        AppCompatDelegate.MODE_NIGHT_NO -> false
        else -> when (PlaneFinderApplication.appContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> true
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_UNDEFINED -> false
            else -> false
        }
    }

    /**
     * onResult runs only on success, so a failed request produces no callback.
     */
    fun loadImageFromUrl(
        url: String,
        onResult: (Bitmap?) -> Unit,
    ) {
        val coil = SingletonImageLoader.get(PlaneFinderApplication.appContext())
        coil.enqueue(
            ImageRequest
                .Builder(PlaneFinderApplication.appContext())
                .data(url)
                .target(
                    object : Target {
                        override fun onStart(placeholder: Image?) = Unit

                        override fun onSuccess(image: Image) = onResult(image.toBitmap())

                        override fun onError(image: Image?) = Unit
                    },
                ).build(),
        )
    }

    /**
     * Suspending version that fetches a bitmap from a URL via Coil. Returns null when the result
     * carries no image.
     */
    suspend fun fetchBitmapSuspend(url: String): Bitmap? {
        // Suspends in the caller's coroutine; a result without an image, as on failure, gives
        // null.
        val coil = SingletonImageLoader.get(PlaneFinderApplication.appContext())
        return coil.execute(
            ImageRequest
                .Builder(PlaneFinderApplication.appContext())
                .data(url)
                .build(),
        ).image?.toBitmap()
    }
}
