/*
 * Renders WeekPicker in a Robolectric activity, using a week taken from the period data that
 * ConsumptionPeriodBuilder builds. It checks that this week's card is on screen and marked
 * selected in semantics.
 */
package widgets.pickers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import calendar.model.IntervalWeek
import consumption.overview.ConsumptionPeriodBuilder
import dk.brarono.consumption_overview_model.components.period.Period
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.Taps

/** The week picker opens on the preselected week, marked, though the list shows years' headers and rows of weeks. */
@RunWith(RobolectricTestRunner::class)
class WeekPickerTest {

    @Test
    fun thePreselectedWeekShowsMarked() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The first of February two years back, so the weeks cover both earlier years and this
        // one.
        val from = Calendar.getInstance().apply { add(Calendar.YEAR, -2); set(Calendar.MONTH, Calendar.FEBRUARY); set(Calendar.DAY_OF_MONTH, 1) }.time
        // Week 26 of last year: after this year's weeks and half of last year's.
        val week = ConsumptionPeriodBuilder(from).buildIntervals(Period.WEEK).data.flatMap { (it as IntervalWeek).weeks }
            .first { it.year == Calendar.getInstance().get(Calendar.YEAR) - 1 && it.value == 26 }
        val view = ComposeView(activity).also { activity.setContentView(it) }
        view.setContent { WeekPicker(from, week) {} }
        // Runs pending composition and layout on the main looper before the semantics tree is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // The card must lie within the view's height, so the picker has to open already scrolled
        // to it. Its texts must be 26 followed by the two ends of dateInterval split at " - ".
        val card = Taps.nodes(view).firstOrNull {
            it.boundsInRoot.bottom > 0f && it.boundsInRoot.top < view.height &&
                it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("26") + week.dateInterval.split(" - ")
        }
        // Selected is null when no card matches or the card is unmarked, and either case fails the
        // check for true.
        assertEquals(true, card?.config?.getOrNull(SemanticsProperties.Selected))
    }
}
