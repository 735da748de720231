package app.request

import android.graphics.Bitmap
import android.os.Build
import app.compat.DefaultHardwareBitmapService
import app.util.HardwareBitmapService
import app.util.RealHardwareBitmapService
import app.util.RequestOptions
import app.util.VALID_CONFIGS
import app.util.getDrawable
import app.util.getScale
import app.util.isHardwareSupported
import coil.ImageLoader
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.target.ViewTarget

internal class RequestFactory(
    private val imageLoader: ImageLoader,
    private val options: RequestOptions
) {
    /** See: [HardwareBitmapService]. */
    private val hardwareBitmapService: HardwareBitmapService =
        if (!isHardwareSupported) {
            RealHardwareBitmapService(allowed = false)
        } else if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
            DefaultHardwareBitmapService()
        } else {
            RealHardwareBitmapService(allowed = true)
        }

    /** Create an options instance that is prepared to decode [request] with [size]. */
    fun createOptions(request: ImageRequest, size: Size): Options {
        // Fall back to ARGB_8888 if the requested config can't be used with the transformations or as a hardware bitmap.
        val useConfig = (request.transformations.isEmpty() || request.bitmapConfig in VALID_CONFIGS) &&
            (request.bitmapConfig != Bitmap.Config.HARDWARE ||
                isHardwareConfigAllowed(request, request.bitmapConfig) && hardwareBitmapService.isSizeValid(size))
        // HARDWARE is kept only when isHardwareConfigAllowed passes and the service accepts the
        // size. A config outside VALID_CONFIGS is kept only when there are no transformations.
        // Otherwise ARGB_8888 is used.
        val config = if (useConfig) request.bitmapConfig else Bitmap.Config.ARGB_8888

        // When offline, only network reads are disabled; the memory and disk policies pass through
        // unchanged.
        val networkCachePolicy = if (options.isOnline) request.networkCachePolicy else CachePolicy.DISABLED

        // Use Scale.FIT if either dimension is undefined.
        val scale = if (size.width == Dimension.Undefined || size.height == Dimension.Undefined) {
            // An undefined dimension leaves nothing to crop against, so the request's own scale is
            // ignored.
            Scale.FIT
        } else {
            request.scale
        }

        // Never use the RGB_565 config if any transformations are applied.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8

        // Arguments are positional, so their order must match the Options constructor.
        return Options(
            request.context,
            config,
            request.colorSpace,
            size,
            scale,
            getScale(request),
            allowRgb565,
            request.allowConversion,
            request.diskCacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            networkCachePolicy
        )
    }

    companion object {
        /**
         * Create an [ErrorResult] from [request] and [throwable].
         */
        fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
            // With no request data, the fallback drawable takes priority. The error drawable is
            // used only if no fallback resolves.
            val drawable = if (throwable is NullRequestDataException) {
                getDrawable(
                    request, request.fallbackResId, request.fallbackAttrId, request.defaults.fallback
                ) ?: getDrawable(
                    request, request.errorResId, request.errorAttrId, request.defaults.error
                )
            } else {
                getDrawable(request, request.errorResId, request.errorAttrId, request.defaults.error)
            }

            return ErrorResult(drawable = drawable, request = request, throwable = throwable)
        }

        /** Return 'true' if [config] is not [Bitmap.Config.HARDWARE] or if the request meets all requirements for allowing hardware config. */
        internal fun isHardwareConfigAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            // Short circuit common, software config.
            if (config != Bitmap.Config.HARDWARE) return true

            // Disallow hardware config if the request explicitly disables it.
            if (!request.allowHardware) return false

            // Disallow hardware config if the target's view is attached but isn't hardware-accelerated.
            val target = request.target
            // isHardwareAccelerated reads false while detached, so only attached views are
            // checked. Non-view targets always pass.
            if (target is ViewTarget<*> && target.view.run { isAttachedToWindow && !isHardwareAccelerated }) {
                return false
            }
            return true
        }
    }
}
