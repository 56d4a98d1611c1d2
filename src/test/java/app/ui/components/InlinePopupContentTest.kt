package app.ui.components

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Taps

/** The inline popup (the map's mini card) runs its click callback on a tap, not while it is drawn. */
@RunWith(RobolectricTestRunner::class)
class InlinePopupContentTest {

    @Test
    fun theCallbackRunsOnlyOnATap() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var clicks = 0
        val part = { _: Composer, _: Int -> }
        val view = ComposeView(activity).also { activity.setContentView(it) }
        // The composable setContent, as the compose compiler calls it.
        ComposeView::class.java.getMethod("setContent", Function2::class.java).invoke(view, InlinePopupContent({ clicks++ }, part, part, part))
        shadowOf(Looper.getMainLooper()).idle()
        val shownWithoutTap = clicks
        Taps.nodes(view).filter { it.config.contains(SemanticsActions.OnClick) }.forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertEquals(listOf(0, 1), listOf(shownWithoutTap, clicks))
    }
}
