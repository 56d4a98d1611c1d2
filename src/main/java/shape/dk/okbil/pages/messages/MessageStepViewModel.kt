package shape.dk.okbil.pages.messages

import android.content.Intent
import android.webkit.URLUtil
import androidx.databinding.ObservableField
import app.bindings.AppContext
import dk.brarono.okbilistkit.entities.messages.Message
import shape.dk.okbil.pages.video.VIDEO_URL_BUNDLE
import shape.dk.okbil.pages.video.VideoActivity
import ui.animation.LoadCallback

/**
 * One step of a message, as one page of the message's tabs: title, text, picture and, when the
 * step has a video, the button that plays it.
 */
class MessageStepViewModel(step: Message.Step) {

    val headerText = ObservableField(step.title)

    val descriptionText = ObservableField(step.body)

    private val videoUrl: String? = step.videoUrl

    val doesMessageStepHaveVideo = ObservableField(videoUrl != null)

    /**
     * The picture of a step the app made itself: its imageName is the name of a drawable.
     */
    val image = ObservableField(0)

    /**
     * The picture of a step from the server: its imageName is the picture's URL.
     */
    val urlImage = ObservableField<String>()

    /**
     * The shimmer stands in for a picture while it loads.
     */
    val shimmerVisibility = ObservableField(false)

    val startShimmer = ObservableField(false)

    /**
     * However the load ends, the shimmer goes.
     */
    val requestListener: LoadCallback = object : LoadCallback {
        override fun onError() {
            stopShimmer()
        }

        override fun onSuccess() {
            stopShimmer()
        }
    }

    init {
        if (URLUtil.isNetworkUrl(step.imageName)) {
            shimmerVisibility.set(true)
            startShimmer.set(true)
            urlImage.set(step.imageName)
        } else if (step.imageName.isNotEmpty()) {
            val context = AppContext.context
            image.set(context.resources.getIdentifier(step.imageName, "drawable", context.packageName))
        }
    }

    private fun stopShimmer() {
        startShimmer.set(false)
        shimmerVisibility.set(false)
    }

    fun onOpenPlayerButtonClicked() {
        val url = videoUrl ?: return
        val context = AppContext.context
        val intent = Intent(context, VideoActivity::class.java)
            .putExtra(VIDEO_URL_BUNDLE, url)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
