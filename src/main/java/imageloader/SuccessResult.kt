package imageloader

import app.imageload.Image
import imageloader.memory.TileGrid.MemoryCacheKey
import imageloader.source.DataSource

/**
 * A successful image request result.
 *
 * @property image The loaded image.
 * @property request The request that was executed.
 * @property dataSource The source of the loaded image.
 * @property memoryCacheKey The key used to write this image to the memory cache.
 * @property diskCacheKey The key used to write this image to the disk cache.
 * @property isSampled `true` if the request loaded a subsampled version of the image into memory.
 * @property isPlaceholderCached `true` if the placeholder was cached.
 */
public data class SuccessResult(
        public override val image: Image,
        public override val request: ImageRequest,
        public val dataSource: DataSource,
        public val memoryCacheKey: MemoryCacheKey?,
        public val diskCacheKey: String?,
        public val isSampled: Boolean,
        public val isPlaceholderCached: Boolean,
) : ImageResult
