/*
 * Binding helpers that load remote images into an ImageView through Coil's shared image loader,
 * and that set top padding or a drawable resource. Both loaders do nothing for a null url.
 * loadImage requests a fixed 100 by 100 size and shows the same grey club icon as placeholder,
 * error and fallback. loadImageWithListener keeps the default options and forwards success or
 * failure to an optional callback.
 */
@file:JvmName("ImageViewKt")

package app.bindingadapters

import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import coil3.size.Size
import coil3.size.SizeResolver
import coil3.size.Dimension
import com.google.android.gms.internal.mlkit_vision_barcode.hc
import dk.brarono.okbilistkit.R
import coil3.ImageLoader
import coil3.asImage
import coil3.SingletonImageLoader
import ui.animation.LoadCallback
import coil3.request.ImageRequest.Builder as ImageRequestBuilder
import callback.ImageViewTarget

fun loadImage(v: ImageView, url: String?) {
    if (url != null) {
        val requestManager = SingletonImageLoader.get(v.context)
        val request = ImageRequestBuilder(v.context)
        request.data(url)
        request.target(ImageViewTarget(v))
        hc.a(100)
        val width = Dimension(100)
        hc.a(100)
        val height = Dimension(100)
        val size = Size(width, height)
        // A fixed size resolver means Coil decodes at this size instead of measuring the view.
        request.size(SizeResolver(size))
        val errorDrawable = AppCompatResources.getDrawable(
            v.context,
            R.drawable.ic_icon_sport_club_default_grey
        )
        // If the icon cannot be loaded, the null image leaves placeholder, error and fallback
        // unset.
        val errorImage = if (errorDrawable != null) errorDrawable.asImage() else null
        request.placeholder(errorImage)
        request.error(errorImage)
        request.fallback(errorImage)
        (requestManager as ImageLoader).enqueue(request.build())
    }
}

fun loadImageWithListener(
    v: ImageView,
    url: String?,
    listener: LoadCallback?
) {
    if (url != null) {
        val requestManager = SingletonImageLoader.get(v.context)
        val request = ImageRequestBuilder(v.context)
        request.data(url)
        request.target(ImageViewTarget(v))
        // A null listener still lets the request run; the callbacks then do nothing.
        request.listener(onError = { _, _ -> listener?.onError() }, onSuccess = { _, _ -> listener?.onSuccess() })
        (requestManager as ImageLoader).enqueue(request.build())
    }
}

fun setTopPaddingDp(view: View, paddingDp: Int?) {
    if (paddingDp == null) return

    // Converts dp to pixels and truncates, so 10 dp at density 2.75 gives 27 px; left, right and
    // bottom padding are reset to 0.
    view.setPadding(
        0,
        (paddingDp * view.context.resources.displayMetrics.density).toInt(),
        0,
        0
    )
}


fun setImageResourceId(imageView: ImageView, resourceId: Int) {
    imageView.setImageResource(resourceId)
}
