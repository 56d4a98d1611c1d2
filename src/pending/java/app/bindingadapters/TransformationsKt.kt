/*
 * Runs an image request's transformation list over a decoded result and returns a copy that holds
 * the transformed bitmap. The list comes from the request extras. When it is empty, or the image
 * is not a bitmap and the enabled flag extra is false, the result is returned unchanged.
 * Non-bitmap images, and bitmaps whose config is outside supportedBitmapConfigs, are first passed
 * as a drawable through oc_2.a with the options' bitmap config, size, scale and inexact-precision
 * flag.
 */
package app.bindingadapters

import android.graphics.Bitmap
import cache.BitmapImage
import cache.NoOpCallback
import cache.getExtra
import cache.getOptionsExtra
import cache.toDrawable
import coil3.size.Precision
import com.google.android.gms.internal.mlkit_vision_barcode.oc_2
import graphics.supportedBitmapConfigs
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import app.image.request.FetchOptions
import coil3.request.ImageRequest
import app.image.request.RequestDefaults
import app.image.request.RequestKeys
import results.ImageResult

internal suspend fun applyTransformations(
    result: ImageResult,
    request: ImageRequest,
    options: FetchOptions,
    requestDelegate: NoOpCallback
): ImageResult {
    val input = result.image
    // The extras must hold a List and a Boolean respectively, since plain as casts throw on any
    // other type.
    val transformations = request.getExtra(RequestDefaults.emptyTagsKey) as List<Transformation>
    if (transformations.isEmpty()) return result
    if (input is BitmapImage ||
        request.getExtra(RequestDefaults.enabledFlagKey) as Boolean
    ) {
        var bitmap: Bitmap
        if (input is BitmapImage) {
            // A bitmap whose config is null is treated as ARGB_8888 in the support check below.
            bitmap = input.bitmap
            // Bitmaps with a config the transformations don't support are converted first.
            if ((bitmap.config ?: Bitmap.Config.ARGB_8888) !in supportedBitmapConfigs) {
                bitmap =
                    oc_2.a(
                        input.toDrawable(options.context.resources),
                        options.getOptionsExtra(RequestKeys.bitmapConfig) as Bitmap.Config,
                        options.size,
                        options.scale,
                        options.precision == Precision.INEXACT,
                    )
            }
        } else {
            bitmap =
                oc_2.a(
                    input.toDrawable(options.context.resources),
                    options.getOptionsExtra(RequestKeys.bitmapConfig) as Bitmap.Config,
                    options.size,
                    options.scale,
                    options.precision == Precision.INEXACT,
                )
        }

        // Apply the transformations in order. The input for the first transformation is 'bitmap'.
        // The input for each subsequent input is the output from the previous transformation.
        // The final output is the last transformation's output.
        for (index in transformations.indices) {
            // Every transformation receives the same options.size.
            bitmap = transformations[index].transform(bitmap, options.size)
            // Checked after each step, so a cancelled coroutine stops the chain between
            // transformations by throwing CancellationException instead of running the rest.
            coroutineContext.ensureActive()
        }

        // Only the image is replaced; copy keeps every other field of result.
        return result.copy(image = BitmapImage(bitmap))
    }

    // Reached only when the input is not a BitmapImage and the enabled flag is false.
    return result
}
