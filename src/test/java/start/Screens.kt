package start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Taps that the job tests share, on whichever window shows the control (the activity's, a dialog's or a sheet's). */
object Screens {
    /** Clicks the Compose control showing [text] in the topmost window that shows it. */
    fun click(text: String) {
        check(ProgramStart.idleUntil { ProgramStart.windows().any { text in ProgramStart.texts(it) } }) { "no window shows \"$text\"" }
        ProgramStart.click(ProgramStart.windows().last { text in ProgramStart.texts(it) }, text)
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

    /** Whether a window shows [text]. */
    fun shows(text: String): Boolean = ProgramStart.windows().any { text in ProgramStart.texts(it) }

    /** The first-run onboarding as a guest: location and push later, the marketing consent as [allowMarketing] says. */
    fun passOnboarding(allowMarketing: Boolean) {
        click("Fortsæt som gæst")
        click("Senere")
        click("Næste")
        click(if (allowMarketing) "Tillad" else "Senere")
        if (allowMarketing) click("Senere")
        click("Færdig")
    }

    private fun shown(text: String): View? = ProgramStart.windows().reversed().flatMap(::views)
        .firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
