/*
 * Checks that StatusBarPlaceholder takes its height when measured, not when built. The
 * translucent-status flag is added after construction. Measuring with an exact width of 400 and an
 * unspecified height must still give the platform's status_bar_height dimension.
 */
package dk.brarono.goodfellow.view

import android.app.Activity
import android.view.View.MeasureSpec
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The status bar's placeholder takes the status bar's height once the status bar is made translucent. */
@RunWith(RobolectricTestRunner::class)
class StatusBarPlaceholderTest {

    @Test
    fun aTranslucentStatusBarSetAfterConstructionGivesTheStatusBarsHeight() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val placeholder = StatusBarPlaceholder(activity)
        // Set after the placeholder exists, so a value read only in its constructor would miss it.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        placeholder.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // The expected height is the framework's own status_bar_height resource, looked up by
        // name.
        val statusBar = activity.resources.getDimensionPixelSize(activity.resources.getIdentifier("status_bar_height", "dimen", "android"))
        assertEquals(statusBar, placeholder.measuredHeight)
    }
}
