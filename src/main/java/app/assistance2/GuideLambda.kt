/*
 * Opens the given guide through the presenter using the held activity when invoked, and does
 * nothing while the activity is null.
 */
package app.assistance2

import androidx.appcompat.app.AppCompatActivity
import guidedetail.GuideDetailsViewModel
import app.guide.GuideItem

/**
 * Opens the selected guide when an activity is available.
 */
class GuideLambda(
    val activity: AppCompatActivity?,
    val presenter: GuideDetailsViewModel,
    val caseIndex: Int
) : (GuideItem) -> Unit {

    override fun invoke(guide: GuideItem) {
        activity?.let {
            presenter.openGuide(activity = it, guide = guide)
        }
    }
}
