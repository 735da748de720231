package app.request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * @param drawable The output image.
 * @param request The request that created this result.
 * @param dataSource The data's origin.
 * @param memoryCacheKey The [MemoryCache.Key] associated with the image.
 * @param diskCacheKey The disk cache key for the image.
 */
public data class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult()
