package start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import android.view.Choreographer
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * What a user does beyond [ProgramStart]'s clicks on texts: taps a control by its label (its
 * content description) or on its place on the screen, types into the field that holds a value,
 * finds a view, and posts to the replacement server as another party would.
 */
object Taps {
    /** Clicks the last clickable Compose node described by [description] (none if it is disabled), and lets the looper run. */
    fun clickDescribed(root: View, description: String) {
        val node = nodes(root).lastOrNull {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)
        } ?: error("nothing to click described \"$description\"")
        if (SemanticsProperties.Disabled !in node.config) node.config[SemanticsActions.OnClick].action!!()
        ProgramStart.idle()
    }

    /** Touches the centre of the node described by [description], as a finger does, and lets the looper run. */
    fun tapDescribed(root: View, description: String) {
        val (owner, node) = roots(root).flatMap { owner -> all(owner.semanticsOwner.unmergedRootSemanticsNode).map { owner to it } }.lastOrNull {
            it.second.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description)
        } ?: error("nothing described \"$description\"")
        val x = node.boundsInRoot.center.x
        val y = node.boundsInRoot.center.y
        val time = SystemClock.uptimeMillis()
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        owner.view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        ProgramStart.idle()
    }

    /** Replaces the text of the Compose field that holds [current] with [text], as the keyboard would. */
    fun retype(root: View, current: String, text: String) {
        val node = nodes(root).lastOrNull {
            it.config.getOrNull(SemanticsActions.SetText) != null && it.config.getOrNull(SemanticsProperties.EditableText)?.text == current
        } ?: error("no field holds \"$current\"")
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        ProgramStart.idle()
    }

    /** Drags a finger along the Compose node showing [text], from its start to the track's end, as a slider asks. */
    fun swipe(root: View, text: String) {
        // A user swipes once the card has settled: a card still moving in takes the touch elsewhere.
        ProgramStart.idle()
        val (owner, node) = roots(root).flatMap { owner -> all(owner.semanticsOwner.unmergedRootSemanticsNode).map { owner to it } }.lastOrNull {
            it.second.config.getOrNull(SemanticsProperties.Text).orEmpty().any { line -> line.text == text }
        } ?: error("no \"$text\" shows")
        val (view, y) = owner.view to node.boundsInRoot.center.y
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
            Choreographer.getInstance().postFrameCallback {}
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        touch(MotionEvent.ACTION_DOWN, 80f)
        for (step in 1..20) touch(MotionEvent.ACTION_MOVE, 80f + (view.width - 120f) * step / 20)
        touch(MotionEvent.ACTION_UP, view.width - 40f)
        ProgramStart.idle()
    }

    /** The Compose nodes a window shows (merged), each window's root first. */
    fun nodes(root: View): List<SemanticsNode> = roots(root).flatMap { all(it.semanticsOwner.rootSemanticsNode) }

    /** The views of a window, its root first. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** Posts a JSON body to [url] (an operation of the replacement server) and gives its answer. */
    fun post(url: String, json: String): String {
        val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        return (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
    }

    private fun roots(view: View): List<ViewRootForTest> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val here = if (view is ViewRootForTest) listOf(view) else emptyList()
        return here + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
}
