/*
 * Shows Coil images in an ImageView and ties animated drawables to a lifecycle. Start, error and
 * success results all pass through enqueue, which stops the outgoing animation, swaps in the new
 * drawable and then runs or halts it. The started flag, toggled by the lifecycle onStart and
 * onStop, decides which of the two happens. Two targets are equal when they wrap the same
 * ImageView.
 */
package callback

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import coil3.Image
import coil3.asDrawable
import coil3.target.ViewTarget
import coil3.transition.TransitionTarget

/** A [ViewTarget] for [ImageView]s. */
internal class ImageViewTarget(
    /** The [ImageView] this class is wrapping. */
    val imageView: ImageView,
) : ViewTarget<View>,
    DefaultLifecycleObserver,
    TransitionTarget {

    /**
     * Stays false until the lifecycle owner calls onStart, so an animated image set before then
     * stays stopped.
     */
    private var started = false

    override val drawable: Drawable? get() = imageView.drawable

    override val view: View get() = imageView

    /** Enqueue an [Image] for display. */
    private fun enqueue(result: Image?) {
        // A null result clears the ImageView instead of leaving the previous image.
        val drawable = result?.let { it.asDrawable(imageView.getResources()) }
        (imageView.drawable as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    override fun onError(result: Image?) = enqueue(result)

    override fun onStart(result: Image?) = enqueue(result)

    override fun onSuccess(result: Image) = enqueue(result)

    /** Start or stop the drawable if possible. */
    private fun updateAnimation() {
        val drawable = imageView.drawable
        (drawable as? Animatable)?.run { if (started) start() else stop() }
    }

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun equals(other: Any?) = other is ImageViewTarget && imageView == other.imageView

    override fun hashCode() = imageView.hashCode()

    override fun toString() = "ImageViewTarget(view=$imageView)"
}
