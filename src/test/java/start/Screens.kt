package start

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Taps that the job tests share, on whichever window shows the control (the activity's, a dialog's or a sheet's). */
object Screens {
    /** Clicks the Compose control showing [text] in the topmost window that shows it. */
    fun click(text: String) {
        check(ProgramStart.idleUntil { ProgramStart.windows().any { text in ProgramStart.texts(it) } }) { "no window shows \"$text\"" }
        ProgramStart.click(ProgramStart.windows().last { text in ProgramStart.texts(it) }, text)
    }

    /** Taps [text] until [done] holds, as a user taps again when a tap came before the screen was ready for it. */
    fun tapUntil(text: String, done: () -> Boolean) {
        repeat(3) {
            click(text)
            val deadline = System.currentTimeMillis() + 20_000
            while (!done() && System.currentTimeMillis() < deadline) ProgramStart.idle()
            if (done()) return
        }
        error("tapping $text did not lead on: " + ProgramStart.windows().map(ProgramStart::texts))
    }

    /** Clicks the (view-based) control around the text view showing [text], topmost window first. */
    fun clickView(text: String) {
        check(ProgramStart.idleUntil { shown(text) != null }) { "no view shows \"$text\"" }
        // The row's bindings (its click listener) follow its text on the next frames.
        ProgramStart.idle()
        var view: View? = shown(text)
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        ProgramStart.idle()
    }

    /** The what's-new sheet that follows the first-run onboarding, paged to its end and closed (sheets queue behind it). */
    fun closeWhatsNew() {
        check(ProgramStart.idleUntil { shows("Ny profilside") }) { "no what's-new sheet" }
        click("Næste")
        check(ProgramStart.idleUntil { shows("Ny hjælpeside") }) { "no second what's-new page" }
        click("OK")
        check(ProgramStart.idleUntil { !shows("Ny hjælpeside") }) { "the what's-new sheet stays" }
    }

    /**
     * Whether [text] shows in [activity] once its lists are swiped down far enough (a lazy list
     * composes only what its screen holds, as the front page's messages below its modules); the
     * lists are swiped back up after.
     */
    fun showsFurtherDown(activity: Activity, text: String): Boolean {
        var swiped = 0
        val shown = ProgramStart.idleUntil {
            text in ProgramStart.texts(activity) || false.also { swipe(activity, 300f); swiped++ }
        }
        repeat(swiped) { swipe(activity, -300f) }
        ProgramStart.idle()
        return shown
    }

    private fun swipe(activity: Activity, by: Float) {
        fun scrollables(node: SemanticsNode): List<SemanticsNode> =
            (if (node.config.getOrNull(SemanticsActions.ScrollBy) != null) listOf(node) else emptyList()) + node.children.flatMap(::scrollables)
        views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { scrollables(it.semanticsOwner.rootSemanticsNode) }
            .forEach { it.config[SemanticsActions.ScrollBy].action?.invoke(0f, by) }
    }

    /** The text that the app hands to the system share sheet (a chooser's SEND intent) once it opens one; null if none opens. */
    fun sharedText(): String? {
        var shared: Intent? = null
        ProgramStart.idleUntil {
            shared = shared ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER }
            shared != null
        }
        @Suppress("DEPRECATION")
        return shared?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
    }

    /** Whether a window shows [text]. */
    fun shows(text: String): Boolean = ProgramStart.windows().any { text in ProgramStart.texts(it) }

    /**
     * The first-run onboarding as a guest: location and push later, the marketing consent as
     * [allowMarketing] says. The location and push steps show only while their permission is not
     * granted (a manifest that declares them has them granted under Robolectric).
     */
    fun passOnboarding(allowMarketing: Boolean) {
        click("Fortsæt som gæst")
        check(ProgramStart.idleUntil { shows("Del din placering") || shows("Vil du have tilbud fra os?") }) { "no onboarding step after the login" }
        if (shows("Del din placering")) click("Senere")
        check(ProgramStart.idleUntil { shows("Vil du have tilbud fra os?") }) { "no offers step" }
        // A tall screen shows the offers page's buttons at once; a phone's scrolls them in with "Næste".
        if (shows("Næste")) click("Næste")
        click(if (allowMarketing) "Tillad" else "Senere")
        check(ProgramStart.idleUntil { shows("Slå notifikationer til") || shows("Du er klar!") }) { "no onboarding step after the offers" }
        if (shows("Slå notifikationer til")) click("Senere")
        click("Færdig")
    }

    private fun shown(text: String): View? = ProgramStart.windows().reversed().flatMap(::views)
        .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
