/*
 * A FrameLayout that shows the child views whose ids a ViewIdsProvider lists and hides the rest of
 * a tracked set. setInfluencedViews sets up the initial tracked set. setViewState compares the new
 * ids against that set to decide which views to show and which to hide. Both methods lock on this
 * instance. When the first newly shown view has been laid out, the change fades on the UI thread.
 * Otherwise alpha, visibility and enabled state are set at once.
 */
package dk.brarono.common.ui.layouts.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import animation.ViewIdsProvider
import dk.brarono.componentkit3.ComponentKit
import java.util.concurrent.Executor
import java.util.concurrent.Semaphore

class ViewSwitcher(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val executor: Executor =
        ComponentKit.createBackgroundExecutor("ViewSwitcher")

    /**
     * One permit is taken on the executor thread and given back inside the posted block. A later
     * switch therefore cannot post until the previous one has run on the UI thread.
     */
    private val semaphore = Semaphore(1)
    private val interpolator = AccelerateDecelerateInterpolator()

    @JvmField
    var viewState: ViewIdsProvider? = null
    /**
     * Views currently shown by this switcher; setViewState compares the new state against this
     * set.
     */
    private var influencedViews: ArrayList<View?> =
        ArrayList()

    /**
     * A found id listed in viewState becomes visible and tracked. A found id that is not listed
     * becomes INVISIBLE and untracked. Ids that are not found are skipped, and a null viewState
     * hides every found view.
     */
    fun setInfluencedViews(ids: IntArray) {
        synchronized(this) {
            influencedViews.clear()

            ids@ for (id in ids) {
                val view =
                    findViewById<View>(id)
                if (view != null) {
                    val viewIds = viewState?.viewIds
                    if (viewIds != null) {
                        for (viewId in viewIds) {
                            if (viewId == id) {
                                view.visibility = VISIBLE
                                influencedViews.add(view)
                                // Jumps to the next id so that a tracked view skips the INVISIBLE
                                // step below.
                                continue@ids
                            }
                        }
                    }
                    view.visibility = INVISIBLE
                }
            }
        }
    }

    fun setViewState(viewState: ViewIdsProvider) {
        val viewIds = viewState.viewIds

        synchronized(this) {
            val shownViews =
                ArrayList<View?>()

            for (viewId in viewIds) {
                val view: View? =
                    findViewById(viewId)
                if (view != null) shownViews.add(view)
            }

            // Snapshot of the previous set; these views become the candidates to hide.
            val hiddenViews =
                ArrayList(
                    influencedViews
                )

            influencedViews =
                ArrayList(
                    shownViews
                )
            this.viewState = viewState

            // Remove the duplicates from the two arrays
            shownViews.removeAll(hiddenViews)
            // Example: previous {A,B} and new {B,C} leave shownViews as {C} and hiddenViews as
            // {A}, so B is left untouched.
            hiddenViews.removeAll(influencedViews!!)

            // Only the first shown view's layout state decides the path. If nothing new is shown,
            // hidden views also switch instantly.
            if (!shownViews.isEmpty() && ViewCompat.isLaidOut(shownViews[0]!!)) {
                // Animate the switch one at a time, off the calling thread
                executor.execute {
                    semaphore.acquire()
                    // post runs the block on the UI thread, so views are only touched there.
                    post {
                        for (shownView in shownViews) {
                            shownView!!.visibility = VISIBLE
                            shownView.isEnabled = true
                            shownView.animate()
                                .alpha(1f)
                                .setInterpolator(interpolator)
                                .start()
                        }
                        for (hiddenView in hiddenViews) {
                            // The view is disabled at once but made INVISIBLE only when the fade
                            // ends, so the fade stays visible.
                            hiddenView!!.isEnabled = false
                            hiddenView.animate()
                                .alpha(0f)
                                .setInterpolator(interpolator)
                                .withEndAction { hiddenView.visibility = INVISIBLE }
                                .start()
                        }
                        semaphore.release()
                    }
                }
            } else {
                // Alpha is set explicitly so that later fades start from 1 or 0.
                for (shownView in shownViews) {
                    shownView!!.alpha = 1f
                    shownView.visibility = VISIBLE
                    shownView.isEnabled = true
                }
                for (hiddenView in hiddenViews) {
                    hiddenView!!.alpha = 0f
                    hiddenView.visibility = INVISIBLE
                    hiddenView.isEnabled = false
                }
            }
        }
    }
}
