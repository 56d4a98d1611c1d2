package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/** What a user does on the account and payment screens, on top of [ProgramStart]'s taps. */
object AccountSteps {
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /** The texts of the window in front (a sheet or dialog when one shows). */
    fun front(): List<String> = ProgramStart.texts(ProgramStart.windows().last())

    /** The texts shown in any window. */
    fun shown(): List<String> = ProgramStart.windows().flatMap(ProgramStart::texts)

    /** Taps [text] in the window in front: a Compose node, else the clickable view around a text view. */
    fun tap(text: String) {
        val window = ProgramStart.windows().last()
        try {
            ProgramStart.click(window, text)
            return
        } catch (_: IllegalStateException) {
        }
        clickView(views(window).last { it is TextView && it.isShown && it.text.toString() == text })
    }

    /** Taps the first Compose node, from the top, of the window in front that holds [text] and takes a tap. */
    fun tapFirst(text: String) {
        val nodes = mutableListOf<SemanticsNode>()
        fun find(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().any { it.text == text }) nodes += node
            node.children.forEach(::find)
        }
        views(ProgramStart.windows().last()).filterIsInstance<ViewRootForTest>().forEach { find(it.semanticsOwner.rootSemanticsNode) }
        nodes.first().config[SemanticsActions.OnClick].action!!.invoke()
        ProgramStart.idle()
    }

    /** Clicks [view] or the nearest clickable view around it, as a tap would. */
    fun clickView(view: View) {
        var target: View? = view
        while (target != null && !target.isClickable) target = target.parent as? View
        target!!.performClick()
        ProgramStart.idle()
    }

    /** Types [text] into the [index]th text field (from the top) of the window in front. */
    fun typeAt(index: Int, text: String) {
        val fields = mutableListOf<SemanticsNode>()
        fun find(node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsActions.SetText) != null) fields += node
            node.children.forEach(::find)
        }
        views(ProgramStart.windows().last()).filterIsInstance<ViewRootForTest>().forEach { find(it.semanticsOwner.rootSemanticsNode) }
        fields[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        ProgramStart.idle()
    }

    /** Settings' account row: logs in with [email] and [password]; true once the login sheet has closed. */
    fun logIn(activity: Activity, email: String, password: String): Boolean {
        val before = ProgramStart.windows().size
        ProgramStart.click(activity, "Log ind eller opret bruger")
        ProgramStart.type(ProgramStart.windows().last(), email)
        ProgramStart.click(ProgramStart.windows().last(), "Fortsæt")
        ProgramStart.idleUntil { "Glemt adgangskode?" in front() }
        ProgramStart.type(ProgramStart.windows().last(), password)
        ProgramStart.click(ProgramStart.windows().last(), "Log ind")
        return ProgramStart.idleUntil { ProgramStart.windows().size <= before }
    }

    /** A link the device hands to the running app (an e-mailed link, a browser's redirect). */
    fun follow(activity: Activity, link: String) {
        Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java).apply { isAccessible = true }
            .invoke(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.packageName))
        ProgramStart.idle()
    }
}
