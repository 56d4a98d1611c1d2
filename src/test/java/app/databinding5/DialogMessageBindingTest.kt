package app.databinding5

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.card.MaterialCardView
import dk.brarono.common.ui.layouts.ui.ViewSwitcher
import dk.brarono.common.ui.layouts.ui.dialogs.MessageDialogButtonsContainerView
import dk.brarono.okbilistkit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The message dialog's view tree is built in code rather than inflated, then one
 * DialogMessageBinding pass runs with no view model set. Each view the binding reaches by tag gets
 * a binding_n tag, and the root gets the layout tag, as Android data binding expects. Views the
 * binding finds by id carry ids instead.
 */
@RunWith(RobolectricTestRunner::class)
class DialogMessageBindingTest {

    /** The dialog's first pass, before a view model is set, leaves its button row empty. */
    @Test
    fun aPassBeforeTheViewModelIsSetLeavesNoButtons() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), dk.ok.android.obrono.R.style.MainTheme)
        // slot tags a view with the index the binding maps it to. with adds children in order and
        // returns the parent, so the nesting below reads top-down.
        fun <T : View> T.slot(n: Int) = apply { tag = "binding_$n" }
        fun <T : ViewGroup> T.with(vararg children: View) = apply { children.forEach(::addView) }
        val buttons = MessageDialogButtonsContainerView(context, null).slot(7)
        val content = LinearLayout(context).apply { id = R.id.dialog_content }.with(
            LinearLayout(context).slot(3).with(TextView(context).slot(4), TextView(context).slot(5)),
            View(context).slot(6), buttons, MaterialCardView(context).slot(9))
        val loading = FrameLayout(context).apply { id = R.id.dialog_loading }.with(ProgressBar(context).slot(8))
        // The root's layout/dialog_message_0 tag identifies the layout to the binding. The content
        // and loading containers are reached by id, so they take no slot.
        val root = RelativeLayout(context).apply { tag = "layout/dialog_message_0" }
            .with(CardView(context).slot(1).with(ViewSwitcher(context, null).slot(2).with(content, loading)))
        DialogMessageBinding(root, null).executePendingBindings()
        assertEquals(0, buttons.childCount)
    }
}
