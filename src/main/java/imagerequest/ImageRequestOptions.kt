package imagerequest

import coil3.request.ImageRequest
import coil3.request.allowHardware

/**
 * The options the app sets on a logo image request: the operator and organisation logos are drawn
 * into map marker bitmaps, so they are decoded as software bitmaps (no hardware bitmaps), as the
 * other marker logo requests of the app ask.
 */
object ImageRequestOptions {
    fun applyTo(builder: ImageRequest.Builder): ImageRequest.Builder = builder.allowHardware(false)
}
